/*
 * Runnable that shows a short toast over GameGlobals.activity, with its text prefixed by a
 * dev-mode banner line.
 */
package com.talvovex.runtime;

import android.widget.Toast;

class DevToast implements Runnable {
  DevToast(String value) {
    this.message = value;
  }

  @Override
  public void run() {
    Toast.makeText(GameGlobals.activity, "THIS MESSAGE ONLY SHOWS IN DEV-MODE\n" + message,
        Toast.LENGTH_SHORT).show();
  }

  private final String message;
}
