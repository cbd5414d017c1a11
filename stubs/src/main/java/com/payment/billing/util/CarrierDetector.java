package com.payment.billing.util;

import android.content.Context;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;

/**
 * Stand-in for the pay SDK's carrier tools: the carrier from the SIM operator, and
 * a pay SMS handed to SmsManager, which the carrier does not charge unless a test
 * sets smsCharged.
 */
public final class CarrierDetector {
	/** whether the carrier charges a pay SMS; only a test changes it */
	public static boolean smsCharged;

	private CarrierDetector() {
	}

	/** 1 China Mobile, 2 China Unicom, 3 China Telecom, 0 none or another. */
	public static int getCarrier(Context context) {
		String operator = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
		switch (operator == null ? "" : operator) {
		case "46000":
		case "46002":
		case "46007":
			return 1;
		case "46001":
		case "46006":
			return 2;
		case "46003":
		case "46005":
		case "46011":
			return 3;
		default:
			return 0;
		}
	}

	public static boolean isEmpty(String value) {
		return value == null || value.trim().length() == 0;
	}

	/** Sends the text; answers whether the carrier charged it. */
	public static boolean sendSms(String number, String text, Context context) {
		SmsManager.getDefault().sendTextMessage(number, null, text, null, null);
		return smsCharged;
	}
}
