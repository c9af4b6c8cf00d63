/*
 * Listener attached to each interstitial made by AdManager.loadInterstitial. Its override of a()
 * calls a() on that same interstitial before the base handler.
 */
package com.galtedor.photomixer.media;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

final class InterstitialListener extends AdListener {
	final InterstitialAd interstitialAd;

	InterstitialListener(InterstitialAd interstitialAd)
	{
	    this.interstitialAd = interstitialAd;
	}

	@Override
	public void a() {
	    interstitialAd.a();
	    super.a();
	}
}
