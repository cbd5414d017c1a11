package com.zalneren;

import android.view.View;

import com.paysdk.core.PayStatus;

final class PayCancelClickListener implements
		android.view.View.OnClickListener {
	final PayDialog owner;

	PayCancelClickListener(PayDialog dialog) {
		owner = dialog;
	}

	@Override
	public final void onClick(View v) {
		owner.onPayResult(PayStatus.CANCELLED);
		if (owner.payView != null) {
			owner.payView.setVisibility(View.GONE);
		}
		owner.showing = false;
	}
}
