// Stand-in for the ad service's interstitial (stubs/): the ad service is not rebuilt; it shows nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	private final AdLoader loader = new AdLoader();

	public InterstitialAd(Context context) {
	}

	/**
	 * Ignored here; the real interstitial keeps it for its requests.
	 */
	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
		loader.loadAd(request);
	}

	public void setAdListener(AdListener listener) {
		loader.setAdListener(listener);
	}

	/** Shows the loaded ad: there is none to show. */
	public void a() {
	}
}
