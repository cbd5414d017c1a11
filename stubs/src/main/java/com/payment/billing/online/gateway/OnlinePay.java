package com.payment.billing.online.gateway;

import com.payment.billing.PaySdk;

/** Stand-in for the online pay gateway: answers through the pay SDK's listeners, unpaid unless a test set PaySdk.nextResult. */
public final class OnlinePay {
	private OnlinePay() {
	}

	public static void payCoins(String how, int points, int points2, String appId) {
		PaySdk.answer(PaySdk.TYPE_OTHER, 0);
	}

	public static void payProduct(String product, String appId) {
		PaySdk.answer(PaySdk.TYPE_OTHER, 0);
	}
}
