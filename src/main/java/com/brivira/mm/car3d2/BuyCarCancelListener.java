package com.brivira.mm.car3d2;

import android.content.DialogInterface;

/** Buy-car dialog, back: closes, and the dialog can open again. */
final class BuyCarCancelListener implements DialogInterface.OnClickListener {
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		GameFlags.coinDialogShown = false;
		dialog.dismiss();
	}
}
