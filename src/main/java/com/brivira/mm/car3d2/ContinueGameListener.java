package com.brivira.mm.car3d2;

import android.content.DialogInterface;

/** Coins-short dialog, go on playing: closes, and the dialog can open again. */
final class ContinueGameListener implements DialogInterface.OnClickListener {
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		GameFlags.coinDialogShown = false;
		dialog.dismiss();
	}
}
