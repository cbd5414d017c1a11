package com.brivira.mm.car3d2.core;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.opengl.GLU;
import android.os.SystemClock;

import com.brivira.mm.car3d2.Texture;

import javax.microedition.khronos.opengles.GL10;

/** A scene drawn by the GL renderer: its sprites, its clock and its projections. */
public abstract class GLScene {
	/** the menu space that 2D drawing uses */
	public static final int WIDTH = 800, HEIGHT = 480;

	public static final SpriteSet sprites = new SpriteSet();
	public static GL10 currentGl;
	/** the context whose resources the textures come from (set by the start) */
	public static Context context;
	/** low picture quality, from the settings */
	public static boolean lowEndMode;

	/** frames of 1/60 s since the last update */
	protected float frameDelta;
	/** milliseconds that this scene has been on the screen */
	protected long screenTime;
	private long shownAt = -1;
	private long lastFrame;

	public void update() {
		long now = SystemClock.uptimeMillis();
		if (shownAt < 0) {
			shownAt = now;
			lastFrame = now;
		}
		frameDelta = (now - lastFrame) * 60f / 1000f;
		lastFrame = now;
		screenTime = now - shownAt;
	}

	/** Sets up 2D drawing of textured quads in the 800x480 menu space, y down. */
	public void prepare(GL10 gl) {
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		gl.glOrthof(0, WIDTH, HEIGHT, 0, -1, 1);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
		gl.glDisable(GL10.GL_DEPTH_TEST);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
	}

	/** Sets up the 3D view: a perspective projection and an identity model view. */
	public void applyCamera(GL10 gl) {
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		GLU.gluPerspective(gl, 45f, (float) WIDTH / HEIGHT, 1f, 1000f);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
		gl.glEnable(GL10.GL_DEPTH_TEST);
	}

	/** Loads a drawable at its own size into a GL texture; returns its id. */
	public int loadTexture(int resId) {
		return Texture.upload(currentGl, BitmapFactory.decodeResource(context.getResources(), resId), true);
	}

	public void onDrawFrame(GL10 gl) {
		currentGl = gl;
		update();
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		applyCamera(gl);
	}
}
