/*
 * Drives the FnCQuiz3 activity under Robolectric by typing capitals for the country the screen
 * shows and reading the status label and the vibration length. The capital helper works out the
 * expected answer from the screen itself: it finds the shown country in arCountry and reads the
 * same index of arCapital. This relies on both arrays being parallel, with unique country names. A
 * second test calls myQuiz3 repeatedly to check that the last country in the list can come up.
 */
package com.dallavel.flagsncapitals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.Vibrator;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
public class FnCQuiz3Test {

	FnCQuiz3 quiz;

	@Test
	public void gradesTheTypedCapital() {
		quiz = Robolectric.buildActivity(FnCQuiz3.class).setup().visible().get();
		ShadowVibrator vibe = shadowOf((Vibrator) quiz.getSystemService(Context.VIBRATOR_SERVICE));
		EditText etCapital = (EditText) quiz.findViewById(R.id.txtFinalCapital3);

		// the right capital of the country shown, in another case and with spaces around it
		assertEquals("Correct !!!", answer(" " + capital().toLowerCase() + " "));
		// A hit vibrates for 50 ms; the button stays disabled until 1500 ms of looper time have
		// passed.
		assertEquals(50, vibe.getMilliseconds());
		assertFalse(quiz.findViewById(R.id.bnCheckQuiz3).isEnabled());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		assertTrue(quiz.findViewById(R.id.bnCheckQuiz3).isEnabled());
		assertEquals("", etCapital.getText().toString());

		// capital() is called after the reset, so it reads the country of the new round.
		assertEquals("Wrong !! -> " + capital(), answer("Atlantis"));
		assertEquals(250, vibe.getMilliseconds());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		// An empty answer shows only the arrow and the capital, with no "Wrong !!" prefix.
		assertEquals("-> " + capital(), answer(""));
	}

	@Test
	public void theLastCountryCanBeAsked() {
		// The activity is not made visible, because this test reads only the country text.
		quiz = Robolectric.buildActivity(FnCQuiz3.class).setup().get();
		TextView tvCountry = (TextView) quiz.findViewById(R.id.txtFinalCountry3);
		// one of 200 countries is missed in 3000 rounds with a chance of about e^-15
		for (int i = 0; i < 3000 && !tvCountry.getText().toString().equals("Zimbabwe"); i++) {
			// Each call is expected to draw a new country; the loop stops early once Zimbabwe is
			// shown.
			quiz.myQuiz3();
		}
		assertEquals("Zimbabwe", tvCountry.getText().toString());
	}

	/** The capital of the country the screen shows, found through the arrays. */
	String capital() {
		String szCountry = ((TextView) quiz.findViewById(R.id.txtFinalCountry3)).getText().toString();
		// If the shown country were not found, indexOf would give -1 and the next line would
		// throw.
		int nPos = Arrays.asList(quiz.getResources().getStringArray(R.array.arCountry)).indexOf(szCountry);
		return quiz.getResources().getStringArray(R.array.arCapital)[nPos];
	}

	/**
	 * Same type-click-read cycle as in the other quiz tests, using this screen's capital field,
	 * button and label.
	 */
	String answer(String szTyped) {
		((EditText) quiz.findViewById(R.id.txtFinalCapital3)).setText(szTyped);
		quiz.findViewById(R.id.bnCheckQuiz3).performClick();
		return ((TextView) quiz.findViewById(R.id.lblStatus3)).getText().toString();
	}
}
