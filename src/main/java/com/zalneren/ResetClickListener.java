package com.zalneren;

import android.content.DialogInterface;

import com.brivira.mm.car3d2.GameConfig;
import com.brivira.mm.car3d2.GameFlags;

final class ResetClickListener implements DialogInterface.OnClickListener {
	final PayManager owner;

	ResetClickListener(PayManager owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (!(GameConfig.state == 2 || GameConfig.state == 3)) {
			GameConfig.subState = 0;
			GameConfig.state = 1;
		}
		GameFlags.shopItem = -1;
		dialog.dismiss();
	}
}
