/*
 * Runs the MusicPlayer as a started service. Screens send an action with one int value through
 * startService, and onStartCommand turns it into a player call, reading the value as a set id, a
 * song id or sleep minutes. While alive, the service stores itself on the application object so
 * others can reach its player.
 */
package com.prisario.music.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.prisario.music.activity.base.MyApplication;
import com.prisario.music.entity.MusicSet;
import com.prisario.music.model.player.MusicPlayer;

public class MusicPlayService extends Service {

	public static final String ACTION_UPDATE_QUEUE = "opraton_action_update_music_queue";
	public static final String ACTION_PLAY_SET = "opraton_action_play_set";
	public static final String ACTION_PLAY_MUSIC = "opraton_action_play_music";
	public static final String ACTION_SLEEP = "opraton_action_sleep";

	private MusicPlayer player;
	private final Handler handler = new Handler();
	/**
	 * Only stops playback; the service itself keeps running.
	 */
	private final Runnable sleepTask = new Runnable() {
		@Override
		public void run() {
			player.stop();
		}
	};

	public static void sendCommand(Context context, String action, int value) {
		// startService creates the service if needed and delivers the intent to onStartCommand on
		// the main thread.
		context.startService(new Intent(context, MusicPlayService.class).setAction(action).putExtra("value", value));
	}

	public static void sendAction(Context context, String action) {
		sendCommand(context, action, 0);
	}

	public MusicPlayer getPlayer() {
		return player;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		player = new MusicPlayer(this);
		((MyApplication) getApplication()).playerService = this;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The system passes a null intent when it restarts the sticky service; no action runs
		// then, and an unknown action is ignored too.
		String action = intent == null ? null : intent.getAction();
		int value = action == null ? 0 : intent.getIntExtra("value", 0);
		if (ACTION_UPDATE_QUEUE.equals(action)) {
			player.reloadPlayList();
		} else if (ACTION_PLAY_SET.equals(action)) {
			player.playSet(new MusicSet(value));
		} else if (ACTION_PLAY_MUSIC.equals(action)) {
			player.play(value);
		} else if (ACTION_SLEEP.equals(action)) {
			// A new time replaces the old one; 0 only cancels it.
			handler.removeCallbacks(sleepTask);
			if (value > 0) {
				// Minutes are widened to long before multiplying; 20 gives 1200000 ms.
				handler.postDelayed(sleepTask, value * 60000L);
			}
		}
		// START_STICKY asks the system to recreate the service after it is killed.
		return START_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		// There is no binding; all requests come as start commands.
		return null;
	}

	@Override
	public void onDestroy() {
		// The pending sleep stop is cancelled before the player is released, so it never calls
		// stop on a released player.
		handler.removeCallbacks(sleepTask);
		player.release();
		((MyApplication) getApplication()).playerService = null;
		super.onDestroy();
	}
}
