/*
 * Ties the song pager to playback: turning to a page plays that page's song.
 */
package com.prisario.music.activity.fragment;

import android.support.v4.view.ViewPager;

import com.prisario.music.entity.Music;

final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {

	final MusicPlayFragment fragment;

	PageChangeListener(MusicPlayFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageSelected(int position) {
		Music music = fragment.pagerAdapter.musicList.get(position);
		// Without this check, selecting the page of the song already playing would call play for
		// it again.
		if (!music.equals(fragment.getPlayer().getCurrentMusic())) {
			fragment.getPlayer().play(music.getId());
		}
	}
}
