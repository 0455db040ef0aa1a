/*
 * Turns a song's lyric file into a map from time in milliseconds to text and hands it to an
 * LrcView, which then picks the line for each playback position. A missing or unreadable file
 * gives an empty map, so the view shows its no-lyrics text.
 */
package com.prisario.music.model.lrc;

import android.util.Log;

import com.prisario.music.entity.Music;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Reads the lyrics kept beside a song, "[mm:ss.xx]text" lines, into its LrcView. */
public final class LrcLoader {

	/**
	 * Group 1 is minutes and group 2 is seconds with an optional fraction; tags such as [ar:name]
	 * do not match, so those lines add nothing.
	 */
	private static final Pattern TIME_TAG = Pattern.compile("\\[(\\d+):(\\d+(?:\\.\\d+)?)\\]");

	public static String getLrcPath(Music music) {
		return music.withExtension(".lrc");
	}

	public static void loadLrc(Music music, LrcView view) {
		TreeMap<Integer, String> lines = new TreeMap<>();
		File file = new File(getLrcPath(music));
		if (file.exists()) {
			try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
				for (String line; (line = reader.readLine()) != null;) {
					// A line may start with several time tags, each giving the same text.
					ArrayList<Integer> times = new ArrayList<>();
					Matcher m = TIME_TAG.matcher(line);
					int end = 0;
					// Only tags that follow one another from the line's start count; a tag later
					// in the text ends the loop and stays part of the text.
					while (m.find(end) && m.start() == end) {
						// Example: [01:02.50] gives 1 * 60000 + 2.50 * 1000 = 62500 ms.
						times.add((int) (Integer.parseInt(m.group(1)) * 60000 + Float.parseFloat(m.group(2)) * 1000));
						end = m.end();
					}
					for (int time : times) {
						// An equal time on a later line overwrites the earlier text; a line with
						// no tag adds nothing.
						lines.put(time, line.substring(end).trim());
					}
				}
			} catch (IOException e) {
				Log.e("LrcLoader", "cannot read " + file, e);
			}
		}
		view.setLrc(lines);
	}
}
