/*
 * Now-playing screen: a ViewPager of songs in the order built by arrangePlayList, with title and
 * artist text and buttons for lyrics, lyric search, the equalizer and a "more" popup (add to list,
 * details, share, delete). musicList is the same list object the pager adapter holds, so it is
 * refilled in place and followed by notifyDataSetChanged. Player callbacks move the pager and
 * title in onMusicChanged, while progress and state changes reach the current song's LrcView
 * through lrcViews. onProgressChanged and onPlayStateChanged dereference currentMusic, so
 * onMusicChanged must have run first.
 */
package com.prisario.music.activity.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prisario.music.activity.base.BaseFragment;
import com.prisario.music.activity.base.MyApplication;
import com.prisario.music.dialog.DialogDeleteMusic;
import com.prisario.music.dialog.DialogMusicAdd;
import com.prisario.music.dialog.DialogMusicDetail;
import com.prisario.music.dialog.LrcSearchDialog;
import com.prisario.music.entity.Music;
import com.prisario.music.entity.MusicSet;
import com.prisario.music.model.equalizer.EqualizerManager;
import com.prisario.music.model.lrc.LrcLoader;
import com.prisario.music.model.lrc.LrcView;
import com.prisario.music.model.player.MusicPlayer;
import com.prisario.music.util.DisplayUtil;
import com.prisario.music.util.PlayerPreferences;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import music.mp3defaultplayermusic.R;

public final class MusicPlayFragment extends BaseFragment implements View.OnClickListener {

	private Music currentMusic;
	private TextView artistText;
	private PopupWindow morePopup;
	private View rootView;
	private ViewPager viewPager;
	private TextView titleText;
	private List<Music> musicList;
	boolean shuffle;
	/**
	 * Filled and emptied by MusicPagerAdapter as pages are created and destroyed, keyed by song
	 * id.
	 */
	HashMap<Integer, LrcView> lrcViews;
	MusicPagerAdapter pagerAdapter;
	private ImageView lrcSearchButton;
	private MusicSet currentSet;
	MyApplication application;
	PlayerPreferences settings;

	public MusicPlayFragment() {
		musicList = new ArrayList<>();
		shuffle = false;
		lrcViews = new HashMap<>();
	}

	private int arrangePlayList() {
		List<Music> playList = getPlayer().getPlayList();
		Music currentMusic = getPlayer().getCurrentMusic();
		musicList.clear();
		if (shuffle) {
			// In shuffle mode the current song is taken out, the rest are drained in random order,
			// and the current song is put back at the pager's present page, or at the end of a list
			// now shorter than that, so the view does not jump. For example, [A,B,C,D] playing C on
			// page 2 could give [D,A,B] and then [D,A,C,B], returning 2.
			playList.remove(currentMusic);
			Random random = new Random();
			while (!playList.isEmpty()) {
				musicList.add(playList.remove(random.nextInt(playList.size())));
			}
			int page = Math.min(viewPager.getCurrentItem(), musicList.size());
			// No song, or one with id 0 or below, is not reinserted.
			if (currentMusic != null && currentMusic.getId() > 0) {
				musicList.add(page, currentMusic);
			}
			return page;
		} else {
			musicList.addAll(playList);
			// Without shuffle the player's order is kept and the current song's index is returned;
			// a song not in the list gives -1, which is raised to 0.
			return Math.max(0, musicList.indexOf(currentMusic));
		}
	}

