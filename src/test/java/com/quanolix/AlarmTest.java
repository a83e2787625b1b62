/*
 * Tests the daily alarm through the screens. DailyActivity's alarm button opens TimeActivity, the
 * picker is set to 06:30, and Done or Cancel is clicked. The alarm recorded by the shadow
 * AlarmManager is compared with the same next-06:30 rule that setAlaram uses, and a later tap on
 * the alarm button must remove it.
 */
package com.quanolix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageButton;
import android.widget.TimePicker;

import com.obmerio.gita.android.Splash;
import com.torvavel.pedia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlarmTest {

	/**
	 * Builds TimeActivity from the intent that DailyActivity actually started, so the helper also
	 * checks that the alarm button leads there.
	 */
	private static TimeActivity pickTime(DailyActivity daily) {
		daily.onClickAlarm(null);
		Intent intent = shadowOf(daily).getNextStartedActivity();
		assertEquals(TimeActivity.class.getName(), intent.getComponent().getClassName());
		TimeActivity time = Robolectric.buildActivity(TimeActivity.class, intent).setup().get();
		TimePicker picker = (TimePicker) time.findViewById(R.id.timePicker1);
		picker.setCurrentHour(6);
		picker.setCurrentMinute(30);
		return time;
	}

	@Test
	public void doneSchedulesADailyAlarmAndATapTurnsItOff() {
		ActivityController<DailyActivity> controller = AppStart.daily();
		DailyActivity daily = controller.get();
		AlarmManager alarms = (AlarmManager) daily.getSystemService(Context.ALARM_SERVICE);
		TimeActivity time = pickTime(daily);
		time.findViewById(R.id.btn_Done).performClick();
		assertTrue(time.isFinishing());
		assertTrue(MyApplication.getInstance().isNotification());

		List<ShadowAlarmManager.ScheduledAlarm> scheduled = shadowOf(alarms).getScheduledAlarms();
		assertEquals(1, scheduled.size());
		ShadowAlarmManager.ScheduledAlarm alarm = scheduled.get(0);
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
		assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
		Calendar next = Calendar.getInstance();
		next.set(Calendar.HOUR_OF_DAY, 6);
		next.set(Calendar.MINUTE, 30);
		next.set(Calendar.SECOND, 0);
		next.set(Calendar.MILLISECOND, 0);
		// Mirrors setAlaram: when the test runs after 06:30 local time, the expected trigger is
		// 06:30 tomorrow.
		if (next.getTimeInMillis() <= System.currentTimeMillis())
			next.add(Calendar.DAY_OF_MONTH, 1);
		assertEquals(next.getTimeInMillis(), alarm.getTriggerAtMs());
		// The alarm's PendingIntent wraps the launch intent, whose component is Splash.
		assertEquals(Splash.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

		// The stop and restart cycle comes before the icon check, so the on icon is expected after
		// the activity returns, not straight after Done.
		controller.pause().stop().restart().start().resume();
		ImageButton button = (ImageButton) daily.findViewById(R.id.alarm_logo);
		assertEquals(R.drawable.alarm_yes_logo, shadowOf(button.getDrawable()).getCreatedFromResId());
		// A tap while notifications are on is expected to show the off icon, clear the flag and
		// leave no alarm, the same outcome as setAlaram's cancel branch.
		daily.onClickAlarm(button);
		assertEquals(R.drawable.alarm_no_logo, shadowOf(button.getDrawable()).getCreatedFromResId());
		assertFalse(MyApplication.getInstance().isNotification());
		assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
	}

	@Test
	public void cancelChangesNothing() {
		DailyActivity daily = AppStart.daily().get();
		TimeActivity time = pickTime(daily);
		time.findViewById(R.id.btn_cancel).performClick();
		assertTrue(time.isFinishing());
		// Cancel writes nothing, so the flag keeps its default of false and no alarm exists.
		assertFalse(MyApplication.getInstance().isNotification());
		assertTrue(shadowOf((AlarmManager) daily.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().isEmpty());
	}
}
