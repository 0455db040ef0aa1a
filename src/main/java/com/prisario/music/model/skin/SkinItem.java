/*
 * Holds a skin's numeric id and its image path, as parsed from an "id&&path" line.
 */
package com.prisario.music.model.skin;

/** A skin: built-in ones have asset paths under skin/res, user ones file paths. */
public class SkinItem {

	public int id;
	public String path;
}