	private void dismissMorePopup() {
		if (morePopup != null) {
			morePopup.dismiss();
			morePopup = null;
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		settings = new PlayerPreferences(activity);
		application = (MyApplication) activity.getApplication();
		// The mode seen at creation is kept here so refreshShuffle can detect a change later.
		shuffle = getPlayer().getSettings().isShuffle();
		rootView = inflater.inflate(R.layout.music_play_fragment_pager, null);
		titleText = (TextView) rootView.findViewById(R.id.music_play_title);
		artistText = (TextView) rootView.findViewById(R.id.music_play_title_artist);
		ImageView lrcShow = (ImageView) rootView.findViewById(R.id.music_play_lrc_show);
		lrcShow.setOnClickListener(this);
		ImageView equalizer = (ImageView) rootView.findViewById(R.id.music_play_equalizer);
		equalizer.setOnClickListener(this);
		ImageView more = (ImageView) rootView.findViewById(R.id.music_play_more);
		more.setOnClickListener(this);
		viewPager = (ViewPager) rootView.findViewById(R.id.music_play_pager);
		// The list is filled before the adapter is built on it, so the first layout already shows
		// the right page.
		int currentItem = arrangePlayList();
		pagerAdapter = new MusicPagerAdapter(this, musicList);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(currentItem, false);
		viewPager.setOnPageChangeListener(new PageChangeListener(this));
		lrcSearchButton = (ImageView) rootView.findViewById(R.id.music_play_lrc_search);
		lrcSearchButton.setOnClickListener(this);
		boolean lrcShowFlag = settings.isLrcShow();
		// The search button is visible only while lyrics are shown.
		lrcSearchButton.setVisibility(!lrcShowFlag ? View.GONE : View.VISIBLE);
		return rootView;
	}

	@Override
	public final void onPlayListChanged(ArrayList<Music> playList) {
		int currentItem = arrangePlayList();
		pagerAdapter.notifyDataSetChanged();
		viewPager.setCurrentItem(currentItem, false);
	}

	@Override
	public final void onProgressChanged(int progress) {
		// The map has no entry while the current song's page is not instantiated, so progress is
		// then dropped.
		LrcView lrcView = lrcViews.get(currentMusic.getId());
		if (lrcView != null) {
			lrcView.setProgress(progress);
		}
	}

	@Override
	public final void onPlayStateChanged(int state) {
		// A stopped player does not reload lyrics.
		if (state != MusicPlayer.STATE_STOPPED) {
			LrcView lrcView = lrcViews.get(currentMusic.getId());
			if (lrcView != null) {
				LrcLoader.loadLrc(currentMusic, lrcView);
			}
		}
	}

	@Override
	public final void onMusicChanged(Music music) {
		currentMusic = music;
		currentSet = getPlayer().getCurrentSet();
		viewPager.setCurrentItem(musicList.indexOf(music), false);
		titleText.setText(music.getTitle());
		artistText.setText(music.getArtist());
		// In landscape the title also carries the artist.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			// For example, "Song" by "Band" reads "Song-Band" in landscape.
			titleText.append("-" + music.getArtist());
		}
	}

