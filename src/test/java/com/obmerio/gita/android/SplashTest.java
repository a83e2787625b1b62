/*
 * Launches Splash, advances the main looper five seconds, then checks the settings Splash left in
 * MyApplication and that it started exactly one DailyActivity and is finishing.
 */
package com.obmerio.gita.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.quanolix.AppStart;
import com.quanolix.DailyActivity;
import com.quanolix.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	@Test
	public void fillsTheSettingsAndOpensDailyActivityOnce() {
		ActivityController<Splash> splash = Robolectric.buildActivity(Splash.class).setup();
		// Advancing the looper's clock lets delayed work that Splash posted run before the checks.
		AppStart.idle(5000);

		MyApplication app = MyApplication.getInstance();
		assertEquals("Krishna says...", app.getTop_title());
		// The image-names setting is expected to be a resource id followed by a comma.
		assertEquals(R.drawable.gita_daily + ",", app.getMasterImgNames());
		assertEquals("pediadaily", app.getDataBaseName_db());
		assertEquals(R.raw.export, app.getMusic_raw());
		Intent next = shadowOf(splash.get()).getNextStartedActivity();
		assertEquals(DailyActivity.class.getName(), next.getComponent().getClassName());
		// A second read returning null shows that nothing was started after the first activity.
		assertNull(shadowOf(splash.get()).getNextStartedActivity());
		assertTrue(splash.get().isFinishing());
	}
}
