/*
 * Shows a day-by-day pager of quote pages, one per day counted in diffDays, each with a date,
 * quote text, title and image taken from MyApplication, plus a sliding side menu, a slide-in share
 * list, and music, alarm and rating buttons. Most menu and media changes run as delayed messages
 * to mHandler: onResume schedules the ad and music resume, and close actions post messages that
 * hide views 480 ms later. The flags isSlideMenuOpen and isShareMenuOpen are shared by the click
 * handlers, the page touch listener and the handler, and they gate the other buttons. isShared
 * lets a return from a share target or the time screen skip rebuilding the pager. While the
 * activity lives, a call-state listener and an outgoing-call receiver show phone numbers in
 * toasts.
 */
package com.quanolix;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.adapter.ListAdapter;
import com.torvavel.pedia.R;
import com.db.DataBaseHelper;

import java.util.ArrayList;
import java.util.List;

public class DailyActivity extends BaseActivity 
{ 
	/**
	 * Created anew in each onResume and attached by the pager adapter to the touchable areas of
	 * every page, so a tap on a page closes an open menu.
	 */
	private OnTouchListener touchListener;
	/**
	 * One instance for the life of the activity, so onDestroy can pass the same object with
	 * LISTEN_NONE to stop the callbacks registered in onResume.
	 */
	private CallStateListener callStateListener = new CallStateListener();
	/**
	 * True while the share list is shown; onClickShare sets it, and message 4, the touch listener
	 * or a list item click clears it.
	 */
	private boolean isShareMenuOpen ;
	/**
	 * Null until the first share tap looks it up; the other users reach it only after
	 * isShareMenuOpen is set or from the list's own click.
	 */
	private ListView share_itemList;
	
