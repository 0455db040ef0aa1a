/*
 * A tap on a skin in the grid applies it at once, looked up by position in the activity's adapter.
 */
package com.prisario.music.activity;

import android.view.View;
import android.widget.AdapterView;

final class SkinItemClickListener implements AdapterView.OnItemClickListener {

	final SkinActivity activity;

	SkinItemClickListener(SkinActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.applySkin(activity.adapter.getSkin(position));
	}
}
