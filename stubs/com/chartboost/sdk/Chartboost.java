// Stand-in for the Chartboost SDK: videos cache while online and play at once, answering later.
package com.chartboost.sdk;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.os.Handler;
import com.chartboost.sdk.Model.CBError.CBImpressionError;

public class Chartboost {
	private static Activity activity;
	private static ChartboostDelegate delegate;

	public static void startWithAppId(Activity activity, String appId, String appSignature) {
		Chartboost.activity = activity;
	}

	public static void setDelegate(ChartboostDelegate delegate) {
		Chartboost.delegate = delegate;
	}

	public static void cacheRewardedVideo(String location) {
		boolean online = activity.getSystemService(ConnectivityManager.class).getActiveNetwork() != null;
		new Handler(activity.getMainLooper()).post(() -> {
			if (online) delegate.didCacheRewardedVideo(location);
			else delegate.didFailToLoadRewardedVideo(location, CBImpressionError.INTERNET_UNAVAILABLE);
		});
	}

	public static void showRewardedVideo(String location) {
		// Completes every call with reward 1 after one looper turn and shows nothing, cached or
		// not, whereas Chartboost plays a video first.
		new Handler(activity.getMainLooper()).post(() -> delegate.didCompleteRewardedVideo(location, 1));
	}

	public static boolean onBackPressed() { return false; }
	public static void setAutoCacheAds(boolean autoCache) {}
	public static void onCreate(Activity activity) {}
	public static void onStart(Activity activity) {}
	public static void onResume(Activity activity) {}
	public static void onPause(Activity activity) {}
	public static void onStop(Activity activity) {}
	public static void onDestroy(Activity activity) {}
}
