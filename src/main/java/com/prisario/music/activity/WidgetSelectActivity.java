/*
 * Hosts a chain of fragments in the widget_select_type_fragment container, starting with
 * WidgetTypeFragment. Fragments reach this activity to swap the page or to finish with a shortcut.
 * Each shortcut method broadcasts the launcher's install-shortcut action with a name, an icon
 * taken from the album art, and an intent that opens WelcomeActivity with an "extra_type" and an
 * "extra_data" extra, and then closes the activity.
 */
package com.prisario.music.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import com.prisario.music.activity.base.BaseActivity;
import com.prisario.music.activity.fragment.WidgetTypeFragment;
import com.prisario.music.entity.Music;
import com.prisario.music.entity.MusicSet;
import com.prisario.music.model.image.ImageLoader;

import music.mp3defaultplayermusic.R;

public class WidgetSelectActivity extends BaseActivity {

	/**
	 * Set to the current time in onCreate and used here only for logging.
	 */
	private long widgetId = -1;

	public final void replaceFragment(Fragment fragment) {
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		// The fragment is tagged with its class's simple name, so it can be found again by that
		// tag.
		ft.replace(R.id.widget_select_type_fragment, fragment, fragment.getClass().getSimpleName());
		// Adding the step to the back stack lets Back return to the previous fragment instead of
		// closing the activity.
		ft.addToBackStack(null);
		ft.commit();
	}

	public final void createMusicSetShortcut(MusicSet musicSet) {
		Intent intent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		intent.putExtra("duplicate", true);
		intent.putExtra("android.intent.extra.shortcut.NAME", musicSet.getName());
		intent.putExtra("android.intent.extra.shortcut.ICON", ImageLoader.getInstance().loadBitmap(musicSet.getAlbumPath()));
		Intent i = new Intent(getApplicationContext(), WelcomeActivity.class);
		// A music set is identified by its id, while a single song (below) is identified by its
		// file path.
		i.putExtra("extra_type", "music_set");
		i.putExtra("extra_data", musicSet.getId());
		intent.putExtra("android.intent.extra.shortcut.INTENT", i);
		sendBroadcast(intent);
		// The activity finishes as soon as the broadcast is sent, without waiting for the
		// launcher.
		finish();
	}

	public final void createMusicShortcut(Music music) {
		Intent intent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		intent.putExtra("duplicate", true);
		intent.putExtra("android.intent.extra.shortcut.NAME", music.getTitle());
		intent.putExtra("android.intent.extra.shortcut.ICON", ImageLoader.getInstance().loadBitmap(music.getAlbumPath()));
		Intent i = new Intent(getApplicationContext(), WelcomeActivity.class);
		i.putExtra("extra_type", "music");
		i.putExtra("extra_data", music.getPath());
		intent.putExtra("android.intent.extra.shortcut.INTENT", i);
		sendBroadcast(intent);
		finish();
	}

	public final void commitFragment() {
		// Runs the already-committed transactions now rather than on a later pass of the main
		// loop.
		getSupportFragmentManager().executePendingTransactions();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_widget_main);
		widgetId = System.currentTimeMillis();
		Log.e("WidgetSelectActivity", "mWidgetId:" + widgetId);
		// Leaving without a choice reports cancellation.
		setResult(RESULT_CANCELED);
		WidgetTypeFragment fragment = new WidgetTypeFragment();
		getSupportFragmentManager().beginTransaction().add(R.id.widget_select_type_fragment, fragment).commit();
	}
}
