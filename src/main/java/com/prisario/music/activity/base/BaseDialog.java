/*
 * Common base for the app's dialogs. It keeps the attaching activity for toasts and for reaching
 * the player service held by the application object, and it drops the title bar.
 */
package com.prisario.music.activity.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.Toast;

import com.prisario.music.entity.MusicSet;

public class BaseDialog extends DialogFragment {

	protected Activity activity;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set in onCreate because the style has to be fixed before the dialog itself is built.
		setStyle(STYLE_NO_TITLE, 0);
	}

	public void showToast(int resId) {
		Toast.makeText(activity, resId, Toast.LENGTH_SHORT).show();
	}

	public MusicSet getCurrentPlayList() {
		// Takes the same path through the application's service field as BaseFragment.getPlayer.
		return ((MyApplication) activity.getApplication()).playerService.getPlayer().getCurrentSet();
	}
}
