/*
 * Handles the SMS purchase SDK's callbacks and turns them into game state and payment reports.
 * onInitFinish passes a readable init status to the handler as message 10000. onBillingFinish
 * reads SmsPay.instance.payCode to choose price and product id. Then, by status code, it credits
 * rewards through Prefs and static game fields, logs a stats event and calls
 * SmsPay.instance.reportResult. payCode must be set before billing finishes, because every branch
 * calls equals on it and a null would throw.
 */
package com.prisavia.iap;

import android.content.Context;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.prisavia.config.RewardConfig;
import com.brivira.mm.car3d2.Car3DActivity;
import com.brivira.mm.car3d2.GameConfig;
import com.brivira.mm.car3d2.GameFlags;
import com.brivira.mm.car3d2.core.Prefs;
import com.brivira.mm.car3d2.data.TrackData;

import java.util.HashMap;

import mm.sms.purchasesdk.OnSMSPurchaseListener;
import mm.sms.purchasesdk.SMSPurchase;

public final class IapListener implements OnSMSPurchaseListener {
	private IapHandler handler;
	/**
	 * Set by onBillingFinish from the pay code; if the code matches no branch, price and productId
	 * keep the previous call's values, or null on the first call.
	 */
	public String price;
	public String productId;
	private Car3DActivity activity;
	public IapListener(Context context, IapHandler handler) {
		// The context must be a Car3DActivity, or this cast throws ClassCastException; the
		// activity supplies payStats and the telephony service.
		activity = (Car3DActivity) context;
		this.handler = handler;
	}
	private final String tag = "IAPListener";

	@Override
	public final void onInitFinish(int statusCode) {
		Log.d(tag, "Init finish, status code = " + statusCode);
		String result = "初始化结果：" + SMSPurchase.getReason(statusCode);
		// Message what 10000 carries the result text as obj; sendToTarget queues it on the
		// handler, so it is handled on the handler's own thread rather than the SDK callback
		// thread.
		Message msg = handler.obtainMessage(10000);
		msg.obj = result;
		msg.sendToTarget();
	}

