// Stand-in for the ad service's loading (stubs/): the ad service is not rebuilt. A load serves no ad; it
// answers "loaded" later on the main looper, to the listener set by then.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

class AdLoader {
	private AdListener listener;

	void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (listener != null)
				listener.a();
		});
	}
}
