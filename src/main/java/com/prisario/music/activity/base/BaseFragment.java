/*
 * Base for fragments that follow playback. The player is reached through the service field on
 * MyApplication. Registration happens on resume and unregistration on pause, so only a fragment in
 * the foreground gets the player's callbacks. The empty callback methods are the hooks the player
 * calls.
 */
package com.prisario.music.activity.base;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.prisario.music.entity.Music;
import com.prisario.music.model.player.MusicPlayer;
import com.prisario.music.service.MusicPlayService;

import java.util.ArrayList;

/** Told of the player's changes while resumed; subclasses override the callbacks they need. */
public class BaseFragment extends Fragment {

	/**
	 * Assigned in onAttach, so it is null before the fragment is attached.
	 */
	public Activity activity;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	public MusicPlayer getPlayer() {
		return ((MyApplication) activity.getApplication()).playerService.getPlayer();
	}

	@Override
	public void onResume() {
		super.onResume();
		MusicPlayService service = ((MyApplication) activity.getApplication()).playerService;
		// The service field may still be null when a fragment resumes. In that case the fragment
		// is not registered and gets no callbacks until its next resume.
		if (service != null) {
			service.getPlayer().register(this);
		}
	}

	@Override
	public void onPause() {
		MusicPlayService service = ((MyApplication) activity.getApplication()).playerService;
		if (service != null) {
			// Unregistered before super.onPause, so no callback arrives once the fragment stops
			// being active.
			service.getPlayer().unregister(this);
		}
		super.onPause();
	}

	public void onPlayListChanged(ArrayList<Music> playList) {
	}

	public void onProgressChanged(int progress) {
	}

	public void onPlayStateChanged(int state) {
	}

	public void onMusicChanged(Music music) {
	}
}
