package mm.sms.purchasesdk;

import android.content.Context;

import java.util.HashMap;

/**
 * Stand-in for the China Mobile SMS purchase SDK (a billing service, not rebuilt).
 * Init succeeds; an order answers nextCode: failed (unpaid) unless a test sets it.
 */
public final class SMSPurchase {
	public static final int INIT_OK = 100;
	public static final int PAID = 1001;
	public static final int FAILED = 1200;
	public static final int CANCELLED = 1201;

	/** what every order answers; only a test changes it */
	public static int nextCode = FAILED;
	private static final SMSPurchase instance = new SMSPurchase();
	private int orders;

	public static SMSPurchase getInstance() {
		return instance;
	}

	public void init(Context context, OnSMSPurchaseListener listener) {
		listener.onInitFinish(INIT_OK);
	}

	public void order(Context context, String appId, String payCode, OnSMSPurchaseListener listener) {
		HashMap<String, String> data = null;
		if (nextCode == PAID) {
			data = new HashMap<>();
			data.put("Paycode", payCode);
			data.put("TradeID", appId + "-" + (++orders));
		}
		listener.onBillingFinish(nextCode, data);
	}

	public static String getReason(int code) {
		switch (code) {
		case INIT_OK:
			return "初始化成功";
		case PAID:
			return "订购成功";
		case CANCELLED:
			return "用户取消订购";
		default:
			return "订购失败(" + code + ")";
		}
	}
}
