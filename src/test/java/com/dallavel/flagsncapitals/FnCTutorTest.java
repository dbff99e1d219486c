/*
 * Drives the FnCTutor browsing screen under Robolectric. It checks that the spinner lists all 200
 * arCountry names in order, and that each selection fills in the country, capital and currency
 * texts. The flag must be the drawable named by the matching arCode entry, lower-cased. select
 * sets the spinner and then idles the main looper so the screen can update. touch sends a down and
 * an up event at y 400. An up at the same x counts as a tap and moves forward. An up more than 150
 * px to the right moves back. Both moves stop at the ends of the list.
 */
package com.dallavel.flagsncapitals;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FnCTutorTest {

	FnCTutor tutor;
	Spinner spCountry;

	@Test
	public void showsEachCountryAndStepsThroughTheList() {
		tutor = Robolectric.buildActivity(FnCTutor.class).setup().visible().get();
		Resources res = tutor.getResources();
		String[] szCountryList = res.getStringArray(R.array.arCountry);
		String[] szCodeList = res.getStringArray(R.array.arCode);
		spCountry = (Spinner) tutor.findViewById(R.id.spCountry);

		String[] szShown = new String[spCountry.getCount()];
		for (int i = 0; i < szShown.length; i++) {
			szShown[i] = (String) spCountry.getItemAtPosition(i);
		}
		// Spinner items are read one by one by position and compared as a whole with the resource
		// array.
		assertEquals(200, szShown.length);
		assertArrayEquals(szCountryList, szShown);

		// two countries, each with its own texts and flag colour
		int nFrance = select(szCountryList, "France");
		assertTexts("France", "Paris", "Euro");
		// The flag colour is kept so that a second country can be shown to change the image and
		// not just the texts.
		int nFranceColour = assertFlagOf(szCodeList[nFrance]);
		int nJapan = select(szCountryList, "Japan");
		assertTexts("Japan", "Tokyo", "Japanese yen");
		assertNotEquals(nFranceColour, assertFlagOf(szCodeList[nJapan]));

		// a code with no drawable leaves the flag empty
		select(szCountryList, "South Sudan");
		assertTexts("South Sudan", "Juba", "South Sudanese pound");
		// For a code with no drawable, the image still holds a BitmapDrawable, but its bitmap is
		// null.
		assertNull(((BitmapDrawable) ((ImageView) tutor.findViewById(R.id.ivFinalFlag)).getDrawable()).getBitmap());

		// a touch in place moves on, and stops at the last country
		int nLast = szCountryList.length - 1;
		// Starting one before the end means the first tap reaches the last country and the second
		// one tests that it stops there.
		spCountry.setSelection(nLast - 1, true);
		touch(100, 100);
		assertEquals(nLast, spCountry.getSelectedItemPosition());
		assertTexts(szCountryList[nLast], "Harare", "Zimbabwe Gold");
		touch(100, 100);
		assertEquals(nLast, spCountry.getSelectedItemPosition());

		// a left-to-right swipe of more than 150 px goes back, and stops at the first country
		spCountry.setSelection(1, true);
		// 20 to 200 is a 180 px move to the right, above the 150 px limit, so it goes back one
		// country.
		touch(20, 200);
		assertEquals(0, spCountry.getSelectedItemPosition());
		assertTexts("Afghanistan", "Kabul", "Afghan afghani");
		touch(20, 200);
		assertEquals(0, spCountry.getSelectedItemPosition());
		// a shorter swipe counts as a touch
		touch(20, 160);
		assertEquals(1, spCountry.getSelectedItemPosition());
	}

	int select(String[] szCountryList, String szCountry) {
		int nPos = Arrays.asList(szCountryList).indexOf(szCountry);
		spCountry.setSelection(nPos, true);
		// setSelection with animate true may deliver the selection through the looper, so idling
		// lets the screen update before the texts are read.
		shadowOf(Looper.getMainLooper()).idle();
		return nPos;
	}

	void touch(float fFrom, float fTo) {
		// The down event is at time 0 and the up event at 10 ms, both at y 400, so only the x
		// distance differs between calls.
		tutor.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fFrom, 400, 0));
		tutor.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, fTo, 400, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	void assertTexts(String szCountry, String szCapital, String szCurrency) {
		assertEquals(szCountry, ((TextView) tutor.findViewById(R.id.txtFinalCountry)).getText().toString());
		assertEquals(szCapital, ((TextView) tutor.findViewById(R.id.txtFinalCapital)).getText().toString());
		assertEquals(szCurrency, ((TextView) tutor.findViewById(R.id.txtFinalCurrency)).getText().toString());
	}

	/** The shown flag is the placeholder named by the code, in that placeholder's colour. */
	int assertFlagOf(String szCode) {
		ImageView ivFlag = (ImageView) tutor.findViewById(R.id.ivFinalFlag);
		Bitmap bmpShown = ((BitmapDrawable) ivFlag.getDrawable()).getBitmap();
		int nId = tutor.getResources().getIdentifier(szCode.toLowerCase(), "drawable", tutor.getPackageName());
		Bitmap bmpFlag = BitmapFactory.decodeResource(tutor.getResources(), nId);
		assertEquals(bmpFlag.getPixel(0, 0), bmpShown.getPixel(0, 0));
		return bmpShown.getPixel(0, 0);
	}
}
