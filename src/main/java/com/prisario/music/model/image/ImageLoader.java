/*
 * Decodes images from files and shows them in views. A small memory cache of decoded bitmaps,
 * keyed by path, lives on the one shared instance.
 */
package com.prisario.music.model.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;
import android.widget.ImageView;

public class ImageLoader {

	private static final ImageLoader instance = new ImageLoader();
	/**
	 * Holds at most 20 bitmaps, because LruCache counts each entry as 1 when sizeOf is not
	 * overridden.
	 */
	private final LruCache<String, Bitmap> cache = new LruCache<>(20);

	public static ImageLoader getInstance() {
		return instance;
	}

	public Bitmap loadBitmap(String path) {
		return path == null ? null : BitmapFactory.decodeFile(path);
	}

	/** Shows the image at path, or defaultRes when there is none; cacheInMemory keeps the decoded image. */
	public void displayImage(ImageView view, String path, int defaultRes, boolean cacheInMemory) {
		// A null path skips the cache. decodeFile also gives null for a missing or unreadable
		// file, and either way the default image is shown.
		Bitmap bitmap = path == null ? null : cache.get(path);
		if (bitmap == null) {
			bitmap = loadBitmap(path);
			if (bitmap != null && cacheInMemory) {
				// Failed decodes are never cached, so a missing file is tried again on every call.
				cache.put(path, bitmap);
			}
		}
		if (bitmap != null) {
			view.setImageBitmap(bitmap);
		} else {
			view.setImageResource(defaultRes);
		}
	}
}
