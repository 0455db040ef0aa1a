/*
 * Base for the app's screens; it reloads the window background from the skin manager on each
 * resume.
 */
package com.prisario.music.activity.base;

import android.support.v4.app.FragmentActivity;

import com.prisario.music.model.skin.SkinManager;

/** Every screen shows the applied skin behind it. */
public class BaseActivity extends FragmentActivity {

	@Override
	protected void onResume() {
		super.onResume();
		// Done here rather than in onCreate, so a skin changed on another screen shows on return.
		getWindow().setBackgroundDrawable(SkinManager.getAppliedSkin(this));
	}
}
