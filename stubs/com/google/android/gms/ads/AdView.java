// Stand-in for the ad service's banner (stubs/): the ad service is not rebuilt; this plain view shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	private final AdLoader loader = new AdLoader();

	public AdView(Context context) {
		super(context);
	}

	/**
	 * Ignored here, whereas the real banner keeps the ID for its ad requests.
	 */
	public void setAdUnitId(String adUnitId) {
	}

	public void setAdSize(AdSize adSize) {
	}

	public void loadAd(AdRequest request) {
		loader.loadAd(request);
	}

	public void setAdListener(AdListener listener) {
		loader.setAdListener(listener);
	}

	/** With no ad to show, the banner takes no height. */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), 0);
	}
}
