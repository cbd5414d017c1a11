package com.brivira.mm.car3d2.data;

import com.brivira.mm.car3d2.R;

/** The career levels and tracks, and what the player has chosen and unlocked. */
public final class TrackData {
	public static final int levelCount = 22;
	public static final int trackCount = 8;

	/** per level: the track (0..7), the mode (0 standard, 1 chase, 2 survival), the target, the car (0..6) */
	public static final int[] levelTracks = {0, 1, 2, 3, 4, 5, 6, 7, 0, 1, 2, 3, 4, 5, 6, 7, 0, 1, 2, 3, 4, 5};
	public static final int[] levelModes = {0, 0, 1, 0, 2, 0, 1, 0, 2, 0, 1, 0, 2, 0, 1, 0, 2, 0, 1, 0, 2, 0};
	/** standard: the place to reach; chase: tens of metres ahead; survival: metres without a wreck */
	public static final int[] levelTargets = {3, 3, 20, 3, 1000, 2, 25, 2, 1500, 2, 30,
			1, 2000, 1, 35, 1, 2500, 1, 40, 1, 3000, 1};
	public static final int[] levelCars = {0, 0, 0, 1, 1, 1, 2, 2, 2, 3, 3, 3, 4, 4, 4, 5, 5, 5, 6, 6, 6, 6};
	/** the opponents' speed factor, and the easier one for players who chose it */
	public static final double[] levelDifficulty = {0.90, 0.92, 0.94, 0.96, 0.98, 1.00, 1.02, 1.04, 1.06, 1.08,
			1.10, 1.12, 1.14, 1.16, 1.18, 1.20, 1.22, 1.24, 1.26, 1.28, 1.30, 1.32};
	public static final double[] levelDifficultyAlt = {0.85, 0.86, 0.88, 0.89, 0.91, 0.92, 0.94, 0.95, 0.97, 0.98,
			1.00, 1.01, 1.03, 1.04, 1.06, 1.07, 1.09, 1.10, 1.12, 1.13, 1.15, 1.16};
	/** the race's layout of each track in the career, and in free mode */
	public static final int[] trackParams = {0, 1, 2, 3, 4, 5, 6, 7};
	public static final int[] freeTrackParams = {8, 9, 10, 11, 12, 13, 14, 15};
	public static final int[] trackThumbnails = {R.drawable.sd_l11_a, R.drawable.sd_l31_a, R.drawable.sd_l21_a,
			R.drawable.sd_l01_a, R.drawable.sd_l42_a, R.drawable.sd_l32_a, R.drawable.sd_l11_a, R.drawable.sd_l22_a};

	/** 0 career, 1 free mode */
	public static int playMode;
	public static int currentLevel;
	public static int currentTrack;
	public static int raceMode;
	public static int raceCar;
	public static double difficulty = 1.0;
	/** career levels below this are open (Prefs "unlockedtracks") */
	public static int unlockedLevels = 1;
	/** free-mode tracks below this are open (Prefs "unlockedsolotracks") */
	public static int unlockedTracks = 1;

	private TrackData() {
	}
}
