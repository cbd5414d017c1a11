package com.prisavia.iap;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

/** Takes IapListener's messages on the UI thread. 10000: the purchase SDK's init result. */
public final class IapHandler extends Handler {
	public IapHandler() {
		super(Looper.getMainLooper());
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 10000) {
			Log.i("IapHandler", String.valueOf(msg.obj));
		}
	}
}
