/*
 * Runnable that shows a toast with the given text and duration over GameGlobals.activity.
 * GameGlobals.showToast posts it to uiHandler.
 */
package com.talvovex.runtime;

import android.widget.Toast;

class ToastTask implements Runnable {
  ToastTask(String message, int duration) {
    this.message = message;
    this.duration = duration;
  }

  @Override
  public void run() {
    Toast.makeText(GameGlobals.activity, message, duration).show();
  }

  private final String message;

  private final int duration;
}
