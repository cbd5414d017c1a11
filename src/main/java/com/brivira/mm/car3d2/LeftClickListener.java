package com.brivira.mm.car3d2;

import android.view.View;

/** Declared by the menu scene for a left arrow view; the menu binds no such view. */
final class LeftClickListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {
	}
}
