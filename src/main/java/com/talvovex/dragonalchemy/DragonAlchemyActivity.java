/*
 * Hosts the game inside an Android layout and drives startup across the AndEngine lifecycle.
 * onCreate wires the main-thread handler, dialogs, ads and analytics. AndEngine then asks for
 * engine options, which builds the camera, and for the scene, which builds three stacked layers.
 * onPopulateScene runs initGame, which fills GameGlobals, loads the font, shows the loading screen
 * and gives it SetupRunnable; setupGame then starts the staged loads, whose listeners advance the
 * progress bar band by band, and opens the main menu. Most shared state lives in static
 * GameGlobals fields, so later steps depend on earlier ones having set them.
 */
package com.talvovex.dragonalchemy;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.widget.Button;

import com.talvovex.banner.DialogHelper;
import com.talvovex.banner.PopupManager;
import com.talvovex.widget.FollowCamera;
import com.talvovex.runtime.AudioManager;
import com.talvovex.runtime.GameGlobals;
import com.talvovex.runtime.SaveStore;
import com.talvovex.element.ElementGraph;
import com.talvovex.texture.LoadedTextures;
import com.talvovex.texture.SpriteFactory;
import com.talvovex.texture.TextureLoader;
import com.talvovex.ui.LoadingScreen;
import com.talvovex.scene.menu.MainMenuScene;
import com.talvovex.scene.menu.TouchAreaState;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.Random;

import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.ui.IGameInterface;
import org.andengine.ui.activity.LayoutGameActivity;

public class DragonAlchemyActivity extends LayoutGameActivity {
    public static Runnable promoPopupTask;
    private AdView adView = null;
    PopupManager popupManager;
    private DialogHelper dialogHelper;
    private Button promoButton = null;
    public Entity backgroundLayer;
    public Entity gameLayer;
    public Entity overlayLayer;

    public DragonAlchemyActivity() {
    }

    /**
     * Reached through SetupRunnable once the loading screen exists, which loadGameData needs for
     * setProgress. SaveStore.init inside loadGameData runs before consumeFirstRun; on a first run
     * a profile named Default is added before the menu opens.
     */
    final void setupGame() {

        loadGameData();
        
        if(SaveStore.consumeFirstRun()) {
            startDefaultSession();
        }

        loadStartScreen();
    }

    /**
     * Attached in this order so that, with equal z-index, AndEngine draws background first and
     * overlay last; the loading screen goes on overlayLayer and the menu on gameLayer.
     */
    private void createLayers() {
        backgroundLayer = new Entity();
        GameGlobals.scene.attachChild(backgroundLayer);

        gameLayer = new Entity();
        GameGlobals.scene.attachChild(gameLayer);

        overlayLayer = new Entity();
        GameGlobals.scene.attachChild(overlayLayer);
    }

    /**
     * Relies on GameGlobals.camera from onCreateEngineOptions. touchAreaState and combinations are
     * created here because loadStartScreen and loadGameData use them later.
     */
    private void initEngineGlobals() {
        GameGlobals.engine = mEngine;
        GameGlobals.touchAreaState = new TouchAreaState();
        GameGlobals.combinations = new ElementGraph();
        GameGlobals.camera.createBounds(getVertexBufferObjectManager());
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenWidthPx = metrics.widthPixels;
        // Use the factor of the first width threshold above the screen width.
        for (int i = 0; i < GameGlobals.SCREEN_WIDTH_LIMITS.length; i++) {
            if (screenWidthPx < GameGlobals.SCREEN_WIDTH_LIMITS[i]) {
                // 720 is the camera width; a factor of 0.5 gives 360. If no limit is above the
                // screen width, listPanelWidth keeps its earlier value.
                GameGlobals.listPanelWidth = GameGlobals.LIST_PANEL_WIDTH_FACTORS[i] * GameGlobals.SCREEN_WIDTH;
                break;
            }
        }
        GameGlobals.vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
    }

    /**
     * The buffer manager set on SpriteFactory here is the one ParticleEffects passes to every
     * particle system, so no effect can be built before this runs.
     */
    private void initResources() {
        TextureLoader.initialize(mEngine, getApplicationContext());
        GameGlobals.textures = new LoadedTextures();
        SpriteFactory.setVertexBufferObjectManager(getVertexBufferObjectManager());
        BitmapTextureAtlas font_texture = new BitmapTextureAtlas(
                getTextureManager(), 256, 256,
                TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // Size 18 default typeface with anti-aliasing on a 256 by 256 atlas; load() sends the
        // atlas to the texture manager so text drawn with GameGlobals.font can render.
        GameGlobals.font = FontFactory.create(getFontManager(), font_texture,
                Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), 18, true,
                0xFFFFFFFF);
        GameGlobals.font.load();
    }

    private void showLoadingScreen() {
        GameGlobals.loadingScreen = new LoadingScreen(overlayLayer);
        GameGlobals.loadingScreen.show();
    }

    private void loadGameData() {
        
        SaveStore.init(getApplicationContext());
        
        // Progress starts at 0.1, and each listener maps its stage onto its own band: audio 0.1 to
        // 0.2, element data 0.2 to 0.4, particle assets 0.4 to 0.5, menu assets 0.5 to 0.7, game
        // assets 0.7 to 0.9.
        GameGlobals.loadingScreen.setProgress(0.1f);
        AudioManager.init(this, new LoadStageOneListener(this));
        GameGlobals.combinations.load(getApplicationContext(),
                new LoadStageTwoListener(this));
        GameGlobals.textures.loadParticleAssets(new LoadStageThreeListener(this));
        GameGlobals.textures.loadMenuAssets(new LoadStageFourListener(this));
        GameGlobals.textures.loadGameAssets(new LoadStageFiveListener(this));        
    }

