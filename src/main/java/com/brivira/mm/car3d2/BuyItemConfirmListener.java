package com.brivira.mm.car3d2;

import android.content.Context;
import android.content.DialogInterface;

import com.brivira.mm.car3d2.core.Prefs;

/** Buy-item dialog, confirm: pays the total in coins and adds the items. */
final class BuyItemConfirmListener implements DialogInterface.OnClickListener {
	/** the shop's items in order: boost, missile, double missile, mine */
	static final String[] ITEM_KEYS = {"boost_num", "miss_num", "miss2_num", "mines_num"};
	final int total;
	final int item;
	final int count;

	BuyItemConfirmListener(int total, int item, int count, Context context) {
		this.total = total;
		this.item = item;
		this.count = count;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Prefs.putInt("money", Prefs.getInt("money", -1) - total);
		Prefs.putInt(ITEM_KEYS[item], Prefs.getInt(ITEM_KEYS[item], 0) + count);
		GameFlags.buyDialogShown = false;
		dialog.dismiss();
	}
}
