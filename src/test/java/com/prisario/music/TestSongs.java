package com.prisario.music;

import android.content.ContentValues;
import android.provider.MediaStore;

import com.prisario.music.entity.Music;
import com.prisario.music.model.library.MusicLibrary;
import com.prisario.music.service.MusicPlayService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;

/** The host's part for tests: songs in the media store, playable, and the play service created. */
public final class TestSongs {

	/** Puts songs into the media store, each one minute long, and returns the library's songs. */
	public static ArrayList<Music> add(String... titles) {
		for (String title : titles) {
			ContentValues values = new ContentValues();
			values.put(MediaStore.Audio.Media.TITLE, title);
			values.put(MediaStore.Audio.Media.ARTIST, "Artist of " + title);
			values.put(MediaStore.Audio.Media.ALBUM, "Album");
			values.put(MediaStore.Audio.Media.DURATION, 60000);
			values.put(MediaStore.Audio.Media.DISPLAY_NAME, title + ".mp3");
			values.put(MediaStore.Audio.Media.IS_MUSIC, 1);
			RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
		}
		ArrayList<Music> musics = MusicLibrary.getInstance().getAllMusic();
		for (Music music : musics) {
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(music.getPath()), new ShadowMediaPlayer.MediaInfo(60000, 0));
		}
		return musics;
	}

	public static MusicPlayService startService() {
		return Robolectric.setupService(MusicPlayService.class);
	}
}
