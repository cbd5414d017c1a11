/*
 * Cancelling closes the redeem dialog, and unlike the buy dialogs it resets no shown flag.
 */
package com.brivira.mm.car3d2;

import android.content.DialogInterface;

/** Redeem dialog, cancel: closes. */
final class RedeemCancelListener implements DialogInterface.OnClickListener {
	RedeemCancelListener(GameFlags game) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
