package com.brivira.mm.car3d2;

import android.content.DialogInterface;
import android.view.KeyEvent;

/** Unlock-all dialog, back key: closes and goes back to the menu. */
final class UnlockKeyListener implements DialogInterface.OnKeyListener {
	final PayManager owner;

	UnlockKeyListener(PayManager owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return false;
		}
		UnlockCancelListener.closeUnlockDialog(owner, dialog);
		return true;
	}
}
