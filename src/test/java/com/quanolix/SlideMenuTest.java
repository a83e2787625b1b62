/*
 * Tests DailyActivity's slide menu: its list of apps with their store links, and the ad-free row,
 * whose purchase goes through InAppPurchase's helper. A helper subclass answers every subscription
 * request as paid. The test then checks the stored flag, and that a new DailyActivity shows
 * neither a banner nor the ad-free row.
 */
package com.quanolix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.vending.billing.IabHelper;
import com.android.vending.billing.IabResult;
import com.android.vending.billing.Purchase;
import com.torvavel.pedia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SlideMenuTest {

	/** A billing helper that answers paid, for this test alone. */
	static class PaidIabHelper extends IabHelper {
		PaidIabHelper(Context context) {
			super(context, "key");
		}

		@Override
		public void launchSubscriptionPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener, String extraData) {
			// Calls the listener at once with an OK result and a purchase for the requested SKU,
			// so InAppPurchase's listener sees a matching product id.
			listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Bought"), new Purchase(sku));
		}
	}

	private static boolean subscribed() {
		// Reads the same default-preferences key that the purchase listener writes.
		return MyApplication.getInstance().getSharedPreferences().getBoolean("IsSubscriptionDone", false);
	}

	@Test
	public void menuListsTheAppsAndOpensTheirStorePage() {
		DailyActivity daily = AppStart.daily().get();
		daily.onSlideMenu(null);
		AppStart.idle(20);
		assertEquals(View.VISIBLE, daily.findViewById(R.id.anim_layout).getVisibility());
		ListView list = (ListView) daily.findViewById(R.id.list_view);
		// Fifteen rows are expected, and row 14 is the last one.
		assertEquals(15, list.getAdapter().getCount());
		assertEquals("Osho Daily", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.text)).getText().toString());

		// Clicking the last row should start an ACTION_VIEW intent with that app's market link.
		list.performItemClick(null, 14, 14);
		Intent store = shadowOf(daily).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.arunachala.daily.android", store.getDataString());
	}

	@Test
	public void adFreeRowBuysOnlyWhenTheStoreAnswersPaid() {
		Intent fromSplash = AppStart.runSplash();
		DailyActivity daily = AppStart.dailyFrom(fromSplash).get();
		LinearLayout banner = (LinearLayout) daily.findViewById(R.id.mainLayout);
		assertTrue(banner.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
		daily.findViewById(R.id.layout_adFree).performClick();
		// Before the replacement, the real helper is in place and the flag stays unset.
		assertFalse(subscribed());

		// The paid helper goes straight into the public mHelper field, which the ad-free row is
		// expected to use.
		InAppPurchase.getInstance().mHelper = new PaidIabHelper(daily);
		daily.findViewById(R.id.layout_adFree).performClick();
		assertTrue(subscribed());

		DailyActivity next = AppStart.dailyFrom(fromSplash).get();
		assertEquals(View.GONE, next.findViewById(R.id.layout_adFree).getVisibility());
		// A new activity reads the stored flag, so the ad-free row is gone and the banner layout
		// has no children.
		assertEquals(0, ((LinearLayout) next.findViewById(R.id.mainLayout)).getChildCount());
	}
}
