/*
 * Shows the sleep timer's state and opens a dialog to change it. The chosen minutes come back
 * through setSleepTime, which stores them, sends them to the player service and redraws the label.
 * The value lives only in this fragment, so it starts at 0 each time the fragment is created.
 */
package com.prisario.music.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prisario.music.activity.base.BaseFragment;
import com.prisario.music.dialog.DialogSleepTime;
import com.prisario.music.service.MusicPlayService;

import music.mp3defaultplayermusic.R;

public final class SleepTimeFragment extends BaseFragment implements View.OnClickListener {

	/** Minutes, 0 when the timer is off. */
	private int sleepTime;
	private TextView stateText;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.main_fragment_sleep_time, container, false);
		stateText = (TextView) view.findViewById(R.id.sleep_time_state);
		view.setOnClickListener(this);
		showState();
		return view;
	}

	@Override
	public void onClick(View v) {
		// With the timer off, the dialog opens at 10 minutes; otherwise it opens at the current
		// setting.
		DialogSleepTime.newInstance(sleepTime == 0 ? 10 : sleepTime).show(getChildFragmentManager(), null);
	}

	public void setSleepTime(int minutes) {
		sleepTime = minutes;
		// Sent for 0 as well, which is the off value.
		MusicPlayService.sendCommand(activity, MusicPlayService.ACTION_SLEEP, minutes);
		showState();
	}

	private void showState() {
		// For example, 0 shows the off text, and 25 puts 25 into the minutes text.
		stateText.setText(sleepTime == 0 ? getString(R.string.sleep_off) : getString(R.string.sleep_minutes, sleepTime));
	}
}
