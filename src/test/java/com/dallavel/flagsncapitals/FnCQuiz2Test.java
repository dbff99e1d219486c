/*
 * Drives the FnCQuiz2 activity under Robolectric by typing a country into its text field, clicking
 * check, and reading back the status label, its background colour, the vibration length and the
 * button state. The answer helper does the type-click-read cycle. The test reads the activity's
 * gnQuizCode again before each round, because each reset may pick a new country. The main looper
 * is advanced by hand, so the delayed reset that re-enables the button and clears both fields
 * happens only when the test lets time pass.
 */
package com.dallavel.flagsncapitals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.Vibrator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
public class FnCQuiz2Test {

	FnCQuiz2 quiz;
	String[] szCountryList;

	@Test
	public void gradesTheTypedCountry() {
		quiz = Robolectric.buildActivity(FnCQuiz2.class).setup().visible().get();
		szCountryList = quiz.getResources().getStringArray(R.array.arCountry);
		ShadowVibrator vibe = shadowOf((Vibrator) quiz.getSystemService(Context.VIBRATOR_SERVICE));
		TextView tvStatus = (TextView) quiz.findViewById(R.id.lblStatus2);
		EditText etCountry = (EditText) quiz.findViewById(R.id.txtFinalCountry2);
		Button bnCheck = (Button) quiz.findViewById(R.id.bnCheckQuiz2);

		// the right name, in another case and with spaces around it
		String szStatus = answer(" " + szCountryList[quiz.gnQuizCode].toUpperCase() + "  ");
		assertEquals("Correct !!!", szStatus);
		assertEquals(0xFF00FF00, ((ColorDrawable) tvStatus.getBackground()).getColor());
		assertEquals(50, vibe.getMilliseconds());
		assertFalse(bnCheck.isEnabled());
		// Idling 1400 ms and then 100 ms more places the re-enable delay after 1400 ms and no
		// later than 1500 ms from the click.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
		assertFalse(bnCheck.isEnabled());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertTrue(bnCheck.isEnabled());
		assertEquals("", tvStatus.getText().toString());
		assertEquals("", etCountry.getText().toString());

		// the first miss, then typed and empty misses
		String szCountry = szCountryList[quiz.gnQuizCode];
		assertEquals("Its -> " + szCountry, answer("Atlantis"));
		// A miss vibrates for 250 ms, against 50 ms for a hit.
		assertEquals(250, vibe.getMilliseconds());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		szCountry = szCountryList[quiz.gnQuizCode];
		// A second miss in a row must show the "Wrong Again !!" text instead of the first-miss
		// text.
		assertEquals("Wrong Again !! -> " + szCountry, answer("Atlantis"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		szCountry = szCountryList[quiz.gnQuizCode];
		// The third miss, with nothing typed, must show the first-miss text again, and the label
		// must take the miss colour.
		assertEquals("Its -> " + szCountry, answer(""));
		assertEquals(0xFFFF5000, ((ColorDrawable) tvStatus.getBackground()).getColor());
	}

	/**
	 * Sets the typed text, clicks check, and returns the status text as it stands right after the
	 * click, before any delayed reset runs.
	 */
	String answer(String szTyped) {
		((EditText) quiz.findViewById(R.id.txtFinalCountry2)).setText(szTyped);
		quiz.findViewById(R.id.bnCheckQuiz2).performClick();
		return ((TextView) quiz.findViewById(R.id.lblStatus2)).getText().toString();
	}
}
