package com.brivira.mm.car3d2;

import android.view.View;

/** Declared by the menu scene for a right arrow view; the menu binds no such view. */
final class RightClickListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {
	}
}
