// Stand-in for the ad service's listener (stubs/): the ad service is not rebuilt; this only lets the app's code run.
package com.google.android.gms.ads;

public class AdListener {
	/** Called when an ad has loaded. */
	public void a() {
	}

	public void onAdFailedToLoad(int code) {
	}
}
