/*
 * An immutable song record read from the media store. It is serializable so it can travel in
 * bundles. Equality and hashing use the id alone, and toString gives the title for list adapters.
 * withExtension derives paths of files beside the song from its own path.
 */
package com.prisario.music.entity;

import java.io.Serializable;

/** A song of the media store; two songs are the same when their ids are. */
public class Music implements Serializable {

	private final int id;
	private final String title;
	private final String name;
	private final String artist;
	private final String album;
	private final String path;
	private final int duration;
	private final long size;

	public Music(int id, String title, String name, String artist, String album, String path, int duration, long size) {
		this.id = id;
		this.title = title;
		this.name = name;
		this.artist = artist;
		this.album = album;
		this.path = path;
		this.duration = duration;
		this.size = size;
	}

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getName() {
		return name;
	}

	public String getArtist() {
		return artist;
	}

	public String getAlbum() {
		return album;
	}

	public String getPath() {
		return path;
	}

	/** The cover kept beside the song: its path with the extension replaced by ".jpg". */
	public String getAlbumPath() {
		return withExtension(".jpg");
	}

	public String withExtension(String extension) {
		int dot = path.lastIndexOf('.');
		// Only a dot after the last slash counts as an extension. For example, "/m/a.b/song.mp3"
		// gives "/m/a.b/song.jpg", and "/m/a.b/song" also gives "/m/a.b/song.jpg" instead of being
		// cut at the folder's dot.
		return (dot > path.lastIndexOf('/') ? path.substring(0, dot) : path) + extension;
	}

	public int getDuration() {
		return duration;
	}

	public long getSize() {
		return size;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Music && ((Music) o).id == id;
	}

	@Override
	public int hashCode() {
		// Equal ids give equal hashes, which keeps hashing consistent with equals.
		return id;
	}

	@Override
	public String toString() {
		return title;
	}
}
