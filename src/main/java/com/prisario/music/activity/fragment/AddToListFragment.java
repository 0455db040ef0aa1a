/*
 * Lists every song in the library with a selection flag, so songs can be added to one music set.
 * The set and an "add_music" flag come from the arguments, and the flag also switches the main
 * activity's title bar into add mode. The select-all checkbox sets every flag at once. Save shows
 * a progress dialog that cannot be cancelled and starts AddToListTask, and onAddFinished closes
 * the dialog and, if the edited set is the one playing, asks the play service to reload its queue.
 */
package com.prisario.music.activity.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.prisario.music.activity.MainActivity;
import com.prisario.music.activity.base.BaseFragment;
import com.prisario.music.activity.base.MyApplication;
import com.prisario.music.entity.Music;
import com.prisario.music.entity.MusicSet;
import com.prisario.music.model.library.MusicLibrary;
import com.prisario.music.service.MusicPlayService;

import java.util.Arrays;
import java.util.List;

import music.mp3defaultplayermusic.R;

public final class AddToListFragment extends BaseFragment implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {

	MusicSet musicSet;
	private MainActivity mainActivity;
	List<Music> allMusic;
	boolean isCurrentSet;
	LayoutInflater inflater;
	Handler handler;
	private AddToListAdapter listAdapter;
	/**
	 * Each flag matches the song at the same index in allMusic, so the array must keep the same
	 * length as that list.
	 */
	boolean selectFlags[];
	ProgressDialog progressDialog;
	List<Music> musicsInSet;

	public AddToListFragment() {
		// The handler is tied to the looper of the thread that constructs the fragment.
		handler = new Handler();
	}

	/** Closes the progress dialog and refreshes the play queue when this set is the one playing. */
	void onAddFinished() {
		// The null and isShowing checks make a repeated call, or a call after the dialog has
		// closed, do nothing.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		if (isCurrentSet) {
			MusicPlayService.sendCommand(activity, MusicPlayService.ACTION_UPDATE_QUEUE, 0);
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mainActivity = (MainActivity) activity;
		Bundle bundle = getArguments();
		if (bundle != null) {
			musicSet = (MusicSet) bundle.getSerializable("set");
			// The flag is stored on the main activity, so it remains after this fragment is gone.
			mainActivity.addMusic = bundle.getBoolean("add_music");
		}
		this.inflater = inflater;
		View view = inflater.inflate(R.layout.main_fragment_music_add_tolist, null);
		// In add mode the search bar is hidden, the add bar is shown, and the title switcher moves
		// off the main title if that is the view showing.
		if (mainActivity.addMusic) {
			mainActivity.findViewById(R.id.main_title_search_layout).setVisibility(View.GONE);
			mainActivity.findViewById(R.id.main_add_music).setVisibility(View.VISIBLE);
			if (R.id.main_title_layout == mainActivity.titleSwitcher.getCurrentView().getId()) {
				mainActivity.titleSwitcher.showNext();
			}
		}
		MusicSet listPlaying = ((MyApplication) activity.getApplication()).playerService.getPlayer().getCurrentSet();
		// Decides whether saving must also refresh the player's queue in onAddFinished.
		isCurrentSet = musicSet.equals(listPlaying);
		ListView listView = (ListView) view.findViewById(R.id.music_list);
		MusicLibrary musicLibrary = MusicLibrary.getInstance();
		allMusic = musicLibrary.getAllMusic();
		musicsInSet = musicLibrary.getMusicsInSet(musicSet);
		selectFlags = new boolean[allMusic.size()];
		listAdapter = new AddToListAdapter(this);
		listView.setAdapter(listAdapter);
		((TextView) mainActivity.findViewById(R.id.main_info_title))
				.setText(getString(R.string.dlg_add) + " " + musicSet.getName());
		mainActivity.findViewById(R.id.main_info_back).setOnClickListener(this);
		mainActivity.findViewById(R.id.main_info_save).setOnClickListener(this);
		CheckBox checkBox = (CheckBox) view.findViewById(R.id.main_info_checkbox);
		checkBox.setOnCheckedChangeListener(this);
		// Only the counts are compared: when the set holds as many songs as the library,
		// select-all is disabled.
		if (musicsInSet.size() == allMusic.size()) {
			checkBox.setEnabled(false);
		}
		// Saved flags are only reused when they still match the music list
		if (savedInstanceState != null) {
			selectFlags = savedInstanceState.getBooleanArray("mSelectFlags");
			// Saved flags whose length no longer matches are dropped; for example, 10 saved flags
			// against 12 songs give a new array of 12 false values.
			if (selectFlags == null || selectFlags.length != allMusic.size()) {
				selectFlags = new boolean[allMusic.size()];
			}
		} else {
			selectFlags = new boolean[allMusic.size()];
		}
		return view;
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (selectFlags != null) {
			outState.putBooleanArray("mSelectFlags", selectFlags);
		}
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Every flag takes the checkbox's state, so unchecking it also clears any single
		// selections.
		Arrays.fill(selectFlags, isChecked);
		listAdapter.notifyDataSetChanged();
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.main_info_back:
			mainActivity.backToMain();
			break;
		case R.id.main_info_save:
			// The dialog cannot be cancelled, so the screen stays blocked until onAddFinished
			// dismisses it.
			progressDialog = new ProgressDialog(activity, ProgressDialog.THEME_HOLO_LIGHT);
			progressDialog.setMessage(getString(R.string.please_wait));
			progressDialog.setCancelable(false);
			progressDialog.show();
			(new AddToListTask(this)).start();
			break;
		default:
			break;
		}
	}

}
