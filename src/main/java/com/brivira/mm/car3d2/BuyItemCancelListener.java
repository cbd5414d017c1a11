package com.brivira.mm.car3d2;

import android.content.DialogInterface;

/** Buy-item dialog, back: closes, and the dialog can open again. */
final class BuyItemCancelListener implements DialogInterface.OnClickListener {
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		GameFlags.buyDialogShown = false;
		dialog.dismiss();
	}
}
