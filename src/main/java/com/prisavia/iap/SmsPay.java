package com.prisavia.iap;

import android.util.Log;

import com.brivira.mm.car3d2.Car3DActivity;
import com.brivira.mm.car3d2.LogActivity;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import mm.sms.purchasesdk.SMSPurchase;

/** China Mobile's SMS purchase: orders through the purchase SDK, whose answers IapListener grants. */
public final class SmsPay {
	public static SmsPay instance;
	/** the pay SDK's name for this channel */
	public static String channelName = "mmsms";
	/** where order results are reported: the game's pay server */
	public static String reportUrl = "http://pay.example/androidpay/mmPayResult.jsp";

	/** the product of the order under way */
	public String payCode = "";
	final Car3DActivity activity;
	final IapListener listener;

	public SmsPay(Car3DActivity activity) {
		instance = this;
		this.activity = activity;
		listener = new IapListener(activity, new IapHandler());
		SMSPurchase.getInstance().init(activity, listener);
	}

	public static void pay(String code, String appId) {
		payDirect(code, appId);
	}

	/** Orders the product code (cash2 .. cash30, cash1 the party pack, game_jh the unlock). */
	public static void payDirect(String code, String appId) {
		instance.payCode = code;
		SMSPurchase.getInstance().order(instance.activity, appId, code, instance.listener);
	}

	/** The default coin pack. */
	public static void payDefault(String appId) {
		payDirect("cash6", appId);
	}

	/** Reports an order's result (2 paid, -1 cancelled, -2 failed) to the pay server, off the UI thread. */
	public void reportResult(String tradeId, String productId, int status, String price, String imsi,
			String reason) {
		final String url = reportUrl + "?appid=" + LogActivity.gameAppId + "&tradeid=" + encode(tradeId)
				+ "&productid=" + encode(productId) + "&status=" + status + "&price=" + encode(price)
				+ "&imsi=" + encode(imsi) + "&reason=" + encode(reason) + "&gamename=car3d2";
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
					connection.setConnectTimeout(5000);
					connection.setReadTimeout(5000);
					connection.getResponseCode();
					connection.disconnect();
				} catch (IOException e) {
					Log.w("SmsPay", "report failed: " + e);
				}
			}
		}).start();
	}

	private static String encode(String value) {
		try {
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
