/*
 * Confirming quit closes the dialog, lets it open again and finishes the activity it was built
 * with.
 */
package com.brivira.mm.car3d2;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

/** Quit dialog, confirm: leaves the game. */
final class ExitConfirmListener implements DialogInterface.OnClickListener {
	/**
	 * This must be an Activity, because onClick casts it to one.
	 */
	final Context context;

	ExitConfirmListener(Context context) {
		this.context = context;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		GameFlags.exitDialogShown = false;
		((Activity) context).finish();
	}
}
