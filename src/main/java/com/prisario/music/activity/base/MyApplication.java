/*
 * Sets up app-wide state when the process starts: first the library singleton, then the player
 * service. playerService is the shared handle that screens, dialogs and fragments read to reach
 * the player.
 */
package com.prisario.music.activity.base;

import android.app.Application;
import android.content.Intent;

import com.prisario.music.model.library.MusicLibrary;
import com.prisario.music.service.MusicPlayService;

public class MyApplication extends Application {

	public MusicPlayService playerService;

	@Override
	public void onCreate() {
		super.onCreate();
		// Must run before any screen calls MusicLibrary.getInstance, which returns null until init
		// has run.
		MusicLibrary.init(this);
		startService(new Intent(this, MusicPlayService.class));
	}
}
