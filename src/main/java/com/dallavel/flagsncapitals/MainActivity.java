/*
 * Shows the start menu in portrait. Each of its four buttons starts one screen with an explicit
 * intent: the tutor browser, the multiple-choice flag quiz, the typed country-name quiz or the
 * typed capital quiz.
 */
package com.dallavel.flagsncapitals;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class MainActivity extends Activity {
	
	Button bnTutor;
	Button bnQuiz;
	Button bnQuiz2;
	Button bnQuiz3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		
		bnTutor = (Button) findViewById(R.id.idTutorID);
		bnTutor.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// startActivity puts the new screen on top of this one, so going back from it
				// returns to this menu.
				Intent iTutor = new Intent(MainActivity.this, FnCTutor.class);
				startActivity(iTutor);
				
			}
		});
		
		bnQuiz = (Button) findViewById(R.id.idQuizID);
		bnQuiz.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				Intent iQuiz = new Intent(MainActivity.this, FnCQuiz.class);
				startActivity(iQuiz);
				
			}
		});
		
		bnQuiz2 = (Button) findViewById(R.id.idQuizID2);
		bnQuiz2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				Intent iQuiz2 = new Intent(MainActivity.this, FnCQuiz2.class);
				startActivity(iQuiz2);
				
			}
		});
		
		
		bnQuiz3 = (Button) findViewById(R.id.idQuizID3);
		bnQuiz3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				Intent iQuiz3 = new Intent(MainActivity.this, FnCQuiz3.class);
				startActivity(iQuiz3);
				
			}
		});

	}

}
