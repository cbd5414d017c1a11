package com.zalneren;

import android.content.DialogInterface;

import com.paysdk.core.PayStatus;

final class DialogCancelClickListener implements
		DialogInterface.OnClickListener {
	final PayDialog owner;

	DialogCancelClickListener(PayDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.onPayResult(PayStatus.CANCELLED);
		dialog.dismiss();
	}
}
