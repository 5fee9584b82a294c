/*
 * Holds state shared across the game as public static fields: the activity, engine, scene, camera,
 * UI handler, textures, font, vibrator, board and element graph. It also holds layout, tutorial
 * and tip constants, plus small helpers that read this state. The helpers draw random ranges,
 * vibrate when SaveStore allows it, post toasts to uiHandler, detach entities under the engine
 * lock and set two blend presets. Each helper needs the field it uses assigned first, such as
 * engine for detaching and uiHandler for toasts.
 */
package com.talvovex.runtime;

import android.graphics.PointF;
import android.graphics.RectF;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.Vibrator;

import com.talvovex.dragonalchemy.DragonAlchemyActivity;
import com.talvovex.element.ElementGraph;
import com.talvovex.scene.menu.TouchAreaState;
import com.talvovex.scene.menu.BoardScene;
import com.talvovex.texture.LoadedTextures;
import com.talvovex.ui.LoadingScreen;
import com.talvovex.widget.FollowCamera;

import java.util.Random;

import org.andengine.engine.Engine;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.shape.Shape;
import org.andengine.opengl.font.Font;

public final class GameGlobals {
  public static RectF playAreaRect;

  public static final float ICON_SIZE = 80f;

  public static final float TILE_HALF = ICON_SIZE;

  public static final float TILE_WIDTH = 100;

  public static final float TILE_GAP = 10;

  public static final float PANEL_WIDTH = 50;
  public static final float PANEL_HEIGHT = 55;

  public static DragonAlchemyActivity activity;

  public static Engine engine;

  public static Scene scene;

  public static float listPanelWidth = 0;

  public static FollowCamera camera;

  public static Handler uiHandler;

  public static Random random = new Random();

  /**
   * nextFloat lies in [0, 1), so the result lies in [min, min + range). For example, min 10 and
   * range 5 give a value from 10 up to but not including 15.
   */
  public static float randomRange(float min, float range) {
    return min + random.nextFloat() * range;
  }

  /**
   * With sign true, a coin flip negates the value, so min 10 and range 5 give either [10, 15) or
   * (-15, -10]. With sign false no boolean is drawn, and the result matches randomRange.
   */
  public static float randomSignedRange(float min, float range, boolean sign) {
    if (sign && random.nextBoolean())
      return -(min + random.nextFloat() * range);
    return min + random.nextFloat() * range;
  }

  public static LoadedTextures textures;
  public static Font font;
  public static Vibrator vibrator;

  public static void vibrate(long milliseconds) {
    // Does nothing when vibration is off in SaveStore. vibrator must be assigned before any call
    // made while vibration is enabled.
    if (SaveStore.isVibratorEnabled()) {
      vibrator.vibrate(milliseconds);
    }
  }

  public static void showToast(String value, int duration) {
    // The toast is wrapped in a ToastTask and posted to uiHandler instead of being shown here, so
    // this can be called from any thread.
    uiHandler.post(new ToastTask(value, duration));
  }

  /**
   * Detaches the entity from screen, remove it from its parent. Does nothing
   * if the entity is null or not attached to any layer
   */
  public static void detachEntity(Entity entity) {
    // The engine lock keeps the detach from overlapping an engine update. engine must be assigned
    // even when entity is null.
    Engine.EngineLock engineLock = engine.getEngineLock();
    engineLock.lock();
    if ((entity != null) && (entity.getParent() != null)) {
      entity.detachSelf();
    }
    engineLock.unlock();

  }

  /**
   * Detaches all the given list of entities from the parent.
   * 
   * @see GameGlobals#detachEntity(Entity)
   */
  public static void detachEntities(Entity... entities) {
    // One lock is held over the whole loop, so no engine update runs between detaches. Null and
    // unattached entries are skipped.
    Engine.EngineLock engineLock = engine.getEngineLock();
    engineLock.lock();
    for (int i = 0; i < entities.length; i++) {
      if ((entities[i] != null) && (entities[i].getParent() != null)) {
        entities[i].detachSelf();
      }
    }
    engineLock.unlock();

  }

