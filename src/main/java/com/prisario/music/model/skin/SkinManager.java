/*
 * Keeps built-in skins, listed from the assets folder, apart from user skins stored as a
 * newline-joined preference string; both use "id&&path" and pass through parse. The applied skin
 * is stored under "background" in the same form. loadSkin opens a path from the assets or from the
 * file system, depending on whether it starts with the built-in folder.
 */
package com.prisario.music.model.skin;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Finds, stores and loads skins; the user's skins are kept as "id&&path" lines. */
public class SkinManager {

	private static final String BUILT_IN_DIR = "skin/res";

	public static boolean isBuiltIn(SkinItem item) {
		// A prefix test on the path, the same one loadSkin uses to choose between assets and
		// files.
		return item.path.startsWith(BUILT_IN_DIR);
	}

	/** The images under assets/skin/res in name order, with ids from 0. */
	public static ArrayList<SkinItem> getBuiltInSkins(Context context) {
		ArrayList<SkinItem> skins = new ArrayList<>();
		try {
			String[] names = context.getAssets().list(BUILT_IN_DIR);
			// Sorting fixes each image's id to its position; with bg_001.jpg and bg_002.jpg, the
			// second becomes "1&&skin/res/bg_002.jpg".
			Arrays.sort(names);
			for (String name : names) {
				skins.add(parse(skins.size() + "&&" + BUILT_IN_DIR + "/" + name));
			}
		} catch (IOException e) {
			Log.e("SkinManager", "no built-in skins", e);
		}
		return skins;
	}

	public static ArrayList<SkinItem> getUserSkins(Context context) {
		ArrayList<SkinItem> skins = new ArrayList<>();
		for (String style : preferences(context).getString("user_skins", "").split("\n")) {
			// An unset preference splits into one empty string, which is skipped.
			if (!style.isEmpty()) {
				skins.add(parse(style));
			}
		}
		return skins;
	}

	public static String getPathFromUri(Context context, Uri uri) {
		if (uri == null) {
			return null;
		}
		// File URIs already carry the path; other URIs are looked up in the media store's data
		// column.
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		Cursor c = context.getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		if (c == null) {
			return null;
		}
		// No row gives null, as does a null query result.
		String path = c.moveToFirst() ? c.getString(0) : null;
		c.close();
		return path;
	}

	public static Drawable getAppliedSkin(Context context) {
		String style = preferences(context).getString("background", "");
		// With nothing stored, the first built-in image is used; the result is null when the image
		// cannot be loaded.
		return new SkinManager().loadSkin(context, style.isEmpty() ? BUILT_IN_DIR + "/bg_001.jpg" : parse(style).path);
	}

	public void saveUserSkins(Context context, List<SkinItem> skins) {
		StringBuilder styles = new StringBuilder();
		for (SkinItem item : skins) {
			// Built-ins are left out because getBuiltInSkins rebuilds them; each user skin ends
			// with a newline.
			if (!isBuiltIn(item)) {
				styles.append(item.id).append("&&").append(item.path).append('\n');
			}
		}
		// commit writes before returning, so a getUserSkins call right after sees the list.
		preferences(context).edit().putString("user_skins", styles.toString()).commit();
	}

	/** A skin's image: an asset for built-in paths, else a file; null when it cannot be read. */
	public Drawable loadSkin(Context context, String path) {
		try (InputStream in = path.startsWith(BUILT_IN_DIR) ? context.getAssets().open(path) : new FileInputStream(path)) {
			return Drawable.createFromStream(in, path);
		} catch (IOException e) {
			Log.e("SkinManager", "cannot load " + path, e);
			return null;
		}
	}

	private static SkinItem parse(String style) {
		String[] arr = style.split("&&");
		SkinItem item = new SkinItem();
		// A line without "&&" or with a non-numeric id throws here.
		item.id = Integer.parseInt(arr[0]);
		item.path = arr[1];
		return item;
	}

	private static SharedPreferences preferences(Context context) {
		// The app's default preferences, the same store PlayerPreferences uses.
		return PreferenceManager.getDefaultSharedPreferences(context);
	}
}
