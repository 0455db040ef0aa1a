/*
 * Opens the system audio effect panel for the player's audio session, found through the
 * application's service. One shared instance is used throughout.
 */
package com.prisario.music.model.equalizer;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.audiofx.AudioEffect;
import android.widget.Toast;

import com.prisario.music.activity.base.MyApplication;

import music.mp3defaultplayermusic.R;

public class EqualizerManager {

	private static final EqualizerManager instance = new EqualizerManager();

	public static EqualizerManager getInstance() {
		return instance;
	}

	public void showEqualizer(Activity activity) {
		Intent intent = new Intent(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL);
		intent.putExtra(AudioEffect.EXTRA_AUDIO_SESSION,
				((MyApplication) activity.getApplication()).playerService.getPlayer().getAudioSessionId());
		intent.putExtra(AudioEffect.EXTRA_CONTENT_TYPE, AudioEffect.CONTENT_TYPE_MUSIC);
		try {
			activity.startActivityForResult(intent, 0);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(activity, R.string.equalizer_none, Toast.LENGTH_SHORT).show();
		}
	}
}
