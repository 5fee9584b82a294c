/* Stand-in for AndEngine's MusicManager: an empty holder. */
package org.andengine.audio.music;

public class MusicManager {
}
