/*
 * Drives the China Unicom pay path: com.zalneren.PayManager.request opens a purchase dialog,
 * confirming shows the pay layout, and pay_ok sends a pay SMS through SmsManager and reports to
 * unicomPayResult.jsp. CarrierDetector.smsCharged stays false unless a test sets it, so a send
 * counts as unpaid, shows a failure toast and offers a retry dialog. Granting tests set it, or
 * hand PayStatus.SUCCESS straight to PayDialog.instance.
 */
package com.brivira.mm.car3d2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.brivira.mm.car3d2.core.Prefs;
import com.brivira.mm.car3d2.data.TrackData;
import com.payment.billing.util.CarrierDetector;
import com.paysdk.core.PayStatus;
import com.prisavia.config.RewardConfig;
import com.zalneren.PayDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

public class UnicomPayTest extends GameTestBase {
	private static final String REPORT = "/androidpay/unicomPayResult.jsp";

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		idle();
	}

	/** Asks for the coin pack of 1,000,000 and confirms it: the pay layout shows. */
	private void requestAndConfirm() {
		// CarrierDetector.getCarrier maps 46001 to 2, China Unicom.
		setSim("46001");
		com.zalneren.PayManager.request(100, "startgame", 800000, 0);
		assertEquals("购买100万金币", shadowOf(lastDialog()).getTitle().toString());
		click(lastDialog(), AlertDialog.BUTTON_POSITIVE);
	}

	/** Waits for the next report to the pay server and returns it. */
	private String nextReport(int before) throws InterruptedException {
		waitFor(() -> server.requests(REPORT).size() > before);
		return server.requests(REPORT).get(before);
	}

	@Test
	public void unpaidSmsFailsReportsAndOffersARetry() throws Exception {
		requestAndConfirm();
		assertEquals("业务名称:游戏道具", text(R.id.paygamename));
		assertEquals("服务提供商:联通沃商店", text(R.id.paycp));
		assertEquals("资费:4元/次(需发送1条共4元,不含通信费)", text(R.id.payprice));
		assertTrue(text(R.id.paypricename).startsWith("兑换方式:[游戏币]兑换") && text(R.id.paypricename).endsWith("[100万金币]"));
		assertTrue(text(R.id.xinxishuoming).startsWith("感谢您使用游戏币兑换业务"));
		assertEquals("支付方式:通过中国联通手机支付", text(R.id.paysp));
		activity.findViewById(R.id.pay_ok).performClick();
		String report = nextReport(0);
		ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals("10655010", sms.getDestinationAddress());
		// The prefix 4#HJ36# is seven characters, so substring(7) is the order id: for 4#HJ36#77
		// it is 77, and the report must carry it.
		assertTrue(sms.getText().startsWith("4#HJ36#") && report.contains("orderid=" + sms.getText().substring(7)));
		// status=-2 because sendSms answers smsCharged, false here.
		assertTrue(report.contains("status=-2") && report.contains("productcode=210007940010"));
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		AlertDialog retry = lastDialog();
		assertEquals("支付失败", shadowOf(retry).getTitle().toString());
		click(retry, AlertDialog.BUTTON_POSITIVE);
		assertEquals("购买100万金币", shadowOf(lastDialog()).getTitle().toString());
		// Set to other values so the asserts below show that declining the retry puts state back
		// to 1 and the shop item to -1.
		GameConfig.state = 5;
		GameFlags.shopItem = 0;
		retry.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals(1, GameConfig.state);
		assertEquals(-1, GameFlags.shopItem);
	}

	@Test
	public void payWithoutASimAndCancelsAreReported() throws Exception {
		requestAndConfirm();
		// With no SIM the pay stops at a toast; the first recorded report must still be the later
		// cancel's status=-1.
		phone.setSimState(TelephonyManager.SIM_STATE_ABSENT);
		activity.findViewById(R.id.pay_ok).performClick();
		assertEquals("支付失败,SIM卡无效.", ShadowToast.getTextOfLatestToast());
		requestAndConfirm();
		activity.findViewById(R.id.pay_cancl).performClick();
		assertTrue(nextReport(0).contains("status=-1"));
		com.zalneren.PayManager.request(1000, "gamejh", 0, 0);
		click(lastDialog(), AlertDialog.BUTTON_NEGATIVE);
		// Index 1, since the cancel on the pay layout made report 0.
		String report = nextReport(1);
		assertTrue(report.contains("status=-1") && report.contains("price=5"));
	}

	@Test
	public void paidProductsAreGranted() throws Exception {
		CarrierDetector.smsCharged = true;
		requestAndConfirm();
		game.changeScreen(1);
		idle();
		activity.findViewById(R.id.pay_ok).performClick();
		assertTrue(nextReport(0).contains("status=2"));
		assertEquals(1000000, money());
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());

		// Each code pairs with the coins at the same index; the result goes straight to
		// PayDialog.instance, and idle() runs before the coins are read so its handling has
		// finished.
		String[] codes = {"cash1", "cash3", "cash8", "cash10", "cash15"};
		int[] coins = {25000, 750000, 2000000, 2500000, 3750000};
		for (int i = 0; i < codes.length; i++) {
			int before = money();
			com.zalneren.PayManager.instance.payWithCode(codes[i]);
			PayDialog.instance.onPayResult(PayStatus.SUCCESS);
			idle();
			assertEquals(before + coins[i], money());
		}
		int before = money();
		com.zalneren.PayManager.instance.payWithCode("cash0.1");
		PayDialog.instance.onPayResult(PayStatus.SUCCESS);
		idle();
		assertEquals(before + RewardConfig.getMoneyReward(), money());
		assertEquals(RewardConfig.getItemReward(), Prefs.getInt("mines_num", 0));
		assertTrue(Prefs.getBoolean("party_pay"));
		com.zalneren.PayManager.instance.payWithCode("game_jh");
		PayDialog.instance.onPayResult(PayStatus.SUCCESS);
		idle();
		assertEquals(1000, TrackData.unlockedLevels);
		assertEquals(1000, Prefs.getInt("unlockedtracks", 1));
		// Eight reports: the first pay, five codes, cash0.1 and game_jh; game_jh also calls
		// addPayjh.jsp once.
		waitFor(() -> server.requests("/androidpay/addPayjh.jsp").size() == 1);
		waitFor(() -> server.requests(REPORT).size() == 8);
	}

	@Test
	public void checkAndQueryPaymentSendThroughBothChannels() throws Exception {
		setSim("46001");
		com.zalneren.PayManager.instance.payWithCode("cash3");
		PayDialog.instance.checkPayment("77");
		assertTrue(nextReport(0).contains("status=-2"));
		ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		// checkPayment sends its id after the 4#HJ36# prefix; with smsCharged still false it
		// reports status=-2.
		assertEquals("4#HJ36#77", sms.getText());
		CarrierDetector.smsCharged = true;
		PayDialog.instance.queryPayment("78");
		assertTrue(nextReport(1).contains("status=2"));
		sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals("10655011", sms.getDestinationAddress());
		assertEquals("9#9978", sms.getText());
	}
}
