/*
 * Finds the launcher activity of this app's package the way a launcher would, runs it through
 * setup, and prints its title and the trimmed label of each home button. Nothing is asserted, so
 * this fails only if no launcher activity resolves or an expected view is missing.
 */
package com.nornedor.HinduVedas;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a launcher does, under Robolectric, and prints its home screen. Not part of
 * the default test run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// get(0) takes the first launcher match and throws when the package declares none.
		ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(launch, 0).get(0);
		// asSubclass throws if the resolved class is not an Activity. setup then runs it through
		// create, start and resume, as a launch would.
		Activity home = Robolectric.buildActivity(
				Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), launch)
				.setup().get();
		System.out.println("Home screen (" + launcher.activityInfo.name + "):");
		System.out.println(((TextView) home.findViewById(R.id.TitleViewMain)).getText());
		ViewGroup buttons = home.findViewById(R.id.buttonLayout);
		for (int i = 0; i < buttons.getChildCount(); i++) {
			System.out.println("[" + ((TextView) buttons.getChildAt(i)).getText().toString().trim() + "]");
		}
	}
}
