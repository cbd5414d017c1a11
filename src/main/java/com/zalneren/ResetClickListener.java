package com.zalneren;

import android.content.DialogInterface;

import com.brivira.mm.car3d2.GameConfig;
import com.brivira.mm.car3d2.MenuScreen;

final class ResetClickListener implements DialogInterface.OnClickListener {
	final PayManager owner;

	ResetClickListener(PayManager owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (!(GameConfig.gameState == 2 || GameConfig.gameState == 3)) {
			GameConfig.subState = 0;
			GameConfig.gameState = 1;
		}
		MenuScreen.shopItem = -1;
		dialog.dismiss();
	}
}
