/*
 * Starts the app through the launch intent the package manager gives for this package, so the test
 * does not name the menu class itself. The nButtons and cScreens arrays are parallel: tapping
 * button i must start an activity of class cScreens[i]. The test checks this through the intent
 * Robolectric records for the menu, then builds that activity from the same intent to confirm it
 * opens and its window is shown.
 */
package com.dallavel.flagsncapitals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a launcher would, from the manifest's MAIN/LAUNCHER activity, and taps each
 * menu button in turn.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void menuOpensEachScreen() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent iLaunch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The class named in the launch intent is loaded by reflection and must be an Activity
		// subclass for the menu to be built.
		Class<? extends Activity> cLauncher = Class.forName(iLaunch.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity menu = Robolectric.buildActivity(cLauncher, iLaunch).setup().get();

		int[] nButtons = { R.id.idTutorID, R.id.idQuizID, R.id.idQuizID2, R.id.idQuizID3 };
		Class<?>[] cScreens = { FnCTutor.class, FnCQuiz.class, FnCQuiz2.class, FnCQuiz3.class };
		for (int i = 0; i < nButtons.length; i++) {
			Button bn = (Button) menu.findViewById(nButtons[i]);
			assertTrue(bn.isShown());
			assertFalse(bn.getText().toString().trim().isEmpty());
			bn.performClick();

			// getNextStartedActivity removes the intent it returns, so each loop pass sees only
			// the activity started by its own click.
			Intent iNext = shadowOf(menu).getNextStartedActivity();
			assertEquals(cScreens[i].getName(), iNext.getComponent().getClassName());
			// the screen the menu asked for opens with its own layout
			Activity screen = Robolectric.buildActivity(cScreens[i].asSubclass(Activity.class), iNext)
					.setup().get();
			// Building the screen from the menu's own intent checks that the screen opens with
			// whatever extras the menu sent.
			assertTrue(screen.getWindow().getDecorView().isShown());
		}
	}
}
