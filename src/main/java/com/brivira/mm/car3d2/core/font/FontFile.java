package com.brivira.mm.car3d2.core.font;

import android.graphics.Typeface;

import com.brivira.mm.car3d2.core.GLScene;

/** A font shipped in the assets. */
public final class FontFile {
	final Typeface typeface;

	public FontFile(String asset) {
		typeface = Typeface.createFromAsset(GLScene.context.getAssets(), asset);
	}
}
