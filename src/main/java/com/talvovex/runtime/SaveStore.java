/*
 * Persists settings, profiles and per-profile progress in one private SharedPreferences file. init
 * must be called before anything else, since every method uses the preferences and editor it
 * creates. Global settings use fixed keys. Progress keys embed the current profile's name, which
 * is resolved on every call from the stored index, so changing the index changes which data is
 * read and written. Setters commit at once, and unlocking also updates GameGlobals.combinations so
 * the in-memory graph matches what is stored.
 */
package com.talvovex.runtime;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvovex.element.ElementGraph;
import com.talvovex.element.ElementGraph.Combination;
import com.talvovex.element.ElementGraph.Element;
import com.talvovex.element.NoOpProgressListener;

import java.util.Date;

public final class SaveStore {
  public static void init(Context context) {
    preferences = context.getSharedPreferences("TALVOVEX_DRAGON_ALCHEMY",
        Context.MODE_PRIVATE);
    editor = preferences.edit();
  }

  /**
   * Stores whether sound is enabled
   */
  public static void setSoundEnabled(boolean soundEnabled) {
    editor.putBoolean(soundEnabledKey, soundEnabled);
    editor.commit();
  }

  public static void setProfileIndex(int profileIndex) {
    editor.putInt(profileIndexKey, profileIndex);
    editor.commit();
  }

  /**
   * True if sound is enabled
   */
  public static boolean isSoundEnabled() {
    // When never stored, sound and vibration default to on, while music defaults to off.
    return preferences.getBoolean(soundEnabledKey, true);
  }

  /**
   * Stores whether music may be played
   */
  public static void setMusicEnabled(boolean musicEnabled) {
    editor.putBoolean(musicEnabledKey, musicEnabled);
    editor.commit();
  }

  public static void setProfileName(int index, String name) {
    // Every per-profile key is built from the name, so after a rename, progress stored under the
    // old name no longer appears for this index.
    editor.putString(profileNamePrefix + index, name);
    editor.commit();
  }

  /**
   * True if music is enabled
   */
  public static boolean isMusicEnabled() {
    return preferences.getBoolean(musicEnabledKey, false);
  }

  /**
   * Stores whether vibration is enabled
   */
  public static void setVibratorEnabled(boolean vibratorEnabled) {
    editor.putBoolean(vibratorEnabledKey, vibratorEnabled);
    editor.commit();
  }

  public static void unlockCombination(Combination combination) {
    // Both name orders are written, so a lookup with the pair either way round finds it. Each
    // result goes through unlockDragon, which also commits and marks it discovered. The graph's
    // unlocked counter is raised once per call.
    editor
        .putBoolean(getCombinationKey(combination, false), true);
    editor.putBoolean(getCombinationKey(combination, true), true);
    for (int i = 0; i < combination.results.size(); i++) {
      Element result = combination.results.get(i);
      unlockDragon(result);
    }
    GameGlobals.combinations.incrementUnlocked();
    editor.commit();
  }

  /**
   * True if vibration is enabled
   */
  public static boolean isVibratorEnabled() {
    return preferences.getBoolean(vibratorEnabledKey, true);
  }

  public static float getPlacedDragonX(int index) {
    return preferences.getFloat(getPlacedDragonXKey(index), 0f);
  }

  public static float getPlacedDragonY(int index) {
    return preferences.getFloat(getPlacedDragonYKey(index), 0f);
  }

  public static int getPlacedDragonCount() {
    return preferences.getInt(getPlacedDragonCountKey(), 0);
  }

  public static int getPlacedDragonId(int index) {
    // -1 marks an index with no stored id; coordinates and the count default to 0.
    return preferences.getInt(getPlacedDragonIdKey(index), -1);
  }

  public static void setFastFuse(boolean fastFuse) {
    editor.putBoolean(fastFuseKey, fastFuse);
    editor.commit();
  }

  public static int getProfileIndex() {
    return preferences.getInt(profileIndexKey, 0);
  }

  public static void savePlacedDragons(int[] ids, float[] xs, float[] ys) {
    // The count is taken from ids.length, so xs and ys must be at least that long. Entries from an
    // earlier, longer save remain stored past the new count, so readers should stop at
    // getPlacedDragonCount.
    editor.putInt(getPlacedDragonCountKey(), ids.length);
    for (int i = 0; i < ids.length; i++) {
      editor.putInt(getPlacedDragonIdKey(i), ids[i]);
      editor.putFloat(getPlacedDragonXKey(i), xs[i]);
      editor.putFloat(getPlacedDragonYKey(i), ys[i]);
    }
    editor.commit();
  }

