/*
 * Asks for the capital of a randomly chosen country. myQuiz3 writes the country name from
 * arCountry and keeps its index in gnQuizCode3, and the click handler compares the trimmed input,
 * ignoring case, with arCapital at that index. The result shows for 1.5 seconds with the button
 * disabled, then a posted task clears the input and status and picks the next country.
 */
package com.dallavel.flagsncapitals;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.Random;

public class FnCQuiz3 extends Activity {
	int gnQuizCode3 = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fnc_quiz3);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		myQuiz3();

		final Button bnCheckCapital = (Button) findViewById(R.id.bnCheckQuiz3);

		bnCheckCapital.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				EditText etUserValue = (EditText) findViewById(R.id.txtFinalCapital3);
				String szUserVal = etUserValue.getText().toString().trim();
				Vibrator vibe = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

				Resources res = getResources();
				String[] szCapitalList = res.getStringArray(R.array.arCapital);
				// arCapital must line up index for index with arCountry and arCode.
				String szExpCapital = szCapitalList[gnQuizCode3];

				TextView tvStatus = (TextView) findViewById(R.id.lblStatus3);
				if (szExpCapital.equalsIgnoreCase(szUserVal)) {
					tvStatus.setText("Correct !!!");
					tvStatus.setBackgroundColor(0xFF00FF00);
					vibe.vibrate(50);
				} else {
					// A non-empty wrong guess is marked "Wrong !!"; an empty one just shows the
					// capital after "-> ".
					if ((szUserVal.length() > 0)) {
						szExpCapital = "Wrong !!" + " -> "
								+ szCapitalList[gnQuizCode3];
					} else {
						szExpCapital = "-> " + szCapitalList[gnQuizCode3];
					}

					tvStatus.setText(szExpCapital);
					tvStatus.setBackgroundColor(0xFFFF5000);
					vibe.vibrate(250);

				}

				// Re-enabled only by the posted task, so each round is checked once.
				bnCheckCapital.setEnabled(false);
				tvStatus.invalidate();

				Handler mHandler = new Handler();
				Runnable mUpdateTimeTask = new Runnable() {
					public void run() {
						TextView tvStatus = (TextView) findViewById(R.id.lblStatus3);
						tvStatus.setBackgroundColor(0xFFFFFFFF);
						EditText etUserValue = (EditText) findViewById(R.id.txtFinalCapital3);
						gnQuizCode3 = -1;
						myQuiz3();
						tvStatus.setText("");
						tvStatus.setBackgroundColor(0x14582C0B);
						etUserValue.setText("");
						bnCheckCapital.setEnabled(true);
					}
				};

				mHandler.postDelayed(mUpdateTimeTask, 1500);

			}// onClick

		});

	}

	
	public void myQuiz3() {
		Resources res = getResources();
		String[] szCodeList = res.getStringArray(R.array.arCode);
		String[] szCountryList = res.getStringArray(R.array.arCountry);
		
		TextView tvCountry = (TextView) findViewById(R.id.txtFinalCountry3);
		Random r = new Random();

		int len = szCodeList.length;
		// The bound is arCode's length, not arCountry's, so arCountry needs at least as many
		// entries as arCode.
		int randomval = r.nextInt(len);

		String szQval = szCountryList[randomval];
		tvCountry.setText(szQval);		

		gnQuizCode3 = randomval;

	}

	/**
	 * Reads the R.drawable field named resName by reflection; any exception is printed and -1
	 * returned.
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
