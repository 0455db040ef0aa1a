/*
 * A play list as passed between screens. The library fills in the id from the database, the name,
 * and albumPath, the cover of the set's first song. As with Music, equality goes by id only, and
 * toString gives the name for adapters.
 */
package com.prisario.music.entity;

import java.io.Serializable;

/** A play list. Set 0 is all songs and is never stored; set 1 is Favourites. */
public class MusicSet implements Serializable {

	private int id;
	private String name;
	private String albumPath;
	private boolean selected;

	public MusicSet(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAlbumPath() {
		return albumPath;
	}

	public void setAlbumPath(String albumPath) {
		this.albumPath = albumPath;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof MusicSet && ((MusicSet) o).id == id;
	}

	@Override
	public int hashCode() {
		return id;
	}

	@Override
	public String toString() {
		return name;
	}
}
