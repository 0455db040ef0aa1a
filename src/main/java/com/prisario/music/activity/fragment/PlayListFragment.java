/*
 * Lists the stored play lists other than Favourites, with a button to create one. A tap opens
 * AddToListFragment for that set in place of this fragment and flags add_music. A long press opens
 * the operations dialog for the set. Dialogs are shown through the child fragment manager, so
 * getParentFragment inside them returns this fragment. notifyPlayListChanged reloads the list from
 * the library.
 */
package com.prisario.music.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.prisario.music.activity.base.BaseFragment;
import com.prisario.music.dialog.DialogNewPlayList;
import com.prisario.music.dialog.DialogPlayListOperation;
import com.prisario.music.entity.MusicSet;
import com.prisario.music.model.library.MusicLibrary;

import music.mp3defaultplayermusic.R;

/** The user's play lists: a tap adds songs to one, a long press renames or deletes it. */
public final class PlayListFragment extends BaseFragment implements View.OnClickListener,
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

	private ArrayAdapter<MusicSet> adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.main_fragment_playlist, container, false);
		view.findViewById(R.id.playlist_create).setOnClickListener(this);
		// getMusicSets(false) leaves out set 1, Favourites. Each call builds new set objects, each
		// with its cover path filled in.
		adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1,
				MusicLibrary.getInstance().getMusicSets(false));
		ListView listView = (ListView) view.findViewById(R.id.playlist_list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(this);
		return view;
	}

	public void notifyPlayListChanged(int setId) {
		// setId is not used. The whole list is rebuilt from the database, which also picks up
		// renames and deletions.
		adapter.clear();
		adapter.addAll(MusicLibrary.getInstance().getMusicSets(false));
	}

	@Override
	public void onClick(View v) {
		DialogNewPlayList.newInstance(null).show(getChildFragmentManager(), null);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		AddToListFragment fragment = new AddToListFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("set", adapter.getItem(position));
		bundle.putBoolean("add_music", true);
		fragment.setArguments(bundle);
		// The replace is put on the back stack, so the back key and MainActivity.backToMain pop
		// back to this list.
		getFragmentManager().beginTransaction().replace(R.id.main_content, fragment).addToBackStack(null).commit();
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		DialogPlayListOperation.newInstance(adapter.getItem(position)).show(getChildFragmentManager(), null);
		// Returning true consumes the long press, so no item click follows it.
		return true;
	}
}
