package com.brivira.mm.car3d2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;

import com.brivira.mm.car3d2.core.GLScene;
import com.brivira.mm.car3d2.core.Prefs;
import com.brivira.mm.car3d2.core.audio.MusicManager;
import com.brivira.mm.car3d2.core.audio.SoundManager;
import com.brivira.mm.car3d2.data.TrackData;
import com.brivira.mm.car3d2.engine.GameEngine;
import com.prisavia.iap.SmsPay;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MenuScreensTest extends GameTestBase {
	/**
	 * The bottom-right choose button, shared by level select, the garage and track select.
	 */
	private static final float CHOOSE_X = 700, BOTTOM_Y = 430;

	private void back() {
		// The frame after the key press draws any screen change before the caller asserts.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		frame();
	}

	private static String bestScoreText() throws Exception {
		// The field is private and static, so reflection reads it with a null receiver.
		Field field = GameFlags.class.getDeclaredField("bestScoreText");
		field.setAccessible(true);
		return (String) field.get(null);
	}

	@Test
	public void everyScreenDrawsItsSprites() {
		game.selectLevel(0);
		for (int screen : new int[] {1, 2, 4, 5, 6, 7, 10, 14, 55, 88}) {
			game.changeScreen(screen);
			frame();
			assertEquals(screen, GameFlags.getScreenState());
		}
		game.changeScreen(10);
		for (int level : new int[] {0, 1, 2, 10, 19, 20, 21}) {
			game.selectLevel(level);
			frame();
		}
		TrackData.playMode = 1;
		game.changeScreen(2);
		for (int track = 0; track < TrackData.trackCount; track++) {
			game.selectLevel(track);
			frame();
		}
		game.changeScreen(4);
		for (int car = 0; car <= 6; car++) {
			GameConfig.selectedCar = car;
			frame();
		}
		game.changeScreen(88);
		for (float y : new float[] {130, 200, 260, 320, 390}) {
			tap(100, y);
		}
	}

	@Test
	public void mainMenuButtonsOpenTheirScreensAndBackReturns() {
		float[][] buttons = {{600, 130}, {600, 200}, {600, 300}, {600, 380}, {600, 30}, {750, 30}};
		// screens[i] is the screen reached from buttons[i], and back from each one returns to
		// screen 1.
		int[] screens = {10, 7, 6, 88, 5, 55};
		for (int i = 0; i < buttons.length; i++) {
			tap(buttons[i][0], buttons[i][1]);
			assertEquals(screens[i], GameFlags.getScreenState());
			back();
			assertEquals(1, GameFlags.getScreenState());
		}
		// Back on the main menu finishes the activity.
		back();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void levelSelectMovesThroughTheLevels() throws Exception {
		tap(600, 130);
		assertEquals(0, TrackData.currentLevel);
		assertFalse(frameDraws("left1"));
		// (750, 350) steps to the next level and (50, 350) to the previous one. Two steps back
		// from level 1 stay at 0.
		tap(750, 350);
		tap(750, 350);
		assertEquals(2, TrackData.currentLevel);
		tap(50, 350);
		assertEquals(1, TrackData.currentLevel);
		tap(50, 350);
		tap(50, 350);
		assertEquals(0, TrackData.currentLevel);
		// Each row is {selected level, tap x, expected level}. The level under a given x depends
		// on the selection: x 170 gives 0 with level 0 selected but 3 with level 5 selected.
		int[][] thumbnails = {{0, 170, 0}, {0, 330, 1}, {0, 475, 2}, {0, 600, 3}, {5, 170, 3}, {5, 330, 4},
				{5, 600, 6}, {21, 170, 17}};
		for (int[] thumbnail : thumbnails) {
			game.selectLevel(thumbnail[0]);
			tap(thumbnail[1], 350);
			assertEquals(thumbnail[2], TrackData.currentLevel);
		}
		// Thirty forward steps stop at the last level.
		for (int i = 0; i < 30; i++) {
			tap(750, 350);
		}
		assertEquals(TrackData.levelCount - 1, TrackData.currentLevel);
	}

	@Test
	public void levelSelectShowsBestScoreAndStarsFromPrefs() throws Exception {
		tap(600, 130);
		assertEquals("未完成", bestScoreText());
		assertTrue(frameDraws("star_0"));
		Prefs.putInt("mBest_0_1_0_0", 125);
		Prefs.putInt("score0_0_0_0", 65000);
		game.selectLevel(0);
		// A stored best of 125 is shown as 02:05, that is 2 minutes and 5 seconds.
		assertEquals("02:05", bestScoreText());
		// For level 0, a score of 65000 draws three stars, 60000 two, and 1 one.
		assertTrue(frameDraws("star_3"));
		Prefs.putInt("score0_0_0_0", 60000);
		assertTrue(frameDraws("star_2"));
		Prefs.putInt("score0_0_0_0", 1);
		assertTrue(frameDraws("star_1"));
		Prefs.putInt("mBest_4_1_0_2", 1234);
		TrackData.unlockedLevels = 5;
		game.selectLevel(4);
		assertEquals(2, TrackData.levelModes[4]);
		// Level 4 runs in mode 2, whose best is shown as a plain number instead of a time.
		assertEquals("1234", bestScoreText());
		// 10999 draws two stars and 11000 three, so level 4's three-star threshold lies between
		// them.
		Prefs.putInt("score4_0_0_2", 10999);
		assertTrue(frameDraws("star_2"));
		Prefs.putInt("score4_0_0_2", 11000);
		assertTrue(frameDraws("star_3"));
		// Play mode 1 reads a different best key. Level 2 has none stored, so it shows the
		// not-finished text.
		TrackData.playMode = 1;
		Prefs.putInt("mBest_3_0_1_2", 95);
		game.selectLevel(3);
		assertEquals("95", bestScoreText());
		game.selectLevel(2);
		assertEquals("未完成", bestScoreText());
	}

	@Test
	public void anOpenLevelGoesToTheGarageAndALockedOneAsksToPay() {
		setSim("46000");
		tap(600, 130);
		game.selectLevel(2);
		tap(CHOOSE_X, BOTTOM_Y);
		// With operator 46000, locked level 2 orders game_jh_legin and locked level 5 orders
		// game_jh. The screen stays on level select (10).
		assertEquals("game_jh_legin", SmsPay.instance.payCode);
		game.selectLevel(5);
		tap(CHOOSE_X, BOTTOM_Y);
		assertEquals("game_jh", SmsPay.instance.payCode);
		assertEquals(10, GameFlags.getScreenState());
		// With 4 levels unlocked, level 3 is open, so choose moves to the garage with that level's
		// car preselected.
		TrackData.unlockedLevels = 4;
		game.selectLevel(3);
		tap(CHOOSE_X, BOTTOM_Y);
		assertEquals(TrackData.levelCars[3], GameConfig.selectedCar);
		assertEquals(4, GameFlags.getScreenState());
	}

	@Test
	public void freeModeRaceIsHandedOff() {
		tap(600, 200);
		// The free-mode screen's button at (400, 200) sets raceMode 1 and opens the garage.
		tap(400, 200);
		assertEquals(1, TrackData.raceMode);
		assertEquals(4, GameFlags.getScreenState());
		tap(CHOOSE_X, BOTTOM_Y);
		assertEquals(2, GameFlags.getScreenState());
		// Choose on track select starts the race, with mode 1, startMode 2, the first free track
		// and difficulty 1.05.
		tap(CHOOSE_X, BOTTOM_Y);
		assertEquals(4, GameConfig.state);
		assertEquals(1, GameConfig.mode);
		assertEquals(2, GameEngine.startMode);
		assertEquals(TrackData.freeTrackParams[0], GameConfig.trackParam);
		assertEquals(0, TrackData.raceCar);
		assertEquals(1.05, TrackData.difficulty, 0);
	}

	@Test
	public void aNewSavesCareerRaceIsHandedOff() {
		tap(600, 130);
		tap(CHOOSE_X, BOTTOM_Y);
		tap(CHOOSE_X, BOTTOM_Y);
		assertEquals(4, GameConfig.state);
		assertEquals(TrackData.levelModes[0], GameConfig.mode);
		assertEquals(TrackData.trackParams[TrackData.levelTracks[0]], GameConfig.trackParam);
		assertEquals(TrackData.levelDifficulty[0], TrackData.difficulty, 0);
		// A stored level_0 value switches the race to the alternate difficulty. state is reset to
		// 1 because the first race left it at 4.
		Prefs.putInt("level_0", 1000121);
		GameConfig.state = 1;
		tap(CHOOSE_X, BOTTOM_Y);
		assertEquals(TrackData.levelDifficultyAlt[0], TrackData.difficulty, 0);
	}

	@Test
	public void garageArrowsAndBadgesKeepTheCarWithinRange() {
		game.changeScreen(4);
		// The left arrow at car 0 keeps car 0.
		tap(230, 100);
		assertEquals(0, GameConfig.selectedCar);
		// Both right arrows step forward by one, so car 0 becomes 2; (280, 250) steps back to 1.
		tap(780, 100);
		tap(760, 250);
		assertEquals(2, GameConfig.selectedCar);
		tap(280, 250);
		assertEquals(1, GameConfig.selectedCar);
		// Badges at y 80: x 500 keeps car 1, x 700 moves to 2, and later x 300 from car 6 moves to
		// 4.
		tap(500, 80);
		assertEquals(1, GameConfig.selectedCar);
		tap(700, 80);
		assertEquals(2, GameConfig.selectedCar);
		// Eight forward steps from car 2 stop at car 6.
		for (int i = 0; i < 8; i++) {
			tap(780, 100);
		}
		assertEquals(6, GameConfig.selectedCar);
		tap(700, 80);
		assertEquals(6, GameConfig.selectedCar);
		tap(300, 80);
		assertEquals(4, GameConfig.selectedCar);
	}

	@Test
	public void settingsToggleAndAreReadBackAtStart() {
		tap(600, 300);
		// The control button switches controlMode between 0 and 2: it gives 2 here and 0 after the
		// restart below.
		tap(200, 290);
		assertEquals(2, GameConfig.controlMode);
		tap(200, 230);
		tap(200, 380);
		assertTrue(GameConfig.cockpitView);
		assertTrue(GLScene.lowEndMode);
		// (200, 140) opens screen 14, where the taps at y 140, 230 and 290 switch sound, music and
		// vibration.
		tap(200, 140);
		assertEquals(14, GameFlags.getScreenState());
		tap(200, 140);
		tap(200, 230);
		tap(200, 290);
		assertTrue(SoundManager.instance.isMuted());
		assertFalse(MusicManager.enabled);
		assertFalse(Prefs.vibrate);
		back();
		assertEquals(6, GameFlags.getScreenState());
		// Back on the main menu here opens a dialog and stays on screen 1, without finishing the
		// activity.
		back();
		assertEquals("提示", shadowOf(lastDialog()).getTitle().toString());
		assertEquals(1, GameFlags.getScreenState());

		// The in-memory values are reset first, so the rebuilt activity's values can only have
		// come from Prefs.
		GameConfig.controlMode = 0;
		GameConfig.cockpitView = GLScene.lowEndMode = Prefs.vibrate = false;
		MusicManager.enabled = true;
		SoundManager.instance.unmute();
		Robolectric.buildActivity(Car3DActivity.class).setup();
		assertEquals(2, GameConfig.controlMode);
		assertTrue(GameConfig.cockpitView && GLScene.lowEndMode && SoundManager.instance.isMuted());
		assertFalse(MusicManager.enabled || Prefs.vibrate);
		tap(600, 300);
		tap(200, 290);
		assertEquals(0, GameConfig.controlMode);
		assertEquals(0, Prefs.getInt("controlMode", -1));
	}

	@Test
	public void shopQuantityStaysWithinZeroToFifty() throws Exception {
		tap(600, 380);
		tap(100, 130);
		for (int i = 0; i < 12; i++) {
			tap(400, 200);
		}
		// purchaseQuantity is a private instance field: twelve decrements stop at 0 and sixty
		// increments stop at 50.
		Field quantity = GameFlags.class.getDeclaredField("purchaseQuantity");
		quantity.setAccessible(true);
		assertEquals(0, quantity.get(game));
		for (int i = 0; i < 60; i++) {
			tap(520, 200);
		}
		assertEquals(50, quantity.get(game));
	}
}
