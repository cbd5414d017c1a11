package com.brivira.mm.car3d2;

import android.content.DialogInterface;

/** Redeem dialog, cancel: closes. */
final class RedeemCancelListener implements DialogInterface.OnClickListener {
	final GameFlags game;

	RedeemCancelListener(GameFlags game) {
		this.game = game;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
