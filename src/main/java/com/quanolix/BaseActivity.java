/*
 * Provides shared behaviour for the app's activities. onCreate sets the main layout, Facebook
 * session tracking and the in-app purchase singleton, and subclasses call the other helpers as
 * they need them. A side menu, built on first use, lists related apps that open in the store and
 * offers an ad-free subscription. CalCulateDays finds a start date, stored in shared preferences
 * on first run, and fills MyApplication's static day, month and year arrays with one entry per day
 * up to today. The day, month, year and now fields are shared working state that this calculation
 * rewrites as it walks back through the calendar.
 */
package com.quanolix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.adapter.ListAdapter;
import com.torvavel.pedia.R;
import com.db.DataBaseHelper;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Calendar;

public class BaseActivity extends Activity {

	/**
	 * Uses the runtime class name, so each subclass logs under its own name.
	 */
	final String TAG = getClass().getName();
	Typeface tf_bold, tf_italic, tf_regu;
	/**
	 * Static, so every activity reads the same count; CalCulateDays leaves it at 1 or more.
	 */
	public static int diffDays;
	Animation rightSwipe;
	MyApplication myApplication;
	SharedPreferences preferences;
	SharedPreferences.Editor editor;
	DailyActivity.OutgoingReceiver outgoingReceiver;
	TelephonyManager tm;
	/**
	 * Working date with a 0-based month; CalCulateDays moves it backwards, so after that call it
	 * no longer holds today.
	 */
	int day, month, year;
	/**
	 * start_month is 1-based, unlike month.
	 */
	int start_day, start_month, start_year, total_length;
	ImageButton alarm_btn,volume_btn;
	String months[] = { "JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL", "AUG","SEP", "OCT", "NOV", "DEC" };
	/**
	 * Indexed by 0-based month; February's length is read from MyApplication when the activity is
	 * constructed.
	 */
	int months_days[] = { 31, MyApplication.leapYear_noOfFeb, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };
	DataBaseHelper database;
	String masterImgArray[];
	int selectedPage = -1;
	boolean isShared = false;
	Calendar now;
	RelativeLayout img_animation;
	MediaPlayer myMediaPlayer = null;
	ListAdapter adapter;
	boolean isSlideMenuOpen = false;
	UiLifecycleHelper uiHelper;
	AdView adView;
	InAppPurchase inAppPurchase;

	/**
	 * mAppsName, mAppsIcon and mPackageName are matched by position, and a menu row's position
	 * picks the package to open, so the three must keep the same order and length.
	 */
	protected String mAppsName[] = { "Deepak Chopra Daily", "Osho Daily", "Ramana Daily", "Sri Sri Daily", "Buddha Daily", "Paulo Coelho Daily", "Yogananda Daily", "Osho Vaani", "Jiddu Daily", "Dalai Lama Daily", "Osho QuizTimes", "Zen Daily", "Vivekananda Daily", "Rumi Daily", "Arunachala Daily"};
	protected int mAppsIcon[] = { R.drawable.deepak_img, R.drawable.osho_img, R.drawable.ramana_img, R.drawable.sri_img, R.drawable.buddha_img, R.drawable.paulocoelho,R.drawable.yogananda_img,R.drawable.osho_img,R.drawable.jiddu_img,R.drawable.dalai_lama,R.drawable.osho_quiz,R.drawable.zen_gold_img,R.drawable.vivekananda_img,
	                                    R.drawable.rumi_img,R.drawable.arunachala_img};
	protected String mPackageName[] = { "com.deepakchopra", "com.osho", "com.ramanadaily", "com.shriravi.android", "com.buddha.android", "com.paulo.android","com.yogananda","com.osho.hindi","com.jiddudaily","com.dalaiLama.android","com.quiz.application","com.zengold","com.vivekananda.android","com.rumi.android","com.arunachala.daily.android"};
	protected String[] mShareOptions = { "Share on WhatsApp", "Share on Facebook", "Share on Others", "Copy to Clipboard" };
	protected int[] mShareOptionIcon = { R.drawable.watsapp, R.drawable.facebook, R.drawable.share_others, R.drawable.copy_clipboard };
	protected String mCopyClipboard = "Quote successfully copied to clipboard";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		myApplication = MyApplication.getInstance();
		myApplication.setDataName();
		alarm_btn = (ImageButton) findViewById(R.id.alarm_logo);
		volume_btn = (ImageButton) findViewById(R.id.volume_logo);
				
