/*
 * Rectangle that the user drags or flings along the axes enabled by setScrollEnabled, using an
 * Android GestureDetector fed from AndEngine touch events. The detector is created later, on the
 * UI handler, and touch handling dereferences it, so touches must not arrive before that post has
 * run. Scrolling moves the rectangle directly. A fast fling animates it and then snaps it back
 * into range through SnapXListener or SnapYListener. A tap is reported to the OnTapListener in
 * local coordinates.
 */
package com.talvovex.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.ease.EaseQuadOut;

import com.talvovex.runtime.GameGlobals;

public class ScrollableRectangle extends Rectangle implements
		GestureDetector.OnGestureListener {

	/**
	 * Both snap methods test the position against -margin and then animate to +margin. For
	 * example, an X of -10 is pulled to 20.
	 */
	private static final float margin = 20;
	private static final float flingThreshold = 1000; // Minimum speed to
														// activate fling
	private static final float flingDistanceFactor = 0.2f;
	private static final float animationDuration = 0.25f;

	private float minX, minY;

	private OnTapListener tapListener;

	private boolean scrollXEnabled;
	private boolean scrollYEnabled;

	GestureDetector gestureDetector;

	public ScrollableRectangle(float pX, float pY, float pWidth,
			float pHeight, VertexBufferObjectManager vbom) {
		super(pX, pY, pWidth, pHeight, vbom);

		GameGlobals.uiHandler.post(new GestureInitializer(this));

	}

	/**
	 * With minX at -500, an X of -600 is animated back to -500, while any X from -500 to -20 is
	 * left where it is.
	 */
	final void snapToHorizontalBounds() {
		if (getX() > -margin) {
			registerEntityModifier(new MoveXModifier(animationDuration,
					getX(), margin, EaseQuadOut.getInstance()));
		} else if (getX() < minX) {
			registerEntityModifier(new MoveXModifier(animationDuration,
					getX(), minX, EaseQuadOut.getInstance()));
		}
	}

	final void snapToVerticalBounds() {
		if (getY() > -margin) {
			registerEntityModifier(new MoveYModifier(animationDuration,
					getY(), margin, EaseQuadOut.getInstance()));
		} else if (getY() < minY) {
			registerEntityModifier(new MoveYModifier(animationDuration,
					getY(), minY, EaseQuadOut.getInstance()));
		}
	}

	public void setBounds(float minX, float minY) {
		this.minX = minX;
		this.minY = minY;
	}

	public void setTapListener(OnTapListener listener) {
		this.tapListener = listener;
	}

	public void setScrollEnabled(boolean scrollX, boolean scrollY) {
		this.scrollXEnabled = scrollX;
		this.scrollYEnabled = scrollY;
	}

	public boolean isScrollXEnabled() {
		return scrollXEnabled;
	}

	public boolean snapToBounds(MotionEvent e) {
		if (scrollXEnabled)
			snapToHorizontalBounds();
		if (scrollYEnabled)
			snapToVerticalBounds();
		return true;
	}

	public boolean isScrollYEnabled() {
		return scrollYEnabled;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Rewrites the event location as position plus local offset, so the detector sees
		// coordinates in the parent's space. onSingleTapUp subtracts the position again to recover
		// the local point.
		pSceneTouchEvent.getMotionEvent().setLocation(getX() + pTouchAreaLocalX,
				getY() + pTouchAreaLocalY);
		if (pSceneTouchEvent.isActionUp()) {
			// An up event that the detector does not consume, being neither a tap nor a fling,
			// still snaps the rectangle back into range.
			if (!gestureDetector.onTouchEvent(pSceneTouchEvent.getMotionEvent()))
				snapToBounds(pSceneTouchEvent.getMotionEvent());
		} else {
			gestureDetector.onTouchEvent(pSceneTouchEvent.getMotionEvent());
		}
		return true;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// Stops any running snap or fling animation as soon as a finger lands, so the animation
		// does not fight the new drag.
		clearEntityModifiers();
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		if (isScrollXEnabled()) {
			if (Math.abs(velocityX) >= flingThreshold) {
				// The throw distance is velocity times 0.2. For example, a fling at -2000 per
				// second moves X by -400 over 0.25 seconds, and then SnapXListener pulls it back
				// into range.
				registerEntityModifier(new MoveXModifier(animationDuration,
						getX(), getX() + velocityX * flingDistanceFactor,
						new SnapXListener(this), EaseQuadOut.getInstance()));
			} else {
				snapToHorizontalBounds();
			}
		}
		if (isScrollYEnabled()) {
			if (Math.abs(velocityY) >= flingThreshold) {
				registerEntityModifier(new MoveYModifier(animationDuration,
						getY(), getY() + velocityY * flingDistanceFactor,
						new SnapYListener(this), EaseQuadOut.getInstance()));
			} else {
				snapToVerticalBounds();
			}
		}
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		// Do nothing
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		float newX = getX(), newY = getY();
		// GestureDetector reports the distance as previous minus current position, so subtracting
		// it makes the rectangle follow the finger.
		newX = isScrollXEnabled() ? newX - distanceX : newX;
		newY = isScrollYEnabled() ? newY - distanceY : newY;
		this.setPosition(newX, newY);
		return true;
	}

	@Override
	public void onShowPress(MotionEvent e) {
		// Do nothing
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		if (tapListener != null) {
			tapListener.onTap(this, e.getX() - getX(), e.getY() - getY());
		}
		return true;
	}

	public interface OnTapListener {

		public void onTap(ScrollableRectangle scrollable, float localX,
				float localY);

	}

}
