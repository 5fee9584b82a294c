/*
 * Builds the main menu into a parent entity and drives its buttons, panels and touch state.
 * initialize creates the stacked layers, then the background, the seven buttons, the help and
 * credits panels, the SettingsScene and the DropField; it then starts menu music and fades out the
 * loading screen. Each button's listener calls one of the package-private actions here. Opening a
 * panel unregisters the menu buttons, scales the panel layer in, registers the panel's own touch
 * areas and stores a closing task in GameGlobals.pendingAction. Closing reverses those steps.
 */
package com.talvovex.scene.menu;

import android.content.Intent;
import android.net.Uri;

import com.talvovex.effect.ScaleEffects;
import com.talvovex.dragonalchemy.DragonAlchemyActivity;
import com.talvovex.runtime.AudioManager;
import com.talvovex.runtime.GameGlobals;
import com.talvovex.widget.DitheredSprite;
import com.talvovex.widget.TouchSprite;
import com.talvovex.texture.SpriteFactory;

import org.andengine.entity.Entity;

/**
 * The main menu scene.
 */
public class MainMenuScene implements EntityInitializer {
    /*
     * Layers.
     */

    private Entity backgroundLayer;

    /**
     * Holds the seven menu buttons that setTouchEnabled registers and unregisters together.
     */
    private Entity buttonLayer;

    /**
     * Starts at scale 0 from initLayers; showPanel and hidePanel scale it in and out around (360,
     * 240).
     */
    private Entity helpLayer;

    /**
     * Same scale-0 start as helpLayer; a press on its background runs closeCredits.
     */
    private Entity creditsLayer;

    /**
     * Package-private so that CloseSettingsTask can hide it. It holds the SettingsScene content.
     */
    Entity settingsLayer;

    /**
     * Attached last in initLayers, so the DropField it holds draws over every panel.
     */
    private Entity particleLayer;

    /*
     * Background elements.
     */

    private DitheredSprite background;

    /**
     * Full-screen help image. It is a touch area only while the help panel is open, and a press on
     * it closes the panel.
     */
    private DitheredSprite helpBackground;

    /**
     * Registered as a touch area only between openCredits and closeCredits.
     */
    private DitheredSprite creditsBackground;

    /*
     * Foreground elements.
     */
    private DropField drops;

    /*
     * Buttons.
     */

    private TouchSprite playButton;

    private TouchSprite marketButton;

    private TouchSprite websiteButton;

    private TouchSprite helpButton;

    private TouchSprite settingsButton;

    private TouchSprite creditsButton;

    /**
     * Its action posts a dialog instead of opening a panel, so menu touch stays enabled.
     */
    private TouchSprite suggestButton;

    /**
     * Package-private so that CloseSettingsTask can unregister its touch areas.
     */
    SettingsScene settingsScene;

    /**
     * disableTouch and enableTouch both route here. A new button must be added to both branches,
     * or it stays pressable while a panel is open, or stays dead after the panel closes.
     */
    private void setTouchEnabled(final boolean enabled) {
        if (enabled) {
            GameGlobals.scene.registerTouchArea(playButton);
            GameGlobals.scene.registerTouchArea(marketButton);
            GameGlobals.scene.registerTouchArea(websiteButton);
            GameGlobals.scene.registerTouchArea(helpButton);
            GameGlobals.scene.registerTouchArea(settingsButton);
            GameGlobals.scene.registerTouchArea(creditsButton);
            GameGlobals.scene.registerTouchArea(suggestButton);
        } else {
            GameGlobals.scene.unregisterTouchArea(playButton);
            GameGlobals.scene.unregisterTouchArea(marketButton);
            GameGlobals.scene.unregisterTouchArea(websiteButton);
            GameGlobals.scene.unregisterTouchArea(helpButton);
            GameGlobals.scene.unregisterTouchArea(settingsButton);
            GameGlobals.scene.unregisterTouchArea(creditsButton);
            GameGlobals.scene.unregisterTouchArea(suggestButton);
        }
    }

    private void addBackground() {
        // Covers the whole screen from (0, 0) in backgroundLayer, beneath every later layer.
        background = new DitheredSprite(0, 0, GameGlobals.SCREEN_WIDTH, GameGlobals.SCREEN_HEIGHT,
                GameGlobals.textures.menuBackground,
                SpriteFactory.getVertexBufferObjectManager());
        backgroundLayer.attachChild(background);
    }

