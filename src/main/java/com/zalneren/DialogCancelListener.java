package com.zalneren;

import android.content.DialogInterface;

import com.paysdk.core.PayStatus;

final class DialogCancelListener implements DialogInterface.OnCancelListener {
	final PayDialog owner;

	DialogCancelListener(PayDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		owner.onPayResult(PayStatus.CANCELLED);
		dialog.dismiss();
	}
}
