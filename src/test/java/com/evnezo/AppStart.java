/*
 * Starts StandIn, runs the launcher HomeActivity through its whole setup lifecycle under
 * Robolectric, then prints the activity's class and, by walking the window's view tree depth
 * first, the text of every visible TextView.
 */
package com.evnezo;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnezo.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start: the stand-in service, then the launcher (HomeActivity) with the manifest's
 * application, as a phone would open it; prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		StandIn.start();
		Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		System.out.println("Started " + home.getClass().getName() + " on " + StandIn.URL);
		print(home.getWindow().getDecorView());
	}

	/**
	 * Recurses into every ViewGroup child, so nested layouts are covered too. Buttons and
	 * EditTexts are TextView subclasses and print as well. isShown is false when the view or any
	 * ancestor is hidden, so hidden text is skipped.
	 */
	private static void print(View v) {
		if (v instanceof TextView && v.isShown()) {
			System.out.println("  " + v.getClass().getSimpleName() + ": " + ((TextView) v).getText());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				print(((ViewGroup) v).getChildAt(i));
			}
		}
	}
}
