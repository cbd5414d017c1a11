package com.brivira.mm.car3d2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.brivira.mm.car3d2.core.GLScene;
import com.brivira.mm.car3d2.core.font.TextRenderer;

import org.junit.Test;

public class StartTest extends GameTestBase {
	@Test
	public void startLoadsTheMenuAndDrawsTheMainMenu() {
		assertEquals(58, Car3DActivity.loadStep);
		assertEquals(1, GameFlags.getScreenState());
		assertSame(activity.view, GameConfig.activeView);
		assertNotNull(activity.payStats);
		assertNotNull(GLScene.sprites.get("logo_start_6"));
		assertNotNull(TextRenderer.initialized ? "fonts" : null);
		for (int i = 0; i < 10; i++) {
			frame();
		}
		assertFalse(activity.isFinishing());
	}
}
