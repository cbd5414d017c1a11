package com.brivira.mm.car3d2;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * The back key on a dialog that GameFlags shows once at a time (buying a car,
 * coins short): closes it, and it can open again.
 */
class CoinDialogKeyListener implements DialogInterface.OnKeyListener {
	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return false;
		}
		closed();
		dialog.dismiss();
		return true;
	}

	void closed() {
		GameFlags.coinDialogShown = false;
	}
}
