/*
 * Browses the country data. A spinner lists arCountry, and each selection shows the country,
 * capital, currency and flag found at the same position in arCountry, arCapital, arCurrency and
 * arCode. Touch releases on the activity step the selection: a rightward drag goes back one
 * country and anything else goes forward one, after which the selection listener refreshes the
 * details.
 */
package com.dallavel.flagsncapitals;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import java.lang.reflect.Field;

public class FnCTutor extends Activity {

	Spinner spCountryList;

	/**
	 * x1 is the touch-down position and x2 the release position, both in pixels from getX.
	 */
	private float x1, x2;
	static final int MIN_DISTANCE = 150;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			x1 = event.getX();
			break;
		case MotionEvent.ACTION_UP:
			int nVal = spCountryList.getSelectedItemPosition();
			int nMax = spCountryList.getCount();
			x2 = event.getX();
			float deltaX = x2 - x1;

			// Example: at position 4, dragging from x=100 to x=300 gives deltaX 200 > 150, so the
			// selection becomes 3; at position 0 it stays 0.
			if (x2 > x1 && Math.abs(deltaX) > MIN_DISTANCE) {
				// Left to Right swipe action
				if (nVal == 0) {
					nVal = 0;
				} else {

					nVal = nVal - 1;
				}

				if (nVal < 1) {
					nVal = 0;
				}

				spCountryList.setSelection(nVal, true);

			} else {
				// Anything else moves to the next country

				nVal = nVal + 1;
				// A tap, a leftward drag or a short rightward drag all advance, and the clamp
				// keeps the last country selected at the end of the list.
				if (nVal >= nMax) {
					nVal = nMax - 1;
				}
				spCountryList.setSelection(nVal, true);

			}
			break;
		}
		return super.onTouchEvent(event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fnc_tutor);
		
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		Resources res = getResources();
		String[] szCountryList = res.getStringArray(R.array.arCountry);

		spCountryList = (Spinner) findViewById(R.id.spCountry);

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_dropdown_item, szCountryList);

		spCountryList.setAdapter(adapter);
		spCountryList
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {

						Resources res = getResources();
						String[] szCapitalList = res
								.getStringArray(R.array.arCapital);
						String[] szCountryList = res
								.getStringArray(R.array.arCountry);
						String[] szCodeList = res.getStringArray(R.array.arCode);
						String[] szCurrencyList = res
								.getStringArray(R.array.arCurrency);
						String szFlagName;

						// One position indexes all four arrays, so they must list the countries in
						// the same order.
						szFlagName = szCodeList[position];
						
						TextView tvCty = (TextView) findViewById(R.id.txtFinalCountry);
						ImageView ivFlag = (ImageView) findViewById(R.id.ivFinalFlag);
						
						TextView tvCap = (TextView) findViewById(R.id.txtFinalCapital);
						TextView tvCurr = (TextView) findViewById(R.id.txtFinalCurrency);

						tvCty.setText(szCountryList[position]);
						tvCap.setText(szCapitalList[position]);
						tvCurr.setText(szCurrencyList[position]);

						// Flag drawables are named by the lowercased code, as in the quiz screens.
						szFlagName = szFlagName.toLowerCase();

						int resourceId = getResId(szFlagName, Drawable.class);

						Bitmap bmp = BitmapFactory.decodeResource(getResources(),resourceId);

						ivFlag.setImageBitmap(bmp);

					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}

				});

	}

	/**
	 * Reflectively reads the R.drawable field named resName; on any exception it prints the trace
	 * and returns -1.
	 */
	public static int getResId(String resName, Class<?> c) {

		int i = -1;
		try {
			Field idField = R.drawable.class.getField(resName);
			i = idField.getInt(idField);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return i;
	}

}
