/*
 * Confirming passes the typed code, with surrounding whitespace trimmed, to GameFlags.redeemCode
 * together with the game, the context and the dialog.
 */
package com.brivira.mm.car3d2;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

/** Redeem dialog, confirm: sends the typed code to the pay server. */
final class RedeemConfirmListener implements DialogInterface.OnClickListener {
	final GameFlags game;
	final EditText input;
	final Context context;

	RedeemConfirmListener(GameFlags game, EditText input, Context context) {
		this.game = game;
		this.input = input;
		this.context = context;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The dialog is handed on rather than dismissed here, so redeemCode decides when it
		// closes.
		GameFlags.redeemCode(game, input.getText().toString().trim(), context, dialog);
	}
}