    private void addButtons() {
        // Positions are fixed screen coordinates; each listener only forwards the press to a
        // method of this scene.
        playButton = SpriteFactory.createCustomSprite(24, 187, GameGlobals.textures.playButton);
        playButton.setListener(new StartGameListener(this));
        buttonLayer.attachChild(playButton);

        marketButton = SpriteFactory.createCustomSprite(37, 279, GameGlobals.textures.rateButton);
        marketButton.setListener(new MarketLinkListener(this));
        buttonLayer.attachChild(marketButton);

        websiteButton = SpriteFactory.createCustomSprite(575, 376, GameGlobals.textures.moreGamesButton);
        websiteButton.setListener(new WebsiteLinkListener(this));
        buttonLayer.attachChild(websiteButton);

        helpButton = SpriteFactory.createCustomSprite(635, 273, GameGlobals.textures.helpButton);
        helpButton.setListener(new HelpListener(this));
        buttonLayer.attachChild(helpButton);

        settingsButton = SpriteFactory.createCustomSprite(42, 393, GameGlobals.textures.settingsButton);
        settingsButton.setListener(new SettingsListener(this));
        buttonLayer.attachChild(settingsButton);

        creditsButton = SpriteFactory.createCustomSprite(143, 393, GameGlobals.textures.aboutButton);
        creditsButton.setListener(new CreditsListener(this));
        buttonLayer.attachChild(creditsButton);

        suggestButton = SpriteFactory.createCustomSprite(506, 414, GameGlobals.textures.suggestButton);
        suggestButton.setListener(new SuggestListener(this));
        buttonLayer.attachChild(suggestButton);
    }

    /**
     * Attach order sets draw order: background, buttons, help, credits, settings, then particles
     * on top.
     */
    private void initLayers(Entity entity) {
        backgroundLayer = new Entity();
        entity.attachChild(backgroundLayer);

        buttonLayer = new Entity();
        entity.attachChild(buttonLayer);

        helpLayer = new Entity();
        entity.attachChild(helpLayer);

        creditsLayer = new Entity();
        entity.attachChild(creditsLayer);

        settingsLayer = new Entity();
        entity.attachChild(settingsLayer);

        particleLayer = new Entity();
        entity.attachChild(particleLayer);

        // Panels start at scale 0, so they stay invisible until showPanel; all of them scale about
        // (360, 240).
        helpLayer.setScaleCenter(360, 240);
        helpLayer.setScale(0);

        creditsLayer.setScaleCenter(360, 240);
        creditsLayer.setScale(0);

        settingsLayer.setScaleCenter(360, 240);
        settingsLayer.setScale(0);
    }

    private void addHelpPanel() {
        helpBackground = new DitheredSprite(0, 0, GameGlobals.SCREEN_WIDTH,
                GameGlobals.SCREEN_HEIGHT, GameGlobals.textures.helpScreen,
                SpriteFactory.getVertexBufferObjectManager());
        helpBackground.setListener(new CloseHelpListener(this));
        helpLayer.attachChild(helpBackground);
    }

    private void addCreditsPanel() {
        creditsBackground = new DitheredSprite(0, 0, GameGlobals.SCREEN_WIDTH,
                GameGlobals.SCREEN_HEIGHT, GameGlobals.textures.aboutScreen,
                SpriteFactory.getVertexBufferObjectManager());
        creditsBackground.setListener(new ClosePanelListener(this));
        creditsLayer.attachChild(creditsBackground);
    }

    private void schedulePromoPopup() {
        // promoPopupTask is static on the activity, so while it is set, rebuilding the menu posts
        // no second popup. The delay of 60000 ms is one minute.
        if (DragonAlchemyActivity.promoPopupTask == null) {
            DragonAlchemyActivity.promoPopupTask = new PromoPopupTask(this);
            GameGlobals.uiHandler.postDelayed(DragonAlchemyActivity.promoPopupTask, 60000);
        }
    }

    final void startGame() {
        // Buttons go dead before the loading tip shows, so a second press cannot start the board
        // again.
        disableTouch();
        AudioManager.playSound(AudioManager.clickSound);

        GameGlobals.loadingScreen.showTip(new StartBoardTask(this));
    }

