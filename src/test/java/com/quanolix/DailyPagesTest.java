/*
 * Tests DailyActivity's day pages in the ViewPager: how many pages exist, which page opens, and
 * what each page shows. It also checks how the day count handles a stored start date across a
 * daylight-saving shift, and how the previous-day step crosses month and year ends. Pages are
 * found by the date text they show, not by index.
 */
package com.quanolix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.torvavel.pedia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class DailyPagesTest {

	private static final String[] MONTHS = { "JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL", "AUG", "SEP", "OCT", "NOV", "DEC" };

	/**
	 * Scans only the child views the pager currently holds, so a page far from the current item
	 * may be absent; returns null when no child shows the date.
	 */
	private static View page(ViewPager pager, String date) {
		for (int i = 0; i < pager.getChildCount(); i++) {
			View child = pager.getChildAt(i);
			if (date.equals(((TextView) child.findViewById(R.id.date)).getText().toString()))
				return child;
		}
		return null;
	}

	/**
	 * Formats a day like the page header does, as a three-letter month and the day without a
	 * leading zero; 7 March gives MAR 7.
	 */
	private static String date(Calendar day) {
		return MONTHS[day.get(Calendar.MONTH)] + " " + day.get(Calendar.DAY_OF_MONTH);
	}

	@Test
	public void firstRunShowsFourDaysAndOpensOnToday() {
		DailyActivity daily = AppStart.daily().get();
		ViewPager pager = (ViewPager) daily.findViewById(R.id.viewPager);
		// With no stored start date, a first run gets four pages ending with today and opens on
		// index 3.
		assertEquals(4, pager.getAdapter().getCount());
		assertEquals(3, pager.getCurrentItem());

		Calendar today = Calendar.getInstance();
		View last = page(pager, date(today));
		assertNotNull(last);
		// Page i shows quote i modulo the quote count, so with two quotes page 3 shows quote 1.
		assertEquals(MyApplication.item_details.get(3 % MyApplication.total_record), ((TextView) last.findViewById(R.id.text_item)).getText().toString());
		assertEquals("Krishna says...", ((TextView) last.findViewById(R.id.top_title)).getText().toString());
		// The last page hides its forward arrow, and the first page hides its back arrow.
		assertEquals(View.INVISIBLE, last.findViewById(R.id.arrow_right).getVisibility());
		assertEquals(View.VISIBLE, last.findViewById(R.id.arrow_left).getVisibility());

		// Jumping to page 0 without animation and then idling lets the pager build the first page
		// before it is looked up.
		pager.setCurrentItem(0, false);
		AppStart.idle(100);
		Calendar first = Calendar.getInstance();
		first.add(Calendar.DAY_OF_MONTH, -3);
		View oldest = page(pager, date(first));
		assertNotNull(oldest);
		assertEquals(View.INVISIBLE, oldest.findViewById(R.id.arrow_left).getVisibility());
		assertEquals(View.VISIBLE, oldest.findViewById(R.id.arrow_right).getVisibility());
	}

	@Test
	public void aStoredStartDateGivesOnePageADay() {
		Intent intent = AppStart.runSplash();
		// A zone whose clocks went forward 20 days ago, so the span is an hour short of 40 days.
		TimeZone zone = TimeZone.getDefault();
		Calendar spring = Calendar.getInstance();
		spring.add(Calendar.DAY_OF_MONTH, -20);
		// A zone with raw offset 0 and daylight time from the day 20 days back until day 1 of the
		// month six later. The modulo keeps that month in range: a start in September gives (8 +
		// 6) % 12 = 2, which is March.
		TimeZone.setDefault(new SimpleTimeZone(0, "Spring", spring.get(Calendar.MONTH), spring.get(Calendar.DAY_OF_MONTH), 0, 0, (spring.get(Calendar.MONTH) + 6) % 12, 1, 0, 0));
		try {
			Calendar start = Calendar.getInstance();
			start.add(Calendar.DAY_OF_MONTH, -40);
			// The start date goes into a named private preferences file, not the default one.
			// Months are stored 1-based, hence the + 1.
			MyApplication.getInstance().getSharedPreferences("myPrefs", Context.MODE_PRIVATE).edit()
					.putInt("start_day", start.get(Calendar.DAY_OF_MONTH))
					.putInt("start_month", start.get(Calendar.MONTH) + 1)
					.putInt("start_year", start.get(Calendar.YEAR)).commit();
			DailyActivity daily = AppStart.dailyFrom(intent).get();
			// Forty days are expected even though 40 days less one hour of clock time separate the
			// dates, so the count must not truncate the shorter span to 39.
			assertEquals(40, BaseActivity.diffDays);
			// The first page is the day after the stored start, which is 39 days ago. item_month
			// is read as a 0-based index into MONTHS.
			start.add(Calendar.DAY_OF_MONTH, 1);
			assertEquals(date(start), MONTHS[Integer.parseInt(MyApplication.item_month[0])] + " " + MyApplication.item_day[0]);
		} finally {
			// The default zone is restored even when an assertion fails, so later tests run in the
			// real zone.
			TimeZone.setDefault(zone);
		}
	}

	@Test
	public void previousDaysStepBackAcrossMonthsAndYears() {
		DailyActivity daily = AppStart.daily().get();
		// Sets the fields that calculatePrevDays reads; day 0 forces the step back into the
		// previous month.
		daily.now = Calendar.getInstance();
		daily.now.set(2027, Calendar.JANUARY, 5);
		daily.day = 0;
		// From 5 January 2027 with day 0, the step lands on 31 December 2026, crossing the year.
		daily.calculatePrevDays();
		assertEquals(2026, daily.year);
		assertEquals(Calendar.DECEMBER, daily.month);
		assertEquals(31, daily.day);

		daily.now.set(2026, Calendar.MARCH, 31);
		daily.day = 0;
		daily.calculatePrevDays();
		assertEquals(Calendar.FEBRUARY, daily.month);
		// The expected day is leapYear_noOfFeb, which is computed for the year the test runs in,
		// not for the year set above.
		assertEquals(MyApplication.leapYear_noOfFeb, daily.day);
	}
}
