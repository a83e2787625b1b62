/*
 * Tests three groups of actions on DailyActivity: the music button, the rate dialog, and the
 * toasts shown for phone calls. Each test starts from the intent Splash sends and calls the
 * activity's handlers directly. Shadows record what the media player, dialogs, telephony and
 * toasts did.
 */
package com.quanolix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.DialogInterface;
import android.telephony.TelephonyManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.torvavel.pedia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class DailyActionsTest {

	@Test
	public void musicTogglesLoopsAndIsKept() {
		// The Splash intent is kept so that several DailyActivity instances can be built from it
		// later in the test.
		Intent fromSplash = AppStart.runSplash();
		// The host's part: Robolectric's media player needs to be told the tone's length.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.obmerio.gita.android/" + MyApplication.getInstance().getMusic_raw()), new ShadowMediaPlayer.MediaInfo(1000, 0));
		DailyActivity daily = AppStart.dailyFrom(fromSplash).get();
		ImageButton button = (ImageButton) daily.findViewById(R.id.volume_logo);
		// No player exists before the first tap, so music starts off on a first run.
		assertNull(daily.myMediaPlayer);

		// Each tap flips the state: the first starts a looping player and shows the on icon, the
		// second shows the off icon.
		daily.onClickVolume(button);
		assertTrue(daily.myMediaPlayer.isPlaying());
		assertTrue(daily.myMediaPlayer.isLooping());
		assertEquals(R.drawable.music_yes_logo, shadowOf(button.getDrawable()).getCreatedFromResId());

		daily.onClickVolume(button);
		assertEquals(R.drawable.music_no_logo, shadowOf(button.getDrawable()).getCreatedFromResId());
		// The null check waits 100 ms of looper time, which allows the player to be released by
		// posted work instead of during the tap.
		AppStart.idle(100);
		assertNull(daily.myMediaPlayer);
		assertFalse(MyApplication.getInstance().isMusicNeed());

		daily.onClickVolume(button);
		// A third tap turns music back on. Because the choice is stored, a new activity built from
		// the same intent starts playing on its own.
		DailyActivity next = AppStart.dailyFrom(fromSplash).get();
		assertTrue(next.myMediaPlayer.isPlaying());
		// Leaving with back is expected to release the player.
		next.onBackPressed();
		AppStart.idle(100);
		assertNull(next.myMediaPlayer);

		// Backing out before the one-second resume work ran must not start the music afterwards.
		ActivityController<DailyActivity> left = Robolectric.buildActivity(DailyActivity.class, fromSplash).setup();
		left.get().onBackPressed();
		left.pause().stop().destroy();
		// A full second of looper time after destroy covers the delayed resume work, so a null
		// player shows that work did not start music.
		AppStart.idle(1000);
		assertNull(left.get().myMediaPlayer);
	}

	@Test
	public void rateOpensTheStoreUnlessAMenuIsOpen() {
		DailyActivity daily = AppStart.daily().get();
		// With no menu open, rate shows a confirmation dialog, and its positive button leads to a
		// market link for this package.
		daily.clickToRate(null);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Rate Obmerio Gita Daily now on Google Play Store.", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppStart.idle(10);
		Intent store = shadowOf(daily).getNextStartedActivity();
		assertEquals("market://details?id=com.obmerio.gita.android", store.getDataString());

		ShadowAlertDialog.reset();
		// Opening the slide menu makes the next rate call show no dialog. The reset before it
		// clears the earlier dialog, so the null check below is meaningful.
		daily.onSlideMenu(null);
		AppStart.idle(20);
		daily.clickToRate(null);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void callsShowTheirNumber() {
		ActivityController<DailyActivity> controller = AppStart.daily();
		// The extra pause and resume is what the final toast count guards.
		DailyActivity daily = controller.pause().resume().get();
		TelephonyManager telephony = (TelephonyManager) daily.getSystemService(Context.TELEPHONY_SERVICE);
		// The shadow telephony manager reports a ringing call with its number, which should appear
		// in an incoming-call toast.
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "5551234");
		AppStart.idle(10);
		assertEquals("Incoming: 5551234", ShadowToast.getTextOfLatestToast());

		// Outgoing calls arrive as a broadcast carrying the dialled number, not through the
		// telephony state.
		daily.sendBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, "5559876"));
		AppStart.idle(10);
		assertEquals("Outgoing: 5559876", ShadowToast.getTextOfLatestToast());
		// The incoming toast and one outgoing toast: a second resume registers no second receiver.
		assertEquals(2, ShadowToast.shownToastCount());
	}
}
