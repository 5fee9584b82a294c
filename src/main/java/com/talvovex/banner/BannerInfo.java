/*
 * Plain holder for a banner's image URL and target URL strings.
 */
package com.talvovex.banner;

public class BannerInfo {
	public String imageUrl;
	public String targetUrl;
}
