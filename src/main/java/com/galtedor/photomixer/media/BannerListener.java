/*
 * Reacts to events of a banner created by AdManager.showBanner. The override of a() makes the
 * holder visible. A failed load takes the banner back out of that holder.
 */
package com.galtedor.photomixer.media;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

final class BannerListener extends AdListener {
	final AdView bannerAd;
	final View adholder;

	BannerListener(View adholder, AdView bannerAd) {
	    this.adholder = adholder;
	    this.bannerAd = bannerAd;
	}

	@Override
	public void a() {
	    adholder.setVisibility(View.VISIBLE);
	    super.a();
	}

	@Override
	public void onAdFailedToLoad(int code) {
		((ViewGroup) adholder).removeView(bannerAd );
	    super.onAdFailedToLoad (code);
	}
}