	public final void refreshShuffle() {
		boolean newShuffle = getPlayer().getSettings().isShuffle();
		// The list is rebuilt only when the mode has actually changed, so an unchanged setting
		// keeps the current order.
		if (shuffle != newShuffle) {
			shuffle = newShuffle;
			int currentItem = arrangePlayList();
			pagerAdapter.notifyDataSetChanged();
			viewPager.setCurrentItem(currentItem, false);
		}
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.spinner_add_list:
			dismissMorePopup();
			DialogMusicAdd.newInstanceWithMusic(currentMusic).show(getChildFragmentManager(), null);
			break;
		case R.id.spinner_music_info:
			dismissMorePopup();
			DialogMusicDetail.newInstance(currentMusic).show(getChildFragmentManager(), null);
			break;
		case R.id.spinner_music_share:
			dismissMorePopup();
			// Shares the song file as an audio stream through the system chooser.
			Intent intent = new Intent("android.intent.action.SEND");
			intent.putExtra("android.intent.extra.STREAM", Uri.fromFile(new File(
					currentMusic.getPath())));
			intent.setType("audio/*");
			activity.startActivity(Intent.createChooser(intent, activity.getApplicationContext()
					.getString(R.string.slidingmenu_share)));
			break;
		case R.id.spinner_music_delete:
			dismissMorePopup();
			DialogDeleteMusic.newInstance(currentSet, currentMusic).show(getChildFragmentManager(), null);
			break;
		case R.id.music_play_equalizer:
			EqualizerManager.getInstance().showEqualizer(activity);
			break;
		case R.id.music_play_lrc_search:
			LrcSearchDialog.newInstance(currentMusic).show(getChildFragmentManager(), null);
			break;
		case R.id.music_play_lrc_show:
			// The flag is toggled, read back, and applied to the search button and to every lyric
			// view that currently exists.
			settings.setLrcShow(!settings.isLrcShow());
			boolean lrcShow = settings.isLrcShow();
			lrcSearchButton.setVisibility(!lrcShow ? View.GONE : View.VISIBLE);
			for (LrcView view : lrcViews.values()) {
				view.setVisibility(!lrcShow ? View.GONE : View.VISIBLE);
			}
			break;
		case R.id.music_play_more:
			int x;
			int y;
			int moreLocation[];
			TextView tvAddList;
			TextView tvMusicInfo;
			TextView tvMusicShare;
			TextView tvMusicDelete;
			int orientation;
			int margin;
			// The popup is placed above the drag panel: each row is 45dp and there are four rows,
			// plus a 3dp margin. For example, at 2x density 90 * 4 + 6 = 366px above the panel's
			// top.
			moreLocation = new int[2];
			View dragPanelLayout = rootView.findViewById(R.id.drag_panel_layout);
			dragPanelLayout.getLocationOnScreen(moreLocation);
			x = moreLocation[0];
			y = moreLocation[1];
			View morePopView = activity.getLayoutInflater().inflate(
					R.layout.main_playlist_popwin_layout, null);
			tvAddList = (TextView) morePopView.findViewById(R.id.spinner_add_list);
			tvMusicInfo = (TextView) morePopView.findViewById(R.id.spinner_music_info);
			tvMusicShare = (TextView) morePopView.findViewById(R.id.spinner_music_share);
			tvMusicDelete = (TextView) morePopView.findViewById(R.id.spinner_music_delete);
			// A background drawable is set so that outside touches dismiss the popup.
			morePopup = new PopupWindow(morePopView, ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, true);
			morePopup.setBackgroundDrawable(new BitmapDrawable());
			morePopup.setOutsideTouchable(true);
			tvAddList.setOnClickListener(this);
			tvMusicInfo.setOnClickListener(this);
			tvMusicShare.setOnClickListener(this);
			tvMusicDelete.setOnClickListener(this);
			int size = DisplayUtil.dpToPx(activity, 45.0F);
			orientation = 0;
			if (activity != null) {
				int rotation = activity.getWindowManager().getDefaultDisplay()
						.getRotation();
				// Rotation is turned into degrees, and 90 or 270 is treated as sideways.
				switch (rotation) {
				case Surface.ROTATION_0:
					orientation = 0;
					break;
				case Surface.ROTATION_90:
					orientation = 90;
					break;
				case Surface.ROTATION_180:
					orientation = 180;
					break;
				case Surface.ROTATION_270:
					orientation = 270;
					break;
				}
			}
			margin = DisplayUtil.dpToPx(activity, 3.0F);
			// Upright, the popup is anchored top-right at the panel's x. Sideways, it is placed at
			// the top with x 0.
			if (orientation != 90 && orientation != 270) {
				morePopup.showAtLocation(dragPanelLayout, Gravity.TOP | Gravity.RIGHT, x, y
						- ((size * 4) + margin));
				return;
			} else {
				morePopup.showAtLocation(dragPanelLayout, Gravity.TOP, 0, y - ((4 * size) + margin));
				return;
			}
		default:
			return;
		}
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Refreshes the pages when the screen comes back, so they reflect any list changes made
		// while it was away.
		pagerAdapter.notifyDataSetChanged();
	}

	@Override
	public final void onDestroyView() {
		// The lyric views go away with the view hierarchy, so their map entries are dropped here.
		lrcViews.clear();
		super.onDestroyView();
	}
}
