// Stand-in for the Chartboost SDK: its callbacks.
package com.chartboost.sdk;

import com.chartboost.sdk.Model.CBError.CBImpressionError;

public class ChartboostDelegate {
	public void didCacheRewardedVideo(String location) {}
	public void didCompleteRewardedVideo(String location, int reward) {}
	public void didFailToLoadRewardedVideo(String location, CBImpressionError error) {}
}
