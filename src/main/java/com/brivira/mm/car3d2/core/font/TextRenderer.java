package com.brivira.mm.car3d2.core.font;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.brivira.mm.car3d2.Texture;

import java.util.HashMap;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

/** Draws text in the game's fonts through textures, one texture per text, size and colour. */
public final class TextRenderer {
	public static boolean initialized;
	private static FontFile latinFont;
	private static FontFile chineseFont;
	private static final Map<String, int[]> cache = new HashMap<>();

	private TextRenderer() {
	}

	/** latin draws text of plain ASCII, chinese any other. */
	public static void init(FontFile latin, FontFile chinese) {
		latinFont = latin;
		chineseFont = chinese;
		cache.clear();
		initialized = true;
	}

	/**
	 * Draws text with its top left at (x, y) in menu space. colour: an even code
	 * draws white, an odd one (a highlighted label) gold.
	 */
	public static void drawText(GL10 gl, String text, int x, int y, int size, int colour) {
		String key = text + '\0' + size + '\0' + (colour & 1);
		int[] texture = cache.get(key);
		if (texture == null) {
			texture = render(gl, text, size, (colour & 1) == 0 ? 0xFFFFFFFF : 0xFFFFC020);
			cache.put(key, texture);
		}
		Texture.drawQuad(gl, texture[0], x, y, texture[1], texture[2]);
	}

	/** Returns the texture's id, width and height. */
	private static int[] render(GL10 gl, String text, int size, int argb) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTypeface(text.matches("\\p{ASCII}*") ? latinFont.typeface : chineseFont.typeface);
		paint.setTextSize(size);
		paint.setColor(argb);
		int w = Math.max(1, (int) Math.ceil(paint.measureText(text)));
		int h = Math.max(1, (int) Math.ceil(paint.getFontSpacing()));
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		new Canvas(bitmap).drawText(text, 0, -paint.ascent(), paint);
		return new int[] {Texture.upload(gl, bitmap, true), w, h};
	}
}
