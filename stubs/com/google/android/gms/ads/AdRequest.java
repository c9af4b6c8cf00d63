// Stand-in for the ad service's request (stubs/): the ad service is not rebuilt; this only lets the app's code run.
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