  public static void setIgnoreUnlocked(boolean ignoreUnlocked) {
    editor.putBoolean(ignoreUnlockedKey, ignoreUnlocked);
    editor.commit();
  }

  public static void saveHintTime() {
    // Stores the current time, in milliseconds since the epoch, under this profile's hint key.
    Date now = new Date();
    editor.putLong(getHintDayKey(), now.getTime());
    editor.commit();
  }

  public static void setFirstRun(boolean firstRun) {
    editor.putBoolean(firstRunKey, firstRun);
    editor.commit();
  }

  public static String getProfileName(int index) {
    return preferences.getString(profileNamePrefix + index, "New Profile");
  }

  /**
   * True if already unlocked combinations are skipped
   */
  public static boolean isIgnoreUnlocked() {
    return preferences.getBoolean(ignoreUnlockedKey, false);
  }

  public static int getProfileCount() {
    return preferences.getInt(profileCountKey, 0);
  }

  public static void addProfile(String name) {
    // The new profile takes the old count as its index and becomes current before anything else is
    // written. This order is needed because the dragon and placement keys that follow embed the
    // current profile name. The element graph is then reloaded and elements 0 to 4 are unlocked.
    // Elements 0 and 1 are placed at (80, 200) and (250, 200), and the hint time is set to now.
    int newIndex = getProfileCount();
    editor.putString(profileNamePrefix + newIndex, name);
    editor.putInt(profileCountKey, newIndex + 1);
    editor.putInt(profileIndexKey, newIndex);
    editor.commit();

    // Unlock the starting dragons and place two of them on the screen
    GameGlobals.combinations.load(GameGlobals.activity
        .getApplicationContext(), new NoOpProgressListener());
    for (int i = 0; i < GameGlobals.STARTING_DRAGONS; i++) {
      Element e = GameGlobals.combinations.getElement(i);
      unlockDragon(e);
    }
    float[] xs = new float[] { 80, 250 };
    float[] ys = new float[] { 200, 200 };
    savePlacedDragons(new int[] { 0, 1 }, xs, ys);

    saveHintTime();
    editor.commit();
  }

  public static void decrementProfileCount() {
    // Only the count changes; name and progress entries stay stored.
    editor.putInt(profileCountKey, getProfileCount() - 1);
    editor.commit();
  }

  public static int getSortMethod() {
    return preferences.getInt(sortMethodKey, 1);
  }

  public static void setSortMethod(int value) {
    editor.putInt(sortMethodKey, value);
    editor.commit();
  }

  public static boolean consumeFirstRun() {
    // Returns true on the first call ever and stores false, so later calls return false.
    boolean ret = preferences.getBoolean(firstRunKey, true);
    if (ret) {
      setFirstRun(false);
    }
    return ret;
  }

  private static String getCombinationKey(Combination combination,
      boolean changeOrder) {
    // Take profile P, element name A and otherElement name B, both normalized. false gives
    // UNLOCK_COMBINATION_P_A_B, and true gives UNLOCK_COMBINATION_P_B_A.
    if (changeOrder) {
      String otherName = ElementGraph.normalizeName(combination.otherElement.name);
      String elementName = ElementGraph.normalizeName(combination.element.name);
      return unlockCombinationPrefix + getCurrentProfileName() + "_"
          + otherName + "_" + elementName;
    } else {
      String elementName = ElementGraph.normalizeName(combination.element.name);
      String otherName = ElementGraph.normalizeName(combination.otherElement.name);
      return unlockCombinationPrefix + getCurrentProfileName() + "_"
          + elementName + "_" + otherName;
    }
  }

  public static String getCurrentProfileName() {
    return getProfileName(getProfileIndex());
  }

  public static boolean isFastFuse() {
    return preferences.getBoolean(fastFuseKey, false);
  }

  public static void setFirstPlay(boolean value) {
    editor.putBoolean(profileFirstPlayPrefix + getCurrentProfileName(), value);
    editor.commit();
  }

  public static boolean consumeFirstPlay() {
    // Uses the same one-shot pattern as consumeFirstRun, but keyed by the current profile name.
    boolean ret = preferences.getBoolean(profileFirstPlayPrefix
        + getCurrentProfileName(), true);
    if (ret) {
      setFirstPlay(false);
    }
    return ret;
  }

  private static String getHintDayKey() {
    return hintDayPrefix + getCurrentProfileName();
  }

