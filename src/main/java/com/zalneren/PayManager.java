/*
 * Sells this game's products through the carrier pay SDK. request or payDefault picks a product
 * code, payWithCode opens PayDialog for it, and the SDK answers through onPayResult, which passes
 * a status and the current orderId to PayResultListener. request and payDefault go through the
 * static instance, so a PayManager must be constructed before either is called. pendingItem and
 * orderId describe the order under way, and each new dialog overwrites them.
 */
package com.zalneren;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

import com.paysdk.core.PayCallback;
import com.paysdk.core.PayStatus;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Arrays;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/** China Unicom's SMS pay: a product through PayDialog, its result to PayResultListener. */
public final class PayManager implements PayCallback {
	public static PayManager instance;
	/** where pay results are reported: the game's pay server */
	public static String callbackUrl = "http://pay.example/androidpay/unicomPayResult.jsp";

	/**
	 * CODES, PRICES and NAMES are parallel arrays: CODES[i] sells at PRICES[i] yuan under
	 * NAMES[i]. A product added to one must be added to all three at the same index.
	 */
	static final String[] CODES = {"cash1", "cash0.1", "cash3", "cash4", "cash8", "cash10", "cash15",
			"game_jh", "game_jh_legin"};
	static final int[] PRICES = {1, 1, 3, 4, 8, 10, 15, 5, 5};
	static final String[] NAMES = {"2.5万金币", "超值礼包", "75万金币", "100万金币", "200万金币", "250万金币",
			"375万金币", "全部关卡解锁", "全部关卡解锁"};

	final Activity activity;
	final PayDialog dialog;
	final PayResultListener listener;
	String pendingItem = "";
	String orderId = "";
	long lastPayTime;

	public PayManager(Activity activity) {
		instance = this;
		this.activity = activity;
		dialog = new PayDialog(activity, this);
		listener = new PayResultListener(this);
	}

	/** 100 "startgame": the coin pack that covers points - points2; 1000: all tracks. */
	public static void request(int id, String how, int points, int points2) {
		if (id == 1000) {
			instance.payWithCode("game_jh");
		} else if (how.equals("startgame")) {
			int shortfall = points - points2;
			// The shortfall is mapped to the first pack whose bound it does not exceed. For
			// example, points 900000 and points2 100000 give 800000, which is past 750000 but
			// within 1000000, so the code is cash4 at 4 yuan.
			instance.payWithCode(shortfall <= 25000 ? "cash1" : shortfall <= 750000 ? "cash3"
					: shortfall <= 1000000 ? "cash4" : shortfall <= 2000000 ? "cash8"
					: shortfall <= 2500000 ? "cash10" : "cash15");
		} else {
			payDefault();
		}
	}

	public static void payDefault() {
		instance.payWithCode("cash4");
	}

	/** Opens the pay dialog for the product code with a new order, unless a pay screen shows. */
	public void payWithCode(String code) {
		// While a pay dialog is open, a second request is dropped, so the order on screen keeps
		// its orderId and pendingItem.
		if (dialog.showing) {
			return;
		}
		int product = Arrays.asList(CODES).indexOf(code);
		pendingItem = code;
		// The order id is the current time in milliseconds, and onPayResult reports whichever id
		// the latest dialog set.
		orderId = String.valueOf(System.currentTimeMillis());
		dialog.showPayDialog(PRICES[product], orderId, "购买" + NAMES[product],
				"点击“购买”按钮即可获得" + NAMES[product] + "，资费:" + PRICES[product]
						+ "元，通过手机话费支付，是否购买？", NAMES[product], 1);
	}

	@Override
	public void onPayResult(PayStatus status) {
		if (status == PayStatus.SUCCESS) {
			listener.PayResult(orderId, 9, "支付成功");
		} else if (status == PayStatus.FAILED) {
			listener.PayResult(orderId, 2, "支付失败");
			// The failure dialog cannot be dismissed with back or an outside touch. Retry reopens
			// the pendingItem captured when the dialog was built.
			new AlertDialog.Builder(activity).setTitle("支付失败").setMessage("支付未完成，是否重新支付？")
					.setPositiveButton("重试", new RetryClickListener(this, pendingItem))
					.setNegativeButton("取消", new ResetClickListener(this))
					.setOnKeyListener(new SearchKeyListener(this)).setCancelable(false).show();
		} else {
			listener.PayResult(orderId, 3, "支付取消");
		}
	}

	/** Reports a pay result (2 paid, -1 cancelled, -2 failed) to the pay server, off the UI thread. */
	static void sendCallback(String orderId, String productCode, int status, String price, String imsi) {
		try {
			// orderId and imsi are URL-encoded, and String.valueOf turns a null imsi into the text
			// "null". productCode and price go into the URL as given.
			final String url = callbackUrl + "?orderid=" + URLEncoder.encode(orderId, "UTF-8") + "&productcode="
					+ productCode + "&status=" + status + "&price=" + price + "&imsi="
					+ URLEncoder.encode(String.valueOf(imsi), "UTF-8") + "&gamename=car3d2";
			// The request runs on a new thread so the caller's thread does not wait on the
			// network. The response is not read, and an IOException is only logged.
			new Thread(new Runnable() {
				@Override
				public void run() {
					HttpClient client = new DefaultHttpClient();
					try {
						client.execute(new HttpGet(url)).getEntity();
					} catch (IOException e) {
						Log.w("PayManager", "callback failed: " + e);
					} finally {
						// Shutting down in finally releases the client's connections whether the
						// request succeeded or threw.
						client.getConnectionManager().shutdown();
					}
				}
			}).start();
		} catch (IOException e) {
			// UnsupportedEncodingException is an IOException. UTF-8 is a charset every Java
			// platform must support, so this branch is not expected to run.
			throw new IllegalStateException(e);
		}
	}
}
