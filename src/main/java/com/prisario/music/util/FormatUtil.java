/*
 * Formats milliseconds as m:ss, so 60000 gives "1:00", and bytes as megabytes, so 1572864 gives
 * "1.5MB".
 */
package com.prisario.music.util;

import java.util.Locale;

public final class FormatUtil {

	public static String formatDuration(long ms) {
		return String.format(Locale.US, "%d:%02d", ms / 60000, ms / 1000 % 60);
	}

	public static String formatSize(long bytes) {
		return String.format(Locale.US, "%.1fMB", bytes / 1048576f);
	}
}