    final void openMarket() {
        AudioManager.playSound(AudioManager.clickSound);

        // ACTION_VIEW with the URL's Uri lets the system choose an app for it. The menu is left as
        // it is, with touch still enabled.
        Intent marketIntent = new Intent(Intent.ACTION_VIEW);
        marketIntent.setData(Uri.parse(GameGlobals.MARKET_URL));
        GameGlobals.activity.startActivity(marketIntent);
    }

    final void openWebsite() {
        AudioManager.playSound(AudioManager.clickSound);

        Intent websiteIntent = new Intent(Intent.ACTION_VIEW);
        websiteIntent.setData(Uri.parse(GameGlobals.WEBSITE_URL));
        GameGlobals.activity.startActivity(websiteIntent);
    }

    final void openHelp() {
        AudioManager.playSound(AudioManager.clickSound);
        // Touch is cut before the panel scales in. helpBackground is registered afterwards, so the
        // panel is this menu's only live touch area.
        disableTouch();
        showPanel(helpLayer);
        // pendingAction holds the step that undoes this panel; closeHelp clears it again.
        GameGlobals.pendingAction = new CloseHelpTask(this);
        GameGlobals.scene.registerTouchArea(helpBackground);
    }

    final void closeHelp() {
        AudioManager.playSound(AudioManager.clickSound);
        // Unregistering first means a press during the scale-out cannot run closeHelp a second
        // time.
        GameGlobals.scene.unregisterTouchArea(helpBackground);
        hidePanel(helpLayer);
        enableTouch();
        GameGlobals.pendingAction = null;
    }

    final void closeCredits() {
        AudioManager.playSound(AudioManager.clickSound);
        GameGlobals.scene.unregisterTouchArea(creditsBackground);
        hidePanel(creditsLayer);
        enableTouch();
        GameGlobals.pendingAction = null;
    }

    /**
     * settingsLayer hosts the SettingsScene built in initialize, so its touch areas are registered
     * here. CloseSettingsTask removes them.
     */
    final void openSettings() {
        AudioManager.playSound(AudioManager.clickSound);
        disableTouch();
        showPanel(settingsLayer);
        settingsScene.registerTouchAreas();
        // Unlike closeHelp, the closing step here is CloseSettingsTask, which also removes the
        // settings touch areas.
        GameGlobals.pendingAction = new CloseSettingsTask(this);
    }

    final void openCredits() {
        AudioManager.playSound(AudioManager.clickSound);
        disableTouch();
        showPanel(creditsLayer);
        // ClosePanelTask runs closeCredits, the same step as a press on creditsBackground.
        GameGlobals.pendingAction = new ClosePanelTask(this);
        GameGlobals.scene.registerTouchArea(creditsBackground);
    }

    final void showSuggestionDialog() {
        // The dialog is posted to uiHandler, so ShowSuggestionDialogTask builds it on that
        // handler's thread.
        GameGlobals.uiHandler.post(new ShowSuggestionDialogTask(this));
    }

    public void enableTouch() {
        setTouchEnabled(true);
    }

    /**
     * initLayers must run first because every add method attaches to a layer it creates.
     * SettingsScene needs settingsLayer to exist.
     */
    @Override
    public void initialize(Entity entity) {
        initLayers(entity);
        addBackground();
        addButtons();
        addHelpPanel();
        addCreditsPanel();

        settingsScene = new SettingsScene();
        // SettingsScene reads its toggle states from SaveStore once, here; its touch areas stay
        // unregistered until openSettings.
        settingsScene.initialize(settingsLayer);

        drops = new DropField();
        // Once attached, DropField spawns drops and counts its gust timer on every scene update.
        particleLayer.attachChild(drops);

        AudioManager.playMusic(AudioManager.MENU_MUSIC_PATH);

        schedulePromoPopup();
        // Progress is set to full before hideThen. Buttons stay untouchable until MainMenuShowTask
        // runs at the end of the fade.
        GameGlobals.loadingScreen.setProgress(1.0f);
        GameGlobals.loadingScreen.hideThen(new MainMenuShowTask(this));
    }

    public void disableTouch() {
        setTouchEnabled(false);
    }

    public void showPanel(Entity entity) {
        // Passes null to ScaleEffects, so no completion callback runs.
        ScaleEffects.scaleIn(entity, null);
    }

    public void hidePanel(Entity entity) {
        ScaleEffects.scaleOut(entity, null);
    }
}
