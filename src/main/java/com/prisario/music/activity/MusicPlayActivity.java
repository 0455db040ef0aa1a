/*
 * Runs the playing screen. It finds the MusicPlayFragment declared in its layout and reaches the
 * player's preferences through it. The shuffle toggle starts from the saved value, and a change is
 * written back before the fragment is told to refresh.
 */
package com.prisario.music.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.prisario.music.activity.base.BaseActivity;
import com.prisario.music.activity.fragment.MusicPlayFragment;
import com.prisario.music.util.PlayerPreferences;

import music.mp3defaultplayermusic.R;

public class MusicPlayActivity extends BaseActivity {

	private MusicPlayFragment fragment;
	private PlayerPreferences settings;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_music_play);
		// This works only because the layout declares the fragment, so it exists once
		// setContentView returns.
		fragment = (MusicPlayFragment) getSupportFragmentManager().findFragmentById(R.id.music_play_fragment);
		settings = fragment.getPlayer().getSettings();
		((CompoundButton) findViewById(R.id.music_play_shuffle)).setChecked(settings.isShuffle());
	}

	public void handleShuffleClicked(View v) {
		// Saved first so that the fragment's refresh sees the new value.
		settings.setShuffle(((CompoundButton) v).isChecked());
		fragment.refreshShuffle();
	}

	public void refreshPlayList() {
		// Passes the player's current list to the fragment as if it had changed, which makes the
		// fragment redraw from it.
		fragment.onPlayListChanged(fragment.getPlayer().getPlayList());
	}
}
