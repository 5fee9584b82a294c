/*
 * A transparent 80x80 slot that shows one element as a centred card with its name to the right.
 * The title is shrunk when it is wider than a limit shared by all slots. popCard hands out the
 * shown card and leaves a copy behind, so the slot always holds a card. SlotList assigns column
 * and index.
 */
package com.talvovex.cards;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.shape.Shape;
import org.andengine.entity.text.Text;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import com.talvovex.element.ElementGraph.Element;
import com.talvovex.runtime.GameGlobals;
import com.talvovex.texture.SpriteFactory;

public class CardSlot extends Rectangle { 
	private final static float SLOT_PADDING = 8;

	private static float maxTitleWidth = -1;
	
	protected SlotList column;
	protected int index;
	private Element item;
	private Card card;
	private Text title;
	
    private CardSlot(float pX, float pY, float pWidth, float pHeight,
                     VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pWidth, pHeight, pVertexBufferObjectManager);
    }
    
    public static CardSlot create(final Element item, VertexBufferObjectManager vbom) {
    	// Computed once and shared by all slots; -1 means not yet set. It is listPanelWidth minus 24
    	// and the 80 px card area.
    	if (maxTitleWidth == -1) {
    		maxTitleWidth = GameGlobals.listPanelWidth - 24 - 80;
    	}
    	final CardSlot slot = new CardSlot(0, 0, 80, 80, vbom);
    	// Only the card and title children are visible. The rectangle itself is transparent.
    	slot.setAlpha(0);
    	slot.item = item;
    	slot.attachCard();
    	slot.attachTitle();
    	return slot;
    }
    
    private void attachCard() {
    	card = Card.create(item);
    	// The card is centred on its unscaled size. For example, a 100x100 card in the 80x80 slot
    	// sits at (-10, -10).
    	card.setPosition(
    			(getWidth() - card.getWidth()) / 2,
    			(getHeight() - card.getHeight()) / 2);
    	card.slot = this;
    	attachChild(card);
    }
    
    private void attachTitle() {
    	title = SpriteFactory.createText(0, 0,
				GameGlobals.font, item.name,
				item.name.length());
    	title.setPosition(80 + SLOT_PADDING, (getHeight() - title.getHeight()) / 2);
    	// The scale is taken about the left edge so the text stays at x = 88. For example, a limit
    	// of 100 and a title 200 wide give a scale of 0.5.
    	if (title.getWidth() > maxTitleWidth) {
    		title.setScaleCenter(0, title.getHeight() / 2);
    		title.setScale(maxTitleWidth / title.getWidth());
    	}
    	attachChild(title);
    }
    
    /**
     * Replaces the held card with a copy attached to the same parent. It gives back the original
     * after moving its position from slot-local to scene coordinates, so the card keeps its place
     * on screen once it leaves the slot.
     */
    public Card popCard() {
    	final Card existingCard = card;
    	card = existingCard.copy();
    	
    	float[] position = convertLocalToSceneCoordinates(
    			existingCard.getX(), existingCard.getY());
    	existingCard.setPosition(position[0], position[1]);
    	
    	existingCard.getParent().attachChild(card);
    	
    	GameGlobals.detachEntities(existingCard);
    	
    	return existingCard;
    }
    
    public Card getCard() {
    	return card;
    }
    
    public int getIndex() {
    	return index;
    }
    
    public SlotList getColumn() {
    	return column;
    }
    
    /**
     * The card, not the rectangle, receives touches. After popCard this returns the new copy.
     */
    protected Shape getTouchArea() {
    	return card;
    }
}
