package com.brivira.mm.car3d2;

import android.opengl.GLSurfaceView;

/** The game's state and the settings that the race reads. */
public final class GameConfig {
	/** 1 the menu, 2 and 3 the race's own states, 4 a race starts */
	public static int state = 1;
	public static int subState;
	/** the race mode handed to the race */
	public static int mode;
	/** 0 tilt, 1 touch, 2 keyboard */
	public static int controlMode;
	public static boolean cockpitView;
	public static int selectedCar;
	public static int trackParam;
	public static boolean paused;
	public static GLSurfaceView activeView;
}
