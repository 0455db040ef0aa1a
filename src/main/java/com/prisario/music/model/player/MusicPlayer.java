/*
 * Keeps a queue of songs loaded from MusicLibrary for one set, an index into it, and a MediaPlayer
 * that plays the song at that index. queue replaces the list and index and sends listeners the new
 * list; start prepares and starts the current song, announces it and begins a one-second progress
 * loop on the handler; onCompletion moves the index on and starts again. Every notice iterates a
 * copy of the listeners, so a callback may register or unregister. The playlist must be non-empty
 * before start runs.
 */
package com.prisario.music.model.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;

import com.prisario.music.activity.base.BaseFragment;
import com.prisario.music.entity.Music;
import com.prisario.music.entity.MusicSet;
import com.prisario.music.model.library.MusicLibrary;
import com.prisario.music.util.PlayerPreferences;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

/** The queue of one set and the MediaPlayer that plays its current song; registered fragments are told of changes. */
public class MusicPlayer implements MediaPlayer.OnCompletionListener {

	public static final int STATE_PLAYING = 1;
	public static final int STATE_STOPPED = -1;

	private final MediaPlayer mediaPlayer = new MediaPlayer();
	private final PlayerPreferences settings;
	private final ArrayList<BaseFragment> listeners = new ArrayList<>();
	/**
	 * Bound to the looper of the thread that builds the player; progress reports run there.
	 */
	private final Handler handler = new Handler();
	private final Random random = new Random();
	private ArrayList<Music> playList;
	private MusicSet currentSet = new MusicSet(0);
	private int currentIndex;
	private int state = STATE_STOPPED;

	/**
	 * Sends the position to listeners once a second and reposts itself only while playing, so a
	 * stop or a failed start ends the chain.
	 */
	private final Runnable progressTask = new Runnable() {
		@Override
		public void run() {
			if (state == STATE_PLAYING) {
				for (BaseFragment listener : new ArrayList<>(listeners)) {
					listener.onProgressChanged(mediaPlayer.getCurrentPosition());
				}
				handler.postDelayed(this, 1000);
			}
		}
	};

	public MusicPlayer(Context context) {
		settings = new PlayerPreferences(context);
		mediaPlayer.setOnCompletionListener(this);
		// The first queue is all songs, with index 0 and state stopped; no listener exists yet to
		// be told.
		playList = MusicLibrary.getInstance().getMusicsInSet(currentSet);
	}

	/** A new list each call, so callers may change it. */
	public ArrayList<Music> getPlayList() {
		return new ArrayList<>(playList);
	}

	public Music getCurrentMusic() {
		return playList.isEmpty() ? null : playList.get(currentIndex);
	}

	public MusicSet getCurrentSet() {
		return currentSet;
	}

	public PlayerPreferences getSettings() {
		return settings;
	}

	public int getAudioSessionId() {
		return mediaPlayer.getAudioSessionId();
	}

	/** Plays a song by id; one that is not queued is played from all songs. */
	public void play(int musicId) {
		// queue runs only when the song is not already queued. It replaces the queue with all
		// songs even when the id is missing there too, and then nothing plays. The index is looked
		// up again because queue may have changed playList.
		if (indexOf(musicId) >= 0 || queue(new MusicSet(0), musicId)) {
			currentIndex = indexOf(musicId);
			start();
		}
	}

	public void playSet(MusicSet set) {
		// Listeners learn of the new list even when it is empty; start is skipped then, as it
		// needs a current song.
		queue(set, -1);
		if (!playList.isEmpty()) {
			start();
		}
	}

	/** Reloads the queue from the current set, keeping the current song when it is still there. */
	public void reloadPlayList() {
		Music current = getCurrentMusic();
		// queue returns false when there was no current song or the song has left the set. The
		// player then stops, and the new list's first song, if any, is announced. When the song
		// stays, the index follows it and playback goes on untouched.
		if (!queue(currentSet, current == null ? -1 : current.getId())) {
			stop();
			if (getCurrentMusic() != null) {
				notifyMusicChanged();
			}
		}
	}

	public void stop() {
		// MediaPlayer.stop is called only while playing, so an idle or reset player is not
		// stopped; listeners are told of the stopped state either way.
		if (state == STATE_PLAYING) {
			mediaPlayer.stop();
		}
		setState(STATE_STOPPED);
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// With three songs and index 2, the next index is (2 + 1) % 3 = 0; shuffle may choose the
		// same song again.
		currentIndex = settings.isShuffle() ? random.nextInt(playList.size()) : (currentIndex + 1) % playList.size();
		start();
	}

	public void register(BaseFragment listener) {
		listeners.add(listener);
		// A new listener gets the current song at once rather than waiting for the next change.
		if (getCurrentMusic() != null) {
			listener.onMusicChanged(getCurrentMusic());
		}
	}

	public void unregister(BaseFragment listener) {
		listeners.remove(listener);
	}

	public void release() {
		// The progress loop is cancelled first so it never reads from a released MediaPlayer.
		handler.removeCallbacks(progressTask);
		mediaPlayer.release();
	}

	private int indexOf(int musicId) {
		for (int i = 0; i < playList.size(); i++) {
			if (playList.get(i).getId() == musicId) {
				return i;
			}
		}
		return -1;
	}

	/** Queues a set with the song musicId current, or its first; returns whether the set holds musicId. */
	private boolean queue(MusicSet set, int musicId) {
		currentSet = set;
		playList = MusicLibrary.getInstance().getMusicsInSet(set);
		int index = indexOf(musicId);
		// A missing id, whether -1 or not in the set, leaves the first song current.
		currentIndex = Math.max(0, index);
		for (BaseFragment listener : new ArrayList<>(listeners)) {
			listener.onPlayListChanged(getPlayList());
		}
		return index >= 0;
	}

	private void notifyMusicChanged() {
		for (BaseFragment listener : new ArrayList<>(listeners)) {
			listener.onMusicChanged(getCurrentMusic());
		}
	}

	private void start() {
		Music music = getCurrentMusic();
		try {
			// reset returns the MediaPlayer to idle whatever its state, which setDataSource needs;
			// prepare blocks until the file is ready.
			mediaPlayer.reset();
			mediaPlayer.setDataSource(music.getPath());
			mediaPlayer.prepare();
			mediaPlayer.start();
		} catch (IOException | RuntimeException e) {
			Log.e("MusicPlayer", "cannot play " + music.getPath(), e);
			// On failure no song change is announced, and the stopped state ends the progress
			// loop.
			setState(STATE_STOPPED);
			return;
		}
		notifyMusicChanged();
		setState(STATE_PLAYING);
		// Removing before posting keeps a single progress loop when start runs while one is
		// already pending.
		handler.removeCallbacks(progressTask);
		handler.post(progressTask);
	}

	private void setState(int state) {
		this.state = state;
		for (BaseFragment listener : new ArrayList<>(listeners)) {
			listener.onPlayStateChanged(state);
		}
	}
}
