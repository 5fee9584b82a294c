/*
 * ProgressListener whose onDone and onProgress bodies are empty, so every report is discarded.
 */
package com.talvovex.element;

public class NoOpProgressListener implements ProgressListener {
	public void onDone() {
	}
	public void onProgress(float progress) {
	}
}
