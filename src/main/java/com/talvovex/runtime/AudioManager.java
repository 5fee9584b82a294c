/*
 * Plays one looping background track at a time and four preloaded sound effects, all kept in
 * static fields. init must run first, because it stores the activity and music manager that
 * playMusic loads from and fills the sound fields. currentMusic and currentMusicPath track the
 * live track, so pause, resume, restart, stop and volume calls act on it. stopMusic clears both
 * fields. Flags in SaveStore decide whether music and sounds play.
 */
package com.talvovex.runtime;

import android.content.Context;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.audio.sound.SoundManager;
import org.andengine.ui.activity.LayoutGameActivity;

import com.talvovex.element.ProgressListener;

public class AudioManager {
  public static void pauseMusic() {
    if ((currentMusic != null) && !currentMusic.isReleased()
        && currentMusic.isPlaying()) {
      currentMusic.pause();
    }
  }

  public static void resumeMusic() {
    // Does nothing when no track was ever started or after stopMusic, since both leave
    // currentMusic null.
    if (currentMusic != null) {
      // If released, restart music
      if (!currentMusic.isReleased() && !currentMusic.isPlaying()) {
        currentMusic.play();
      } else if (currentMusic.isReleased()) {
        restartMusic();
      }
    }
  }

  public static void restartMusic() {
    // The path is copied first because stopMusic resets currentMusicPath to empty. If music is
    // disabled, playMusic then plays nothing and the path stays empty.
    if (!currentMusicPath.equals("")) {
      String path = currentMusicPath;
      stopMusic();
      playMusic(path);
    }
  }

  public static void stopMusic() {
    if (currentMusic != null) {
      if ((!currentMusic.isReleased()) && currentMusic.isPlaying()) {
        currentMusic.stop();
      }
      if (!currentMusic.isReleased()) {
        currentMusic.release();
      }
      currentMusic = null;
      currentMusicPath = "";
    }
  }

  public static void setMusicVolume(float volume) {
    if ((currentMusic != null) && !currentMusic.isReleased()) {
      currentMusic.setVolume(volume);
    }
  }

  /**
   * Any previous track is stopped and released first. The new one loops, and its path is recorded
   * only after it has loaded and started.
   */
  public static void playMusic(String filePath) {
    if (SaveStore.isMusicEnabled()) {
      if (currentMusic != null) {
        if ((!currentMusic.isReleased()) && currentMusic.isPlaying()) {
          currentMusic.stop();
        }
        if (!currentMusic.isReleased()) {
          currentMusic.release();
        }
        currentMusic = null;
      }
      try {
        currentMusic = MusicFactory.createMusicFromAsset(musicManager,
            activityContext, filePath);
        currentMusic.setLooping(true);
        currentMusic.play();
        currentMusicPath = filePath;
      } catch (final IOException e) {
      }
    }
  }

  /**
   * Skips playback when sound is disabled or the sound failed to load.
   */
  public static void playSound(Sound sound) {
    if (SaveStore.isSoundEnabled() && sound != null) {
      sound.play();
    }
  }

  /**
   * Music is later created with the activity itself, while sounds use the application context. The
   * sounds load in order, so if one throws, it and the ones after it stay unassigned, which
   * playSound tolerates as null. Progress is reported as complete in either case.
   */
  public static void init(LayoutGameActivity activity,
      ProgressListener progressListener) {
    SoundManager soundManager = activity.getSoundManager();
    Context context = activity.getApplicationContext();
    activityContext = activity;
    musicManager = activity.getMusicManager();
    try {
      final String soundPath = "sfx/";
      AudioManager.clickSound = SoundFactory.createSoundFromAsset(
          soundManager, context, soundPath + "click.ogg");
      AudioManager.fuseSound = SoundFactory.createSoundFromAsset(
          soundManager, context, soundPath + "fuse.ogg");
      AudioManager.windSound = SoundFactory.createSoundFromAsset(
          soundManager, context, soundPath + "wind.ogg");
      AudioManager.santaSound = SoundFactory.createSoundFromAsset(
          soundManager, context, soundPath + "santa.ogg");
    } catch (final IOException e) {
    }
    progressListener.onProgress(1.0f);
    progressListener.onDone();
  }

  public static final String MENU_MUSIC_PATH = "sfx/ambience_menu.ogg";

  public static final String GAME_MUSIC_PATH = "sfx/ambience_game.ogg";

  public static Sound clickSound;

  public static Sound fuseSound;

  public static Sound windSound;

  public static Sound santaSound;

  private static Context activityContext;

  private static MusicManager musicManager;

  private static Music currentMusic = null;

  private static String currentMusicPath = "";
}
