/*
 * Draws the loading overlay inside one container entity: a background that fades in, a dragon
 * walking across as progress rises, a trail of footprints, a centred message and a topmost layer.
 * show must run once first to load the loading art and build the children. showMessage or showTip
 * then resets the screen and fades it in, setProgress and addProgress move the walker, and
 * hideThen arms a fade-out that ends in LoadingHideAction hiding the container and posting the
 * caller's action.
 */
package com.talvovex.ui;

import com.talvovex.effect.FadeEffects;
import com.talvovex.element.NoOpProgressListener;
import com.talvovex.runtime.GameGlobals;
import com.talvovex.texture.SpriteFactory;
import com.talvovex.widget.AutoScrollSprite;
import com.talvovex.widget.DitheredSprite;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.HorizontalAlign;

public final class LoadingScreen {

	private static final float SPACING = 5f;
	private DitheredSprite fadeOverlay;
	private DitheredSprite topmost;
	private AutoScrollSprite walker;
	private Sprite[] footprints;
	private Text loadingText;
	/**
	 * Kept here so addProgress can add deltas; showMessage resets it to 0.
	 */
	private float progress = 0f;
	/**
	 * True from showMessage until LoadingHideAction clears it.
	 */
	boolean loading = false;
	/**
	 * Posted to the UI handler by LoadingHideAction once the fade-out finishes; null means nothing
	 * is posted.
	 */
	Runnable onFinished = null;
	Entity container;

	public LoadingScreen(Entity container) {
		this.container = container;
	}

	private void addTopmost() {
		topmost = new DitheredSprite(0, 0, GameGlobals.SCREEN_WIDTH, GameGlobals.SCREEN_HEIGHT,
				GameGlobals.textures.getLoadingTopmost(),
				SpriteFactory.getVertexBufferObjectManager());
		container.attachChild(topmost);
	}

	private void addFadeOverlay() {
		fadeOverlay = new DitheredSprite(0, 0, GameGlobals.SCREEN_WIDTH, GameGlobals.SCREEN_HEIGHT,
				GameGlobals.textures.loadingBackground,
				SpriteFactory.getVertexBufferObjectManager());
		fadeOverlay.setAlpha(0f);
		container.attachChild(fadeOverlay);
	}

	private void addWalker() {
		walker = new AutoScrollSprite(0, 0, GameGlobals.textures
				.getLoadingDragon(),
				SpriteFactory.getVertexBufferObjectManager());
		walker.setVisible(false);
		// Starts fully off the left edge, at x equal to minus its width, and vertically centred
		// within 480 units.
		walker.setPosition(
				-walker.getWidth(),
				(480 - walker.getHeight()) / 2f);
		// Switches frames every 120 milliseconds.
		walker.animate(120);
		container.attachChild(walker);
	}

	private void addFootprints() {
		ITextureRegion footprintRegion = GameGlobals.textures
				.getLoadingFootprint();
		// As many footprints as fit across 725 units with SPACING after each: a 40-wide footprint
		// gives 725 / 45 = 16.1, so 16.
		int count = (int) (725 / (footprintRegion.getWidth() + SPACING));
		footprints = new Sprite[count];
		for (int i = 0; i < count; i++) {
			Sprite sprite = SpriteFactory.createSprite(0, 0,
					footprintRegion.deepCopy());
			float x = (sprite.getWidth() + SPACING) * i;
			float y = (480 - sprite.getHeight()) / 2f;
			// Even indices are shifted by +SPACING and odd ones by -SPACING, giving a zigzag
			// trail.
			sprite.setPosition(x, y + SPACING * (i % 2 == 0 ? 1 : -1));
			sprite.setAlpha(0f);
			sprite.setVisible(false);
			container.attachChild(sprite);
			footprints[i] = sprite;
		}
		// The walker receives all footprints after they are created.
		walker.setSprites(footprints);
	}

	private void addLoadingText() {

		// A capacity of 500 characters lets later messages, such as tips, replace this first text.
		loadingText = SpriteFactory.createText(0, 0, GameGlobals.font,
				"Loading...", 500);
		loadingText.setVisible(false);
		loadingText.setColor(1, 0.5f, 0);
		loadingText.setHorizontalAlign(HorizontalAlign.CENTER);
		// Needs loadingText assigned above, since setMessage sets its text and position.
		setMessage("Loading...");
		loadingText.setAlpha(0f);
		container.attachChild(loadingText);
	}

	/**
	 * Fades the overlay, walker, text and footprints out together; LoadingHideAction then hides
	 * the container and posts onFinished.
	 */
	final void startFadeOut() {

		FadeEffects.fadeOutSprites(fadeOverlay, walker, loadingText,
				footprints, new LoadingHideAction(this));
	}

	/**
	 * Replaces rather than adds, and returns the value passed in.
	 */
	public float setProgress(float progress) {
		this.progress = progress;
		walker.setProgress(progress);
		return progress;
	}

	/**
	 * Order matters: addFootprints hands its sprites to the walker, so addWalker must come first,
	 * and children attached later draw over earlier ones, which puts topmost above everything. The
	 * container stays hidden until showMessage.
	 */
	public void show() {
		container.setVisible(false);
		GameGlobals.textures.loadLoadingAssets(new NoOpProgressListener());
		addFadeOverlay();
		addWalker();
		addFootprints();
		addLoadingText();
		addTopmost();
	}

	/**
	 * TIPS must be non-empty, since nextInt(0) throws IllegalArgumentException.
	 */
	public void showTip(Runnable onTipShowed) {
		showMessage("Did you know?\n"
				+ GameGlobals.TIPS[GameGlobals.random.nextInt(GameGlobals.TIPS.length)],
				onTipShowed);

	}

	public void setMessage(String message) {
		loadingText.setText(message);
		// Centres the text horizontally within 720 units and vertically on y = 360; a 200-wide
		// text starts at x = 260.
		loadingText.setPosition(
				(720 - loadingText.getWidth()) / 2f,
				360 - loadingText.getHeight() / 2f);

	}

	/**
	 * Resets progress, the walker, the footprints and all alphas so a screen reused after an
	 * earlier load starts over, then fades the overlay and text in and hands onShown to the fade
	 * effect.
	 */
	public void showMessage(String message, final Runnable onShown) {

		progress = 0f;
		loading = true;
		setMessage(message);

		fadeOverlay.setAlpha(0f);
		walker.setProgress(0f);
		walker.setX(-360);
		walker.setVisible(true);
		for (int i = 0; i < footprints.length; i++) {
			footprints[i].setVisible(false);
			footprints[i].setAlpha(0f);
		}
		loadingText.setAlpha(0f);
		loadingText.setVisible(true);
		container.setVisible(true);

		FadeEffects.fadeInWithText(fadeOverlay, loadingText, onShown);
	}

	public void hideTopmost() {
		topmost.setVisible(false);
	}

	/**
	 * Adds a delta to the stored progress, so 0.25 then 0.5 leaves 0.75.
	 */
	public void addProgress(float progress) {
		setProgress(this.progress + progress);
	}

	public void hideThen(Runnable action) {
		// onFinished runs only after the walker completes and the fade-out ends.
		onFinished = action;
		walker.setCompletionAction(new FadeOutStartAction(this));
	}

	public float getProgress() {
		return progress;
	}

	public boolean isLoading() {
		return loading;
	}

}
