// Stand-in for Google Play services' com.google.android.gms.ads.AdRequest.
package com.google.android.gms.ads;

/**
 * An ad request. It carries no targeting.
 */
public final class AdRequest {
	AdRequest() {
	}

	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
