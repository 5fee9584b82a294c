/*
 * A draggable sprite that shows one element's texture and reports touches to a CardListener.
 * Pressing a card that sits in a CardSlot pops it out. The slot keeps a copy, and this card
 * follows the finger. On release the card counts as outside when either inner corner of its middle
 * half leaves the play area. A second press within 800 ms, with the card still near where the last
 * drag began, counts as a double tap.
 */
package com.talvovex.cards;

import android.opengl.GLES20;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import com.talvovex.element.ElementGraph.Element;
import com.talvovex.runtime.GameGlobals;
import com.talvovex.texture.SpriteFactory;

public class Card extends Sprite {
	private Element item;
	private CardListener listener;
	
	CardSlot slot;
	
	private float dragOffsetX, dragOffsetY;
	private float startX, startY;
	private boolean dragging = false;
	
	/**
	 * A value of 0 means no earlier tap. It is reset after a double tap so that a third tap starts
	 * a new pair.
	 */
	private long lastTapTime = 0;

	private Card(float pX, float pY, float pWidth, float pHeight,
			ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager);
		
		// standard alpha blending
		setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
	}

	/**
	 * Starts as a 100x100 sprite at the origin, scaled to 0.8. Its texture is chosen by the item's
	 * id.
	 */
	public static Card create(Element item) {
		Card card = new Card(0, 0, 100, 100,
			GameGlobals.textures.getDragonRegion(item.id),
			SpriteFactory.getVertexBufferObjectManager());
		card.setScale(0.8f);
		card.item = item;
		return card;
	}
	
	/**
	 * The copy shares the item, listener and slot reference. CardSlot.popCard relies on this,
	 * because it keeps the copy in the slot.
	 */
	public Card copy() {
		Card card = new Card(0, 0, getWidth(), getHeight(),
			GameGlobals.textures.getDragonRegion(item.id),
			SpriteFactory.getVertexBufferObjectManager());
		card.item = this.item;
		card.listener = this.listener;
		card.slot = this.slot;
		card.setPosition(getX(), getY());
		card.setScale(getScaleX(), getScaleY());
		card.setAlpha(getAlpha());
		card.setRotation(getRotation());
		return card;
	}

	public void setListener(CardListener listener) {
		this.listener = listener;
	}

	public Element getItem() {
		return item;
	}

	public static interface CardListener {
		public void onCardPressed(Card card);
		public void onCardTouched(Card card, TouchEvent event);
		public void onCardOutside(Card card);
		public void onCardDropped(Card card);
		public void onCardDoubleTapped(Card card);
	}

	@Override
	public boolean onAreaTouched(TouchEvent event, float localX, float localY) {
		if (event.isActionDown()) {
			// For example, a press at 1000 ms followed by one at 1700 ms is a double tap if the
			// card is within 10 units of its last start point. A second press at 1900 ms would
			// begin a new drag instead.
			if (System.currentTimeMillis() - lastTapTime <= 800 &&
					Math.abs(getX() - startX) < 10 &&
					Math.abs(getY() - startY) < 10) {
				lastTapTime = 0;
				if (listener != null) listener.onCardDoubleTapped(this);
			} else {
				lastTapTime = System.currentTimeMillis();
				dragging = true;
				// After popping, the copy left in the slot is put at the front of the scene's
				// touch areas. This card is unlinked from the slot.
				if (slot != null) {
					slot.popCard();
					GameGlobals.scene.getTouchAreas().add(0, slot.getCard());
					slot = null;
				}
				// The offset keeps the point the finger grabbed under the finger during moves.
				dragOffsetX = event.getX() - getX();
				dragOffsetY = event.getY() - getY();
				startX = getX();
				startY = getY();
				listener.onCardPressed(this);
			}
		} else if (event.isActionMove() && dragging) {
			setPosition(event.getX() - dragOffsetX, event.getY() - dragOffsetY);
		} else if (event.isActionUp()) {
			dragging = false;
			
			// The corners at one quarter and three quarters of the card's size are taken in scene
			// coordinates. The first result is cloned before the second conversion runs.
			float[] topLeft = convertLocalToSceneCoordinates(getWidth()/4, getHeight()/4).clone();
			float[] bottomRight = convertLocalToSceneCoordinates(3*getWidth()/4, 3*getHeight()/4).clone();
			if (!GameGlobals.playAreaRect.contains(topLeft[0], topLeft[1]) ||
				!GameGlobals.playAreaRect.contains(bottomRight[0], bottomRight[1])) {
				listener.onCardOutside(this);
				// Returning early here means neither onCardDropped nor onCardTouched fires for an
				// outside release.
				return true;
			}
			
			if (listener != null) listener.onCardDropped(this);
		}
		if (listener != null) listener.onCardTouched(this, event);
		// Every touch is consumed, so areas under the card never receive it.
		return true;
	}
}
