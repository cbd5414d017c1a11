package com.payment.billing;

import android.app.Activity;
import android.util.Log;

import com.payment.billing.util.CarrierDetector;

/**
 * Stand-in for the aggregator pay SDK (a billing service, not rebuilt). A pay asks
 * the event listener to fill in the pay dialog's text, then answers the result
 * listener: FAILED (unpaid), unless a test sets nextResult.
 */
public final class PaySdk {
	public static final String TYPE_CARRIER = "carrier";
	public static final String TYPE_OTHER = "other";
	public static final String TYPE_EXTRA = "extra";

	/** what every pay answers; only a test changes it */
	public static int nextResult = PayResultCode.FAILED;
	static PaySdk current;

	/** the pay channels that the SDK got on prepare; none here */
	public String[] channels;
	final Activity activity;
	final PayResultListener resultListener;
	final PayEventListener eventListener;
	private int state;

	private PaySdk(Activity activity, PayResultListener resultListener, PayEventListener eventListener) {
		this.activity = activity;
		this.resultListener = resultListener;
		this.eventListener = eventListener;
	}

	public static PaySdk getInstance(Activity activity, PayResultListener resultListener,
			PayEventListener eventListener, String appId) {
		current = new PaySdk(activity, resultListener, eventListener);
		return current;
	}

	public void initialize() {
		state = 1;
	}

	public void prepare() {
		state = 2;
	}

	/** 0 new, 1 initialised, 2 prepared */
	public int getState() {
		return state;
	}

	public void pay(String appId) {
		int carrier = CarrierDetector.getCarrier(activity);
		answer(carrier == 0 ? TYPE_OTHER : TYPE_CARRIER, carrier);
	}

	/** Fills the pay dialog's text through the registered listeners, then answers the pay. */
	public static void answer(String type, int carrier) {
		PayDialogInfo info = new PayDialogInfo();
		current.eventListener.onFillPayInfo(info, type, carrier);
		Log.i("PaySdk", type + " pay " + info.productCode + " " + info.title + " " + info.price + ": " + nextResult);
		current.resultListener.onPayResult(nextResult);
	}
}
