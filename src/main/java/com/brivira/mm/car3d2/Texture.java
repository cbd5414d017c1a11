package com.brivira.mm.car3d2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/** An image decoded into a w x h GL texture, drawn as a quad in menu space. */
public final class Texture {
	private static final FloatBuffer TEX_COORDS = floats(0, 0, 0, 1, 1, 0, 1, 1);

	public final int[] textureIds = new int[1];
	public final int width;
	public final int height;
	/** where the sprite set draws it when no position is given */
	public int x, y;

	public Texture(GL10 gl, int w, int h, InputStream in) {
		this(gl, w, h, in, (byte) 1);
	}

	/** smooth: 0 samples the nearest texel (sharp bars), else linear. */
	public Texture(GL10 gl, int w, int h, InputStream in, byte smooth) {
		width = w;
		height = h;
		Bitmap image = BitmapFactory.decodeStream(in);
		try {
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		textureIds[0] = upload(gl, Bitmap.createScaledBitmap(image, w, h, true), smooth != 0);
		image.recycle();
	}

	/** Uploads the bitmap into a new GL texture and frees it; returns the texture id. */
	public static int upload(GL10 gl, Bitmap bitmap, boolean smooth) {
		int[] ids = new int[1];
		gl.glGenTextures(1, ids, 0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, ids[0]);
		int filter = smooth ? GL10.GL_LINEAR : GL10.GL_NEAREST;
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, filter);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, filter);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		bitmap.recycle();
		return ids[0];
	}

	public void draw(GL10 gl, int x, int y) {
		drawQuad(gl, textureIds[0], x, y, width, height);
	}

	/** Draws texture id over the rectangle (x, y, w, h) of the 800x480 menu space. */
	public static void drawQuad(GL10 gl, int id, float x, float y, float w, float h) {
		gl.glBindTexture(GL10.GL_TEXTURE_2D, id);
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, floats(x, y, x, y + h, x + w, y, x + w, y + h));
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, TEX_COORDS);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
	}

	private static FloatBuffer floats(float... values) {
		FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4)
				.order(ByteOrder.nativeOrder()).asFloatBuffer();
		buffer.put(values).position(0);
		return buffer;
	}
}
