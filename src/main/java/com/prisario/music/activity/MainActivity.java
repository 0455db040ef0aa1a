/*
 * Runs the main screen: a content area that starts with the play-list fragment, and a title bar
 * whose ViewSwitcher flips between the normal title and the add-to-list title. The addMusic flag
 * marks that the add-to-list screen is showing. While it is true, the back key goes through
 * backToMain, which pops that screen and puts the title views back.
 */
package com.prisario.music.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ViewSwitcher;

import com.prisario.music.activity.base.BaseActivity;
import com.prisario.music.activity.fragment.PlayListFragment;

import music.mp3defaultplayermusic.R;

public class MainActivity extends BaseActivity {

	public boolean addMusic;
	public ViewSwitcher titleSwitcher;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		titleSwitcher = (ViewSwitcher) findViewById(R.id.main_title_switcher);
		// Only on a fresh start. After a restore the fragment manager brings the fragment back
		// itself, and adding it again would stack a second list.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.main_content, new PlayListFragment()).commit();
		}
	}

	/** Leaves the add-to-list screen and shows the main title again. */
	public void backToMain() {
		getSupportFragmentManager().popBackStack();
		findViewById(R.id.main_title_search_layout).setVisibility(View.VISIBLE);
		findViewById(R.id.main_add_music).setVisibility(View.GONE);
		// The switch happens only when the switcher is not already on the main title, because
		// showPrevious on the first child would wrap round to the other one.
		if (titleSwitcher.getCurrentView().getId() != R.id.main_title_layout) {
			titleSwitcher.showPrevious();
		}
		// Cleared last so that a later back key takes the normal path.
		addMusic = false;
	}

	@Override
	public void onBackPressed() {
		if (addMusic) {
			backToMain();
		} else {
			super.onBackPressed();
		}
	}

	public void handlePlayingClicked(View v) {
		startActivity(new Intent(this, MusicPlayActivity.class));
	}

	public void handleSkinClicked(View v) {
		startActivity(new Intent(this, SkinActivity.class));
	}
}
