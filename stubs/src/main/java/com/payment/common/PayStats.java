package com.payment.common;

import android.content.Context;
import android.util.Log;

/** Stand-in for the pay SDK's statistics service: logs each event under the tag PayStats. */
public final class PayStats {
	final String channelId;
	final String appId;

	public PayStats(Context context, String channelId, String appId) {
		this.channelId = channelId;
		this.appId = appId;
	}

	public void logEvent(String event, String label, String value) {
		Log.i("PayStats", appId + "/" + channelId + " " + event + " " + label + " " + value);
	}
}
