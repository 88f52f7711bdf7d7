/*
 * Hosts the libGDX platformer game inside a full-screen Android activity and connects it to ad
 * networks. The game reports screen and event ids back through the GameTracker methods, and each
 * id is posted to a Handler, which turns a few ids into actions: showing an interstitial, loading
 * a rewarded video, or exiting. A Startapp interstitial is shown on launch as soon as it is
 * cached. An AdMob interstitial serves as the in-game ad. Chartboost rewarded videos unlock a
 * level through game.onVideoCompleted(). Each activity lifecycle callback is forwarded to
 * Chartboost.
 */
package com.zaldelix.smashworld;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.boontaran.android.ads.AdmobAds;
import com.boontaran.android.ads.FullAds;
import com.boontaran.android.ads.StartappAds;
import com.boontaran.games.superplatformer.SuperPlatformer;
import com.boontaran.games.superplatformer.tracker.GameTracker;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;

public class SuperPlatformerAndroid extends AndroidApplication implements GameTracker {
	private final static String TAG="SuperPlatformerAndroid";
	private final static String ADMOB_INTERSTITIAL_ID = "YOUR_ADMOB_INTERSTITIAL_ID";
	private final static String STARTAPP_ID = "YOUR_STARTAPP_APP_ID";
	private final static String CHARTBOOST_APP_ID="YOUR_CHARTBOOST_APP_ID";
	private final static String CHARTBOOST_APP_SIGNATURE ="YOUR_CHARTBOOST_APP_SIGNATURE";
	
	private FullAds enterAds;
	private FullAds levelAds;
	
	private SuperPlatformer game;
	private RelativeLayout mainLayout;
	
	 /**
	  * Created with the no-argument constructor during activity construction, so it binds to the
	  * main looper, and ad and toast calls in handleMessage run on the UI thread even when the
	  * game thread calls trackScreen or trackEvent.
	  */
	 private Handler handler = new HandlerExtension();
	 
