package com.brivira.mm.car3d2;

import android.content.Context;
import android.telephony.TelephonyManager;

/** The phone's identity as the pay requests send it. */
final class DeviceInfo {
	static String getDeviceId(Context context) {
		return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
	}
}
