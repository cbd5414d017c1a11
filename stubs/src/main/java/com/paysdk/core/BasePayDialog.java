package com.paysdk.core;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * Stand-in for the Unicom SMS pay SDK's dialog base: shows that a pay is under
 * way, and hands its result to the callback on the UI thread.
 */
public abstract class BasePayDialog {
	public final Activity activity;
	protected final PayCallback callback;
	private ProgressDialog progress;

	protected BasePayDialog(Activity activity, PayCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	public void onPayStart() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				progress = ProgressDialog.show(activity, null, "正在支付...");
			}
		});
	}

	public void onPayResult(final PayStatus status) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (progress != null) {
					progress.dismiss();
					progress = null;
				}
				callback.onPayResult(status);
			}
		});
	}
}
