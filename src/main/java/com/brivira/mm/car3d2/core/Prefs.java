package com.brivira.mm.car3d2.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/** The game's saved values (money, items, unlocks, scores, settings). */
public final class Prefs {
	/** vibration on or off, from the settings */
	public static boolean vibrate = true;
	private static Context context;
	private static SharedPreferences values;

	private Prefs() {
	}

	public static void init(Context c) {
		context = c;
		values = c.getSharedPreferences("car3d2", Context.MODE_PRIVATE);
	}

	public static int getInt(String key, int def) {
		return values.getInt(key, def);
	}

	public static void putInt(String key, int value) {
		values.edit().putInt(key, value).commit();
	}

	public static boolean getBoolean(String key) {
		return getBoolean(key, false);
	}

	public static boolean getBoolean(String key, boolean def) {
		return values.getBoolean(key, def);
	}

	public static void putBoolean(String key, boolean value) {
		values.edit().putBoolean(key, value).commit();
	}

	/** Back on the main menu: leaves the game. */
	public static void handleBack() {
		if (context instanceof Activity) {
			((Activity) context).finish();
		}
	}
}
