/*
 * Dismisses a message dialog when its button is pressed, with no other effect.
 */
package com.brivira.mm.car3d2;

import android.content.DialogInterface;

/** Closes a message. */
final class MessageOkListener implements DialogInterface.OnClickListener {
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
