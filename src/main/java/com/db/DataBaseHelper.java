package com.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.quanolix.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Opens the quotes database that ships in the assets under DB_NAME and reads its quotes into
 * MyApplication.
 */
public class DataBaseHelper {

	/**
	 * Set by MyApplication.setDataName from the name that Splash stored.
	 */
	public static String DB_NAME = "";
	private static DataBaseHelper instance;
	private Context context;

	public static DataBaseHelper getInstance(Context context) {
		if (instance == null)
			instance = new DataBaseHelper();
		instance.context = context.getApplicationContext();
		return instance;
	}

	/**
	 * Copies the database out of the assets the first time, then reads every quote in order.
	 */
	public void opendatabase() throws IOException {
		File path = context.getDatabasePath(DB_NAME);
		if (!path.exists())
			copyDataBase(path);
		SQLiteDatabase db = SQLiteDatabase.openDatabase(path.getPath(), null, SQLiteDatabase.OPEN_READONLY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
		try {
			Cursor cursor = db.rawQuery("SELECT quote, category FROM quotes ORDER BY _id", null);
			ArrayList<String> details = new ArrayList<String>();
			ArrayList<String> cats = new ArrayList<String>();
			while (cursor.moveToNext()) {
				details.add(cursor.getString(0));
				cats.add(cursor.isNull(1) ? "" : cursor.getString(1));
			}
			cursor.close();
			MyApplication.item_details = details;
			MyApplication.item_cats = cats;
			MyApplication.total_record = details.size();
		} finally {
			db.close();
		}
	}

	private void copyDataBase(File path) throws IOException {
		path.getParentFile().mkdirs();
		InputStream in = context.getAssets().open(DB_NAME);
		OutputStream out = new FileOutputStream(path);
		try {
			byte[] buffer = new byte[8192];
			int length;
			while ((length = in.read(buffer)) > 0)
				out.write(buffer, 0, length);
		} finally {
			in.close();
			out.close();
		}
	}
}
