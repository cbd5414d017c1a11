package com.brivira.mm.car3d2;

import android.content.Context;
import android.content.DialogInterface;

/** Coins-short dialog, buy coins: asks PayManager for the price with the coins in hand. */
final class BuyCoinsListener implements DialogInterface.OnClickListener {
	final Context context;
	final String how;
	final int price;
	final int money;

	BuyCoinsListener(Context context, String itemName, String how, int price, int money) {
		this.context = context;
		this.how = how;
		this.price = price;
		this.money = money;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		GameFlags.coinDialogShown = false;
		dialog.dismiss();
		GameFlags.purchaseItem(context, 100, how, price, money);
	}
}
