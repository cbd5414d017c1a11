package com.brivira.mm.car3d2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brivira.mm.car3d2.core.Prefs;
import com.brivira.mm.car3d2.data.TrackData;
import com.prisavia.config.RewardConfig;
import com.prisavia.iap.SmsPay;

import java.util.List;

import mm.sms.purchasesdk.SMSPurchase;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class SmsPayTest extends GameTestBase {
	private static final String REPORT = "/androidpay/mmPayResult.jsp";

	/**
	 * Takes the newest message under tag; with nothing logged under it, index size - 1 is -1 and
	 * get throws.
	 */
	private static String lastLog(String tag) {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
		return logs.get(logs.size() - 1).msg;
	}

	/** Orders code as the SDK answers with status; returns the report that the pay server got. */
	private String order(String code, int status) throws InterruptedException {
		// Counted before paying so that the wait and the get below pick this order's own report,
		// not one left by an earlier order in the same test.
		int reports = server.requests(REPORT).size();
		GameConfig.state = 1;
		GameFlags.shopItem = 3;
		SMSPurchase.nextCode = status;
		SmsPay.pay(code, PayManager.appId);
		waitFor(() -> server.requests(REPORT).size() > reports);
		assertEquals(-1, GameFlags.shopItem);
		assertEquals(1, GameConfig.state);
		return server.requests(REPORT).get(reports);
	}

	@Test
	public void initResultReachesTheHandler() {
		// SMSPurchase.init always answers INIT_OK, whose reason text is 初始化成功.
		assertEquals("初始化结果：初始化成功", lastLog("IapHandler"));
	}

	@Test
	public void unpaidOrdersGrantNothingAndReportTheirStatus() throws Exception {
		Prefs.putInt("money", 0);
		String report = order("cash4", SMSPurchase.FAILED);
		assertTrue(lastLog("PayStats").endsWith("paycash paycash 42"));
		assertTrue(report.contains("status=-2") && report.contains("productid=30000829297902")
				&& report.contains("price=4") && report.contains("imsi=" + IMSI));
		report = order("game_jh", SMSPurchase.CANCELLED);
		assertTrue(lastLog("PayStats").endsWith("pay_jh pay_jh 61"));
		assertTrue(report.contains("status=-1") && report.contains("reason=用户取消订购"));
		assertEquals(0, money());
		assertEquals(1, TrackData.unlockedLevels);
	}

	@Test
	public void paidOrdersGrantTheirProduct() throws Exception {
		Prefs.putInt("money", 0);
		String report = order("cash4", SMSPurchase.PAID);
		assertEquals(1000000, money());
		assertTrue(report.contains("status=2") && report.contains("tradeid=" + PayManager.appId + "-"));

		order("cash1", SMSPurchase.PAID);
		assertEquals(1000000 + RewardConfig.getMoneyReward(), money());
		for (String item : new String[] {"boost_num", "miss_num", "miss2_num", "mines_num"}) {
			assertEquals(RewardConfig.getItemReward(), Prefs.getInt(item, 0));
		}
		assertTrue(Prefs.getBoolean("party_pay"));
		assertTrue(lastLog("PayStats").endsWith("paycash paycash 0.1"));

		report = order("game_jh", SMSPurchase.PAID);
		assertEquals(1000, TrackData.unlockedLevels);
		assertEquals(1000, Prefs.getInt("unlockedsolotracks", 1));
		// 1000000 + reward from before, plus 50000: game_jh also adds 50000 coins besides opening
		// 1000 levels.
		assertEquals(1050000 + RewardConfig.getMoneyReward(), money());
		assertTrue(report.contains("productid=30000829297901") && report.contains("price=6"));
	}
}
