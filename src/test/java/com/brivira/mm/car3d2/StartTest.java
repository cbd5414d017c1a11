/*
 * Checks the state the base setup leaves: loading at step 58, text ready, screen state 1, the
 * activity's view active and each main menu button drawn in a frame. It also checks that a fresh
 * save starts with 0 coins and car0 set to 1.
 */
package com.brivira.mm.car3d2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.brivira.mm.car3d2.core.GLScene;
import com.brivira.mm.car3d2.core.Prefs;
import com.brivira.mm.car3d2.core.font.TextRenderer;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends GameTestBase {
	@Test
	public void startLoadsTheMenuAndDrawsTheMainMenu() {
		assertEquals(58, Car3DActivity.loadStep);
		assertTrue(TextRenderer.initialized);
		assertEquals(1, GameFlags.getScreenState());
		assertSame(activity.view, GameConfig.activeView);
		assertNotNull(activity.payStats);
		assertNotNull(GLScene.sprites.get("logo_start_6"));
		for (String button : new String[] {"start", "free", "ui_set", "ui_mall", "ui_about", "ui_help", "ui_quit",
				"ui_duihuan"}) {
			assertTrue(button, frameDraws(button));
		}
		assertFalse(activity.isFinishing());
	}

	@Test
	public void aNewSaveStartsWithNoCoinsAndCarZeroAndAnOldSaveKeepsItsOwn() {
		assertEquals(0, money());
		assertEquals(1, Prefs.getInt("car0", -1));
		// Values unlike the fresh defaults are written, then a second activity starts; it must
		// keep them rather than put the defaults back.
		Prefs.putInt("money", 5);
		Prefs.putInt("car0", -1);
		Robolectric.buildActivity(Car3DActivity.class).setup();
		assertEquals(5, money());
		assertEquals(-1, Prefs.getInt("car0", -1));
	}
}
