/*
 * Tests the share list on DailyActivity, which has four rows, each sending the current page's
 * quote with a store link. share opens the list and clicks one row; the test then inspects what
 * the shadows recorded: a started intent, a toast, a chooser or the clipboard. Before each row, it
 * installs a package or registers text share targets as that row needs.
 */
package com.quanolix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Parcelable;
import android.widget.ListView;

import com.torvavel.pedia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

	private static void share(DailyActivity daily, int row) {
		daily.onClickShare(null);
		ListView list = (ListView) daily.findViewById(R.id.share_itemList_view);
		assertEquals(4, list.getAdapter().getCount());
		// A null view, with the row used as both position and id, is enough to fire the list's
		// item click listener.
		list.performItemClick(null, row, row);
		// Half a second of looper time lets any work posted by the click finish.
		AppStart.idle(500);
	}

	private static void addTextTarget(DailyActivity daily, String packageName) {
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = packageName;
		info.activityInfo.name = packageName + ".Share";
		// Registers the package as a handler for plain-text ACTION_SEND, which is what the chooser
		// row queries.
		shadowOf(daily.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), info);
	}

	@Test
	public void eachRowSharesTheDaysQuote() {
		DailyActivity daily = AppStart.daily().get();
		String quote = MyApplication.item_details.get(3 % MyApplication.total_record);
		// The expected text puts the quote in escaped quotation marks after a prefix and adds the
		// store link on a new line. Index 3 is the page opened on a first run, taken modulo the
		// quote count.
		String text = "Krishna says: \"" + quote + "\" \n https://play.google.com/store/apps/details?id=com.obmerio.gita.android";

		share(daily, 0);
		// Row 0 with its target package missing shows a toast and starts nothing.
		assertEquals("Sorry, WhataApp is not installed in your phone!", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(daily).getNextStartedActivity());

		PackageInfo whatsapp = new PackageInfo();
		whatsapp.packageName = "com.whatsapp";
		shadowOf(daily.getPackageManager()).installPackage(whatsapp);
		share(daily, 0);
		Intent sent = shadowOf(daily).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertEquals("com.whatsapp", sent.getPackage());
		assertEquals(text, sent.getStringExtra(Intent.EXTRA_TEXT));

		share(daily, 1);
		// Row 1 goes through the Facebook class, whose toast repeats the posted text, so the text
		// posted is the bare quote, not the full share text.
		assertEquals("Posted on Facebook: " + quote, ShadowToast.getTextOfLatestToast());

		addTextTarget(daily, "com.facebook.katana");
		addTextTarget(daily, "com.whatsapp");
		addTextTarget(daily, "com.example.mail");
		addTextTarget(daily, "com.example.notes");
		share(daily, 2);
		Intent chooser = shadowOf(daily).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent first = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// Of four registered text targets, the two already offered by rows 0 and 1 are left out.
		// The first remaining one becomes the chooser's main intent.
		assertEquals("com.example.mail", first.getPackage());
		assertEquals(text, first.getStringExtra(Intent.EXTRA_TEXT));
		Parcelable[] others = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
		// The other remaining target is the only initial intent, kept in registration order.
		assertEquals(1, others.length);
		assertEquals("com.example.notes", ((Intent) others[0]).getPackage());

		share(daily, 3);
		ClipboardManager clipboard = (ClipboardManager) daily.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(text, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		// Row 3 copies the same full text to the clipboard and shows the activity's mCopyClipboard
		// message.
		assertEquals(daily.mCopyClipboard, ShadowToast.getTextOfLatestToast());
	}
}
