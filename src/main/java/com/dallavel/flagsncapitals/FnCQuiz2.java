/*
 * Runs a typed-answer round: myQuiz2 shows a random flag and stores its index in gnQuizCode. The
 * click handler compares the trimmed input, ignoring case, with the arCountry entry at that index.
 * Feedback stays for 1.5 seconds with the button disabled, then a posted task clears the input and
 * status and calls myQuiz2 for the next flag.
 */
package com.dallavel.flagsncapitals;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.Random;

public class FnCQuiz2 extends Activity {
	int gnQuizCode = -1;
	/**
	 * Counts wrong answers for the activity's whole life; it is only ever incremented, so after
	 * the first miss the "Wrong Again" wording can appear on any later round.
	 */
	int gnFailCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fnc_quiz2);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		myQuiz2();

		final Button bnCheckCountry = (Button) findViewById(R.id.bnCheckQuiz2);

		bnCheckCountry.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				EditText etUserValue = (EditText) findViewById(R.id.txtFinalCountry2);
				String szUserVal = etUserValue.getText().toString().trim();
				Vibrator vibe = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

				Resources res = getResources();
				String[] szCountryList = res.getStringArray(R.array.arCountry);
				String szExpCountry = szCountryList[gnQuizCode];

				TextView tvStatus = (TextView) findViewById(R.id.lblStatus2);
				// Trimming before the case-insensitive compare lets input such as " france " match
				// an entry "France".
				if (szExpCountry.equalsIgnoreCase(szUserVal)) {
					tvStatus.setText("Correct !!!");
					tvStatus.setBackgroundColor(0xFF00FF00);
					vibe.vibrate(50);
				} else {

					// The first miss always shows "Its -> " plus the answer. Later misses show the
					// same for empty input and "Wrong Again !! -> " for a non-empty guess.
					if (gnFailCount > 0) {
						if ((szUserVal.length() == 0)) {
							szExpCountry = "Its -> " + szExpCountry;
						} else {
							szExpCountry = "Wrong Again !!" + " -> "
									+ szExpCountry;
						}

						tvStatus.setText(szExpCountry);
						gnFailCount++;
					} else {

						szExpCountry = "Its -> " + szExpCountry;
						tvStatus.setText(szExpCountry);
						gnFailCount++;
					}

					tvStatus.setBackgroundColor(0xFFFF5000);
					vibe.vibrate(250);

				}

				// Disabled so no further check can start before the delayed task has loaded the
				// next flag.
				bnCheckCountry.setEnabled(false);
				tvStatus.invalidate();

				Handler mHandler = new Handler();
				Runnable mUpdateTimeTask = new Runnable() {
					public void run() {
						TextView tvStatus = (TextView) findViewById(R.id.lblStatus2);
						tvStatus.setBackgroundColor(0xFFFFFFFF);
						EditText etUserValue = (EditText) findViewById(R.id.txtFinalCountry2);
						gnQuizCode = -1;
						myQuiz2();
						tvStatus.setText("");
						tvStatus.setBackgroundColor(0x14582C0B);
						etUserValue.setText("");
						bnCheckCountry.setEnabled(true);
					}
				};

				mHandler.postDelayed(mUpdateTimeTask, 1500);

			}// onClick

		});

	}

	public void myQuiz2() {
		Resources res = getResources();
		String[] szCodeList = res.getStringArray(R.array.arCode);
		ImageView ivFlag = (ImageView) findViewById(R.id.ivQuizFlag2);
		Random r = new Random();

		// As in FnCQuiz, any code up to the last can be picked, because nextInt excludes its bound.
		int len = szCodeList.length;
		int randomval = r.nextInt(len);

		String szFlag = szCodeList[randomval];
		szFlag = szFlag.toLowerCase();

		int resourceId = getResId(szFlag, Drawable.class); // Gets that flag image

		Bitmap bmp = BitmapFactory.decodeResource(getResources(), resourceId);
		ivFlag.setImageBitmap(bmp);

		gnQuizCode = randomval;
	}

	/**
	 * Same reflective lookup as in FnCQuiz: it reads the static R.drawable field named resName, or
	 * prints the exception and returns -1 when the field can't be read.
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
