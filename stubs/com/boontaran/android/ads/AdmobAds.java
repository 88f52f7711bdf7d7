// Stand-in: see FullAds.
package com.boontaran.android.ads;

import android.app.Activity;

public class AdmobAds extends FullAds {
	public AdmobAds(Activity activity, String id) {
		super(activity, id);
	}
}
