package com.quanolix;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.obmerio.gita.android.Splash;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * Starts the app as its launcher does: Splash fills the settings and opens DailyActivity.
 */
public class AppStart {

	public static Intent runSplash() {
		ActivityController<Splash> splash = Robolectric.buildActivity(Splash.class).setup();
		idle(5000);
		return shadowOf(splash.get()).getNextStartedActivity();
	}

	public static ActivityController<DailyActivity> daily() {
		return dailyFrom(runSplash());
	}

	/** A DailyActivity from the intent Splash sent, resumed and one second on. */
	public static ActivityController<DailyActivity> dailyFrom(Intent intent) {
		ActivityController<DailyActivity> daily = Robolectric.buildActivity(DailyActivity.class, intent).setup();
		idle(1000);
		return daily;
	}

	public static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}
}
