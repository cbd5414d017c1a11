package com.payment.billing.telecom.sdk;

import com.payment.billing.PaySdk;

/** Stand-in for the China Telecom pay SDK: answers through the pay SDK's listeners as the extra SDK, unpaid unless a test set PaySdk.nextResult. */
public final class TelecomPay {
	private TelecomPay() {
	}

	public static void request(int id, String how, int points, int points2) {
		PaySdk.answer(PaySdk.TYPE_EXTRA, 3);
	}

	public static void payDefault(int id) {
		PaySdk.answer(PaySdk.TYPE_EXTRA, 3);
	}
}
