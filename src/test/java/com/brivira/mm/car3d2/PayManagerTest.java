/*
 * Drives com.brivira.mm.car3d2.PayManager through onPayRequest, queryPayInfo, payLeginUnlock and
 * onFillPayInfo, choosing the route with setSim. On 46000 it orders through SmsPay unless the SDK
 * channel list or mobilePayMode sends the order to PaySdk; 46001 opens the com.zalneren confirm
 * dialog; 46003 and no SIM log through PaySdk. Results are read from SmsPay's payCode,
 * currentProduct, dialog titles, toasts, the last PaySdk log line, coins, unlock counts and the
 * requests the server saw. Requests within 3 seconds of a paid one are refused, so tests reset
 * lastPayTime to 0 after a paid request.
 */
package com.brivira.mm.car3d2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;

import com.brivira.mm.car3d2.core.Prefs;
import com.brivira.mm.car3d2.data.TrackData;
import com.payment.billing.PayDialogInfo;
import com.payment.billing.PayResultCode;
import com.payment.billing.PaySdk;
import com.payment.common.ChannelConfig;
import com.prisavia.iap.SmsPay;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class PayManagerTest extends GameTestBase {
	private final PayManager pay() {
		return PayManager.instance;
	}

	private String toast() {
		// Runs idle first so a toast posted to the main looper has been shown.
		idle();
		return ShadowToast.getTextOfLatestToast();
	}

	/** The title of the Unicom pay's confirm dialog that the last request opened. */
	private static String unicomProduct() {
		return shadowOf(lastDialog()).getTitle().toString();
	}

	@Test
	public void startStoresThePayCodeAndAsksTheServerOnce() throws Exception {
		assertEquals(activity.getString(R.string.appID), PayManager.appId);
		assertEquals(PayManager.appId, activity.getSharedPreferences("datenew", Context.MODE_PRIVATE)
				.getString("payxo", ""));
		// After startup, sdkState is 2 and the server has seen exactly one gamePayjh request.
		assertEquals(2, pay().sdkState);
		assertEquals(1, server.requests("/androidpay/gamePayjh.jsp").size());
		assertEquals(1, Prefs.getInt("unlockedtracks", 0));

		server.openDevice(IMEI);
		// The server now knows the device, but the query does not repeat while getPayinfi is
		// stored, so the request count stays at 1.
		PayManager.queryPayInfo();
		assertEquals(1, server.requests("/androidpay/gamePayjh.jsp").size());
		// Setting getPayinfi to 0 lets the query run again. The device is open on the server, so
		// all levels unlock and one addPayjh request carries the IMEI.
		Prefs.putInt("getPayinfi", 0);
		PayManager.queryPayInfo();
		assertEquals(1000, TrackData.unlockedLevels);
		assertEquals(1000, Prefs.getInt("unlockedsolotracks", 0));
		assertEquals(1, server.requests("/androidpay/addPayjh.jsp").size());
		assertTrue(server.requests("/androidpay/addPayjh.jsp").get(0).contains("imei=" + IMEI));

		// A device id the server has not opened leaves the tracks locked at 1.
		phone.setDeviceId("860000000000002");
		Prefs.putInt("getPayinfi", 0);
		PayManager.queryPayInfo();
		assertEquals(1, TrackData.unlockedTracks);
		assertEquals(1, Prefs.getInt("unlockedtracks", 0));
	}

	@Test
	public void aStoredPayCodeWinsOverTheBundledAppId() {
		activity.getSharedPreferences("datenew", Context.MODE_PRIVATE).edit().putString("payxo", "3000123").commit();
		// Clearing instance makes the rebuilt activity construct a new PayManager, which reads the
		// stored payxo.
		PayManager.instance = null;
		Robolectric.buildActivity(Car3DActivity.class).setup();
		assertEquals("3000123", PayManager.appId);
	}

	@Test
	public void payRequestsWithinThreeSecondsOfAPaidOneAreRefused() {
		setSim("46000");
		// A paid time of now refuses the request. Moving it back exactly 3000 ms is enough for the
		// same request to order cash6.
		PayManager.lastPayTime = System.currentTimeMillis();
		pay().onPayRequest(100, "shop", 0, 0);
		assertEquals("您好，您的支付过于频繁，请3秒后再试。", toast());
		assertEquals("", SmsPay.instance.payCode);
		PayManager.lastPayTime -= 3000;
		pay().onPayRequest(100, "shop", 0, 0);
		assertEquals("cash6", SmsPay.instance.payCode);
	}

	@Test
	public void chinaMobileRoutesThroughTheSmsPurchase() {
		setSim("46000");
		// The shortfall is points minus points2, so shortfall + 100 minus 100 gives the listed
		// value. For example, 500000 orders cash2, and 3750001, just past 3750000, orders cash30.
		int[] shortfalls = {500000, 1000000, 1500000, 2000000, 2500000, 3750000, 3750001};
		String[] packs = {"cash2", "cash4", "cash6", "cash8", "cash10", "cash15", "cash30"};
		for (int i = 0; i < packs.length; i++) {
			pay().onPayRequest(100, "startgame", shortfalls[i] + 100, 100);
			assertEquals(packs[i], SmsPay.instance.payCode);
		}
		pay().onPayRequest(1000, "gamejh", 0, 0);
		assertEquals("game_jh", SmsPay.instance.payCode);
		// A channel list holding only the SMS channel still orders through SmsPay. The list
		// {"other"} sends orders to PaySdk instead, which sets currentProduct and, answering with
		// failure by default, shows the failure toast.
		pay().sdk.channels = new String[] {SmsPay.channelName};
		pay().onPayRequest(100, "startgame", 1200000, 0);
		assertEquals("cash6", SmsPay.instance.payCode);
		pay().onPayRequest(100, "shop", 0, 0);
		pay().sdk.channels = new String[] {"other"};
		pay().onPayRequest(100, "startgame", 1200000, 0);
		assertEquals("cash6", PayManager.currentProduct);
		pay().onPayRequest(100, "startgame", 600000, 0);
		assertEquals("cash4", PayManager.currentProduct);
		assertEquals("购买失败！", toast());
		// In online mode payCode stays empty and PaySdk logs an "other pay" line. Mode is set back
		// to sms before the asserts, because resetStatics does not reset it and later tests would
		// inherit online mode.
		ChannelConfig.mobilePayMode = "online";
		SmsPay.instance.payCode = "";
		pay().onPayRequest(100, "startgame", 600000, 0);
		ChannelConfig.mobilePayMode = "sms";
		assertEquals("", SmsPay.instance.payCode);
		assertTrue(ShadowLog.getLogsForTag("PaySdk").get(ShadowLog.getLogsForTag("PaySdk").size() - 1).msg
				.startsWith("other pay"));
	}

	@Test
	public void chinaUnicomRoutesThroughTheUnicomPay() {
		setSim("46001");
		pay().onPayRequest(100, "startgame", 800000, 0);
		// A shortfall of 800000 opens the 100万 pack dialog, and 3000000 opens the 375万 pack.
		assertEquals("购买100万金币", unicomProduct());
		pay().onPayRequest(100, "shop", 0, 0);
		assertEquals("购买100万金币", unicomProduct());
		pay().onPayRequest(100, "startgame", 3000000, 0);
		assertEquals("购买375万金币", unicomProduct());
		pay().onPayRequest(1000, "gamejh", 0, 0);
		assertEquals("game_jh", PayManager.currentProduct);
		assertEquals("购买全部关卡解锁", unicomProduct());
	}

	@Test
	public void chinaTelecomAndNoCarrierPayThroughTheirSdks() {
		setSim("46003");
		pay().onPayRequest(1000, "gamejh", 0, 0);
		// The 46003 unlock logs an "extra pay" line with the product name and price 6. With the
		// default failure answer, no levels unlock.
		assertTrue(lastLog().startsWith("extra pay") && lastLog().contains("游戏激活 6"));
		assertEquals("购买失败！", toast());
		assertEquals(1, TrackData.unlockedLevels);
		PaySdk.nextResult = PayResultCode.SUCCESS;
		for (String sim : new String[] {"46003", ""}) {
			setSim(sim);
			// Even with game_jh_legin as currentProduct, the shop request grants 1500000 coins and
			// leaves levels locked. The unlock then adds 1000 levels and 50000 coins, giving
			// before + 1550000.
			PayManager.currentProduct = "game_jh_legin";
			PayManager.lastPayTime = 0;
			int before = money();
			pay().onPayRequest(100, "shop", 0, 0);
			assertEquals(before + 1500000, money());
			assertEquals(1, TrackData.unlockedLevels);
			PayManager.lastPayTime = 0;
			pay().onPayRequest(1000, "gamejh", 0, 0);
			assertEquals(1000, TrackData.unlockedLevels);
			assertEquals(before + 1550000, money());
			// Locks levels again so the no-SIM pass starts from the same state as the 46003 one.
			TrackData.unlockedLevels = 1;
		}
	}

	private static String lastLog() {
		// Reads the last PaySdk log message; at least one must exist.
		java.util.List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("PaySdk");
		return logs.get(logs.size() - 1).msg;
	}

	@Test
	public void unlockThroughThePaySdkAsksFirst() {
		setSim("46000");
		pay().sdk.channels = new String[] {"other"};
		pay().onPayRequest(1000, "gamejh", 0, 0);
		AlertDialog dialog = lastDialog();
		// The PaySdk route first shows a confirm dialog, and a second request while it is open
		// leaves that same dialog as the latest.
		assertEquals("全部关卡解锁", shadowOf(dialog).getTitle().toString());
		pay().onPayRequest(1000, "gamejh", 0, 0);
		assertEquals(dialog, lastDialog());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		// The negative button clears unlockDialogShown, and the game stays in state 1.
		assertFalse(pay().unlockDialogShown);
		assertEquals(1, GameConfig.state);
		pay().onPayRequest(1000, "gamejh", 0, 0);
		// Success is set before the positive click, because the SDK call happens on that click.
		PaySdk.nextResult = PayResultCode.SUCCESS;
		lastDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(1000, TrackData.unlockedLevels);
	}

	@Test
	public void theSdksAnswerGrantsOnlyWhatWasPaid() throws Exception {
		setSim("46000");
		pay().sdk.channels = new String[] {"other"};
		Prefs.putInt("money", 0);
		// A pending shop item 2 is cleared to -1 by the failed pay; no coins are granted and state
		// stays 1.
		GameFlags.shopItem = 2;
		pay().onPayRequest(100, "startgame", 600000, 0);
		assertEquals("购买失败！", toast());
		assertEquals(0, money());
		assertEquals(-1, GameFlags.shopItem);
		assertEquals(1, GameConfig.state);

		PaySdk.nextResult = PayResultCode.SUCCESS;
		pay().onPayRequest(100, "startgame", 600000, 0);
		// A 600000 shortfall orders cash4, which grants 1000000 coins starting from 0.
		assertEquals(1000000, money());
		assertEquals("购买成功", toast());
		PayManager.lastPayTime = 0;
		pay().onPayRequest(1000, "gamejh", 0, 0);
		lastDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		// The unlock adds 50000 coins, making 1050000, and sends one addPayjh request.
		assertEquals(1050000, money());
		assertEquals(1000, TrackData.unlockedTracks);
		assertEquals(1, server.requests("/androidpay/addPayjh.jsp").size());
		assertTrue(toast().startsWith("恭喜您!您已成功解锁全部关卡"));

		PaySdk.nextResult = PayResultCode.CANCELED;
		// Cancel and error each show their own toast and grant nothing. The request after cancel
		// needs no lastPayTime reset, because only a paid request starts the 3-second window.
		PayManager.lastPayTime = 0;
		pay().onPayRequest(100, "startgame", 600000, 0);
		assertEquals("购买取消！", toast());
		PaySdk.nextResult = PayResultCode.ERROR;
		pay().onPayRequest(100, "startgame", 600000, 0);
		assertEquals("购买失败！", toast());
		assertEquals(1050000, money());
	}

	@Test
	public void payInfoIsFilledForEachProductCarrierAndType() {
		// For each product the price equals the number in its code, checked under each of the
		// three carriers.
		String[] products = {"cash2", "cash4", "cash6", "cash8", "cash10", "cash15", "cash16", "cash20", "cash30"};
		int[] prices = {2, 4, 6, 8, 10, 15, 16, 20, 30};
		for (int carrier = 1; carrier <= 3; carrier++) {
			for (int i = 0; i < products.length; i++) {
				PayManager.currentProduct = products[i];
				PayDialogInfo info = new PayDialogInfo();
				pay().onFillPayInfo(info, PaySdk.TYPE_CARRIER, carrier);
				assertEquals(prices[i], info.price);
				assertEquals(products[i], info.productCode);
				assertTrue(info.description.contains("资费:" + prices[i] + "元"));
				assertEquals(info.title, info.productName);
			}
			// carrierName follows the carrier argument 1 to 3.
			assertEquals(new String[] {"移动", "联通", "电信"}[carrier - 1], pay().carrierName);
		}
		PayManager.currentProduct = "game_jh_legin";
		PayDialogInfo unlock = new PayDialogInfo();
		pay().onFillPayInfo(unlock, PaySdk.TYPE_CARRIER, 2);
		assertEquals("全部关卡解锁", unlock.title);
		assertTrue(unlock.successText.startsWith("恭喜您"));
		PayDialogInfo none = new PayDialogInfo();
		// Carrier 0 leaves the title unset.
		pay().onFillPayInfo(none, PaySdk.TYPE_CARRIER, 0);
		assertNull(none.title);

		PayManager.currentProduct = "cash30";
		PayDialogInfo other = new PayDialogInfo();
		// TYPE_OTHER replaces cash30 with cash6 and fills in the 150万 pack at 6 yuan.
		pay().onFillPayInfo(other, PaySdk.TYPE_OTHER, 0);
		assertEquals("cash6", PayManager.currentProduct);
		assertEquals("150万金币", other.title);
		assertEquals(6, other.price);
		PayManager.currentProduct = "game_jh";
		pay().onFillPayInfo(other, PaySdk.TYPE_EXTRA, 0);
		assertEquals("游戏激活", other.productName);
	}

	@Test
	public void singleUnlockRoutesByCarrier() {
		setSim("46000");
		// The single unlock follows the operator: 46000 orders game_jh_legin through SmsPay, 46001
		// opens the dialog, 46003 logs "extra pay" and no SIM logs "other pay".
		pay().payLeginUnlock("gamejh");
		assertEquals("game_jh_legin", SmsPay.instance.payCode);
		setSim("46001");
		pay().payLeginUnlock("gamejh");
		assertEquals("购买全部关卡解锁", unicomProduct());
		setSim("46003");
		pay().payLeginUnlock("gamejh");
		assertTrue(lastLog().startsWith("extra pay") && lastLog().contains("全部关卡解锁"));
		setSim("");
		pay().payLeginUnlock("gamejh");
		assertTrue(lastLog().startsWith("other pay") && lastLog().contains("全部关卡解锁"));
	}
}
