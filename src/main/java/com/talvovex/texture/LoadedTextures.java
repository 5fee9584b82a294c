/*
 * Holds every texture region the game draws, filled in stages by the load methods: loading-screen
 * art, menu art, game art with one region per element, and particles. Each load method reads its
 * assets synchronously through TextureLoader, then reports progress 1 and calls onDone on the
 * given listener, so onDone marks that every region of that stage is ready. Fields stay null until
 * their stage has run. A failed asset read throws out of the method before the listener hears
 * anything.
 */
package com.talvovex.texture;

import com.talvovex.element.ElementGraph;
import com.talvovex.element.ProgressListener;
import com.talvovex.runtime.GameGlobals;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class LoadedTextures {
	public ITextureRegion loadingBackground;
	public ITextureRegion loadingTopmost;
	public ITextureRegion selectingRegion;

	// Menu assets
	public ITextureRegion menuBackground;
	public ITextureRegion aboutButton;
	public ITextureRegion helpButton;
	public ITextureRegion moreGamesButton;
	public ITextureRegion playButton;
	public ITextureRegion rateButton;
	public ITextureRegion settingsButton;
	public ITextureRegion suggestButton;
	public ITextureRegion aboutScreen;
	public ITextureRegion helpScreen;
	public ITextureRegion settingsScreen;
	public ITextureRegion selectMarker;
	public ITextureRegion profileButton;
	public ITextureRegion backButton;

	// Game assets
	public ITextureRegion gameBackground;
	public ITextureRegion clearButton;
	public ITextureRegion fusionDialog;
	public ITextureRegion finger;
	public ITextureRegion tutorialDialog;
	public ITextureRegion snowflake;
	public ITextureRegion addScreen;
	public ITextureRegion sortUnlockButton;
	public ITextureRegion sortNameButton;
	/**
	 * Split into five columns by one row when loaded.
	 */
	public TiledTextureRegion santaClaus;
	
	
	// Particle Assets
	private ITextureRegion whiteParticle;
	private ITextureRegion yellowParticle;
	
	// Other assets
	private ITextureRegion loadingFootprint;
	/**
	 * Split into four columns by one row when loaded.
	 */
	private TiledTextureRegion loadingDragon;
	/**
	 * One region per element of GameGlobals.combinations, in element index order; null until
	 * loadGameAssets runs.
	 */
	private ITextureRegion[] dragonRegions;

	/**
	 * Valid only after loadGameAssets, for an index from 0 to the element count minus one; any
	 * other index throws ArrayIndexOutOfBoundsException.
	 */
	public ITextureRegion getDragonRegion(int index) {
		return dragonRegions[index];
	}

	/**
	 * Loads only the art the loading screen itself draws, which LoadingScreen.show calls before
	 * any other stage.
	 */
	public void loadLoadingAssets(ProgressListener listener) {
		loadingDragon = TextureLoader.loadTiledTexture(
				"gfx/loading/dragon.png", 4, 1);
		loadingFootprint = TextureLoader.loadTexture("gfx/loading/footprint.png");
		loadingBackground = TextureLoader.loadTexture("gfx/loading/background.png");
		loadingTopmost = TextureLoader.loadTexture("gfx/loading/topmost.png");
		
		listener.onProgress(1f);
		listener.onDone();
	}

	/**
	 * Returns the array itself, not a copy, so a caller's changes show up in getDragonRegion.
	 */
	public ITextureRegion[] getDragonRegions() {
		return dragonRegions;
	}

	public TiledTextureRegion getLoadingDragon() {
		return loadingDragon;
	}

	public void loadMenuAssets(ProgressListener listener) {
		menuBackground = TextureLoader.loadTexture("gfx/menu/background.png");
		aboutButton = TextureLoader.loadTexture("gfx/menu/button_about.png");
		helpButton = TextureLoader.loadTexture("gfx/menu/button_help.png");
		moreGamesButton = TextureLoader.loadTexture("gfx/menu/button_moregames.png");
		playButton = TextureLoader.loadTexture("gfx/menu/button_play.png");
		rateButton = TextureLoader.loadTexture("gfx/menu/button_rate.png");
		settingsButton = TextureLoader.loadTexture("gfx/menu/button_settings.png");
		suggestButton = TextureLoader.loadTexture("gfx/menu/button_suggest.png");
		aboutScreen = TextureLoader.loadTexture("gfx/menu/screen_about.png");
		helpScreen = TextureLoader.loadTexture("gfx/menu/screen_help.png");
		settingsScreen = TextureLoader.loadTexture("gfx/menu/screen_setting.png");
		selectMarker = TextureLoader.loadTexture("gfx/menu/select.png");
		profileButton = TextureLoader.loadTexture("gfx/menu/button_profile.png");
		backButton = TextureLoader.loadTexture("gfx/menu/button_back.png");
		listener.onProgress(1f);
		listener.onDone();
	}

	public ITextureRegion getLoadingFootprint() {
		return loadingFootprint;
	}

	/**
	 * Reads GameGlobals.combinations at call time: each dragon file name is built from its element
	 * name passed through ElementGraph.normalizeName.
	 */
	public void loadGameAssets(ProgressListener listener) {
		gameBackground = TextureLoader.loadTexture("gfx/game/background.png");
		
		// Dragons
		dragonRegions = new ITextureRegion[GameGlobals.combinations.getElementCount()];
		for (int i = 0; i < dragonRegions.length; i++) {
			dragonRegions[i] = TextureLoader.loadTexture("gfx/dragons/"
					+ (ElementGraph.normalizeName(GameGlobals.combinations.getElement(i).name))
					+ ".png");
			// Reports i over the count after loading element i, so with four elements the values
			// are 0, 0.25, 0.5 and 0.75; the final onProgress(1f) covers the rest.
			listener.onProgress((float)i / GameGlobals.combinations.getElementCount());
		}
		
		clearButton = TextureLoader.loadTexture("gfx/game/button_clear.png");
		fusionDialog = TextureLoader.loadTexture("gfx/game/dialog_fusion.png");
		finger = TextureLoader.loadTexture("gfx/game/finger.png");
		tutorialDialog = TextureLoader.loadTexture("gfx/game/dialog_tutorial.png");
		snowflake = TextureLoader.loadTexture("gfx/game/snowflare.png");
		santaClaus = TextureLoader.loadTiledTexture("gfx/game/santaclaus.png", 5, 1);
		addScreen = TextureLoader.loadTexture("gfx/add_screen/screen.png");
		sortNameButton = TextureLoader.loadTexture("gfx/add_screen/sort_name.png");
		sortUnlockButton = TextureLoader.loadTexture("gfx/add_screen/sort_unlock.png");
		selectingRegion = TextureLoader.loadTexture("gfx/add_screen/selecting.png");
		
		listener.onProgress(1f);
		listener.onDone();
	}

	public ITextureRegion getLoadingTopmost() {
		return loadingTopmost;
	}

	/**
	 * The particle regions have no public fields and are read through getWhiteParticle and
	 * getYellowParticle.
	 */
	public void loadParticleAssets(ProgressListener listener) {
		whiteParticle = TextureLoader.loadTexture("gfx/ps/white.png");	
		yellowParticle = TextureLoader.loadTexture("gfx/ps/yellow.png");	
		
		listener.onProgress(1f);
		listener.onDone();
	}

	public ITextureRegion getWhiteParticle() {
		return whiteParticle;
	}
	
	public ITextureRegion getYellowParticle() {
		return yellowParticle;
	}
}
