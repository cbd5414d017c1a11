/*
 * Confirming a car purchase takes the price off the saved coins, marks the car's key as owned and
 * lets a coin dialog open again.
 */
package com.brivira.mm.car3d2;

import android.content.Context;
import android.content.DialogInterface;

import com.brivira.mm.car3d2.core.Prefs;

/** Buy-car dialog, confirm: pays the price in coins and owns the car. */
final class BuyCarConfirmListener implements DialogInterface.OnClickListener {
	final int price;
	final String carKey;

	BuyCarConfirmListener(int price, String carKey, Context context) {
		this.price = price;
		this.carKey = carKey;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The default -1 only applies when no money was ever saved, and the start writes 0 in that
		// case.
		Prefs.putInt("money", Prefs.getInt("money", -1) - price);
		Prefs.putInt(carKey, 1);
		GameFlags.coinDialogShown = false;
		dialog.dismiss();
	}
}
