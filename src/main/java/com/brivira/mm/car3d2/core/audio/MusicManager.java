package com.brivira.mm.car3d2.core.audio;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.Log;

/** The menu's background music, looped from an asset. */
public final class MusicManager {
	/** music on or off, from the settings */
	public static boolean enabled = true;
	private static Context context;
	private static MediaPlayer player;

	private MusicManager() {
	}

	public static void init(Context c) {
		context = c;
	}

	/** Loops the asset; does nothing while music is off. The game goes on without it if it cannot play. */
	public static void play(String asset) {
		if (!enabled || context == null) {
			return;
		}
		stop();
		try (AssetFileDescriptor fd = context.getAssets().openFd(asset)) {
			player = new MediaPlayer();
			player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
			player.setLooping(true);
			player.prepare();
			player.start();
		} catch (Exception e) {
			Log.w("MusicManager", "cannot play " + asset + ": " + e);
			stop();
		}
	}

	public static void stop() {
		if (player != null) {
			player.release();
			player = null;
		}
	}
}
