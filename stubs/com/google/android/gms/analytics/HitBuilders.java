// Stand-in for Google Play services' com.google.android.gms.analytics.HitBuilders.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {
	/** A screen view hit: "&t" is "screenview". */
	public static class AppViewBuilder {
		public Map<String, String> build() {
			Map<String, String> params = new HashMap<String, String>();
			params.put("&t", "screenview");
			return params;
		}
	}
}
