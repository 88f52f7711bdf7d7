// Stand-in for the ad wrappers: ads load on the main looper and show as a log line.
package com.boontaran.android.ads;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

public class FullAds {
	public interface Listener {
		void onCached();
		void onFailed();
		void onClosed();
	}

	private final Handler handler;
	private Listener listener;
	private boolean autoLoad;

	public FullAds(Activity activity, String id) {
		handler = new Handler(activity.getMainLooper());
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	public void setAutoLoad(boolean autoLoad) {
		this.autoLoad = autoLoad;
		if (autoLoad) load();
	}

	public void load() {
		Log.i(getClass().getSimpleName(), "load");
		if (listener != null) handler.post(listener::onCached);
	}

	public void show() {
		Log.i(getClass().getSimpleName(), "show");
		if (autoLoad) load();
	}
}
