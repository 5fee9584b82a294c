/*
 * A transparent, vertically scrolling column of CardSlots. addSlot stacks the slots with a 5-unit
 * gap and grows the height. Touches pass through an Android GestureDetector: a press stops any
 * motion, a scroll moves the column, and a fling animates for 0.2 s. A release, or the end of a
 * fling, snaps the column between topY and the lowest allowed Y. While touch is enabled, each
 * slot's card is registered in the scene's touch areas from position 2 onward.
 */
package com.talvovex.cards;

import android.view.GestureDetector;
import android.view.MotionEvent;

import java.util.ArrayList;

import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.ease.EaseSineOut;

import com.talvovex.runtime.GameGlobals;

public class SlotList extends Rectangle implements
		GestureDetector.OnGestureListener {
	private final static float SLOT_GAP = 5;

	private final static float FLING_DURATION = 0.2f;
	private final static float SNAP_DURATION = 0.2f;

	/**
	 * List order matches each slot's index. addSlot and swapSlots keep the two in step.
	 */
	private ArrayList<CardSlot> slots = new ArrayList<CardSlot>();
	
	GestureDetector gestureDetector;
	private boolean touchEnabled = false;
	
	private float topY;
	private float viewHeight;

	public SlotList(float pX, float pY, float pWidth, float pHeight,
			VertexBufferObjectManager vbom) {
		super(pX, pY, pWidth, pHeight, vbom);
		this.setAlpha(0);
		GameGlobals.uiHandler.post(new GestureSetup(this));
		
		// topY is the upper scroll limit and viewHeight the visible height. Both are kept apart
		// because addSlot changes getHeight().
		this.topY = pY;
		this.viewHeight = pHeight;
	}
	
	/**
	 * An index past the end gives 0.
	 */
	private float slotY(int index) {
		return index < slots.size() ? slots.get(index).getY() : 0;
	}
	
	/**
	 * Adds height plus gap for each slot before the given one. For example, the third of three
	 * 80-high slots gets 2 * 85 = 170. A slot that is not in the list gets the total for every
	 * slot.
	 */
	private float offsetOf(CardSlot slot) {
		float offset = 0;
		for (int i = 0; i < slots.size(); ++i) {
			final CardSlot s = slots.get(i);
			if (slot == s) break;
			offset += s.getHeight() + SLOT_GAP;
		}
		return offset;
	}
	
	final void snapToBounds() {
		// topY less what the content overflows the view, topY when it fits. For example, top 0,
		// view 400 and content 600 give -200, the lowest allowed Y.
		final float bottomY = Math.min(topY, topY + viewHeight - getHeight());
		// A position between bottomY and topY is left unchanged.
		if (getY() > topY) {
			registerEntityModifier(new MoveYModifier(SNAP_DURATION,
					getY(), topY, EaseSineOut.getInstance()));
		} else if (getY() < bottomY) {
			registerEntityModifier(new MoveYModifier(SNAP_DURATION,
					getY(), bottomY, EaseSineOut.getInstance()));
		}
	}
	
	public void enableTouch() {
		touchEnabled = true;
		for (int i = 0; i < slots.size(); ++i) {
			// Slot i's card goes in at position 2 + i, so the first two entries stay in front.
			GameGlobals.scene.getTouchAreas().add(2 + i, slots.get(i).getTouchArea());
		}
	}
	
	public void setTopY(float topY) {
		this.topY = topY;
	}
		
	public void swapSlots(int i1, int i2) {
		// The list entries, indexes and positions are all swapped, so each slot keeps an index
		// that matches its place.
		CardSlot s1 = slots.get(i1), s2 = slots.get(i2);
		slots.set(i1, s2);
		slots.set(i2, s1);
		
		s1.index = i2;
		s2.index = i1;
		
		float x = s1.getX(), y = s1.getY();
		s1.setPosition(s2.getX(), s2.getY());
		s2.setPosition(x, y);
	}
	
	public void onTouchEnded(MotionEvent event) {
		snapToBounds();
	}
	
	public void addSlot(CardSlot slot) {
		slot.index = slots.size();
		slot.column = this;
		slots.add(slot);
		// The slot is positioned after being added, so offsetOf counts every earlier slot. The
		// first slot lands at (5, 0).
		slot.setPosition(SLOT_GAP, offsetOf(slot));
		if (touchEnabled) {
			GameGlobals.scene.getTouchAreas().add(2, slot.getTouchArea());
		}
		attachChild(slot);
		
		// quickly resize
		float sy = slotY(slots.size() - 1);
		// The height is the last slot's Y plus twice its height. For example, three 80-high slots
		// give 170 + 160 = 330.
		setHeight(sy + slots.get(slots.size() - 1).getHeight() * 2);
	}
	
	public void disableTouch() {
		touchEnabled = false;
		for (int i = 0; i < slots.size(); ++i) {
			GameGlobals.scene.getTouchAreas().remove(slots.get(i).getTouchArea());
		}
	}
	
	public ArrayList<CardSlot> getSlots() {
		return slots;
	}

	@Override
	public boolean onAreaTouched(TouchEvent event, float localX, float localY) {
		// The event is moved to scene coordinates, so scroll distances and fling speeds are in
		// scene units.
		event.getMotionEvent().setLocation(event.getX(), event.getY());
		if (event.isActionUp()) {
			// On release, the detector returns true for a fling, or for a single tap because
			// onSingleTapUp returns true. Only otherwise does the list snap now. A fling snaps
			// when its move ends.
			if (!gestureDetector.onTouchEvent(event.getMotionEvent()))
				onTouchEnded(event.getMotionEvent());
		} else {
			gestureDetector.onTouchEvent(event.getMotionEvent());
		}
		return true;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// A new press cancels a running fling or snap.
		clearEntityModifiers();
		return true;
	}
	
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// The move covers velocity times 0.2 s. For example, 1000 per second moves 200 units, and
		// then ScrollEndListener snaps the list.
		registerEntityModifier(new MoveYModifier(FLING_DURATION,
				getY(), getY() + velocityY * FLING_DURATION,
				new ScrollEndListener(this), EaseSineOut.getInstance()));
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		// distanceY is the previous Y minus the current Y, so subtracting it moves the column with
		// the finger.
		setY(getY() - distanceY);
		return true;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return true;
	}
}