	/**
	 * Runs deferred UI and media work by message code: 0 hides the slide menu, 1 shows it, 2
	 * resumes ads and music, 3 frees the media player, and 4 hides the share list.
	 */
	Handler mHandler = new Handler() 
	{
	    @Override
	    public void handleMessage(Message msg) {
	        switch (msg.what) 
	        {
		         case 0:
		        	 isSlideMenuOpen = false;
			         if(img_animation!=null)
		        	  img_animation.setVisibility(View.GONE);
			        break;

		         case 1:
		        	 
		     		rightSwipe = AnimationUtils.loadAnimation(DailyActivity.this, R.anim.left_to_right);
		     		// onPause nulls img_animation, so after a resume that skipped the rebuild the
		     		// menu view is fetched again here before it is animated.
		     		if(img_animation ==null)
		     			slideMenuDisplay();
		     		img_animation.startAnimation(rightSwipe);
		     		img_animation.setVisibility(View.VISIBLE);
		     		isSlideMenuOpen = true;
		      	 	break;
		         case 2:
		        	
		         	// With the subscription flag set, the ad view is destroyed rather than
		         	// resumed; otherwise an existing ad resumes, or one is loaded if none exists
		         	// yet.
		         	if(myApplication.getSharedPreferences().getBoolean("IsSubscriptionDone",false))
		         	{
	        	  		if (adView != null)
	        	  			adView.destroy();
		         	}
		        
		         	else if (adView != null)
	        	  		adView.resume();
		        	else 
		        		displayAd();
		     		
		     		if(uiHelper !=null)
		     			uiHelper.onResume();
	        	  	// playMusic creates a player only when music is wanted and none exists, so
	        	  	// repeated resumes do not stack players.
	        	  	playMusic();
	        	  	break;
		        	  
		         case 3:
		        	 if(myMediaPlayer !=null)
		        	 {
		        		 myMediaPlayer.stop();
		        		 myMediaPlayer.release();
		        		 // Nulling the player matters: onClickVolume treats a null player as music
		        		 // off, and playMusic creates a new one only when it is null.
		        		 myMediaPlayer = null;
		        	 }
		        	 break;
		         case 4:
		        	if(share_itemList!=null)
		        	{
	        	 		// Clearing the flag here, 480 ms after a close began, is what lets
	        	 		// onClickShare open the list again.
	        	 		isShareMenuOpen = false;
		        		share_itemList.setVisibility(View.GONE);
		        	}
		        	break;
	        }
	    }
	};
	@Override
	protected void onResume()
	{
		super.onResume();
		
		try 
 		{
			myApplication = MyApplication.getInstance();
		    inAppPurchase = InAppPurchase.getInstance();
		    inAppPurchase.setContext(this);
			if(myApplication.getTop_title() ==null || myApplication.getApp_icon() ==0 )
			{
			finish();
			}
			// Comma-separated entries that instantiateItem parses as image resource ids; their
			// count is the cycle length, so three entries make page 7 show entry 7 % 3 = 1.
			masterImgArray = myApplication.getMasterImgNames().split(",");
			
			total_length= masterImgArray.length;
			
			// isShared is set when leaving for a share target or the time screen; on that return
			// the menu, database, day count and pager are kept, and only the lines after this
			// block run.
			if(!isShared)
			{
			try
			{
			slideMenuDisplay();
			database = DataBaseHelper.getInstance(this);
			database.opendatabase();
			CalCulateDays(DailyActivity.this);
			initializedUIComponents();
	 		}catch(Exception e){
	 			
	 			// Failures in setup are toasted and logged, but the rest of onResume still runs.
	 			Toast.makeText(getApplicationContext(), "OnResume: "+e, Toast.LENGTH_LONG).show();
	 			Log.e(TAG, "Exception onResume(): "+e);
	 			e.printStackTrace();
	 		
	 		}
 	
		}
		isShared= false;
		
		myApplication.setAlaram(this);
 		
		// Button icons are refreshed from the stored settings on every resume, since onClickAlarm
		// or onClickVolume may have changed them.
		if(myApplication.isMusicNeed())
		{
 		volume_btn.setImageResource(R.drawable.music_yes_logo);
		}
		else
 			volume_btn.setImageResource(R.drawable.music_no_logo);
		
		if(myApplication.isNotification())
		{
 		alarm_btn.setImageResource(R.drawable.alarm_yes_logo);
		}
		else
 			alarm_btn.setImageResource(R.drawable.alarm_no_logo);
		
		
		// Start listeners for incoming and outgoing calls
		tm = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);

    		// Registered on every resume; the listener is removed only in onDestroy.
    		tm.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
	
    		// Registered once; onDestroy unregisters it.
    		if(outgoingReceiver == null)
    		{
    		IntentFilter intentFilter = new IntentFilter(Intent.ACTION_NEW_OUTGOING_CALL);
    		outgoingReceiver = new OutgoingReceiver();
    		
    		registerReceiver(outgoingReceiver, intentFilter);
    		}

       	 	// Ads and music resume one second later; onPause removes this message if the activity
       	 	// leaves first.
       	 	mHandler.sendEmptyMessageDelayed(2, 1000);
       	 	touchListener = new OnTouchListener();

		}
	catch(Exception e)
	{
	e.printStackTrace();
	}
	}


	@Override
    public void onPause()
    {
		if (adView != null)
    	  	adView.pause();
    	
		super.onPause();
    	if(uiHelper !=null)
    	uiHelper.onPause();
		if(!isSlideMenuOpen && img_animation!=null )
			img_animation.setVisibility(View.GONE);
		
		// Dropping the reference makes the next message 1 fetch the menu view again through
		// slideMenuDisplay.
		img_animation = null;
		// The resume work of message 2 is dropped so that it starts no music after leaving;
		// onResume sends it again.
		mHandler.removeMessages(2);
		
		
    }

	@Override
	public void onDestroy() 
	{
		 if (adView != null) {
		  adView.destroy();
		 }
		 super.onDestroy();
		 
		 try
    	 {
		 
    	 if(uiHelper !=null)
    	 uiHelper.onDestroy();
    	 
    	 // Passes the same listener object registered in onResume, with LISTEN_NONE, to stop
    	 // call-state callbacks.
    	 tm.listen(callStateListener, PhoneStateListener.LISTEN_NONE);

		 unregisterReceiver(outgoingReceiver);
		 
		 Log.d(TAG, "Destroying helper.");
		 inAppPurchase = InAppPurchase.getInstance();
		 inAppPurchase.setContext(this);
		// Disposes the helper held by the InAppPurchase singleton and clears the reference, so
		// later null checks see it gone.
		if (inAppPurchase.mHelper != null) {
			
		inAppPurchase.mHelper.dispose();
		inAppPurchase.mHelper = null;
		
    	 }
    	 }
    	 catch(Exception e)
    	 {
    	 e.printStackTrace();
    	 }
	}
	
	 private class CallStateListener extends PhoneStateListener {
	    @Override
	    public void onCallStateChanged(int state, String incomingNumber) {

	      // Only the ringing state produces a toast; idle and off-hook states are ignored.
	      switch(state) {
	       case TelephonyManager.CALL_STATE_RINGING: // an incoming call

	    	   Toast.makeText(DailyActivity.this, "Incoming: "+ incomingNumber, Toast.LENGTH_LONG).show();	    	    
	       break;
	      }
	    }
	  }

	public class OutgoingReceiver extends BroadcastReceiver {

		  @Override
		  public void onReceive(Context context, Intent intent)  {		    
			 // Reads the dialled number from the outgoing-call broadcast's extra.
			 String number = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
			 Toast.makeText(DailyActivity.this,"Outgoing: " + number , Toast.LENGTH_LONG).show();
			  
		  }
		 }
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	super.onActivityResult(requestCode, resultCode, data); 
	
	try
	{
		// Results for request code 10101 go to the purchase helper; every other result goes to
		// uiHelper.
		if (10101 != requestCode) {
		Log.d("FacebookSampleActivity", "Facebook session opened");
		uiHelper.onActivityResult(requestCode, resultCode, data);
		}
		else
		{
		Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);
		
		inAppPurchase = InAppPurchase.getInstance();
		
		if (inAppPurchase.mHelper != null) 
		{
			
			// A result the helper does not recognise is passed to the superclass a second time.
			if (!inAppPurchase.mHelper.handleActivityResult(requestCode, resultCode, data)) {
				
				super.onActivityResult(requestCode, resultCode, data);
				
			}
			else {
				Log.d(TAG, "onActivityResult handled by IABUtil.");
			}
		
		}
	}
	}
	catch(Exception e)
	{
		Log.e(TAG, "Exception: OnActivityResult: "+e);
	}
	
	}
	
	@Override
	public void onBackPressed() 
	{
		// Releasing the player is posted 100 ms ahead rather than done now; the back press then
		// proceeds normally.
		mHandler.sendEmptyMessageDelayed(3, 100);
		super.onBackPressed();
	}	
	
	@Override
	protected void onUserLeaveHint() {
	super.onUserLeaveHint();
	// Leaving through Home or another app frees the player the same way as a back press.
	mHandler.sendEmptyMessageDelayed(3, 100);
	
	}
	/**
	 * Closes the share list first when it is open, then opens the slide menu 10 ms later through
	 * message 1; isShareMenuOpen stays true until message 4 runs at 480 ms.
	 */
	public void onSlideMenu(View view) {
		
		if(isShareMenuOpen)
		{
			Animation leftSwipe;
			leftSwipe = AnimationUtils.loadAnimation(this, R.anim.right_to_left);
		 mHandler.sendEmptyMessageDelayed(4, 480);
		 share_itemList.startAnimation(leftSwipe);
		
		}
		mHandler.sendEmptyMessageDelayed(1, 10);
	}
	
	private void ShareQuote(int toCall)
	{
		myApplication = MyApplication.getInstance();
		
		// With master name M and quote Q the text reads M says: "Q" followed by a newline and this
		// package's store link; the quote index wraps, so total_record 30 and selectedPage 45 give
		// item 15.
		String shareData = myApplication.getMastername() + " says:" + " \"" +
				MyApplication.item_details.get(selectedPage%MyApplication.total_record) + "\" " + "\n https://play.google.com/store/apps/details?id=" + getPackageName();
		// toCall is the tapped row of the share list, in mShareOptions order: 0 targets one
		// messaging app package only, 1 passes the quote to the Facebook helper and starts its
		// login, 2 opens a chooser, and 3 copies to the clipboard.
		switch (toCall) {
		case 0:
			
			Intent sendIntent = new Intent();
		    sendIntent.setAction(Intent.ACTION_SEND);
		    sendIntent.putExtra(Intent.EXTRA_TEXT, shareData);
		    sendIntent.setType("text/*");
		    sendIntent.setPackage("com.whatsapp");
		    if(isAppInstalled(this, "com.whatsapp")) 
		    {
		        startActivity(sendIntent);
		    }
		    else
		    	Toast.makeText(this,"Sorry, WhataApp is not installed in your phone!", Toast.LENGTH_LONG).show();
		    
		    // isShared is set even when the app is missing, so the next resume skips the rebuild.
		    isShared= true;
		       
			break;
			
		case 1:

			try
			{
			Facebook fb = Facebook.getInstance(this);
			fb.setSelfiText(MyApplication.item_details.get(selectedPage%MyApplication.total_record));
			fb.loginFacebook();
	       	 isShared= true;
		}catch(Exception e)
		{
			e.printStackTrace();
		}
			
			break;
	
		case 2:
			
			ShareOnOthers(shareData);
			isShared= true;
			
			break;
			
		case 3:
			
			
		  	ClipboardManager myClipboard;
		    myClipboard  = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);

		    ClipData myClip = ClipData.newPlainText("text", shareData);

		    myClipboard.setPrimaryClip(myClip); 
		    
		    // The clipboard copy stays in this activity, so isShared is left unchanged.
		    Toast.makeText(this, mCopyClipboard, Toast.LENGTH_LONG).show();

			break;
			
		default :
			
			break;		
		}
		
		// Whatever option was picked, the share list slides out and message 4 hides it 480 ms
		// later.
		Animation leftSwipe;
		leftSwipe = AnimationUtils.loadAnimation(this, R.anim.right_to_left);
		 mHandler.sendEmptyMessageDelayed(4, 480);
		 share_itemList.startAnimation(leftSwipe);
		
	}
	
	/**
	 * Absence is detected only by getApplicationInfo throwing NameNotFoundException; any other
	 * exception propagates to the caller.
	 */
	public static boolean isAppInstalled(Context context, String packageName) {
		  boolean installed = false;
		  try {
		   context.getPackageManager().getApplicationInfo(packageName, 0);
		   installed = true;
		  } catch (PackageManager.NameNotFoundException e) {
		   installed = false;
		  }
		  return installed;
		 } 
	
	/**
	 * Toggles the share list; closing starts the slide-out and clears isSlideMenuOpen, while
	 * isShareMenuOpen is cleared later by message 4.
	 */
	public void onClickShare(View view) {
		Animation leftSwipe;
		leftSwipe = AnimationUtils.loadAnimation(this, R.anim.right_to_left);
		
		if(isShareMenuOpen)
		{
			 mHandler.sendEmptyMessageDelayed(4, 480);
			 share_itemList.startAnimation(leftSwipe);
			 isSlideMenuOpen = false;
			 
		}
		else
		{
			
			try
			{
		

			// An open slide menu is slid out and hidden by message 0, so only one menu shows at a
			// time.
			if(isSlideMenuOpen)
			{
			img_animation.startAnimation(leftSwipe);
		 	mHandler.sendEmptyMessageDelayed(0, 480);
			}
		 	// The list and adapter are rebuilt on every open, with icons from mShareOptionIcon
		 	// matched by index to mShareOptions.
		 	share_itemList = (ListView)findViewById(R.id.share_itemList_view);
        	 ArrayList<String>  itemList = new ArrayList<String>();
             for(int i=0; mShareOptions.length > i; i++)
             {
                     itemList.add(mShareOptions[i]);
             } 
             adapter = new ListAdapter(this, itemList, mShareOptionIcon);
		
         	 share_itemList.setAdapter(adapter);
         	 share_itemList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	
                 @Override
                 public void onItemClick(AdapterView<?> parent, final View view,
                                 final int position, final long id) 
                 {
                	 
                	 try
                	 {
                	 // Both flags are cleared before sharing so the buttons react again; position
                	 // selects the ShareQuote case.
                	 isSlideMenuOpen = false;
                	 isShareMenuOpen = false;
                		 
                	 ShareQuote(position);
                	 }catch(Exception e){
                		e.printStackTrace();
                	 }
                 } 
         	 });
		
         	
    		 rightSwipe = AnimationUtils.loadAnimation(this, R.anim.left_to_right);
    		 
    		if(share_itemList!=null)
    		{
 				share_itemList.startAnimation(rightSwipe);
 				share_itemList.setVisibility(View.VISIBLE);
    		}
				// Both flags are set, and the rate, alarm and volume buttons check
				// isSlideMenuOpen, so they ignore taps while the share list is open.
				isSlideMenuOpen = true;
				isShareMenuOpen = true; 
			}
			catch(Resources.NotFoundException e)
			{
			e.printStackTrace();
			}
		}	
	}
	/**
	 * Builds one targeted send intent for each activity that handles plain text, skipping packages
	 * whose names contain either id checked below.
	 */
	private void ShareOnOthers(String shartext) 
	{
		 
		 List<Intent> targetShareIntents=new ArrayList<Intent>();
		 
		 Intent shareIntent=new Intent();
		 shareIntent.setAction(Intent.ACTION_SEND);
		 shareIntent.setType("text/plain");
		 List<ResolveInfo> resInfos=getPackageManager().queryIntentActivities(shareIntent, 0);
		 
		 if(!resInfos.isEmpty())
		 {
			 System.out.println("Have package");
		 
			 for(ResolveInfo resInfo : resInfos)
			 {
				 String packageName=resInfo.activityInfo.packageName;
				 
				 Log.i("Package Name", packageName);
				 
				 // Uses contains rather than equals, so any package name that includes either id
				 // is skipped.
				 if(packageName.contains("com.facebook.katana") || packageName.contains("com.whatsapp"))
				 {
					 continue;
				 }
		 
				 Intent intent = new Intent();
				 intent.setComponent(new ComponentName(packageName, resInfo.activityInfo.name));
				 intent.setAction(Intent.ACTION_SEND);
				 intent.setType("text/*");
				 intent.putExtra(Intent.EXTRA_TEXT, shartext);
				 intent.setPackage(packageName);
				 targetShareIntents.add(intent);
			 }
			 
			 if(!targetShareIntents.isEmpty())
			 {
				 System.out.println("Have Intent");
				 // The first target becomes the chooser's base intent and the rest become extra
				 // initial intents, so four targets give one base plus three extras; with no
				 // handlers at all nothing is shown.
				 Intent chooserIntent = Intent.createChooser(targetShareIntents.remove(0), "Share via");
				 chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetShareIntents.toArray(new Parcelable[] {}));
				 startActivity(chooserIntent);
			 }
			 else
			 {
				 System.out.println("Do not Have Intent");	
				 Toast.makeText(DailyActivity.this, "Do not Have Intent", Toast.LENGTH_LONG).show();
			 }
		 }
	}
	/**
	 * Ignored while a menu is open; otherwise it asks before opening this package's store page
	 * through a market: link, and "No" just dismisses.
	 */
	public void clickToRate(View view) 
	{
		if(!isSlideMenuOpen )
		{
		try
		{
			myApplication = MyApplication.getInstance();

		AlertDialog dialog = new AlertDialog.Builder(this)
				  .setTitle("Alert")
				  .setMessage(myApplication.getRateGooglePlay_msg())
				  .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
				    @Override
				    public void onClick(DialogInterface dialog, int which) {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse("market://details?id=" + getPackageName()));
					startActivity(intent);		
				    }
				  })
				  .setNegativeButton("No", new DialogInterface.OnClickListener() {
				    @Override
				    public void onClick(DialogInterface dialog, int which) {
				 		
				    }
				  })
				  .create();
				if(!dialog.isShowing()) dialog.show();
		
		}catch(Exception e){
			e.printStackTrace();
			}
		}
	}
	/**
	 * Turning notifications off and rescheduling happen here directly; turning them on goes
	 * through TimeActivity, and isShared makes the return skip the rebuild.
	 */
	public void onClickAlarm(View view) 
	{
		if(!isSlideMenuOpen )
		{
		try 
		{	
		if(myApplication.isNotification())
		{
		alarm_btn.setImageResource(R.drawable.alarm_no_logo);
		myApplication.setNotification(false);
		myApplication.setAlaram(this);
		}
		else 
		{
		isShared= true;
		Intent intent = new Intent(this,TimeActivity.class);
		startActivity(intent);
		}
		}catch(Exception e){
			e.printStackTrace();
		}
		}
	}
	/**
	 * The player's existence, not the stored flag, decides the toggle: a null player counts as
	 * off, so the tap stores true and starts playback; otherwise it stores false and frees the
	 * player through message 3.
	 */
	public void onClickVolume(View view) 
	{
		if(!isSlideMenuOpen)
		{
			try
			{
				myApplication = MyApplication.getInstance();
			
			if( myMediaPlayer == null)
			{
				volume_btn.setImageResource(R.drawable.music_yes_logo);
				myApplication.setMusicNeed(true);
				playMusic();
			}
			else
			{
				volume_btn.setImageResource(R.drawable.music_no_logo);
				myApplication.setMusicNeed(false);
				mHandler.sendEmptyMessageDelayed(3, 100);
			}
			}
			catch(Exception e)
			{
				Log.e(TAG, "Exception onClickVolume: "+e);
				e.printStackTrace();
				myMediaPlayer.pause();
				myMediaPlayer.stop();
				myMediaPlayer.release();
				myMediaPlayer= null;
			}
		}		
	}

	/**
	 * Needs myApplication to be set; the player loops the raw resource from getMusic_raw until
	 * message 3 releases it.
	 */
	private void  playMusic()
	{
		if(myApplication.isMusicNeed())
		{
		if(myMediaPlayer == null)
		{
		myMediaPlayer = MediaPlayer.create(this, myApplication.getMusic_raw());
		myMediaPlayer.start();
		myMediaPlayer.setLooping(true);
		}
		}

	}
		 
    //////////////////////// Closes an open menu when a page is touched /////////////////////////////
	private class OnTouchListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if(isSlideMenuOpen || isShareMenuOpen)
			{
		isSlideMenuOpen = false;
		Animation leftSwipe;
		leftSwipe = AnimationUtils.loadAnimation(DailyActivity.this, R.anim.right_to_left);

		if(isShareMenuOpen)
		{
		 mHandler.sendEmptyMessageDelayed(4, 480);
		 share_itemList.startAnimation(leftSwipe);
		 
		}
		else
		{
		 img_animation.startAnimation(leftSwipe);
		 mHandler.sendEmptyMessageDelayed(0, 480);
		}
		isShareMenuOpen = false;
		}
			return false;
		}	
	}
		
	/**
	 * Builds a pager with diffDays pages; setCurrentItem(diffDays) is one past the last index, and
	 * ViewPager clamps it to the last page, so 10 days open on page 9. onPageSelected keeps
	 * selectedPage, which ShareQuote uses to pick the quote.
	 */
	private void initializedUIComponents() 
	 {
		 try
		 {

	        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
	        
	         MyPagerAdapter myPagerAdapter = new MyPagerAdapter();
	         myPagerAdapter.setContext(this);
	       
	         viewPager.setAdapter(myPagerAdapter);
	         viewPager.setCurrentItem(diffDays);  
	         myPagerAdapter.notifyDataSetChanged();   
	         
	         viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener(){

				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
					
				}

				@Override
				public void onPageSelected(int position) {
					
					
						selectedPage = position;
				
				}

				@Override
				public void onPageScrollStateChanged(int state) {
					
				}});
		 }
		 catch(Exception e)
		 {
			 Toast.makeText(getApplicationContext(), "initializedUICOmponents: "+e, Toast.LENGTH_LONG).show();
			 Log.e(TAG, "Exception initializedUICOmponents: "+e);
			 e.printStackTrace();
		 }
	 }
	
	////////////////Swipe functionality by main view/////////////////////////////////////////// 
	private class MyPagerAdapter extends PagerAdapter 
	{

		private Context mContext;
		private LayoutInflater inflater;
		private ImageView master_image;
		private View view;
		private final String LOG_TAG = this.getClass().getName();
		private ImageView arrow_right, arrow_left;
		
		@Override
		public int getCount() 
		{ 
		    
			// -1 means no page is chosen yet; it becomes the last page, so diffDays 10 gives 9,
			// the same page setCurrentItem opens.
			if(selectedPage == -1)
			{
				selectedPage =diffDays-1;
			}
			return diffDays;
		}

		public void setContext(Context ctx) 
		{
			mContext = ctx;
		}

		
		@Override
		public Object instantiateItem(View collection, int position) 
		{
			try 
			{
				// The inflater is fetched only while view is still null, that is on the first
				// call; every call still inflates a fresh page layout into view.
				if (view == null)
					inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				
				view = inflater.inflate(R.layout.layout_text, null);
					
				view.findViewById(R.id.layout_to_click).setOnTouchListener(touchListener);
				view.findViewById(R.id.layout_toClick).setOnTouchListener(touchListener);
				view.findViewById(R.id.layout_clickable).setOnTouchListener(touchListener);
		
				
				TextView tx_view = ((TextView) view.findViewById(R.id.date));
				tx_view.setTypeface(tf_italic);
				// The month string is parsed as an index into months and the day is appended, so
				// month "0" and day "5" give months[0] followed by " 5"; these arrays are indexed
				// by position without wrapping.
				tx_view.setText(months[Integer.parseInt(MyApplication.item_month[position])] + " " + MyApplication.item_day[position]);
				
				TextView text_item = (TextView) view.findViewById(R.id.text_item);
				text_item.setTypeface(tf_bold);
				
				// Quote details wrap by total_record, so pages past the stored quotes start over
				// from the first one.
				text_item.setText(MyApplication.item_details.get(position%MyApplication.total_record).trim());
				
				TextView top_title= (TextView) view.findViewById(R.id.top_title);
				top_title.setTypeface(tf_regu);
				
		
				// Without categories every page shows the fixed app title; with them each page
				// shows its quote's category, wrapped the same way.
				if(!myApplication.isHasCategory())
				{
					top_title.setText(myApplication.getTop_title());
				}
				
				else
				{
				
				top_title.setText(myApplication.item_cats.get(position%MyApplication.total_record));	
				}
				
				
				master_image = (ImageView) view.findViewById(R.id.master_image);
				
				 arrow_right = (ImageView)view.findViewById(R.id.arrow_right);
				 arrow_right.setBackgroundResource(myApplication.getArrow_right_image());
				 arrow_left = (ImageView)view.findViewById(R.id.arrow_left);
				 arrow_left.setBackgroundResource(myApplication.getArrow_left_image());
					
				// The right arrow is hidden on the last page (diffDays 10, position 9) and the
				// left arrow on page 0.
				if(diffDays == position+1)
				{
				arrow_right.setVisibility(View.INVISIBLE);
				}
				else
				{
				arrow_right.setVisibility(View.VISIBLE);
				}
		
				if(position == 0)
				{
				arrow_left.setVisibility(View.INVISIBLE);
			
				}
				
				System.gc();
				
				// Image entries are parsed as resource ids and cycle through masterImgArray by
				// position.
				master_image.setImageResource(Integer.parseInt(masterImgArray[position%total_length]));
				master_image.setScaleType(ImageView.ScaleType.FIT_XY);
				
				((ViewPager) collection).addView(view);
	
			
				
		 	return view;	
			 
			}
			catch (Exception ex)
			{

				// A failure is toasted and logged, and null is returned, so the pager gets no view
				// for that position.
				Toast.makeText(getApplicationContext(), "instantiateItem: "+ex, Toast.LENGTH_LONG).show();
				Log.e(LOG_TAG, "Exception occured: "+ex.toString());
			}

			return null;
		 
		}
	
		@Override
		public void destroyItem(View collection, int position, Object object)
		{
			View view = (View) object;
			((ViewPager) collection).removeView(view);
			
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes every notifyDataSetChanged destroy and rebuild all pages.
			return POSITION_NONE;
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public Parcelable saveState() {
			// No pager state is saved, and restoreState ignores whatever it is given.
			return null;
		}
	}
}
