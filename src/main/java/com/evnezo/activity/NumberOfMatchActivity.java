/*
 * Lets the user pick 5, 10 or 15 matches, returns that choice to the calling activity as an int
 * extra named number with RESULT_OK, then closes.
 */
package com.evnezo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.evnezo.R;

public class NumberOfMatchActivity extends BetterActivity implements
		View.OnClickListener {
	private Button button5;
	private Button button10;

	private Button button15;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_numberofmatch);
		getSupportActionBar().setHomeButtonEnabled(true);

		button5 = (Button) findViewById(R.id.button5);
		button10 = (Button) findViewById(R.id.button10);
		button15 = (Button) findViewById(R.id.button15);

		button5.setOnClickListener(this);
		button10.setOnClickListener(this);
		button15.setOnClickListener(this);
	}

	/**
	 * The result is set before finish so the caller receives it.
	 */
	private void buttonSelected(int number) {
		Intent intent = new Intent();
		intent.putExtra("number", number);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void onClick(View v) {
		// Buttons are told apart by reference against the stored fields, and a view that matches
		// none returns no result.
		if (v == button5) {
			buttonSelected(5);
		} else if (v == button10) {
			buttonSelected(10);
		} else if (v == button15) {
			buttonSelected(15);
		}
	}

}
