package com.brivira.mm.car3d2;

import android.content.DialogInterface;

/** Quit dialog, cancel: stays, and the dialog can open again. */
final class ExitCancelListener implements DialogInterface.OnClickListener {
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		GameFlags.exitDialogShown = false;
	}
}
