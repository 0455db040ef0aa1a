/*
 * Drives the shortcut picker in two steps with one class. The first instance lists the two kinds.
 * A tap replaces it with a new instance whose type argument selects songs or play lists. A tap on
 * that second list hands the chosen song or set to the host, which must be a WidgetSelectActivity
 * for the cast to succeed. items is a raw list because it holds strings, songs or sets depending
 * on type.
 */
package com.prisario.music.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.prisario.music.activity.WidgetSelectActivity;
import com.prisario.music.entity.Music;
import com.prisario.music.entity.MusicSet;
import com.prisario.music.model.library.MusicLibrary;

import java.util.Arrays;
import java.util.List;

import music.mp3defaultplayermusic.R;

/** Without a "type" argument the two kinds of shortcut; with one, the songs or the play lists. */
public class WidgetTypeFragment extends ListFragment {

	private static final int TYPE_MUSIC = 1;
	private static final int TYPE_MUSIC_SET = 2;

	private int type;
	private List items;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Missing arguments give type 0, the first step.
		type = getArguments() == null ? 0 : getArguments().getInt("type");
		if (type == TYPE_MUSIC) {
			items = MusicLibrary.getInstance().getAllMusic();
		} else if (type == TYPE_MUSIC_SET) {
			// true keeps Favourites in this list, unlike the main play-list screen.
			items = MusicLibrary.getInstance().getMusicSets(true);
		} else {
			items = Arrays.asList(getString(R.string.widget_music), getString(R.string.widget_music_set));
		}
		// ArrayAdapter shows each item's toString, which is a song's title or a set's name.
		setListAdapter(new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, items));
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		WidgetSelectActivity activity = (WidgetSelectActivity) getActivity();
		if (type == TYPE_MUSIC) {
			activity.createMusicShortcut((Music) items.get(position));
		} else if (type == TYPE_MUSIC_SET) {
			activity.createMusicSetShortcut((MusicSet) items.get(position));
		} else {
			WidgetTypeFragment fragment = new WidgetTypeFragment();
			Bundle bundle = new Bundle();
			// Position 0 is the songs entry and 1 is the play-lists entry, matching the order of
			// the two strings listed above.
			bundle.putInt("type", position == 0 ? TYPE_MUSIC : TYPE_MUSIC_SET);
			fragment.setArguments(bundle);
			activity.replaceFragment(fragment);
		}
	}
}