	 /**
	  * Because auto caching is off, a rewarded video plays only after a cache request. Once it is
	  * cached, the dialog is dismissed and the video is shown at once. A load failure also
	  * dismisses the dialog and shows a toast instead.
	  */
	 private ChartboostDelegate cbDelegate = new ChartboostDelegate() {
		 @Override
	     public void didCacheRewardedVideo(String location) {
	         super.didCacheRewardedVideo(location);
	         Gdx.app.log(TAG,"Video Cached");
	         progress.dismiss();
	         showRewardedVideo();
	     }

	     @Override
	     public void didCompleteRewardedVideo(String location, int reward) {
	         super.didCompleteRewardedVideo(location, reward);
	         Gdx.app.log(TAG,"Video Completed");
	         Toast.makeText(getApplicationContext(),"Level unlocked", Toast.LENGTH_LONG).show();
	         // Only a completed video reaches the game; a video that is closed early triggers
	         // neither this callback nor the unlock.
	         videoCompleted();
	     }

	     @Override
	     public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {
	         super.didFailToLoadRewardedVideo(location, error);
	         Gdx.app.log(TAG,"Video failed : " + error);
	         progress.dismiss();
	         Toast.makeText(getApplicationContext(),"Video not available", Toast.LENGTH_LONG).show();
	     }
	     
	 };
	 /**
	  * Assigned at the end of onCreate, so the delegate callbacks and loadRewardedVideo must not
	  * run before onCreate finishes.
	  */
	 private ProgressDialog progress;
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                WindowManager.LayoutParams.FLAG_FULLSCREEN); 
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        
		mainLayout = (RelativeLayout)getLayoutInflater().inflate(R.layout.main, null);
		setContentView(mainLayout);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        config.useAccelerometer = false;
        config.useCompass = false;
		game = new SuperPlatformer(this);
		// The game view is added into the inflated layout rather than set as the content view,
		// leaving mainLayout available as the container.
		View gameView = initializeForView(game, config);
		mainLayout.addView(gameView);
		
		enterAds = new StartappAds(this,STARTAPP_ID);
		// Shows the entry ad the moment it finishes caching; failure and close need no handling,
		// so the game simply continues.
		enterAds.setListener(new FullAds.Listener(){
			 @Override
			public void onCached() {
				 enterAds.show();
			}

			@Override
			public void onFailed() {
			}

			@Override
			public void onClosed() {				
			}
		});
		enterAds.load();
		
		levelAds = new AdmobAds(this,ADMOB_INTERSTITIAL_ID);
		// Auto loading keeps an interstitial ready for id 106 without any explicit load call here.
		levelAds.setAutoLoad(true);
		
		Chartboost.startWithAppId(this, CHARTBOOST_APP_ID, CHARTBOOST_APP_SIGNATURE);
		Chartboost.onCreate(this);
		Chartboost.setAutoCacheAds(false);
		Chartboost.setDelegate(cbDelegate);
		
		progress = new ProgressDialog(this);
		progress.setTitle("Loading");
		progress.setMessage("please wait .... ");
	}
	
	private void loadRewardedVideo() {
		// The location string must match the one in showRewardedVideo, or the cached video will
		// not be the one that is shown.
		Chartboost.cacheRewardedVideo("Game Over");
		// The dialog stays up until the delegate reports either a cached video or a failure.
		progress.show();
	}
	
	private void showRewardedVideo() {
		Chartboost.showRewardedVideo("Game Over");
	}
	
	private void videoCompleted() {
		game.onVideoCompleted();
	}
	
	public void exitApp() {
		Gdx.app.log(TAG, "exit ");
		Gdx.app.exit();
	}
	
	@Override
	public void trackScreen(int screenId) {
		Gdx.app.log(TAG, "trackScreen, id="+screenId);
		// trackScreen and trackEvent share a single id space in the handler, so a screen id of 106
		// would show the interstitial just as an event id of 106 does.
		handler.sendEmptyMessage(screenId);
	}
	
	@Override
	public void trackEvent(int eventId) {
		Gdx.app.log(TAG, "trackEvent, id="+eventId);
		handler.sendEmptyMessage(eventId);
	}
	
	private final class HandlerExtension extends Handler {

        @Override
        public void handleMessage(Message msg) {
        	// ids 1-3 and 101-104 are tracked only, no action needed
        	if (msg.what==1) {
            } 
        	else if (msg.what==2) {
            } else if (msg.what==3) {
            } else if (msg.what==102) {
            } else if (msg.what==101) {
            } else if (msg.what==103) {
            } else if (msg.what==104) {
            } else if (msg.what==106) {
            	if(levelAds!=null)
            		levelAds.show();
            } else if (msg.what==107) {
            	// Id 107 starts the rewarded-video flow, which is cache, then dialog, then show,
            	// then a level unlock when playback completes.
            	loadRewardedVideo();
            } else if (msg.what==105) {
            	exitApp();
            }
        	
        }
	}
	
	@Override
	public void onBackPressed() {
	    // Chartboost gets the first chance to consume the back press, such as closing an open ad,
	    // and the activity handles it only when Chartboost does not.
	    if (!Chartboost.onBackPressed())
	        super.onBackPressed();
	}
	
	@Override
	protected void onStart() {
	    // Chartboost is notified before the superclass in this and every later lifecycle method.
	    Chartboost.onStart(this);
	    super.onStart();
	}

	@Override
	protected void onResume() {
	    Chartboost.onResume(this);
	    super.onResume();

	}

	@Override
	protected void onPause() {
	    Chartboost.onPause(this);
	    super.onPause();

	}

	@Override
	protected void onStop() {
	    Chartboost.onStop(this);
	    super.onStop();

	}

	@Override
	protected void onDestroy() {
	    Chartboost.onDestroy(this);
	    super.onDestroy();
	}

	

}
