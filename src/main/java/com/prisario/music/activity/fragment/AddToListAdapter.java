/*
 * Shows every song with a check box on the add-to-list screen. Its data lives on the fragment:
 * allMusic, musicsInSet, the inflater and selectFlags. selectFlags holds one flag per position and
 * is kept parallel to allMusic.
 */
package com.prisario.music.activity.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.prisario.music.entity.Music;

import music.mp3defaultplayermusic.R;

final class AddToListAdapter extends BaseAdapter {

	final AddToListFragment fragment;

	AddToListAdapter(AddToListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		return fragment.allMusic.size();
	}

	@Override
	public Object getItem(int position) {
		return fragment.allMusic.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView
				: fragment.inflater.inflate(R.layout.main_fragment_music_add_tolist_item, parent, false);
		Music music = fragment.allMusic.get(position);
		((TextView) view.findViewById(R.id.add_tolist_item_title)).setText(music.getTitle());
		((TextView) view.findViewById(R.id.add_tolist_item_artist)).setText(music.getArtist());
		// Songs already in the set stay checked and disabled, so they cannot be unselected, and
		// their flags are left unchanged.
		final boolean inSet = fragment.musicsInSet.contains(music);
		CheckBox checkBox = (CheckBox) view.findViewById(R.id.add_tolist_item_checkbox);
		// Views are recycled, so the checked and enabled states are set on every bind, not only
		// when a view is first inflated.
		checkBox.setChecked(inSet || fragment.selectFlags[position]);
		checkBox.setEnabled(!inSet);
		// The whole row takes the click. The row toggles its flag and then redraws, so the check
		// box follows the flag. For example, tapping row 3 twice makes selectFlags[3] true and
		// then false again.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!inSet) {
					fragment.selectFlags[position] = !fragment.selectFlags[position];
					notifyDataSetChanged();
				}
			}
		});
		return view;
	}
}
