package stub;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;

/**
 * Stand-in for the device's OpenGL ES context (a renderer, not rebuilt): every
 * call does nothing and returns zero, false or null. Tests and tries hand it to
 * the renderer, which Robolectric's GLSurfaceView never calls itself.
 */
public final class NullGL {
	private NullGL() {
	}

	public static GL10 create() {
		return (GL10) Proxy.newProxyInstance(NullGL.class.getClassLoader(),
				new Class<?>[] {GL10.class, GL11.class, GL11Ext.class}, (proxy, method, args) -> {
					Class<?> type = method.getReturnType();
					if (type == boolean.class) {
						return false;
					}
					if (type == int.class) {
						return 0;
					}
					if (type == float.class) {
						return 0f;
					}
					return null;
				});
	}
}
