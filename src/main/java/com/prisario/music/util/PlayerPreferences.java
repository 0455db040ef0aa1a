/*
 * Reads and writes two switches in the app's default preferences: lyrics shown, on by default, and
 * shuffle, off by default.
 */
package com.prisario.music.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PlayerPreferences {

	private final SharedPreferences preferences;

	public PlayerPreferences(Context context) {
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
	}

	public boolean isLrcShow() {
		return preferences.getBoolean("lrc_show", true);
	}

	public void setLrcShow(boolean show) {
		preferences.edit().putBoolean("lrc_show", show).commit();
	}

	/**
	 * MusicPlayer reads this at each song's end, so a change applies from the next song.
	 */
	public boolean isShuffle() {
		return preferences.getBoolean("shuffle", false);
	}

	public void setShuffle(boolean shuffle) {
		preferences.edit().putBoolean("shuffle", shuffle).commit();
	}
}
