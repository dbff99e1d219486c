/*
 * Drives the multiple-choice FnCQuiz activity under Robolectric. Each round shows four radio
 * buttons, and the activity's gnExpVal indexes arCountry to give the right answer. The choice
 * helper checks that a round shows four distinct names, one of them the expected country, and
 * returns either the right button or a wrong one. The names helper joins the button texts so that
 * two rounds can be compared as strings. The test covers a hit, a miss, and a check click with
 * nothing selected, advancing the main looper by hand to see the delayed reset.
 */
package com.dallavel.flagsncapitals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.Vibrator;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
public class FnCQuizTest {

	FnCQuiz quiz;
	String[] szCountryList;

	@Test
	public void gradesAChoiceAndSkipsWithNone() {
		quiz = Robolectric.buildActivity(FnCQuiz.class).setup().visible().get();
		szCountryList = quiz.getResources().getStringArray(R.array.arCountry);
		RadioGroup rgGroup = (RadioGroup) quiz.findViewById(R.id.rgCountryGroup);
		Button bnCheck = (Button) quiz.findViewById(R.id.bnCheckQuiz);
		TextView lblDisplay = (TextView) quiz.findViewById(R.id.lblDisplay);
		ShadowVibrator vibe = shadowOf((Vibrator) quiz.getSystemService(Context.VIBRATOR_SERVICE));

		// the right pick
		String szRound1 = names(rgGroup);
		// Clicking the radio button checks it, so the check button then grades that choice.
		choice(rgGroup, true).performClick();
		bnCheck.performClick();
		assertEquals("Correct", lblDisplay.getText().toString());
		assertEquals(0xFF00FF00, ((ColorDrawable) lblDisplay.getBackground()).getColor());
		assertEquals(50, vibe.getMilliseconds());
		assertFalse(bnCheck.isEnabled());

		// 1.5 s later: label reset, nothing checked, a fresh round
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
		assertFalse(bnCheck.isEnabled());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertTrue(bnCheck.isEnabled());
		assertEquals("Choose Country", lblDisplay.getText().toString());
		// -1 is the RadioGroup value for no checked button, so the reset must clear the previous
		// pick.
		assertEquals(-1, rgGroup.getCheckedRadioButtonId());
		assertNotEquals(szRound1, names(rgGroup));

		// the second round, with new radio ids, grades a wrong pick
		String szRight = szCountryList[quiz.gnExpVal];
		choice(rgGroup, false).performClick();
		bnCheck.performClick();
		assertEquals("Wrong !! -> " + szRight, lblDisplay.getText().toString());
		assertEquals(0xFFFF0000, ((ColorDrawable) lblDisplay.getBackground()).getColor());
		// A miss here vibrates for 200 ms, against 50 ms for a hit.
		assertEquals(200, vibe.getMilliseconds());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		assertEquals(-1, rgGroup.getCheckedRadioButtonId());

		// nothing checked: a new round at once, ungraded
		String szBefore = names(rgGroup);
		// With nothing checked, the click must start a new round at once without grading it.
		bnCheck.performClick();
		assertNotEquals(szBefore, names(rgGroup));
		// Called only for its assertions: the new round must also have four distinct names,
		// including the expected one.
		choice(rgGroup, true);
		assertEquals("Choose Country", lblDisplay.getText().toString());
		assertEquals(0xFFCCCCCC, ((ColorDrawable) lblDisplay.getBackground()).getColor());
		assertTrue(bnCheck.isEnabled());
		// The vibration length is still 200 ms from the miss, which shows that the ungraded click
		// did not vibrate.
		assertEquals(200, vibe.getMilliseconds());
	}

	/**
	 * Joins the button texts with "|" in child order, so two rounds compare equal only if they
	 * show the same names in the same order.
	 */
	String names(RadioGroup rgGroup) {
		String szNames = "";
		for (int i = 0; i < rgGroup.getChildCount(); i++) {
			szNames += ((RadioButton) rgGroup.getChildAt(i)).getText() + "|";
		}
		return szNames;
	}

	/**
	 * Checks the round: four different countries, one of them the flag's; returns the right
	 * button or a wrong one.
	 */
	RadioButton choice(RadioGroup rgGroup, boolean bRight) {
		Set<String> szNames = new HashSet<String>();
		// If no button matches, rbRight stays null and the assertion below fails. rbWrong ends up
		// as the last non-matching button.
		RadioButton rbRight = null;
		RadioButton rbWrong = null;
		for (int i = 0; i < rgGroup.getChildCount(); i++) {
			RadioButton rb = (RadioButton) rgGroup.getChildAt(i);
			szNames.add(rb.getText().toString());
			if (rb.getText().toString().equals(szCountryList[quiz.gnExpVal])) {
				rbRight = rb;
			} else {
				rbWrong = rb;
			}
		}
		assertEquals(4, szNames.size());
		assertNotNull(rbRight);
		return bRight ? rbRight : rbWrong;
	}
}
