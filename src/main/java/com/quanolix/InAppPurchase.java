/*
 * Wraps the in-app billing helper for one subscription product. setContext must run before
 * initiateInAppPurchase, which reads the product id and public key from MyApplication and starts
 * the helper's setup. Purchases are then launched with mHelper and mPurchaseFinishedListener, and
 * the listener records a successful purchase in MyApplication's default shared preferences.
 */
package com.quanolix;

import android.content.Context;
import android.util.Log;

import com.android.vending.billing.IabHelper;
import com.android.vending.billing.IabResult;
import com.android.vending.billing.Purchase;

/**
 * The ad-free subscription. A completed purchase of SKU_INFINITE stores IsSubscriptionDone in the
 * application's preferences.
 */
public class InAppPurchase {

	private static final String TAG = "InAppPurchase";
	private static InAppPurchase instance;
	/**
	 * Static, and assigned only in initiateInAppPurchase, so it is null until that method has run.
	 */
	public static String SKU_INFINITE;
	public IabHelper mHelper;
	private Context context;

	public static InAppPurchase getInstance() {
		if (instance == null)
			instance = new InAppPurchase();
		return instance;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public void initiateInAppPurchase() {
		MyApplication myApplication = MyApplication.getInstance();
		SKU_INFINITE = myApplication.getIn_app_productsId();
		mHelper = new IabHelper(context, myApplication.getIn_app_billPublicKey());
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			@Override
			public void onIabSetupFinished(IabResult result) {
				// A failed setup is only logged; mHelper stays assigned either way.
				if (!result.isSuccess())
					Log.e(TAG, "In-app billing setup failed: " + result);
			}
		});
	}

	public IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		@Override
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			Log.d(TAG, "Purchase finished: " + result);
			if (result.isFailure())
				return;
			// Only a successful result for this product id sets the flag. Other SKUs are ignored,
			// and nothing here ever clears the flag.
			if (SKU_INFINITE.equals(purchase.getSku()))
				MyApplication.getInstance().getSharedPreferences().edit().putBoolean("IsSubscriptionDone", true).commit();
		}
	};
}
