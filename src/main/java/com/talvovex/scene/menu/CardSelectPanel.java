/*
 * Builds a card list panel on the right of a 720 by 480 screen, with two sort buttons below it,
 * and reports touched cards to a single SelectListener. initialize creates the layers, background,
 * card row, border strips and buttons in that order, then applies the saved sort method, because
 * each step reads positions set by earlier ones. selectSortMethod is the shared path for the
 * buttons, for initialize and for addUnitIfAbsent: it stores the choice in SaveStore, moves the
 * rotating selector onto the chosen button and reorders the slots. enableInput and disableInput
 * add and remove touch handling separately from construction.
 */
package com.talvovex.scene.menu;

import android.graphics.RectF;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;

import com.talvovex.cards.Card;
import com.talvovex.cards.CardSlot;
import com.talvovex.cards.SlotList;
import com.talvovex.element.ElementGraph.Element;
import com.talvovex.runtime.GameGlobals;
import com.talvovex.runtime.SaveStore;
import com.talvovex.texture.SpriteFactory;
import com.talvovex.texture.TextureLoader;
import com.talvovex.widget.TouchSprite;

public class CardSelectPanel implements EntityInitializer {
  public static abstract interface SelectListener {
    public void onSelected(Card card);
  }

  private static final float SPACING = 15;
  private static final float BUTTON_SIZE = 60;
  private static final float BUTTON_Y_OFFSET = 387;
  private static final float ICON_SIZE = 55;

  private static float BOTTOM_STRIP_HEIGHT = 85;

  private Entity panelLayer;
  private Entity cardLayer;
  private Entity borderLayer;
  private Entity buttonLayer;

  private SelectListener listener;
  private SlotList cardRow;

  private Sprite background;
  private TouchSprite leftButton;
  private TouchSprite rightButton;
  private Sprite selector;

  private void notifyListener(Card card) {
    if (listener != null) {
      listener.onSelected(card);
    }
  }

  // Reorders the slots so that they follow the order of the given list
  private void sortCards(ArrayList<Element> order) {
    ArrayList<CardSlot> slots = cardRow.getSlots();

    // After step i, slot i holds order.get(i) if some slot has that item. The search takes
    // the first match, and the cost is list size times slot count.
    for (int i = 0; i < order.size(); i++) {
      // If no card holds order.get(i), no swap happens for that i and slot i keeps whatever card
      // it already had.
      for (int j = 0; j < slots.size(); j++) {
        CardSlot slot = slots.get(j);
        Card card = slot.getCard();

        // This compares references, so the list must hold the same Element instances the
        // cards were built from.
        if (card.getItem() == order.get(i)) {
          cardRow.swapSlots(i, j);
          break;
        }
      }
    }
  }

  /**
   * Wraps the element in a new slot and appends it to the row; only the touch callback does
   * anything, and it reports the card on the down action, so one touch reports it once and not
   * again on move or up.
   */
  private void addCard(Element unit) {
    CardSlot slot = CardSlot.create(unit,
        SpriteFactory.getVertexBufferObjectManager());
    slot.getCard().setListener(new Card.CardListener() {
      @Override
      public void onCardTouched(Card self, TouchEvent event) {
        if (event.isActionDown()) {
          notifyListener(self);
        }
      }

      @Override public void onCardPressed(Card self) {}
      @Override public void onCardDropped(Card ent) {}
      @Override public void onCardOutside(Card ent) {}
      @Override public void onCardDoubleTapped(Card ent) {}
    });

    cardRow.addSlot(slot);
  }

  /**
   * Returns early when any existing card already wraps this exact instance, compared by reference;
   * otherwise the card is appended and the row is re-sorted with the saved method so the new card
   * does not stay at the end.
   */
  public void addUnitIfAbsent(Element unit) {
    for (int i = 0; i < cardRow.getSlots().size(); i++)
      if (cardRow.getSlots().get(i).getCard().getItem() == unit)
        return;

    addCard(unit);
    selectSortMethod(SaveStore.getSortMethod());
  }

