/*
 * Exposes logging calls whose bodies are all empty, so every call returns without effect.
 */
package com.talvovex.runtime;

public class DebugLog {
  public static final boolean DEBUG_ENABLED = false;

  public static void logMessage(String string) {
  }

  public static void logWarning(String string) {
  }

  public static void clearLog() {
  }

  public static void logError(String errorMessage) {
  }

  public static void flushLog() {
  }
}
