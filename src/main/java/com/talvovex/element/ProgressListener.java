/*
 * Callback pair driven by ElementGraph.load: onProgress with fractions rising to 1, then onDone.
 */
package com.talvovex.element;

public interface ProgressListener {
	public void onDone();
	public void onProgress(float progress);
}