  public static BoardScene board;

  public static LoadingScreen loadingScreen;

  public static TouchAreaState touchAreaState;

  public static final String MARKET_URL = "market://details?id=com.talvovex.dragonalchemy";

  public static final String WEBSITE_URL = "http://m.developer.example/";

  /**
   * 60000 ms is one minute.
   */
  public static final long HINT_INTERVAL_MS = 60000L;

  /**
   * SaveStore.addProfile unlocks elements 0 through 4 from this count.
   */
  public static final int STARTING_DRAGONS = 5;

  public static final int MAX_DRAGONS_PER_SLOT = 3;

  public static final long FADE_DURATION = 800;

  public static final long SHORT_VIBRATE_MS = 10;

  public static final boolean DEV_MODE = false;

  public static final String TUTORIAL_WELCOME = "Welcome to Dragon Alchemy. In this game, you will try your best to discover all possible dragons, and more advanced, all combinations. (Tap here to continue)";

  public static final String TUTORIAL_BREED = "First, let's breed our first dragon. Drag a dragon onto the other.";

  public static final String TUTORIAL_SPLENDID = "Splendid! You have just discovered a new dragon species. (Tap here to continue)";

  public static final String TUTORIAL_BUTTON = "Now, let's try tapping the button over there.";

  public static final String TUTORIAL_REMOVE = "Oops, look like that button removes all dragons on the screen. Another way to remove dragon is drag them outside of the play screen. Don't worry, we will call them back now. (Tap here to continue)";

  public static final String TUTORIAL_CALL = "To call a dragon, drag its icon from the list to the play screen.";

  public static final String TUTORIAL_FINISH = "Congratulations, you have finished the tutorial. Now you can start your finding of the legendary dragons. (Tap here to finish tutorial)";

  public static final int SCREEN_WIDTH = 720;
  public static final int SCREEN_HEIGHT = 480;

  public static final String[] TIPS = { "There are 2 sorting modes in the dragons list:\nAlphabetically & Unlocked order.",
      "Some dragons can combine with itself\nto create new breeds.",
      "Some products can combine with its parent material\nto create new breeds.",
      "You can skip unlocked combinations by\nchecking an option in Settings.",
      "You can't cheat by putting more than\n3 dragons in one place.",
      "You can get a hint about a new dragon every 24 hours.",
      "Get stuck at some point? Use hint system,\nor try every couple of unlocked dragons.",
      "If you chose to skip discovered combinations,\nthe vibrator still works to announce an existing combination.",
      "You can double-tap on a dragon in the screen\nto view the combination that made it." };

  /**
   * The last limit is Integer.MAX_VALUE, so every int width is at or below it. This array and
   * LIST_PANEL_WIDTH_FACTORS both hold two entries.
   */
  public static final int[] SCREEN_WIDTH_LIMITS = new int[] { 720, Integer.MAX_VALUE };

  public static final float[] LIST_PANEL_WIDTH_FACTORS = new float[] { 0.4f, 0.3f };

  public static final PointF[] SLOT_POSITIONS = new PointF[] {
      new PointF(48, 43),
      new PointF(162, 43),
      new PointF(291, 43) };

  public static ElementGraph combinations;

  public static Runnable pendingAction = null;

  public static Runnable pendingCallback = null;

  public static void setPremultipliedBlend(Shape shape) {
    // Suits colors already multiplied by alpha: the source is added at full weight, and the
    // destination is scaled by one minus source alpha.
    shape.setBlendFunction(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
  }

  public static void setNormalBlend(Shape shape) {
    // Standard alpha blending: the source color is scaled by its alpha, and the destination is
    // weighted by one minus that alpha.
    shape.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
  }
}
