/*
 * Robolectric test that launches WelcomeActivity as the launcher would, follows the activity it
 * starts next, opens that one with the same intent, then prints its class name and every visible
 * text in its window.
 */
package com.prisario.music.activity.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prisario.music.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The README's start: the host's part, the launcher's start, and the texts of the screen it opens. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		AppTest.add("Morning", "Evening", "Night");
		AppTest.startService();
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		// Reads the intent WelcomeActivity started; if it started none, next is null and the test
		// fails on the following line.
		Intent next = shadowOf(AppTest.open(WelcomeActivity.class, launch)).getNextStartedActivity();
		Activity screen = AppTest.open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
		System.out.println("== " + screen.getClass().getSimpleName());
		print(screen.getWindow().getDecorView());
	}

	/**
	 * Walks the view tree depth-first, printing a parent's text before its children's.
	 */
	static void print(View view) {
		if (view instanceof TextView && view.isShown()) {
			System.out.println(((TextView) view).getText());
		}
		// The instanceof check in the condition makes leaf views run zero iterations.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			print(((ViewGroup) view).getChildAt(i));
		}
	}
}
