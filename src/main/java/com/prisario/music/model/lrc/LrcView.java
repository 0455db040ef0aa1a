/*
 * A TextView that shows one lyric line: setLrc replaces the map and shows its first line, and
 * setProgress shows the line with the greatest time not after the position.
 */
package com.prisario.music.model.lrc;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Map;
import java.util.TreeMap;

import music.mp3defaultplayermusic.R;

public class LrcView extends TextView {

	private TreeMap<Integer, String> lines = new TreeMap<>();

	public LrcView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Lines by their time in ms; none shows that there are no lyrics. */
	public void setLrc(TreeMap<Integer, String> lines) {
		this.lines = lines;
		setText(lines.isEmpty() ? getContext().getString(R.string.lrc_none) : lines.firstEntry().getValue());
	}

	public void setProgress(int progress) {
		// Before the first time, floorEntry is null and the text stays as setLrc left it; with
		// lines at 1000 and 2000, a position of 1500 shows the 1000 line.
		Map.Entry<Integer, String> line = lines.floorEntry(progress);
		if (line != null) {
			setText(line.getValue());
		}
	}
}
