/*
 * Songs are queried from the device media store on every call. Play lists are kept in a local
 * database: music_set holds each list's id and name, and set_member holds one row per song in a
 * list. Membership rows point at media store ids, so songs gone from the store are skipped when a
 * list is read. init must run once, from the application, before getInstance returns anything. Set
 * 0 exists only in code, while set 1 is created together with the database.
 */
package com.prisario.music.model.library;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.MediaStore;

import com.prisario.music.entity.Music;
import com.prisario.music.entity.MusicSet;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import music.mp3defaultplayermusic.R;

/** Songs from the media store; play lists in the app's own database. */
public class MusicLibrary extends SQLiteOpenHelper {

	private static MusicLibrary instance;
	private final Context context;

	private MusicLibrary(Context context) {
		// The database file is music.db at version 1, and onCreate runs only when the file does
		// not exist yet.
		super(context, "music.db", null, 1);
		this.context = context;
	}

	public static void init(Context context) {
		instance = new MusicLibrary(context);
	}

	public static MusicLibrary getInstance() {
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// AUTOINCREMENT stops ids of deleted lists from being handed out again.
		db.execSQL("CREATE TABLE music_set (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL)");
		// There is no key or unique constraint here, so addMusicToSet checks for an existing row
		// itself.
		db.execSQL("CREATE TABLE set_member (set_id INTEGER NOT NULL, music_id INTEGER NOT NULL)");
		// Favourites gets the fixed id 1 and is named from the app's string at the time of
		// creation. Later lists get ids from 2 upward.
		db.execSQL("INSERT INTO music_set (_id, name) VALUES (1, ?)", new Object[] { context.getString(R.string.favourites) });
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public ArrayList<Music> getAllMusic() {
		ArrayList<Music> musics = new ArrayList<>();
		// IS_MUSIC != 0 leaves out audio not marked as music. Rows are sorted by id, and columns
		// are read back by position in the order listed here.
		Cursor c = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[] {
				MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DISPLAY_NAME,
				MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.DATA,
				MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.SIZE }, MediaStore.Audio.Media.IS_MUSIC + " != 0",
				null, MediaStore.Audio.Media._ID);
		// The resolver can return null, and an empty list is returned in that case.
		if (c == null) {
			return musics;
		}
		while (c.moveToNext()) {
			musics.add(new Music(c.getInt(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4),
					c.getString(5), c.getInt(6), c.getLong(7)));
		}
		c.close();
		return musics;
	}

	/** The songs of a set in the order they were added; set 0 gives all songs. */
	public ArrayList<Music> getMusicsInSet(MusicSet set) {
		// Each call queries the media store again.
		return getMusicsInSet(set, getAllMusic());
	}

	private ArrayList<Music> getMusicsInSet(MusicSet set, ArrayList<Music> allMusic) {
		if (set.getId() == 0) {
			// Set 0 returns the given list itself rather than a new one.
			return allMusic;
		}
		// Songs are indexed by id so each membership row is resolved without scanning the whole
		// list.
		HashMap<Integer, Music> byId = new HashMap<>();
		for (Music music : allMusic) {
			byId.put(music.getId(), music);
		}
		ArrayList<Music> musics = new ArrayList<>();
		// rowid order is the order in which rows were inserted, which gives the list its
		// added-order.
		Cursor c = getReadableDatabase().rawQuery("SELECT music_id FROM set_member WHERE set_id = ? ORDER BY rowid",
				new String[] { String.valueOf(set.getId()) });
		while (c.moveToNext()) {
			Music music = byId.get(c.getInt(0));
			// Rows whose song is no longer in the media store are skipped but left in the table.
			if (music != null) {
				musics.add(music);
			}
		}
		c.close();
		return musics;
	}

	public ArrayList<MusicSet> getMusicSets(boolean withFavourites) {
		ArrayList<MusicSet> sets = new ArrayList<>();
		// The media store is queried once here and shared by every set in the loop.
		ArrayList<Music> allMusic = getAllMusic();
		Cursor c = getReadableDatabase().rawQuery("SELECT _id, name FROM music_set WHERE _id > ? ORDER BY _id",
				new String[] { withFavourites ? "0" : "1" });
		while (c.moveToNext()) {
			MusicSet set = new MusicSet(c.getInt(0));
			set.setName(c.getString(1));
			ArrayList<Music> musics = getMusicsInSet(set, allMusic);
			if (!musics.isEmpty()) {
				// A set's cover is its first song's cover; an empty set keeps a null album path.
				set.setAlbumPath(musics.get(0).getAlbumPath());
			}
			sets.add(set);
		}
		c.close();
		return sets;
	}

	public boolean addMusicToSet(int musicId, int setId) {
		SQLiteDatabase db = getWritableDatabase();
		String[] args = { String.valueOf(setId), String.valueOf(musicId) };
		// For example, adding song 42 to set 3 twice inserts one row and returns true, then false.
		Cursor c = db.rawQuery("SELECT 1 FROM set_member WHERE set_id = ? AND music_id = ?", args);
		boolean contains = c.moveToFirst();
		c.close();
		if (!contains) {
			db.execSQL("INSERT INTO set_member (set_id, music_id) VALUES (?, ?)", args);
		}
		return !contains;
	}

	/** Adds the songs of from that to lacks; true when any was added. */
	public boolean addSetToSet(MusicSet from, MusicSet to) {
		boolean added = false;
		for (Music music : getMusicsInSet(from)) {
			// |= is used instead of || so that every song is still tried after the first one is
			// added.
			added |= addMusicToSet(music.getId(), to.getId());
		}
		return added;
	}

	public MusicSet createMusicSet(String name) {
		ContentValues values = new ContentValues();
		values.put("name", name);
		// The set's id is the row id that insert returns, narrowed to int.
		MusicSet set = new MusicSet((int) getWritableDatabase().insert("music_set", null, values));
		set.setName(name);
		return set;
	}

	public void updateMusicSet(MusicSet set) {
		getWritableDatabase().execSQL("UPDATE music_set SET name = ? WHERE _id = ?",
				new Object[] { set.getName(), set.getId() });
	}

	public void deleteMusicSet(MusicSet set) {
		SQLiteDatabase db = getWritableDatabase();
		// Members are deleted first, so no rows are left pointing at the removed list.
		db.execSQL("DELETE FROM set_member WHERE set_id = ?", new Object[] { set.getId() });
		db.execSQL("DELETE FROM music_set WHERE _id = ?", new Object[] { set.getId() });
	}

	public void removeMusicFromSet(Music music, MusicSet set) {
		getWritableDatabase().execSQL("DELETE FROM set_member WHERE set_id = ? AND music_id = ?",
				new Object[] { set.getId(), music.getId() });
	}

	public void deleteMusic(Music music) {
		// Deletes the file, then the media store entry, then the song's rows in every list, so the
		// song disappears from all sets.
		new File(music.getPath()).delete();
		context.getContentResolver().delete(
				ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, music.getId()), null, null);
		getWritableDatabase().execSQL("DELETE FROM set_member WHERE music_id = ?", new Object[] { music.getId() });
	}
}
