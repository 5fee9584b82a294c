/*
 * Shows a dialog centred over the play area in which two cards and their merged result appear with
 * a name label for each, then hands the three cards back to BoardScene when
 * EffectHelper.layoutPair's callback runs. initialize must run first, since showResult uses the
 * dialog and labels it creates.
 */
package com.talvovex.scene.menu;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;

import com.talvovex.cards.Card;
import com.talvovex.effect.EffectHelper;
import com.talvovex.runtime.GameGlobals;
import com.talvovex.texture.SpriteFactory;

public class FusionPanel implements EntityInitializer {
  private static final float DIALOG_Y = 5f;
  private static final float MAX_TEXT_WIDTH = 67;
  private static final float TEXT_Y = 78f;
  private static final float[] TEXT_X_POSITIONS = { 49f, 162f, 291f };

  protected Sprite dialog;
  protected Text[] labels;
  private Entity layer;
  BoardScene stage;

  public FusionPanel(BoardScene stage) {
    this.stage = stage;
  }

  private void createDialog() {
    dialog = SpriteFactory.createSprite(0, DIALOG_Y, GameGlobals.textures.fusionDialog);
    // Centres the dialog horizontally on the play area width; it starts hidden and fully
    // transparent until showResult.
    dialog.setX((stage.getPlayAreaWidth() - dialog.getWidth()) / 2);
    dialog.setVisible(false);
    dialog.setAlpha(0);

    layer.attachChild(dialog);
  }

  private void createLabels() {
    labels = new Text[3];
    for (int i = 0; i < labels.length; i++) {
      // Each label reserves room for 25 characters; "Dragons" is only its initial text.
      labels[i] = SpriteFactory.createText(0, 0, GameGlobals.font, "Dragons", 25);
      labels[i].setY(TEXT_Y);
      dialog.attachChild(labels[i]);
    }
  }

  /**
   * Centres label i on its fixed x position and shrinks it to fit MAX_TEXT_WIDTH; a 100 wide text
   * gets scale 67 / 100 = 0.67. The scale is reset to 1 first so a shrink from an earlier name
   * does not carry over.
   */
  protected void setLabel(int i, String text) {
    labels[i].setText(text);
    labels[i].setX(TEXT_X_POSITIONS[i] - labels[i].getWidth() / 2);
    labels[i].setScale(1);
    if (labels[i].getWidth() > MAX_TEXT_WIDTH) {
      labels[i].setScale(MAX_TEXT_WIDTH / labels[i].getWidth());
    }
  }

  public void showResult(final Card card1, final Card card2, final Card card3) {
    dialog.setAlpha(0);
    dialog.setVisible(true);

    for (int i = 0; i < labels.length; i++) {
      labels[i].setAlpha(0);
      labels[i].setScale(1);
      labels[i].setRotation(0);
      setLabel(i, i == 0 ? card1.getItem().name
                          : i == 1 ? card2.getItem().name
                              : card3.getItem().name);
    }

    // card1 and card2 are detached from their current parents before being attached to dialog.
    GameGlobals.detachEntity(card1);
    GameGlobals.detachEntity(card2);

    // The result card starts at scale 0, centred on the third slot position.
    card3.setScale(0);
    card3.setPosition(GameGlobals.SLOT_POSITIONS[2].x - card3.getWidth() / 2,
        GameGlobals.SLOT_POSITIONS[2].y - card3.getHeight() / 2);

    dialog.attachChild(card1);
    dialog.attachChild(card2);
    dialog.attachChild(card3);
    EffectHelper.layoutPair(dialog, labels, card1, card2, card3, new Runnable() {
      @Override
      public void run() {
        stage.onDragonsMerged(card1, card2, card3);
      }
    });
  }

  @Override
  public void initialize(Entity layer) {
    this.layer = layer;
    createDialog();
    createLabels();
  }
}