  public static boolean isHintGivenToday() {
    Date now = new Date();
    // Compares the day of month, month and year of the stored hint time with now, in the local
    // time zone. The result is true only when all three stored fields are at least the current
    // ones. With no stored time, the value 0 maps to 1969 or 1970, so the year test fails and the
    // result is false.
    Date lastHintDate = new Date(preferences.getLong(getHintDayKey(), 0));
    return lastHintDate.getDate() >= now.getDate() && lastHintDate.getMonth() >= now.getMonth()
        && lastHintDate.getYear() >= now.getYear();
  }

  public static boolean isCombinationUnlocked(Combination combination) {
    // Checking this one order is enough, because unlockCombination writes both.
    return preferences
        .getBoolean(getCombinationKey(combination, false), false);
  }

  public static int getDragonUnlockValue(Element element) {
    // Integer.MAX_VALUE means never unlocked. Otherwise the value is the discovered count at the
    // moment of unlocking, which gives the unlock order.
    return preferences.getInt(getDragonUnlockKey(element),
        Integer.MAX_VALUE);
  }

  public static void unlockDragon(Element element) {
    // Already unlocked dragons are left alone, so their stored order never changes. The count is
    // read before discover, so with 4 dragons discovered the new one stores 4. The commit here
    // also writes any combination keys still pending in the editor.
    if (getDragonUnlockValue(element) == Integer.MAX_VALUE) {
      editor.putInt(getDragonUnlockKey(element),
          GameGlobals.combinations.getDiscoveredCount());
      editor.commit();
      GameGlobals.combinations.discover(element);
    }
  }

  private static String getDragonUnlockKey(Element element) {
    return unlockDragonPrefix + getCurrentProfileName() + "_"
        + ElementGraph.normalizeName(element.name);
  }

  private static String getPlacedDragonIdKey(int index) {
    return placedDragonIdPrefix + getCurrentProfileName() + "_" + index;
  }

  private static String getPlacedDragonXKey(int index) {
    return placedDragonXPrefix + getCurrentProfileName() + "_" + index;
  }

  private static String getPlacedDragonYKey(int index) {
    return placedDragonYPrefix + getCurrentProfileName() + "_" + index;
  }

  private static String getPlacedDragonCountKey() {
    return placedDragonCountPrefix + getCurrentProfileName();
  }

  private static final String SOUND_ENABLED_KEY = "SOUND_ENABLED";

  private static final String MUSIC_ENABLED_KEY = "MUSIC_ENABLED";

  private static final String VIBRATOR_ENABLED_KEY = "VIBRATOR_ENABLED";

  private static final String FAST_FUSE_KEY = "FAST_FUSE";

  private static final String IGNORE_UNLOCKED_KEY = "IGNORE_UNLOCKED";

  private static final String FIRST_RUN_KEY = "FIRST_RUN";

  private static final String PROFILE_COUNT_KEY = "PROFILE_COUNT_";

  private static final String PROFILE_INDEX_KEY = "PROFILE_CURRENTINDEX";

  private static final String SORT_METHOD_KEY = "SORT_METHOD";

  /**
   * Null until init runs.
   */
  public static SharedPreferences preferences;

  public static SharedPreferences.Editor editor;

  private static final String soundEnabledKey = SOUND_ENABLED_KEY;

  private static final String musicEnabledKey = MUSIC_ENABLED_KEY;

  private static final String fastFuseKey = FAST_FUSE_KEY;

  private static final String ignoreUnlockedKey = IGNORE_UNLOCKED_KEY;

  private static final String firstRunKey = FIRST_RUN_KEY;

  private static final String vibratorEnabledKey = VIBRATOR_ENABLED_KEY;

  private static final String profileIndexKey = PROFILE_INDEX_KEY;

  private static final String profileNamePrefix = "PROFILE_NAME_";

  private static final String profileCountKey = PROFILE_COUNT_KEY;

  private static final String profileFirstPlayPrefix = "PROFILE_FIRSTPLAY_";

  private static final String unlockCombinationPrefix = "UNLOCK_COMBINATION_";

  private static final String unlockDragonPrefix = "UNLOCK_DRAGON_";

  private static final String hintDayPrefix = "HINT_DAY_";

  private static final String placedDragonCountPrefix = "PLACED_DRAGON_COUNT_";

  private static final String placedDragonIdPrefix = "PLACED_DRAGON_ID_";

  private static final String placedDragonXPrefix = "PLACED_DRAGON_X_ID_";

  private static final String placedDragonYPrefix = "PLACED_DRAGON_Y_ID_";
  
  private static final String sortMethodKey = SORT_METHOD_KEY;

}