		loadFont();
		try {
			// statusCallback is a field initializer, so it is already set when the helper is built
			// here; a failure is only printed and leaves uiHelper null.
			uiHelper = new UiLifecycleHelper(this, statusCallback);
			uiHelper.onCreate(savedInstanceState);
		} catch (Exception e) {
			e.printStackTrace();
		}

		inAppPurchase = InAppPurchase.getInstance();
		// The context must be set before initiateInAppPurchase runs.
		inAppPurchase.setContext(this);
		inAppPurchase.initiateInAppPurchase();
	}

	protected void slideMenuDisplay() {
		// The menu is built only on the first call; later calls only hide the animated layout when
		// the menu is not marked open.
		if (img_animation == null) {
			img_animation = (RelativeLayout) findViewById(R.id.anim_layout);
			final ListView list_view = (ListView) findViewById(R.id.list_view);
			ArrayList<String> arrayList = new ArrayList<String>();
			// Read once and captured by the click listener, so a purchase made later is not seen
			// by this menu.
			final boolean IsSubscriptionDone = myApplication.getSharedPreferences().getBoolean("IsSubscriptionDone", false);
			RelativeLayout layout_adFree = (RelativeLayout) findViewById(R.id.layout_adFree);
			if (IsSubscriptionDone) {
				layout_adFree.setVisibility(View.GONE);
				findViewById(R.id.line_view_1).setVisibility(View.GONE);
			}
			layout_adFree.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Log.e(TAG, "IsSubscriptionDone: " + IsSubscriptionDone);
					isSlideMenuOpen = false;
					// 10101 is the request code the purchase result comes back under.
					if (!IsSubscriptionDone && inAppPurchase != null)
						inAppPurchase.mHelper.launchSubscriptionPurchaseFlow(BaseActivity.this, InAppPurchase.SKU_INFINITE, 10101, inAppPurchase.mPurchaseFinishedListener, "");
				}
			});
			for (int i = 0; mAppsName.length > i; i++)
				arrayList.add(mAppsName[i]);
			adapter = new ListAdapter(this, arrayList, mAppsIcon);
			list_view.setAdapter(adapter);
			list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					try {
						isSlideMenuOpen = false;
						// A failure to open the store, such as no app handling the link, is caught
						// and printed.
						openPlayStore(mPackageName[position]);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		} else {
			if (!isSlideMenuOpen)
				img_animation.setVisibility(View.GONE);
		}
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	private void openPlayStore(String packageName) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// The market scheme opens the package's page in the store app.
		intent.setData(Uri.parse("market://details?id=" + packageName));
		startActivity(intent);
	}

	protected void loadFont() {
		// All three faces load from the same asset file.
		tf_bold = Typeface.createFromAsset(getAssets(), "616.ttf");
		tf_italic = Typeface.createFromAsset(getAssets(), "616.ttf");
		tf_regu = Typeface.createFromAsset(getAssets(), "616.ttf");
	}

	protected void displayAd() {
		adView = new AdView(this);
		adView.setAdUnitId(myApplication.getAdUnitId());
		adView.setAdSize(AdSize.BANNER);
		LinearLayout layout = (LinearLayout)findViewById(R.id.mainLayout);
		// The banner is appended as the last child of mainLayout, so a second call adds a second
		// banner.
		layout.addView(adView);

		// The emulator is registered as a test device.
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
		adView.loadAd(adRequest);		
	}

	/**
	 * Despite its name, this only reads the stored start date: from MyApplication's preferences,
	 * or from this context's "myPrefs" file when a database name is set. On failure the start
	 * values keep what they held.
	 */
	protected void saveData(Context context) {
		try {
			preferences = myApplication.getSharedPreferences();
			if (myApplication.getDataBaseName_db().length() > 0)
				preferences = context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
			start_day = preferences.getInt("start_day", 0);
			start_month = preferences.getInt("start_month", 0);
			start_year = preferences.getInt("start_year", 0);
		} catch (Exception e) {
			Log.e(TAG, "Exception saveData: "+e);
			e.printStackTrace();
		}
	}

	public void CalCulateDays(Context context) {
		try {
			myApplication = MyApplication.getInstance();
			calender();
			saveData(context);        
			Calendar start_cal = Calendar.getInstance();
			Calendar now_cal = Calendar.getInstance();
            
			// Example: on 2 March (month 2, day 2) prevDay is -2, so the start becomes February's
			// length minus 2 with start_month 2, four days before today.
			int prevDay = day-4;
			
			// First run: store a start date four days back
			if (start_day == 0 && preferences!=null) {

				start_day = prevDay ;
				start_month = month+1;
				start_year = year;

				// In January 2013 with a non-positive prevDay, the start is moved to December
				// 2012.
				if(start_year == 2013 && start_month == 1 && prevDay <=0)
				{
					start_year = 2012;
				    start_month = 12;
					start_day = (months_days[month] + (prevDay));
				}
			    
				else if (prevDay <=0)
				{
					// The start falls in the previous month, so that month's length is added.
					start_day = (months_days[(month + 11) % 12] + (prevDay));
				    // The 0-based current month equals the previous month 1-based; in January this
				    // gives 0, which the calendar below reads as December of the year before.
				    start_month = month;
				}
			    
				// Both calendars keep the current time of day from getInstance, so their
				// difference is in whole days apart from daylight-saving shifts.
				start_cal.set(start_year, start_month - 1, start_day);
				editor = preferences.edit();
				editor.putInt("start_day", start_day);
				editor.putInt("start_month", start_month);
				editor.putInt("start_year", start_year);
				// commit writes at once, so later calls find start_day set and take the else
				// branch.
				editor.commit();
			}
			else 
				start_cal.set(start_year,start_month - 1,start_day);			

			// The stored start_month is 1-based, so it is set one lower above; a lenient Calendar
			// reads month -1 as December of the year before.
			now_cal.set(year, month, day);			

			long start = start_cal.getTimeInMillis();
			long end = now_cal.getTimeInMillis();
			// Rounded to whole days, so a span across a daylight-saving change, an hour short or
			// long, still counts each day. A start date four days back gives diffDays 4.
			diffDays = (int) Math.round((end - start) / (1000.0 * 60 * 60 * 24));
			// A start on or after today gives zero or fewer days; seven are used instead.
			if (diffDays < 1)
				diffDays = 7;
			MyApplication.item_day = new String[diffDays];
			MyApplication.item_month = new String[diffDays];
			MyApplication.item_year = new String[diffDays];
			// Fills from the newest slot down: index diffDays-1 is today and index 0 the oldest
			// day, with months stored 0-based. Example: on 2 March with diffDays 4 in a non-leap
			// year, the entries are 27 Feb, 28 Feb, 1 Mar, 2 Mar.
			for (int i = (diffDays-1); i >= 0; i--) {
				MyApplication.item_day[i] = "" + day;
				MyApplication.item_month[i] = "" + month;
				MyApplication.item_year[i] = "" + year;
				day--;
				// Reaching day 0 moves the working date to the last day of the previous month.
				if (day == 0)
					calculatePrevDays();
			}
		} catch (Exception e) {
			Log.e(TAG, "Exception CalCulateDays: "+e);
			e.printStackTrace();
		}        
	}

	private void calender() {
		now = Calendar.getInstance();
		year = now.get(Calendar.YEAR);
		month = now.get(Calendar.MONTH);
		day = now.get(Calendar.DAY_OF_MONTH);
	}

	protected void calculatePrevDays() {
		try {    		
			// now is kept in step with month by this method, so its month is the one being left.
			int month_no = now.get(Calendar.MONTH);
			if (month_no == 0 && day ==0)
			{
				// Leaving January moves to December of the previous year, with day 31.
				int year_no = now.get(Calendar.YEAR);
				now.set(Calendar.YEAR, year_no-1);
				now.set(Calendar.MONTH, 11);
				year = now.get(Calendar.YEAR);
				month = now.get(Calendar.MONTH);
				day = months_days[month];
			}    			
			else {
				// The first of the month, so that a day past the previous month's end does not roll
				// back into this month.
				now.set(Calendar.DAY_OF_MONTH, 1);
				now.set(Calendar.MONTH, month_no - 1);
				year = now.get(Calendar.YEAR);
				month = now.get(Calendar.MONTH);
				day = months_days[month];
			}
		} catch (Exception e) {
			Log.e(TAG, "Exception calculatePrevDays(): "+e);
			e.printStackTrace();
		}    	
	}

	private Session.StatusCallback statusCallback = new Session.StatusCallback() {
		@Override
		public void call(Session session, SessionState state, Exception exception) {
			// The callback only logs opened and closed states.
			if (state.isOpened()) {
				Log.d("FacebookSampleActivity", "Facebook session opened");
			} else if (state.isClosed()) {
				Log.d("FacebookSampleActivity", "Facebook session closed");
			}
		}
	};
}
