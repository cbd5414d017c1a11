package com.brivira.mm.car3d2;

import com.brivira.mm.car3d2.core.Prefs;
import com.brivira.mm.car3d2.data.TrackData;

import org.junit.Test;

/**
 * Starts the game on its host, as the README says: Car3DActivity under Robolectric,
 * its renderer fed through the GL stand-in, the pay server stand-in on 127.0.0.1.
 * Not part of the test suite (run it with -Dtest=StartGame).
 */
public class StartGame extends GameTestBase {
	@Test
	public void start() {
		String[] menu = {"start", "free", "ui_set", "ui_mall", "ui_about", "ui_help", "ui_quit",
				"ui_duihuan"};
		StringBuilder drawn = new StringBuilder();
		for (String sprite : menu) {
			if (frameDraws(sprite)) {
				drawn.append(' ').append(sprite);
			}
		}
		System.out.println("Car3DActivity started: menu loaded to step " + Car3DActivity.loadStep + " of 58, screen "
				+ GameFlags.getScreenState() + " (main menu)");
		System.out.println("the main menu draws:" + drawn);
		System.out.println("coins " + Math.max(0, Prefs.getInt("money", -1)) + ", career levels open "
				+ TrackData.unlockedLevels + " of " + TrackData.levelCount + ", pay app id " + PayManager.appId);
	}
}
