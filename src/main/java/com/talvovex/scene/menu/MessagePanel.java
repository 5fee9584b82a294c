/*
 * Shows a fixed-width message box centred across the play area near its top, plus a pointing icon
 * on a layer drawn above it, both starting fully transparent. The caller sets text with
 * showMessage, fades everything in with show and out with hide, and can move the icon along a
 * repeating path with animateIcon. A tap on the box posts the pending dismiss action to the UI
 * handler once and then clears it.
 */
package com.talvovex.scene.menu;

import org.andengine.entity.Entity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.util.HorizontalAlign;

import com.talvovex.effect.EffectHelper;
import com.talvovex.runtime.GameGlobals;
import com.talvovex.texture.SpriteFactory;
import com.talvovex.widget.TouchSprite;

public class MessagePanel implements EntityInitializer {
  private static final float DURATION_MOVE = 1.5f;
  private static final float DELAY = 0.5f;
  private static final float OFFSET = 10f;

  private Entity panelLayer;
  private Entity iconLayer;
  private TouchSprite panel;
  private Text text;
  private Sprite icon;
  Runnable dismissAction;

  private final float padding = 15f;
  private final float panelWidth = 360f;
  private final float spacing = 5f;
  private float playAreaWidth;
  private static final float OFFSET_Y = 10f;

  public MessagePanel(float playAreaWidth) {
    this.playAreaWidth = playAreaWidth;
  }

  private void createLayers(Entity parent) {
    panelLayer = new Entity();
    parent.attachChild(panelLayer);

    iconLayer = new Entity();
    parent.attachChild(iconLayer);
  }

  private void createPanel() {
    panel = SpriteFactory.createCustomSprite(0, 0, GameGlobals.textures.tutorialDialog);
    panel.setAlpha(0);
    panel.setWidth(panelWidth);
    // Centers the panel across the play area. For example, a 720 wide area gives
    // x = (720 - 360) / 2 = 180.
    panel.setX((playAreaWidth - panel.getWidth()) / 2);
    panel.setListener(new TouchSprite.OnPressListener() {
      @Override
      public void onPress(TouchSprite self, float x, float y) {
        if (dismissAction != null) {
          GameGlobals.uiHandler.post(dismissAction);
          // Clearing after posting means further taps do nothing until setDismissAction supplies a
          // new action.
          dismissAction = null;
        }
      }
    });

    panelLayer.attachChild(panel);

    // The text holds up to 500 characters and wraps at words inside the panel less padding on both
    // sides: 360 - 2 * 15 = 330.
    text = SpriteFactory.createText(0, 0, GameGlobals.font, "", 500);
    text.setAlpha(0);
    text.setAutoWrapWidth(panelWidth - padding * 2);
    text.setAutoWrap(AutoWrap.WORDS);
    text.setHorizontalAlign(HorizontalAlign.CENTER);

    panel.attachChild(text);
  }

  private void createIcon() {
    icon = SpriteFactory.createSprite(0, 0, GameGlobals.textures.finger);
    icon.setAlpha(0);

    iconLayer.attachChild(icon);
  }

  public void hide() {
    EffectHelper.fadeOut(panel, text, icon, null);
  }

  public void animateIcon(float fromX, float toX, float fromY, float toY) {
    // Clearing first stops an earlier path from running alongside the new one.
    icon.clearEntityModifiers();
    // Each loop moves the icon over 1.5 seconds, pauses 0.5 seconds, then starts again from the
    // beginning; both ends are shifted up and left by 10.
    icon.registerEntityModifier(new LoopEntityModifier(
        new SequenceEntityModifier(new MoveModifier(DURATION_MOVE,
            fromX - OFFSET, toX - OFFSET, fromY - OFFSET_Y, toY - OFFSET_Y),
            new DelayModifier(DELAY))));
  }

  public void setDismissAction(Runnable dismissAction) {
    this.dismissAction = dismissAction;
  }

  public void showMessage(String message) {
    text.setText(message);
    // The panel height follows the wrapped text plus padding above and below, and the text is then
    // centred in it; a 60 high text gives a 90 high panel with the text at y = 15.
    panel.setHeight(text.getHeight() + padding * 2);
    text.setPosition((panel.getWidth() - text.getWidth()) / 2, (panel
        .getHeight() - text.getHeight()) / 2);
    panel.setY(spacing);
  }

  @Override
  public void initialize(Entity parent) {
    createLayers(parent);
    createPanel();
    createIcon();
  }

  /**
   * This fades in the whole panel as well as the icon, even when showIcon is false.
   */
  public void show(boolean showIcon) {
    icon.setVisible(showIcon);
    EffectHelper.fadeIn(panel, text, icon, null);
  }

  public void clearLayers() {
    // Detaches both layers from their parent, taking the panel, text and icon with them.
    GameGlobals.detachEntities(new Entity[] { iconLayer, panelLayer });
  }

  public TouchSprite getPanel() {
    return panel;
  }
}
