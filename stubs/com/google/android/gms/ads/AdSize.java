// Stand-in for the ad service's banner sizes (stubs/): the ad service is not rebuilt; this only lets the app's code run.
package com.google.android.gms.ads;

public class AdSize {
	/** The size the app asks its banners for. */
	public static final AdSize g = new AdSize();
}
