/*
 * Cancelling the unlock-all offer clears PayManager's shown flag, returns GameConfig to the menu
 * state (state 1, subState 0) and closes the dialog. UnlockKeyListener calls the same static
 * method for the back key.
 */
package com.brivira.mm.car3d2;

import android.content.DialogInterface;

/** Unlock-all dialog, cancel: closes and goes back to the menu. */
final class UnlockCancelListener implements DialogInterface.OnClickListener {
	final PayManager owner;

	UnlockCancelListener(PayManager owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		closeUnlockDialog(owner, dialog);
	}

	static void closeUnlockDialog(PayManager owner, DialogInterface dialog) {
		owner.unlockDialogShown = false;
		GameConfig.subState = 0;
		GameConfig.state = 1;
		dialog.dismiss();
	}
}
