/*
 * Creates Google Mobile Ads views from ad unit ids kept as string resources and starts loading
 * them with default requests. loadInterstitial pairs a new interstitial with an
 * InterstitialListener. showBanner adds a banner to a holder view before loading it. A
 * BannerListener then either shows the holder or removes the banner again.
 */
package com.galtedor.photomixer.media;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.galtedor.photomixer.R;

public class AdManager {

	public static void loadInterstitial(Context context) 
	{
		InterstitialAd interstitialAd = new InterstitialAd(context);
		interstitialAd.setAdUnitId(context.getResources().getString(R.string.ad_mob_id_interstial));	
		
		AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        
        interstitialAd.setAdListener(new InterstitialListener(interstitialAd));	
	}
	
	public static void showBanner(Context context, View adholder) 
	{
		AdView banner = new AdView(context);
		banner.setAdUnitId(context.getResources().getString(R.string.ad_mob_id_banner));
		banner.setAdSize(AdSize.g);
		// The banner spans the holder's width and wraps its height. adholder must be a ViewGroup,
		// or the cast below throws ClassCastException.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);		
		((ViewGroup) adholder).addView(banner, params);
	
		AdRequest adRequest = new AdRequest.Builder().build();
		banner.loadAd(adRequest);
		banner.setAdListener(new BannerListener(adholder, banner));
	}
}
