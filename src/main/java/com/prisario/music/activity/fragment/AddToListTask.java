/*
 * Walks selectFlags in step with allMusic, so both must keep the length and order they had when
 * the selection was made. Each insert goes to the database off the main thread. The finish
 * callback is posted to the fragment's handler, so onAddFinished runs on that handler's thread.
 */
package com.prisario.music.activity.fragment;

import com.prisario.music.entity.Music;
import com.prisario.music.model.library.MusicLibrary;

/** Stores the selected songs that the set lacks, then reports back on the fragment's handler. */
final class AddToListTask extends Thread {

	final AddToListFragment fragment;

	AddToListTask(AddToListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		for (int i = 0; i < fragment.selectFlags.length; i++) {
			Music music = fragment.allMusic.get(i);
			// Songs already in the set are skipped. addMusicToSet also checks, so a duplicate row
			// would not be inserted anyway.
			if (fragment.selectFlags[i] && !fragment.musicsInSet.contains(music)) {
				MusicLibrary.getInstance().addMusicToSet(music.getId(), fragment.musicSet.getId());
			}
		}
		fragment.handler.post(new Runnable() {
			@Override
			public void run() {
				fragment.onAddFinished();
			}
		});
	}
}
