/*
 * Builds the long-press menu for the skin grid. The item's position comes from the menu info and
 * is used to look the skin up in the activity's adapter.
 */
package com.prisario.music.activity;

import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;

import com.prisario.music.model.skin.SkinManager;

import music.mp3defaultplayermusic.R;

/** The long-press menu: item 0 applies, item 1 deletes a user skin. */
final class SkinContextMenuListener implements View.OnCreateContextMenuListener {

	final SkinActivity activity;

	SkinContextMenuListener(SkinActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		// The cast holds for adapter views such as lists and grids, which report
		// AdapterContextMenuInfo.
		int position = ((AdapterView.AdapterContextMenuInfo) menuInfo).position;
		menu.add(0, 0, 0, R.string.skin_apply);
		// A built-in skin gets only the apply item, so delete is never offered for it.
		if (!SkinManager.isBuiltIn(activity.adapter.getSkin(position))) {
			menu.add(0, 1, 1, R.string.skin_delete);
		}
	}
}
