package com.prisario.music;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.prisario.music.activity.MainActivity;
import com.prisario.music.activity.WelcomeActivity;
import com.prisario.music.model.library.MusicLibrary;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import music.mp3defaultplayermusic.R;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	@Test
	public void launcherOpensMainScreenWithPlaylists() {
		TestSongs.add("One", "Two");
		TestSongs.startService();
		MusicLibrary.getInstance().createMusicSet("Road");
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
		Intent next = shadowOf(welcome).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		ListView lists = (ListView) main.findViewById(R.id.playlist_list);
		assertEquals("Road", lists.getAdapter().getItem(0).toString());
		assertEquals(1, lists.getAdapter().getCount());
	}
}
