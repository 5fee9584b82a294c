/*
 * Stand-in for AndEngine's Scene: the root entity, with a background and a list of touch areas.
 * onSceneTouchEvent walks the list from index 0 and gives the event to the first area (visible
 * or not, as the settings toggles need) that contains the point and returns true from
 * onAreaTouched. With binding enabled, the area that took an ACTION_DOWN (or ACTION_MOVE) gets
 * the rest of the gesture until UP/CANCEL, even outside itself.
 */
package org.andengine.entity.scene;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.Background;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.adt.list.SmartList;

public class Scene extends Entity {
	private final SmartList<ITouchArea> mTouchAreas = new SmartList<ITouchArea>();
	private Background mBackground;
	private boolean mBindOnDown, mBindOnMove;
	private ITouchArea mBoundTouchArea;

	public void setBackground(Background pBackground) {
		mBackground = pBackground;
	}

	public void registerTouchArea(ITouchArea pTouchArea) {
		mTouchAreas.add(pTouchArea);
	}

	public boolean unregisterTouchArea(ITouchArea pTouchArea) {
		return mTouchAreas.remove(pTouchArea);
	}

	public void clearTouchAreas() {
		mTouchAreas.clear();
	}

	public SmartList<ITouchArea> getTouchAreas() {
		return mTouchAreas;
	}

	public void setTouchAreaBindingOnActionDownEnabled(boolean pEnabled) {
		mBindOnDown = pEnabled;
	}

	public void setTouchAreaBindingOnActionMoveEnabled(boolean pEnabled) {
		mBindOnMove = pEnabled;
	}

	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		final int action = pSceneTouchEvent.getAction();
		if (action == TouchEvent.ACTION_DOWN) {
			mBoundTouchArea = null;
		} else if (mBoundTouchArea != null) {
			final ITouchArea bound = mBoundTouchArea;
			if (action == TouchEvent.ACTION_UP || action == TouchEvent.ACTION_CANCEL) {
				mBoundTouchArea = null;
			}
			return dispatch(bound, pSceneTouchEvent);
		}
		for (ITouchArea area : new ArrayList<ITouchArea>(mTouchAreas)) {
			if (!area.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) continue;
			if (dispatch(area, pSceneTouchEvent)) {
				if ((action == TouchEvent.ACTION_DOWN && mBindOnDown)
						|| (action == TouchEvent.ACTION_MOVE && mBindOnMove)) {
					mBoundTouchArea = area;
				}
				return true;
			}
		}
		return false;
	}

	private static boolean dispatch(ITouchArea pArea, TouchEvent pEvent) {
		final float[] local = pArea.convertSceneToLocalCoordinates(pEvent.getX(), pEvent.getY());
		return pArea.onAreaTouched(pEvent, local[0], local[1]);
	}
}
