package com.brivira.mm.car3d2;

import android.content.Context;
import android.widget.Toast;

/** Toasts a pay result's message when the UI thread runs it. */
class PayNotice implements Runnable {
	final Context context;
	final String message;

	PayNotice(Context context, String message) {
		this.context = context;
		this.message = message;
	}

	@Override
	public final void run() {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}
}
