/*
 * Shows a splash screen, fills the shared MyApplication singleton with this app's configuration,
 * and then opens DailyActivity. Users who have not subscribed also get an interstitial ad request.
 * A Handler receives two delayed messages: message 0 stores the configuration and message 1
 * navigates. The fields isBackPressed and isNextActvityCalled are shared by the handler, the ad
 * listener and onDestroy. Every path sets isNextActvityCalled before it starts DailyActivity, so
 * this screen starts it at most once.
 */
package com.obmerio.gita.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.quanolix.DailyActivity;
import com.quanolix.MyApplication;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Splash extends Activity {
	public static final String FB_APP_ID = "YOUR_FB_APP_ID";
	private boolean isBackPressed = false;
	private final String	MasterName = "Krishna";
	private final String	about_master = "Set your alarm & wake with daily bliss from the Holy Scripture - Bhagvat Gita!.";

	private final String adUnitId = "YOUR_AD_UNIT_ID";
	private String top_title = "Krishna says...";
	private int[] masterImageAray = {R.drawable.gita_daily};
	private int app_icon = R.drawable.launch_icon;
	private int ringtone_file = R.raw.export;
	private String rate_googlePLay_msg = "Rate Obmerio Gita Daily now on Google Play Store.";
	private String share_msg = "Share Obmerio Gita Daily with your fellow devotees!";
	private String dataBaseName = "pediadaily";
	private InterstitialAd interstitial; 
	private final String adUnitFscreen = "YOUR_FULLSCREEN_AD_UNIT_ID";
	private boolean isNextActvityCalled;
	private String base64EncodedPublicKey ="YOUR_BASE64_ENCODED_PUBLIC_KEY";
	private String inApp_productId= "make_ad_free_obmerio";
	private boolean IsSubscriptionDone;


	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		// A missing preference reads as false, so that user is treated as not subscribed and the
		// ad is requested.
		IsSubscriptionDone = MyApplication.getInstance().getSharedPreferences().getBoolean("IsSubscriptionDone", false);
		if(!IsSubscriptionDone){
			disFullScreenAd();
		}
		// Configuration is stored at 500 ms, well before the 5000 ms navigation message, so it is
		// in the singleton by the time DailyActivity is started.
		mHandler.sendEmptyMessageDelayed(0, 500);
		mHandler.sendEmptyMessageDelayed(1, 5000);
	}

	public static String getFB_APP_ID() {
		return FB_APP_ID;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Both messages stay queued after destruction; setting these flags makes the delayed
		// message 1 and any later ad callback skip navigation.
		isBackPressed = true;
		isNextActvityCalled = true;
	}
	
	
	private void disFullScreenAd() {
		interstitial = new InterstitialAd(Splash.this);
		interstitial.setAdUnitId(adUnitFscreen);

		// Create ad request
		AdRequest adRequest = new AdRequest.Builder().build();
		
		// Begin loading your interstitial
		interstitial.loadAd(adRequest);
        
        interstitial.setAdListener(new AdListener() {
        	@Override
        	public void onAdLoaded() {
        	   	// Once an ad has loaded, the 5-second timer no longer navigates; DailyActivity is
        	   	// started only when the ad is closed. An ad that loads after DailyActivity was
        	   	// opened or this screen was closed is not shown.
        	   	isBackPressed = true;
        		displayToast("onAdLoaded "+isNextActvityCalled);
        		if(!IsSubscriptionDone && !isNextActvityCalled){
            			interstitial.show();
        		}
        	}
        	@Override
        	public void onAdClosed() {
        		super.onAdClosed();
        		// For example, the ad loads at 3 s and isBackPressed becomes true. Message 1 at 5
        		// s then does nothing, and closing the ad starts DailyActivity here. After
        		// onDestroy, isNextActvityCalled is already true, so nothing starts.
        		if(isBackPressed && !isNextActvityCalled){
    				isNextActvityCalled = true;
    				startActivity(new Intent(Splash.this,DailyActivity.class));
    				finish();
    			}
        		displayToast("onAdClosed: "+ isNextActvityCalled);
        	}

        	@Override
        	public void onAdLeftApplication() {
        		displayToast("onAdLeftApplication");
        		super.onAdLeftApplication();
        	}

			@Override
			public void onAdOpened() {
				displayToast("onAdOpened");
				super.onAdOpened();
			}

        });
        	
        }

	/**
	 * The body is empty, so every displayToast call has no visible effect.
	 */
	private void displayToast(String msg) {
	}

	
	/**
	 * A Handler built without a Looper binds to the thread that constructs it. This field is
	 * initialised while the activity object is built, so messages run on that same thread.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				try {
					// Joins the drawable ids with a trailing comma each, so one image id 42 gives
					// "42,".
					StringBuffer imageName = new StringBuffer();
					for (int i = 0,  count = masterImageAray.length; i < count; i++) {
						imageName.append(masterImageAray[i] + ",");
					}
					MyApplication myApplication = MyApplication.getInstance();
					myApplication.setDataBaseName_db(dataBaseName);
					myApplication.setAdUnitId(adUnitId);
					myApplication.setMastername(MasterName);
					myApplication.setAbout_master(about_master);
					myApplication.setApp_icon(app_icon);
					myApplication.setTop_title(top_title);
					myApplication.setMusic_raw(ringtone_file);
					myApplication.setMasterImgNames(imageName.toString());
					myApplication.setFBAppID(getFB_APP_ID());
					myApplication.setRateGooglePlay_msg(rate_googlePLay_msg);
					myApplication.setShare_msg(share_msg);
					myApplication.setArrow_left_image(R.drawable.arrow_left);
					myApplication.setArrow_right_image(R.drawable.arrow_right);
					myApplication.setIn_app_billPublicKey(base64EncodedPublicKey);
					myApplication.setIn_app_productsId(inApp_productId);
					
				} catch (Exception e) {
					Log.e("", "exception :" + e);
					e.printStackTrace();
				}
				break;
			case 1:
				// Navigation happens only when no ad has loaded, the screen is not destroyed, and
				// no earlier path has navigated.
				if(!isBackPressed)
				if(!isNextActvityCalled){
					isNextActvityCalled = true;
					startActivity(new Intent(Splash.this,DailyActivity.class));
					displayToast("Going to next screen! "+isNextActvityCalled);
					finish();
				}
				break;
			}

		};
	};
	
	
}
