/*
 * Reads the shortcut extras and sends the matching play command to the player service. It then
 * always opens the main screen and closes itself.
 */
package com.prisario.music.activity;

import android.content.Intent;
import android.os.Bundle;

import com.prisario.music.activity.base.BaseActivity;
import com.prisario.music.entity.Music;
import com.prisario.music.model.library.MusicLibrary;
import com.prisario.music.service.MusicPlayService;

/** The launcher's start; a shortcut's intent also names a set or a song to play. */
public class WelcomeActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		// Without the extra, type is null and neither branch runs, so a plain launch only forwards
		// to the main screen.
		String type = intent.getStringExtra("extra_type");
		if ("music_set".equals(type)) {
			MusicPlayService.sendCommand(this, MusicPlayService.ACTION_PLAY_SET, intent.getIntExtra("extra_data", 0));
		} else if ("music".equals(type)) {
			// A song shortcut carries a file path, so every song in the media store is compared by
			// path to find the id the service takes.
			for (Music music : MusicLibrary.getInstance().getAllMusic()) {
				if (music.getPath().equals(intent.getStringExtra("extra_data"))) {
					MusicPlayService.sendCommand(this, MusicPlayService.ACTION_PLAY_MUSIC, music.getId());
				}
			}
		}
		startActivity(new Intent(this, MainActivity.class));
		// Finished so that pressing back on the main screen does not return here.
		finish();
	}
}