	@Override
	@SuppressWarnings("rawtypes")
	public final void onBillingFinish(int statusCode,
			HashMap paydata) {
		Log.d(tag, "billing finish, status code = " + statusCode);
		String result = "订购结果：";
		handler.obtainMessage(10001);
		String tradeid = null;
		String paycode = null;
		// Maps the pay code to the price string and product id reported later; for example "cash6"
		// gives price "6", and "game_jh" and "game_jh_legin" share one price and product id.
		if (SmsPay.instance.payCode.equals("cash2")) {
			price = "2";
			productId = "30000829297908";
		} else if (SmsPay.instance.payCode.equals("cash1")) {
			price = "0.1";
			productId = "30000829297909";
		} else if (SmsPay.instance.payCode.equals("cash4")) {
			price = "4";
			productId = "30000829297902";
		} else if (SmsPay.instance.payCode.equals("cash6")) {
			price = "6";
			productId = "30000829297903";
		} else if (SmsPay.instance.payCode.equals("cash8")) {
			price = "8";
			productId = "30000829297904";
		} else if (SmsPay.instance.payCode.equals("cash10")) {
			price = "10";
			productId = "30000829297907";
		} else if (SmsPay.instance.payCode.equals("cash15")) {
			price = "15";
			productId = "30000829297905";
		} else if (SmsPay.instance.payCode.equals("cash30")) {
			price = "30";
			productId = "30000829297906";
		} else if (SmsPay.instance.payCode.equals("game_jh") || SmsPay.instance.payCode.equals("game_jh_legin")) {
			price = "6";
			productId = "30000829297901";
		}
		// The branch the code treats as a successful order: Paycode and TradeID from paydata are
		// added to the text only when they are present and not blank.
		if (statusCode == 1001) {
			result = "订购结果：订购成功";
			if (paydata != null) {
				paycode = (String) paydata.get("Paycode");
				if (paycode != null && paycode.trim().length() != 0) {
					result = result + ",Paycode:" + paycode;
				}
				tradeid = (String) paydata.get("TradeID");
				if (tradeid != null && tradeid.trim().length() != 0) {
					result = result + ",tradeid:" + tradeid;
				}
			}
			// Money credited is 250,000 per price unit, e.g. cash6 adds 1,500,000 and cash30 adds
			// 7,500,000; each credit reads the stored value and writes back the sum.
			if (SmsPay.instance.payCode.equals("cash2")) {
				activity.payStats.logEvent("paycash", "paycash", "2");
				Prefs.putInt("money", Prefs.getInt("money", -1) + 500000);
			} else if (SmsPay.instance.payCode.equals("cash1")) {
				// cash1 takes reward sizes from RewardConfig and keeps them in GameFlags. It adds
				// the money reward, adds the same item count to each of the four item counters,
				// and marks party_pay.
				GameFlags.itemReward = RewardConfig.getItemReward();
				GameFlags.moneyReward = RewardConfig.getMoneyReward();
				Prefs.putInt("money", Prefs.getInt("money",
						0)
						+ GameFlags.moneyReward);
				Prefs.putInt("mines_num", Prefs.getInt(
						"mines_num", 0)
						+ GameFlags.itemReward);
				Prefs.putInt("miss2_num", Prefs.getInt(
						"miss2_num", 0)
						+ GameFlags.itemReward);
				Prefs.putInt("miss_num", Prefs.getInt(
						"miss_num", 0)
						+ GameFlags.itemReward);
				Prefs.putInt("boost_num", Prefs.getInt(
						"boost_num", 0)
						+ GameFlags.itemReward);
				Prefs.putBoolean("party_pay", true);
				activity.payStats.logEvent("paycash", "paycash", "0.1");
			} else if (SmsPay.instance.payCode.equals("cash4")) {
				activity.payStats.logEvent("paycash", "paycash", "4");
				Prefs.putInt("money", Prefs.getInt("money", -1) + 1000000);
			} else if (SmsPay.instance.payCode.equals("cash6")) {
				activity.payStats.logEvent("paycash", "paycash", "6");
				Prefs.putInt("money", Prefs.getInt("money", -1) + 1500000);
			} else if (SmsPay.instance.payCode.equals("cash8")) {
				activity.payStats.logEvent("paycash", "paycash", "8");
				Prefs.putInt("money", Prefs.getInt("money", -1) + 2000000);
			} else if (SmsPay.instance.payCode.equals("cash10")) {
				activity.payStats.logEvent("paycash", "paycash", "10");
				Prefs.putInt("money", Prefs.getInt("money", -1) + 2500000);
			} else if (SmsPay.instance.payCode.equals("cash15")) {
				activity.payStats.logEvent("paycash", "paycash", "15");
				Prefs.putInt("money", Prefs.getInt("money", -1) + 3750000);
			} else if (SmsPay.instance.payCode.equals("cash30")) {
				activity.payStats.logEvent("paycash", "paycash", "30");
				Prefs.putInt("money", Prefs.getInt("money", -1) + 7500000);
			} else if (SmsPay.instance.payCode.equals("game_jh") || SmsPay.instance.payCode.equals("game_jh_legin")) {
				activity.payStats.logEvent("pay_jh", "pay_jh", "6");
				// Writes 1000 to both the saved and the in-memory unlock counters so the running
				// game and later launches agree, and adds 50,000 money.
				Prefs.putInt("unlockedtracks", 1000);
				Prefs.putInt("unlockedsolotracks", 1000);
				TrackData.unlockedTracks = 1000;
				TrackData.unlockedLevels = 1000;
				Prefs.putInt("money", Prefs.getInt("money",
						0)
						+ 50000);
			}
			// Unless the game is in state 2 or 3, it is moved to state 1, substate 0; all three
			// outcome branches repeat this and clear shopItem.
			if (GameConfig.state != 2
					&& GameConfig.state != 3) {
				GameConfig.subState = 0;
				GameConfig.state = 1;
			}
			GameFlags.shopItem = -1;
			result = result + ",Paycode:" + paycode;// 支付通道返回的paycode
			// The subscriber id identifies the payer in the report, falling back to the device id
			// when it is null or empty; both calls need the phone-state permission.
			TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
			String subscriberId = telephony.getSubscriberId();
			// On success the SDK trade id is reported with result 2 and an empty reason; the
			// failure branches use the current time in milliseconds as the id, result -1 or -2,
			// and the SDK's reason text.
			SmsPay.instance.reportResult(tradeid, productId,
					2, price,
					subscriberId == null || subscriberId.equals("") ? telephony.getDeviceId() : subscriberId, "");
		} else if (statusCode == 1201) {
			// The event value for this status is the price digits followed by 1, e.g. cash6 logs
			// "61"; cash1 logs no failure event.
			if (SmsPay.instance.payCode.equals("cash2")) {
				activity.payStats.logEvent("paycash", "paycash", "21");
			} else if (SmsPay.instance.payCode.equals("cash4")) {
				activity.payStats.logEvent("paycash", "paycash", "41");
			} else if (SmsPay.instance.payCode.equals("cash6")) {
				activity.payStats.logEvent("paycash", "paycash", "61");
			} else if (SmsPay.instance.payCode.equals("cash8")) {
				activity.payStats.logEvent("paycash", "paycash", "81");
			} else if (SmsPay.instance.payCode.equals("cash10")) {
				activity.payStats.logEvent("paycash", "paycash", "101");
			} else if (SmsPay.instance.payCode.equals("cash15")) {
				activity.payStats.logEvent("paycash", "paycash", "151");
			} else if (SmsPay.instance.payCode.equals("cash30")) {
				activity.payStats.logEvent("paycash", "paycash", "301");
			} else if (SmsPay.instance.payCode.equals("game_jh") || SmsPay.instance.payCode.equals("game_jh_legin")) {
				activity.payStats.logEvent("pay_jh", "pay_jh", "61");
			}
			if (GameConfig.state != 2
					&& GameConfig.state != 3) {
				GameConfig.subState = 0;
				GameConfig.state = 1;
			}
			GameFlags.shopItem = -1;
			TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
			String subscriberId = telephony.getSubscriberId();
			SmsPay.instance.reportResult(System.currentTimeMillis() + "", productId,
					-1, price,
					subscriberId == null || subscriberId.equals("") ? telephony.getDeviceId() : subscriberId,
					SMSPurchase.getReason(statusCode));

			// Replaces the text with the SDK's reason for this status.
			result = "订购结果：" + SMSPurchase.getReason(statusCode);
		} else {
			// Any status other than 1001 or 1201 ends here; the event value is the price digits
			// followed by 2, e.g. cash10 logs "102".
			if (SmsPay.instance.payCode.equals("cash2")) {
				activity.payStats.logEvent("paycash", "paycash", "22");
			} else if (SmsPay.instance.payCode.equals("cash4")) {
				activity.payStats.logEvent("paycash", "paycash", "42");
			} else if (SmsPay.instance.payCode.equals("cash6")) {
				activity.payStats.logEvent("paycash", "paycash", "62");
			} else if (SmsPay.instance.payCode.equals("cash8")) {
				activity.payStats.logEvent("paycash", "paycash", "82");
			} else if (SmsPay.instance.payCode.equals("cash10")) {
				activity.payStats.logEvent("paycash", "paycash", "102");
			} else if (SmsPay.instance.payCode.equals("cash15")) {
				activity.payStats.logEvent("paycash", "paycash", "152");
			} else if (SmsPay.instance.payCode.equals("cash30")) {
				activity.payStats.logEvent("paycash", "paycash", "302");
			} else if (SmsPay.instance.payCode.equals("game_jh") || SmsPay.instance.payCode.equals("game_jh_legin")) {
				activity.payStats.logEvent("pay_jh", "pay_jh", "62");
			}
			if (GameConfig.state != 2
					&& GameConfig.state != 3) {
				GameConfig.subState = 0;
				GameConfig.state = 1;
			}
			GameFlags.shopItem = -1;
			TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
			String subscriberId = telephony.getSubscriberId();
			SmsPay.instance.reportResult(System.currentTimeMillis() + "", productId,
					-2, price,
					subscriberId == null || subscriberId.equals("") ? telephony.getDeviceId() : subscriberId,
					SMSPurchase.getReason(statusCode));
			result = "订购结果：" + SMSPurchase.getReason(statusCode);
		}
		// The final result text is only printed to standard output.
		System.out.println(result);
	}
}
