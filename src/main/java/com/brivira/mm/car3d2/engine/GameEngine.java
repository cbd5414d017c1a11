package com.brivira.mm.car3d2.engine;

import com.brivira.mm.car3d2.GameConfig;

/** The race's side of the hand-off: the race sets instance when it runs, and reads startMode. */
public final class GameEngine {
	public static GameConfig instance;
	/** 2: a race was chosen in the menu and starts */
	public static int startMode;

	private GameEngine() {
	}
}
