/*
 * Drives the menu's dialogs by tapping 800x480 menu coordinates and clicking dialog buttons, then
 * checks coins, item stock and dialog flags in Prefs and GameFlags. It covers buying cars and shop
 * items, coin requests when coins run short, the quit and redeem dialogs, the charge reminder for
 * each SIM operator, and the help screen. click runs idle after the click so that work posted to
 * the main looper is done before the assertions.
 */
package com.brivira.mm.car3d2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.KeyEvent;
import android.widget.EditText;

import com.brivira.mm.car3d2.core.Prefs;
import com.brivira.mm.car3d2.data.TrackData;
import com.prisavia.iap.SmsPay;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MenuDialogsTest extends GameTestBase {
	private static String message(AlertDialog dialog) {
		return shadowOf(dialog).getMessage().toString();
	}

	private void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		idle();
	}

	private static void pressBack(AlertDialog dialog) {
		// Sends only the key-down of back; buyDialogsCloseAndOpenAgain expects it to clear the
		// same flags as the negative button.
		dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	private void openGarage(int car) {
		game.changeScreen(4);
		GameConfig.selectedCar = car;
		frame();
	}

	@Test
	public void buyingACarWithEnoughCoinsOwnsItAndItCanRace() {
		Prefs.putInt("money", 2000000);
		openGarage(1);
		tap(700, 430);
		AlertDialog dialog = lastDialog();
		// 2000000 coins minus the car's 1280000 leaves 720000.
		assertEquals("购买兰博基尼需要1280000金币", message(dialog));
		click(dialog, AlertDialog.BUTTON_POSITIVE);
		assertEquals(720000, money());
		assertEquals(1, Prefs.getInt("car1", -1));
		assertFalse(GameFlags.coinDialogShown);
		// With the car now owned, the same choose button starts the race, so state becomes 4.
		tap(700, 430);
		assertEquals(4, GameConfig.state);
	}

	@Test
	public void buyDialogsCloseAndOpenAgain() {
		Prefs.putInt("money", 2000000);
		openGarage(1);
		tap(700, 430);
		click(lastDialog(), AlertDialog.BUTTON_NEGATIVE);
		assertFalse(GameFlags.coinDialogShown);
		tap(700, 430);
		pressBack(lastDialog());
		assertFalse(GameFlags.coinDialogShown);
		assertEquals(-1, Prefs.getInt("car1", -1));
		game.changeScreen(88);
		// The row at y 200 selects the second shop item, and (350, 300) is the buy button.
		tap(100, 200);
		tap(350, 300);
		assertTrue(GameFlags.buyDialogShown);
		click(lastDialog(), AlertDialog.BUTTON_NEGATIVE);
		assertFalse(GameFlags.buyDialogShown);
		tap(350, 300);
		pressBack(lastDialog());
		assertFalse(GameFlags.buyDialogShown);
		assertEquals(2000000, money());
	}

	@Test
	public void tooFewCoinsForACarOffersCoinsForTheShortfall() {
		setSim("46000");
		Prefs.putInt("money", 100);
		openGarage(1);
		tap(700, 430);
		AlertDialog dialog = lastDialog();
		assertTrue(message(dialog).contains("此道具需要1280000金币"));
		// The positive button asks for coins. With operator 46000 this orders the default pack
		// cash6 through SmsPay.
		click(dialog, AlertDialog.BUTTON_POSITIVE);
		assertEquals("cash6", SmsPay.instance.payCode);
		assertFalse(GameFlags.coinDialogShown);
		tap(700, 430);
		click(lastDialog(), AlertDialog.BUTTON_NEGATIVE);
		assertFalse(GameFlags.coinDialogShown);
		assertEquals(100, money());
	}

	@Test
	public void shopSellsItemsForCoins() {
		Prefs.putInt("money", 3000000);
		game.changeScreen(88);
		String[] keys = {"boost_num", "miss_num", "miss2_num", "mines_num"};
		// Each purchase uses the default quantity of 10, so it costs 10 times the price; boosts
		// take 3000000 down to 2500000.
		int[] prices = {50000, 60000, 60000, 20000};
		float[] rows = {130, 200, 260, 320};
		for (int item = 0; item < 4; item++) {
			int before = money();
			tap(100, rows[item]);
			tap(350, 300);
			click(lastDialog(), AlertDialog.BUTTON_POSITIVE);
			assertEquals(before - 10 * prices[item], money());
			assertEquals(10, Prefs.getInt(keys[item], 0));
		}
		tap(100, 130);
		// Ten decrements take the quantity from 10 to 0, and buying then shows the empty-quantity
		// message.
		for (int i = 0; i < 10; i++) {
			tap(400, 200);
		}
		tap(350, 300);
		assertEquals("请输入购买数量.", message(lastDialog()));
		// Fifty increments raise the quantity to 50 boosts, which cost 2500000. Only 1100000 is
		// left (3000000 - 500000 - 600000 - 600000 - 200000), so the not-enough-coins dialog
		// opens.
		for (int i = 0; i < 50; i++) {
			tap(520, 200);
		}
		tap(350, 300);
		assertEquals("金币不足", shadowOf(lastDialog()).getTitle().toString());
		// The cancel button clears the selected shop item back to -1.
		tap(550, 300);
		assertEquals(-1, GameFlags.shopItem);
	}

	@Test
	public void shopCoinsItemAsksPayManager() {
		setSim("46000");
		game.changeScreen(88);
		tap(100, 390);
		assertEquals("cash6", SmsPay.instance.payCode);
		assertEquals(-1, GameFlags.shopItem);
	}

	@Test
	public void quitConfirmLeavesAndCancelStays() {
		tap(100, 450);
		click(lastDialog(), AlertDialog.BUTTON_NEGATIVE);
		assertFalse(activity.isFinishing());
		assertFalse(GameFlags.exitDialogShown);
		tap(100, 450);
		assertTrue(GameFlags.exitDialogShown);
		click(lastDialog(), AlertDialog.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}

	private void redeem(String code) {
		tap(500, 30);
		AlertDialog dialog = lastDialog();
		((EditText) shadowOf(dialog).getView()).setText(code);
		click(dialog, AlertDialog.BUTTON_POSITIVE);
	}

	@Test
	public void redeemCodesAgainstThePayServer() throws Exception {
		redeem("NOSUCH");
		assertEquals("兑换码无效,请重新输入兑换码.", ShadowToast.getTextOfLatestToast());
		// The typed code reaches the server as the paycode query parameter.
		assertTrue(server.requests("/androidpay/payCode.jsp").get(0).contains("paycode=NOSUCH"));
		server.registerCode("COINS", "金币", 30000, "cash");
		redeem("COINS");
		// A registered coin code credits its amount: unset money becomes 30000.
		assertEquals(30000, money());
		server.registerCode("ALL", "全部关卡解锁", 5000, "game_jh");
		redeem("ALL");
		assertEquals(1000, TrackData.unlockedLevels);
		assertEquals(1000, TrackData.unlockedTracks);
		assertEquals(1000, Prefs.getInt("unlockedsolotracks", 1));
		// The unlock code adds its 5000 coins as well: 30000 + 5000 = 35000.
		assertEquals(35000, money());
		assertEquals("恭喜您,您已成功兑换全部关卡解锁", ShadowToast.getTextOfLatestToast());
		assertEquals(1, server.requests("/androidpay/addPayjh.jsp").size());
		// With the server stopped, the next redeem cannot connect and shows the connection-failure
		// toast.
		server.stop();
		redeem("COINS");
		assertEquals("连接兑换服务器失败,请检查您的网络或稍候再试.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void chargeReminderOffersThePartyPackThroughTheCarrier() {
		setSim("46000");
		game.changeScreen(1);
		idle();
		// On 46000 the reminder orders the party pack cash1 through SmsPay; on 46001 it opens the
		// com.zalneren pay dialog.
		assertEquals("cash1", SmsPay.instance.payCode);
		setSim("46001");
		game.changeScreen(1);
		idle();
		assertEquals("购买超值礼包", shadowOf(lastDialog()).getTitle().toString());
	}

	@Test
	public void noChargeReminderOnTelecomOrOnceThePartyPackIsBought() {
		setSim("46003");
		game.changeScreen(1);
		idle();
		// On 46003 no order is placed and payCode stays empty. On 46000 a stored party_pay also
		// stops the reminder.
		assertEquals("", SmsPay.instance.payCode);
		setSim("46000");
		Prefs.putBoolean("party_pay", true);
		game.changeScreen(1);
		idle();
		assertEquals("", SmsPay.instance.payCode);
	}

	@Test
	public void helpOpensTheTutorialOncePerTouchAndBackReturns() {
		tap(750, 30);
		long time = SystemClock.uptimeMillis();
		// Touch positions are scaled from 800x480 menu space to the view's size. Math.max keeps
		// the scale nonzero when the view has not been measured.
		float x = 100f * Math.max(1, activity.view.getWidth()) / 800;
		float y = 450f * Math.max(1, activity.view.getHeight()) / 480;
		// A down, two moves and an up must start the tutorial only once.
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE,
				MotionEvent.ACTION_UP}) {
			activity.onTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0));
		}
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Car3DTeachActivity.class.getName(), started.getComponent().getClassName());
		// A null second intent proves the gesture started exactly one activity.
		assertNull(shadowOf(activity).getNextStartedActivity());
		Car3DTeachActivity tutorial = Robolectric.buildActivity(Car3DTeachActivity.class, started).setup().get();
		tutorial.onBackPressed();
		assertTrue(tutorial.isFinishing());
	}
}
