/*
 * Shows the time layout and wires its two buttons to MyApplication, which owns both the stored
 * alarm time and the scheduling.
 */
package com.quanolix;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TimePicker;

import com.torvavel.pedia.R;

/**
 * Picks the time of the daily alarm. Done stores it and turns the alarm on; Cancel changes nothing.
 */
public class TimeActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.time);
		final TimePicker timePicker = (TimePicker) findViewById(R.id.timePicker1);
		findViewById(R.id.btn_Done).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MyApplication myApplication = MyApplication.getInstance();
				// getCurrentHour gives the 24-hour value that setAlaram writes into HOUR_OF_DAY.
				// commit is synchronous, so setAlaram below reads the new time.
				myApplication.getSharedPreferences().edit().putInt("alarm_hour", timePicker.getCurrentHour()).putInt("alarm_minute", timePicker.getCurrentMinute()).commit();
				// The flag must be set first, because setAlaram cancels instead of scheduling
				// while notifications are off.
				myApplication.setNotification(true);
				myApplication.setAlaram(TimeActivity.this);
				finish();
			}
		});
		findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
