/*
 * Integer codes for three load states: loading, ready and failed.
 */
package com.talvovex.banner;

public class LoadState {
	public static final int STATE_LOADING = 1;
	public static final int STATE_READY = 2;
	public static final int STATE_FAILED = 3;
}