  /**
   * Children attached later are drawn over earlier ones, so this order sets the stacking: panel
   * background, then cards, then the border strips that hide cards beyond the panel edges, with
   * buttons on top.
   */
  private void createLayers(Entity parent) {
    panelLayer = new Entity();
    parent.attachChild(panelLayer);

    cardLayer = new Entity();
    parent.attachChild(cardLayer);

    borderLayer = new Entity();
    parent.attachChild(borderLayer);

    buttonLayer = new Entity();
    parent.attachChild(buttonLayer);
  }

  private void createBackground() {
    // Right-aligns the panel SPACING short of the 720 wide screen edge and centres it vertically
    // on 480; with a height of 467 that gives y = (480 - 467) / 2 = 6.5.
    background = SpriteFactory.createSprite(0, 0,
        GameGlobals.listPanelWidth, 467, GameGlobals.textures.addScreen);
    background.setPosition(720f - background.getWidth()
        - SPACING, (480f - background.getHeight()) / 2);
    panelLayer.attachChild(background);
  }

  private void createCardRow() {
      cardRow = new SlotList(0, 0, 232, 467,
          SpriteFactory.getVertexBufferObjectManager());
      // The row is inset 5 from the panel's top left corner, so background must already be
      // positioned.
      cardRow.setPosition(background.getX() + 5, background.getY() + 5);
      cardRow.setTopY(background.getY() + 5);
      cardLayer.attachChild(cardRow);

      // Only elements whose stored unlock value is not Integer.MAX_VALUE get a card; that value
      // keeps an element out of the list.
      for (int i = 0; i < GameGlobals.combinations.getElementCount(); i++)
        if (SaveStore.getDragonUnlockValue(GameGlobals.combinations.getElement(i)) != Integer.MAX_VALUE)
          addCard(GameGlobals.combinations.getElement(i));
  }

  // Background and panel strips drawn over the card row, above and below it
  private void createBorders() {
    // The first strip covers the screen from the top down to SPACING below the panel top, cut from
    // the game background texture at the same screen coordinates so it matches what is drawn
    // behind it.
    float x = background.getX();
    float y = 0;
    float w = 720f - background.getX();
    float h = background.getY() + SPACING - y;
    Sprite backgroundStrip = SpriteFactory.createSprite(x, y,
        TextureLoader.createTextureRegion(GameGlobals.textures.gameBackground
            .getTexture(), x, y, w, h));
    borderLayer.attachChild(backgroundStrip);

    y = 0;
    h = SPACING;
    // The panel's top edge is redrawn from the first SPACING rows of the panel texture, stretched
    // to the panel width.
    ITextureRegion stripRegion = TextureLoader.createTextureRegion(
        GameGlobals.textures.addScreen.getTexture(), 0, y,
        GameGlobals.textures.addScreen.getWidth(), h);
    Sprite panelTopStrip = SpriteFactory.createSprite(0 + background.getX(), y
        + background.getY(), background.getWidth(), stripRegion.getHeight(), stripRegion);
    borderLayer.attachChild(panelTopStrip);

    x = background.getX();
    // The lower strip runs from BOTTOM_STRIP_HEIGHT above the panel bottom down to the screen
    // bottom at 480.
    y = background.getY() + background.getHeight() - BOTTOM_STRIP_HEIGHT;
    w = 720f - x;
    h = 480f - y;

    backgroundStrip = SpriteFactory.createSprite(x, y,
        TextureLoader.createTextureRegion(GameGlobals.textures.gameBackground
            .getTexture(), x, y, w, h));
    borderLayer.attachChild(backgroundStrip);

    // With the 467 high background the cut starts at texture row 467 - 85 = 382 and runs to the
    // texture's last row, placed at the same offset below the panel top as the lower background
    // strip.
    y = background.getHeight() - BOTTOM_STRIP_HEIGHT;
    h = GameGlobals.textures.addScreen.getHeight() - y;
    stripRegion = TextureLoader.createTextureRegion(
        GameGlobals.textures.addScreen.getTexture(), 0, y,
        GameGlobals.textures.addScreen.getWidth(), h);
    Sprite panelBottomStrip = SpriteFactory.createSprite(0 + background.getX(), y
        + background.getY(), background.getWidth(), stripRegion.getHeight(), stripRegion);
    borderLayer.attachChild(panelBottomStrip);
  }

