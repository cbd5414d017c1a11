package stub;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;

/**
 * Stand-in for the device's OpenGL ES context (a renderer, not rebuilt): it draws
 * nothing; it hands out texture names and remembers which textures were bound, so
 * that a test or try can tell what a frame drew. Robolectric's GLSurfaceView never
 * calls the renderer itself: tests and tries hand this to it.
 */
public final class NullGL implements InvocationHandler {
	public final GL10 gl = (GL10) Proxy.newProxyInstance(NullGL.class.getClassLoader(),
			new Class<?>[] {GL10.class, GL11.class, GL11Ext.class}, this);
	/** the texture names bound since the list was last cleared */
	public final List<Integer> bound = new CopyOnWriteArrayList<>();
	private int textures;

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) {
		if (method.getName().equals("glGenTextures")) {
			int[] names = (int[]) args[1];
			for (int i = 0; i < (Integer) args[0]; i++) {
				names[(Integer) args[2] + i] = ++textures;
			}
		} else if (method.getName().equals("glBindTexture")) {
			bound.add((Integer) args[1]);
		}
		Class<?> type = method.getReturnType();
		if (type == boolean.class) {
			return false;
		}
		if (type == int.class) {
			return 0;
		}
		return type == float.class ? (Object) 0f : null;
	}
}
