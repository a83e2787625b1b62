/*
 * Holds app-wide state, reachable through a static getter once onCreate has run. It keeps static
 * arrays and lists that other classes fill and read, string and resource-id settings held by plain
 * setters, and on/off switches for music and notifications in the default shared preferences.
 * setAlaram combines the notification switch with the stored hour and minute to schedule one
 * repeating daily alarm, or to cancel it.
 */
package com.quanolix;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.db.DataBaseHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class MyApplication extends Application {

	private static MyApplication instance;
	/**
	 * February's length in the current year.
	 */
	public static int leapYear_noOfFeb = new GregorianCalendar().isLeapYear(Calendar.getInstance().get(Calendar.YEAR)) ? 29 : 28;
	/**
	 * One entry a page, filled by BaseActivity.CalCulateDays.
	 */
	public static String[] item_day, item_month, item_year;
	/**
	 * The quotes and their categories in database order, filled by DataBaseHelper.opendatabase.
	 */
	public static List<String> item_details = new ArrayList<String>();
	public static List<String> item_cats = new ArrayList<String>();
	/**
	 * Set to the size of item_details when the database is read, and zero before that.
	 */
	public static int total_record;

	/**
	 * Starts empty rather than null, so setDataName always gives DataBaseHelper a string.
	 */
	private String DataBaseName_db = "";
	private String AdUnitId, Mastername, About_master, Top_title, MasterImgNames, FBAppID;
	private String RateGooglePlay_msg, Share_msg, In_app_billPublicKey, In_app_productsId;
	private int App_icon, Music_raw, Arrow_left_image, Arrow_right_image;

	@Override
	public void onCreate() {
		super.onCreate();
		// Publishes this instance; getInstance returns null to anything that calls it before this
		// point.
		instance = this;
	}

	public static MyApplication getInstance() {
		return instance;
	}

	public SharedPreferences getSharedPreferences() {
		// This no-argument overload always opens the default preferences file, which these
		// switches, InAppPurchase and TimeActivity all share. It is separate from
		// Context.getSharedPreferences(name, mode), which opens a named file.
		return PreferenceManager.getDefaultSharedPreferences(this);
	}

	public void setDataName() {
		// Copies the current name into DataBaseHelper's static field. It must run after
		// setDataBaseName_db and before the database is opened, or DataBaseHelper opens the old
		// name.
		DataBaseHelper.DB_NAME = DataBaseName_db;
	}

	public boolean isHasCategory() {
		// Returns true at the first non-empty category. An empty list, or one holding only null or
		// zero-length entries, gives false; the loader stores zero-length strings for null
		// categories.
		for (String category : item_cats)
			if (category != null && category.length() > 0)
				return true;
		return false;
	}

	public boolean isMusicNeed() {
		// Both switches read false when nothing has been stored.
		return getSharedPreferences().getBoolean("isMusicNeed", false);
	}

	public void setMusicNeed(boolean musicNeed) {
		// commit writes synchronously, so the value is stored before the call returns.
		getSharedPreferences().edit().putBoolean("isMusicNeed", musicNeed).commit();
	}

	public boolean isNotification() {
		return getSharedPreferences().getBoolean("isNotification", false);
	}

	public void setNotification(boolean notification) {
		getSharedPreferences().edit().putBoolean("isNotification", notification).commit();
	}

	/**
	 * Schedules the daily alarm at the time TimeActivity stored while notifications are on, and
	 * cancels it while they are off. The alarm opens the app at its launcher.
	 */
	public void setAlaram(Context context) {
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// Request code 0 and the same launch intent give an equal PendingIntent on every call, so
		// cancel below removes an alarm that an earlier call set.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, launch, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		if (!isNotification()) {
			alarmManager.cancel(pendingIntent);
			return;
		}
		Calendar alarm = Calendar.getInstance();
		// A missing hour or minute defaults to 0, which is midnight.
		alarm.set(Calendar.HOUR_OF_DAY, getSharedPreferences().getInt("alarm_hour", 0));
		alarm.set(Calendar.MINUTE, getSharedPreferences().getInt("alarm_minute", 0));
		alarm.set(Calendar.SECOND, 0);
		alarm.set(Calendar.MILLISECOND, 0);
		// A time already past today moves to tomorrow. At 07:00 with 06:30 stored, the first
		// trigger is 06:30 tomorrow; with 08:00 stored it fires today. A time exactly equal to now
		// also counts as past.
		if (alarm.getTimeInMillis() <= System.currentTimeMillis())
			alarm.add(Calendar.DAY_OF_MONTH, 1);
		// RTC_WAKEUP uses wall-clock time and wakes the device; INTERVAL_DAY repeats the alarm
		// every 24 hours from the first trigger.
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, alarm.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
	}

	public String getDataBaseName_db() {
		return DataBaseName_db;
	}

	/**
	 * A new name does not reach DataBaseHelper until setDataName is called again.
	 */
	public void setDataBaseName_db(String dataBaseName_db) {
		DataBaseName_db = dataBaseName_db;
	}

	public String getAdUnitId() {
		return AdUnitId;
	}

	public void setAdUnitId(String adUnitId) {
		AdUnitId = adUnitId;
	}

	public String getMastername() {
		return Mastername;
	}

	public void setMastername(String mastername) {
		Mastername = mastername;
	}

	public void setAbout_master(String about_master) {
		About_master = about_master;
	}

	public int getApp_icon() {
		return App_icon;
	}

	public void setApp_icon(int app_icon) {
		App_icon = app_icon;
	}

	public String getTop_title() {
		return Top_title;
	}

	public void setTop_title(String top_title) {
		Top_title = top_title;
	}

	public int getMusic_raw() {
		return Music_raw;
	}

	public void setMusic_raw(int music_raw) {
		Music_raw = music_raw;
	}

	public String getMasterImgNames() {
		return MasterImgNames;
	}

	public void setMasterImgNames(String masterImgNames) {
		MasterImgNames = masterImgNames;
	}

	public String getFBAppID() {
		return FBAppID;
	}

	public void setFBAppID(String fBAppID) {
		FBAppID = fBAppID;
	}

	public String getRateGooglePlay_msg() {
		return RateGooglePlay_msg;
	}

	public void setRateGooglePlay_msg(String rateGooglePlay_msg) {
		RateGooglePlay_msg = rateGooglePlay_msg;
	}

	public void setShare_msg(String share_msg) {
		Share_msg = share_msg;
	}

	public int getArrow_left_image() {
		return Arrow_left_image;
	}

	public void setArrow_left_image(int arrow_left_image) {
		Arrow_left_image = arrow_left_image;
	}

	public int getArrow_right_image() {
		return Arrow_right_image;
	}

	public void setArrow_right_image(int arrow_right_image) {
		Arrow_right_image = arrow_right_image;
	}

	public String getIn_app_billPublicKey() {
		return In_app_billPublicKey;
	}

	public void setIn_app_billPublicKey(String in_app_billPublicKey) {
		In_app_billPublicKey = in_app_billPublicKey;
	}

	public String getIn_app_productsId() {
		return In_app_productsId;
	}

	public void setIn_app_productsId(String in_app_productsId) {
		In_app_productsId = in_app_productsId;
	}
}