  private void createButtons() {
    // The selector turns once every 36 seconds without end; changing the sort method only moves
    // it.
    selector = SpriteFactory.createSprite(0, 0, ICON_SIZE, ICON_SIZE,
        GameGlobals.textures.selectingRegion);
    LoopEntityModifier loopEntityModifier = new LoopEntityModifier(
        new RotationModifier(36f, 0, 360));
    selector.registerEntityModifier(loopEntityModifier);

    buttonLayer.attachChild(selector);

    leftButton = SpriteFactory.createCustomSprite(0, 0, BUTTON_SIZE,
        BUTTON_SIZE, GameGlobals.textures.sortNameButton);
    // The buttons sit symmetric about the panel centre: the left one ends 60 / 4 = 15 left of
    // centre and the right one starts 15 right of it, leaving a 30 gap, both BUTTON_Y_OFFSET below
    // the panel top.
    leftButton.setPosition(background.getX() + background.getWidth() / 2
        - leftButton.getWidth() - leftButton.getWidth() / 4, background.getY()
        + BUTTON_Y_OFFSET);
    leftButton.setListener(new TouchSprite.OnPressListener() {
      @Override
      public void onPress(TouchSprite self, float x, float y) {
        selectSortMethod(0);
      }
    });
    buttonLayer.attachChild(leftButton);

    rightButton = SpriteFactory.createCustomSprite(0, 0, BUTTON_SIZE,
        BUTTON_SIZE, GameGlobals.textures.sortUnlockButton);
    rightButton.setPosition(background.getX() + background.getWidth() / 2
        + rightButton.getWidth() / 4, background.getY() + BUTTON_Y_OFFSET);
    rightButton.setListener(new TouchSprite.OnPressListener() {
      @Override
      public void onPress(TouchSprite self, float x, float y) {
        selectSortMethod(1);
      }
    });
    buttonLayer.attachChild(rightButton);
  }

  public void enableInput() {
    // The buttons are inserted at the front of the scene's touch area list rather than appended,
    // and the right button, inserted second, ends up first.
    GameGlobals.scene.getTouchAreas().add(0, leftButton);
    GameGlobals.scene.getTouchAreas().add(0, rightButton);

    GameGlobals.scene.registerTouchArea(cardRow);
    cardRow.enableTouch();
  }

  public void selectSortMethod(int index) {
    // The index is saved before anything else, so a value other than 0 or 1 is still stored but
    // neither moves the selector nor reorders cards.
    SaveStore.setSortMethod(index);

    if (index == 0) {
      // Centres the 55 wide selector on the 60 wide button, offset by (60 - 55) / 2 = 2.5 on each
      // axis; index 0 orders cards by the discovered list, index 1 by the slot list.
      selector.setPosition(
          leftButton.getX() + (leftButton.getWidth() - selector.getWidth()) / 2,
          leftButton.getY()
              + (leftButton.getHeight() - selector.getHeight()) / 2);
      sortCards(GameGlobals.combinations.getDiscovered());
    } else if (index == 1) {
      selector.setPosition(
          rightButton.getX()
              + (rightButton.getWidth() - selector.getWidth()) / 2,
          rightButton.getY()
              + (rightButton.getHeight() - selector.getHeight()) / 2);
      sortCards(GameGlobals.combinations.getSlots());
    }
  }

  public void setListener(SelectListener listener) {
    this.listener = listener;
  }

  @Override
  public void initialize(Entity parent) {
    createLayers(parent);
    createBackground();
    // The play area is everything left of the panel at full screen height, so it needs background
    // already placed.
    GameGlobals.playAreaRect = new RectF(0, 0, background.getX(), 480f);
    createCardRow();
    createBorders();
    createButtons();
    // Runs last because it places selector relative to the buttons and sorts the already filled
    // card row.
    selectSortMethod(SaveStore.getSortMethod());
  }

  public void disableInput() {
    GameGlobals.scene.unregisterTouchArea(cardRow);
    GameGlobals.scene.unregisterTouchArea(leftButton);
    GameGlobals.scene.unregisterTouchArea(rightButton);

    cardRow.disableTouch();
  }

  public float getBackgroundX() {
    return background.getX();
  }

  public Card getFirstCard() {
    // get(0) throws IndexOutOfBoundsException when no element passed the unlock check and the row
    // is empty.
    return cardRow.getSlots().get(0).getCard();
  }
}
