/*
 * Confirming clears the unlock-all shown flag and dismisses the dialog, then starts payment
 * through PayManager's sdk with PayManager.appId. Unlike cancel, it leaves GameConfig.state as it
 * is.
 */
package com.brivira.mm.car3d2;

import android.content.DialogInterface;

/** Unlock-all dialog, confirm: pays through the pay SDK. */
final class UnlockConfirmListener implements DialogInterface.OnClickListener {
	final PayManager owner;

	UnlockConfirmListener(PayManager owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.unlockDialogShown = false;
		dialog.dismiss();
		owner.sdk.pay(PayManager.appId);
	}
}
