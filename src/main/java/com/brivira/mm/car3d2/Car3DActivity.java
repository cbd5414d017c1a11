/*
 * Starts the game. onCreate copies the saved settings from Prefs into the static game state, seeds
 * a new save, creates GameFlags and the pay channels, then shows a GLSurfaceView that uses this
 * activity as its renderer. The GL callbacks hand textures and frames to GameFlags. Touches are
 * scaled into the 800x480 menu space before GameFlags sees them, and the back key goes to
 * GameFlags.goBack.
 */
package com.brivira.mm.car3d2;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import com.brivira.mm.car3d2.core.GLScene;
import com.brivira.mm.car3d2.core.Prefs;
import com.brivira.mm.car3d2.core.audio.MusicManager;
import com.brivira.mm.car3d2.core.audio.SoundManager;
import com.brivira.mm.car3d2.data.TrackData;
import com.payment.common.PayStats;
import com.prisavia.iap.SmsPay;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/** The start: reads the settings, sets up the pay channels and shows the menu scene. */
public class Car3DActivity extends Activity implements GLSurfaceView.Renderer {
	/** offer the party pack when the main menu shows */
	public static boolean chargeReminder = true;
	/** the menu plays its music on resume */
	public static boolean playMusic = true;
	/** how far loading the menu has come */
	public static int loadStep;

	public PayStats payStats;
	GameFlags game;
	GLSurfaceView view;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature only works before content is set, and setContentView comes later in
		// this method.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// This must come before every Prefs read below, since Prefs reads through the preferences
		// that init opens.
		Prefs.init(this);
		if (Prefs.getInt("money", -1) == -1) {
			// a new save: no coins yet, and the car of the career's first levels
			Prefs.putInt("money", 0);
			Prefs.putInt("car0", 1);
		}
		// Texture, sprite and font loading on the GL thread take their resources from this
		// context.
		GLScene.context = this;
		MusicManager.init(this);
		GameConfig.controlMode = Prefs.getInt("controlMode", 1);
		GameConfig.cockpitView = Prefs.getBoolean("cockpitView");
		GLScene.lowEndMode = Prefs.getBoolean("lowEnd");
		if (Prefs.getBoolean("soundOn", true)) {
			SoundManager.instance.unmute();
		} else {
			SoundManager.instance.mute();
		}
		MusicManager.enabled = Prefs.getBoolean("musicOn", true);
		Prefs.vibrate = Prefs.getBoolean("vibrate", true);
		// The defaults of 1 leave the first career level and the first free track open on a new
		// save.
		TrackData.unlockedLevels = Prefs.getInt("unlockedtracks", 1);
		TrackData.unlockedTracks = Prefs.getInt("unlockedsolotracks", 1);

		game = new GameFlags(this);
		payStats = PayManager.getInstance(this, this).payStats;
		new SmsPay(this);
		new com.zalneren.PayManager(this);

		view = new GLSurfaceView(this);
		// A GLSurfaceView takes its renderer once, before it is attached by setContentView.
		view.setRenderer(this);
		setContentView(view);
		GameConfig.activeView = view;
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		GLScene.currentGl = gl;
		game.loadTextures(gl);
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		gl.glViewport(0, 0, width, height);
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		game.onDrawFrame(gl);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// View pixels are scaled to menu space, so x 540 on a 1080-wide view gives 400. Math.max
		// avoids dividing by zero before layout.
		float x = event.getX() * GLScene.WIDTH / Math.max(1, view.getWidth());
		float y = event.getY() * GLScene.HEIGHT / Math.max(1, view.getHeight());
		// A press only moves the hover, and the selection happens on release, so move events are
		// ignored.
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			game.updateHover(x, y, this);
		} else if (action == MotionEvent.ACTION_UP) {
			game.onTouchSelect(x, y, this);
		}
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			game.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		GameFlags.resumeMusic();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pausing stops the GL thread and the music and sets GameConfig.paused.
		view.onPause();
		MusicManager.stop();
		GameConfig.paused = true;
	}
}
