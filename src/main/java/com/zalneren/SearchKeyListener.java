package com.zalneren;

import android.content.DialogInterface;
import android.view.KeyEvent;

/*
 * 屏蔽搜索按钮 
 */
final class SearchKeyListener implements DialogInterface.OnKeyListener {
	final PayManager owner;

	SearchKeyListener(PayManager owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onKey(DialogInterface dialogInterface, int keyCode,
			KeyEvent keyEvent) {
		if (keyCode == KeyEvent.KEYCODE_SEARCH) {
			return true;
		}
		return false;
	}
}
