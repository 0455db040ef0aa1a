/*
 * Supplies one ViewPager page for each song in the fragment's musicList, showing that song's album
 * art and lyrics. Each page's LrcView is put into the fragment's lrcViews, keyed by song id, when
 * the page is created and taken out when it is destroyed. This lets the fragment reach the lyric
 * views that currently exist in order to update their progress and visibility.
 */
package com.prisario.music.activity.fragment;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.prisario.music.entity.Music;
import com.prisario.music.model.image.ImageLoader;
import com.prisario.music.model.lrc.LrcLoader;
import com.prisario.music.model.lrc.LrcView;

import java.util.List;

import music.mp3defaultplayermusic.R;

final class MusicPagerAdapter extends PagerAdapter {

	final MusicPlayFragment fragment;
	List<Music> musicList;
	LayoutInflater inflater;

	public MusicPagerAdapter(MusicPlayFragment fragment, List<Music> musicList) {
		this.fragment = fragment;
		this.musicList = musicList;
		inflater = fragment.activity.getLayoutInflater();
	}

	@Override
	public final int getCount() {
		// A null list counts as zero pages.
		return musicList == null ? 0 : musicList.size();
	}

	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		View musicPlayPagerItem = inflater.inflate(R.layout.music_play_pager_item,
				null);
		// The page view's id is set to its position in the list.
		musicPlayPagerItem.setId(position);
		ImageView albumView = (ImageView) musicPlayPagerItem
				.findViewById(R.id.music_play_pager_item_image);
		ImageLoader.getInstance().displayImage(albumView,
				musicList.get(position).getAlbumPath(),
				R.drawable.bg_albumdetail_default, false);
		LrcView musicPlayLrc = (LrcView) musicPlayPagerItem.findViewById(R.id.music_play_lrc);
		LrcLoader.loadLrc(musicList.get(position), musicPlayLrc);
		// Shown or hidden by the fragment's lyrics setting.
		musicPlayLrc.setVisibility(fragment.settings.isLrcShow() ? View.VISIBLE : View.GONE);
		// A later page for the same song id replaces the earlier entry.
		fragment.lrcViews.put(musicList.get(position).getId(), musicPlayLrc);
		container.addView(musicPlayPagerItem, 0);
		return musicPlayPagerItem;
	}

	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
		// Removing through values() removes the single entry that maps to this page's lyric view,
		// whatever its key.
		fragment.lrcViews.values().remove(((View) object).findViewById(R.id.music_play_lrc));
		container.removeView((View) object);
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		// The page object returned by instantiateItem is the view itself.
		return view == object;
	}
}
