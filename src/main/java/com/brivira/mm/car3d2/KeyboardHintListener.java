/*
 * Closes the keyboard-controls hint dialog when its button is pressed, with no change to game
 * state.
 */
package com.brivira.mm.car3d2;

import android.content.DialogInterface;

/** Closes the keyboard control hint. */
final class KeyboardHintListener implements DialogInterface.OnClickListener {
	KeyboardHintListener(GameFlags game) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
