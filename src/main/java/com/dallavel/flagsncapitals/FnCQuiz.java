/*
 * Runs a multiple-choice round: a random flag from arCode is shown and four radio buttons offer
 * country names, one of them correct. myQuiz picks the flag and three distinct other countries,
 * puts the answer in a random slot, and sets each button's id to the country index it shows.
 * Because of that, the click handler can compare the checked id directly with gnExpVal. After a
 * check the button is disabled for 1.5 seconds, then a posted task resets the label and selection
 * and calls myQuiz for the next round.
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
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.Random;

public class FnCQuiz extends Activity {

	/**
	 * Index of the correct country in arCountry. Since myQuiz gives the answer's button this index
	 * as its id, it is also the id a correct selection returns.
	 */
	int gnExpVal = -1;
	int gnRB1 = -1;
	int gnRB2 = -1;
	int gnRB3 = -1;
	int gnRB4 = -1;
	/**
	 * Current ids of the four radio buttons. They start as the layout ids, but every myQuiz call
	 * replaces the ids with country indices, so these fields must follow them or the next
	 * findViewById lookup would not find the buttons.
	 */
	int gnTempID1 = -1;
	int gnTempID2 = -1;
	int gnTempID3 = -1;
	int gnTempID4 = -1;

	private Handler mHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fnc_quiz);
		
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		RadioButton rb1 = (RadioButton) findViewById(R.id.rbCountry1);
		RadioButton rb2 = (RadioButton) findViewById(R.id.rbCountry2);
		RadioButton rb3 = (RadioButton) findViewById(R.id.rbCountry3);
		RadioButton rb4 = (RadioButton) findViewById(R.id.rbCountry4);
		gnRB1 = gnTempID1 = rb1.getId();
		gnRB2 = gnTempID2 = rb2.getId();
		gnRB3 = gnTempID3 = rb3.getId();
		gnRB4 = gnTempID4 = rb4.getId();

		myQuiz();

		final Button bnNewQuiz = (Button) findViewById(R.id.bnCheckQuiz);
		bnNewQuiz.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				RadioGroup rgGroup = (RadioGroup) findViewById(R.id.rgCountryGroup);

				String szData = bnNewQuiz.getText().toString();
				int selItem;
				// -1 means no button is checked; that case skips the check and goes straight to a
				// new round.
				selItem = rgGroup.getCheckedRadioButtonId();

				if (selItem != -1) {
					// The check runs only while the button shows this text, and every reset writes
					// it back.
					if (szData.contentEquals("Check / Skip")) {

						Vibrator vibe = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
						TextView lblDisplay = (TextView) findViewById(R.id.lblDisplay);

						Resources res = getResources();
						String[] szCountryList = res
								.getStringArray(R.array.arCountry);

						// This works because checked ids are country indices: if country 12 is the
						// answer, its button returns 12, which equals gnExpVal.
						if (selItem == gnExpVal) {
							lblDisplay.setText("Correct");
							lblDisplay.setBackgroundColor(0xFF00FF00);
							vibe.vibrate(50);

						}

						else {
							// Shows the expected country name after the marker. A miss vibrates
							// for 200 ms against 50 ms for a hit.
							String szVal = "Wrong !!" + " -> "
									+ szCountryList[gnExpVal];
							lblDisplay.setText(szVal);
							lblDisplay.setBackgroundColor(0xFFFF0000);
							vibe.vibrate(200);
						}

						// Keeping the button disabled until the delayed task runs stops a second
						// click from checking the same round again or queuing another reset.
						bnNewQuiz.setEnabled(false);
						lblDisplay.invalidate();

						Handler mHandler = new Handler();
						Runnable mUpdateTimeTask = new Runnable() {
							public void run() {
								TextView lblDisplay = (TextView) findViewById(R.id.lblDisplay);
								lblDisplay.setBackgroundColor(0x14582C0B);
								lblDisplay.setText("Choose Country");
								bnNewQuiz.setEnabled(true);

								RadioGroup rgb = (RadioGroup) findViewById(R.id.rgCountryGroup);
								rgb.clearCheck();
								bnNewQuiz.setText("Check / Skip");

								myQuiz();

							}
						};

						// The handler is created on the main thread inside the click callback, so
						// the reset task runs there after 1500 ms.
						mHandler.postDelayed(mUpdateTimeTask, 1500);

					} // if(szData.contentEquals("Check / Skip"))

				} // if (selItem != -1)

				else {

					TextView lblDisplay = (TextView) findViewById(R.id.lblDisplay);
					lblDisplay.setBackgroundColor(0xFFCCCCCC);
					lblDisplay.setText("Choose Country");

					RadioGroup rgb = (RadioGroup) findViewById(R.id.rgCountryGroup);
					rgb.clearCheck();
					bnNewQuiz.setText("Check / Skip");

					myQuiz();

				}

			}

		});

	}

		public void myQuiz() {

		Random r = new Random();

		Resources res = getResources();
		String[] szCodeList = res.getStringArray(R.array.arCode);
		String[] szCountryList = res.getStringArray(R.array.arCountry);

		gnExpVal = -1;

		// Looked up through the ids stored last round, because after the first call these buttons
		// no longer carry their layout ids.
		RadioButton rbCty1 = (RadioButton) findViewById(gnTempID1);
		RadioButton rbCty2 = (RadioButton) findViewById(gnTempID2);
		RadioButton rbCty3 = (RadioButton) findViewById(gnTempID3);
		RadioButton rbCty4 = (RadioButton) findViewById(gnTempID4);

		ImageView ivFlag = (ImageView) findViewById(R.id.ivQuizFlag);

		// nextInt(len) excludes len, so indices run from 0 to the last entry of arCode.
		int len = szCodeList.length;
		int randomval = r.nextInt(len);

		String szFlag = szCodeList[randomval];
		szFlag = szFlag.toLowerCase();

		// Flag drawables are named by the lowercased code; getResId gives -1 when no drawable has
		// that name.
		int resourceId = getResId(szFlag, Drawable.class); // Gets that flag image

		Bitmap bmp = BitmapFactory.decodeResource(getResources(), resourceId);
		ivFlag.setImageBitmap(bmp);

		int nAnswerSlot = r.nextInt(100);
		int randval3 = 0;
		int randval4 = 0;
		int randval5 = 0;

		// nextInt(100) yields 0..99 and each remainder 0..3 covers 25 of them, so every slot is
		// equally likely; for example 57 % 4 = 1 puts the answer on the second button.
		nAnswerSlot = nAnswerSlot % 4;

		// Each retry loop draws again until the index differs from those already chosen, so the
		// four names are distinct; arCode needs at least five entries for the last loop to have a
		// value left.
		randval3 = r.nextInt(len);

		while (randval3 == randomval) {
			randval3 = r.nextInt(len);
		}

		randval4 = r.nextInt(len);

		// nAnswerSlot is a slot number, not a country index, yet it is also excluded here and for
		// randval5, so a country whose index equals the slot is never a distractor.
		while ((randval3 == randval4) || (nAnswerSlot == randval4)
				|| (randomval == randval4)) {
			randval4 = r.nextInt(len);
		}

		randval5 = r.nextInt(len);

		while ((nAnswerSlot == randval5) || (randval3 == randval5)
				|| (randval4 == randval5) || (randomval == randval5)) {
			randval5 = r.nextInt(len);
		}
		
		
		// Each case writes the text, the id and the matching gnTempID together. The answer goes to
		// button nAnswerSlot + 1 and the other three fill the remaining buttons in order.
		switch (nAnswerSlot) {

		case 0:
			rbCty1.setText(szCountryList[randomval]);
			rbCty1.setId(randomval);
			gnTempID1 = randomval;

			rbCty2.setText(szCountryList[randval3]);
			rbCty2.setId(randval3);
			gnTempID2 = randval3;

			rbCty3.setText(szCountryList[randval4]);
			rbCty3.setId(randval4);
			gnTempID3 = randval4;

			rbCty4.setText(szCountryList[randval5]);
			rbCty4.setId(randval5);
			gnTempID4 = randval5;
			break;
		case 1:
			rbCty1.setText(szCountryList[randval3]);
			rbCty1.setId(randval3);
			gnTempID1 = randval3;

			rbCty2.setText(szCountryList[randomval]);
			rbCty2.setId(randomval);
			gnTempID2 = randomval;

			rbCty3.setText(szCountryList[randval4]);
			rbCty3.setId(randval4);
			gnTempID3 = randval4;

			rbCty4.setText(szCountryList[randval5]);
			rbCty4.setId(randval5);
			gnTempID4 = randval5;
			break;
		case 2:
			rbCty1.setText(szCountryList[randval3]);
			rbCty1.setId(randval3);
			gnTempID1 = randval3;

			rbCty2.setText(szCountryList[randval4]);
			rbCty2.setId(randval4);
			gnTempID2 = randval4;

			rbCty3.setText(szCountryList[randomval]);
			rbCty3.setId(randomval);
			gnTempID3 = randomval;

			rbCty4.setText(szCountryList[randval5]);
			rbCty4.setId(randval5);
			gnTempID4 = randval5;
			break;
		case 3:
			rbCty1.setText(szCountryList[randval3]);
			rbCty1.setId(randval3);
			gnTempID1 = randval3;

			rbCty2.setText(szCountryList[randval4]);
			rbCty2.setId(randval4);
			gnTempID2 = randval4;

			rbCty3.setText(szCountryList[randval5]);
			rbCty3.setId(randval5);
			gnTempID3 = randval5;

			rbCty4.setText(szCountryList[randomval]);
			rbCty4.setId(randomval);
			gnTempID4 = randomval;
			break;

		}
		
		

		gnExpVal = randomval;

	}

	/**
	 * Finds a drawable's resource id by reading the static R.drawable field with that name through
	 * reflection; the object passed to getInt is ignored for a static field. Any failure, such as
	 * no field of that name, is printed and yields -1.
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