    private void startDefaultSession() {        
        SaveStore.addProfile("Default");
    }

    /**
     * Runs from onPopulateScene, after createLayers, because showLoadingScreen attaches to
     * overlayLayer; the loading screen must exist before showTip receives the setup task.
     */
    public void initGame() {
        initEngineGlobals();
        initResources();
        showLoadingScreen();
        GameGlobals.loadingScreen.showTip(new SetupRunnable(this));
    }

    public void loadStartScreen() {
        GameGlobals.touchAreaState.runWithEntity(new MainMenuScene(), gameLayer, null);
    }

    public void maybeShowAd() {
        // nextInt(100) yields 0 to 99, and values 0 to 39 show the popup, giving a 40 in 100
        // chance per call.
        if (new Random().nextInt(100) < 40)
            popupManager.show();
    }

    public Entity getGameLayer() {
        return gameLayer;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.game;
    }

    @Override
    protected int getRenderSurfaceViewID() {
        return R.id.AndEngineGameScreen;
    }

    @Override
    public void onBackPressed() {
        // With no pending action, Back opens the quit dialog. Otherwise the action is posted to the
        // main-thread handler.
        if (GameGlobals.pendingAction == null) {
            dialogHelper.show(DialogHelper.QUIT_DIALOG);
        } else {
            GameGlobals.uiHandler.post(GameGlobals.pendingAction);
        }
    }

    @Override
    protected void onCreate(Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);
        GameGlobals.activity = this;

        // A Handler made here binds to the main thread's looper, so anything posted through
        // GameGlobals.uiHandler, such as the pending back action, runs on the UI thread.
        GameGlobals.uiHandler = new Handler();
        // These views can be found only after super.onCreate has set the layout named by
        // getLayoutID.
        promoButton = (Button) findViewById(R.id.btndivmob);
        promoButton.setOnClickListener(new PromoButtonListener(this));
        dialogHelper = new DialogHelper(this, false, 1);

        popupManager = new PopupManager(this, false, true);
        adView = (AdView) findViewById(R.id.admobads);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // Get tracker.
        Tracker t = ((AnalyticsSampleApp) this.getApplication()).getTracker(
                AnalyticsSampleApp.TrackerId.APP_TRACKER);
        // Set screen name.
        t.setScreenName("Home");
        // Send a screen view.
        t.send(new HitBuilders.AppViewBuilder().build());
    }

    @Override
    public EngineOptions onCreateEngineOptions() {
        // The camera spans SCREEN_WIDTH by SCREEN_HEIGHT world units, and FillResolutionPolicy
        // stretches it over the whole surface without keeping the aspect ratio. Sound and music
        // must be enabled here or AndEngine creates no sound or music managers.
        GameGlobals.camera = new FollowCamera(0, 0,
                GameGlobals.SCREEN_WIDTH, GameGlobals.SCREEN_HEIGHT);
        final EngineOptions engineOptions = new EngineOptions(true,
                ScreenOrientation.LANDSCAPE_FIXED,
                new FillResolutionPolicy(), GameGlobals.camera);
        engineOptions.getAudioOptions().setNeedsSound(true);
        engineOptions.getAudioOptions().setNeedsMusic(true);
        return engineOptions;
    }

    @Override
    public void onCreateResources(
            final IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback)
            throws Exception {
        // Nothing loads here; textures and fonts load in initGame so the loading screen can report
        // their progress.
        pOnCreateResourcesCallback.onCreateResourcesFinished();
    }

    @Override
    public void onCreateScene(
            final IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback)
            throws Exception {
        GameGlobals.scene = new Scene();
        GameGlobals.scene.setBackground(new Background(1f, 1f, 1f));
        // With binding on down and move, a touch area that received the down event keeps getting
        // move events even after the finger leaves its bounds.
        GameGlobals.scene.setTouchAreaBindingOnActionDownEnabled(true);
        GameGlobals.scene.setTouchAreaBindingOnActionMoveEnabled(true);
        createLayers();
        pOnCreateSceneCallback.onCreateSceneFinished(GameGlobals.scene);
    }

    @Override
    protected void onDestroy() {
        dialogHelper.destroy();
        popupManager.destroy();
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the loading screen reports loading, Back is consumed and ignored; otherwise it
        // goes to onBackPressed. Returning true in both cases stops the default handling that
        // would close the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && !GameGlobals.loadingScreen.isLoading()) {
            this.onBackPressed();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK
                && GameGlobals.loadingScreen.isLoading()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // The pending callback runs on every pause while it is set; it is not cleared here.
        if (GameGlobals.pendingCallback != null)
            GameGlobals.pendingCallback.run();
        AudioManager.pauseMusic();
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onPopulateScene(Scene pScene,
            IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback)
            throws Exception {
        initGame();
        pOnPopulateSceneCallback.onPopulateSceneFinished();
    }

    @Override
    protected synchronized void onResume() {
        super.onResume();
        AudioManager.resumeMusic();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        AudioManager.pauseMusic();
    }
}
