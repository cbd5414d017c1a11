package com.zalneren;

import android.content.DialogInterface;

final class RetryClickListener implements DialogInterface.OnClickListener {
	final PayManager owner;
	final String productId;

	RetryClickListener(PayManager owner, String productId) {
		this.owner = owner;
		this.productId = productId;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		try {
			owner.payWithCode(productId);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
