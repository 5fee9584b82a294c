/*
 * Swaps what the scene shows and parks or restores its touch areas. runWithEntity queues an
 * initializer on the update thread, and clearEntity wipes a root plus the scene's modifiers,
 * handlers and touch areas. saveTouchAreas and restoreTouchAreas must be called with the same
 * autoClear value.
 */
package com.talvovex.scene.menu;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.util.adt.list.SmartList;

import com.talvovex.runtime.GameGlobals;

public class TouchAreaState {
	private ArrayList<ITouchArea> savedTouchAreas = new ArrayList<ITouchArea>();

	public static void scheduleReset() {
		GameGlobals.loadingScreen.showTip(new ShowMenuAction());
	}

	static void showMainMenu() {
		GameGlobals.touchAreaState.runWithEntity(new MainMenuScene(),
				GameGlobals.activity.getGameLayer(), null);
	}

	public void clearAll() {
		GameGlobals.scene.clearEntityModifiers();
		GameGlobals.scene.clearUpdateHandlers();
		GameGlobals.scene.clearTouchAreas();
		GameGlobals.engine.clearUpdateHandlers();
		// Dropping pendingCallback also drops the save callback the board sets in its initialize.
		GameGlobals.pendingCallback = null;
	}

	public void runWithEntity(final EntityInitializer initializer,
			final Entity root, final Runnable backAction) {
		GameGlobals.activity.runOnUpdateThread(new InitializeOnUpdateTask(this, root, backAction,
				initializer));
	}

	public void clearEntity(Entity root) {
		clearAll();
		root.clearEntityModifiers();
		root.clearUpdateHandlers();
		root.detachChildren();
	}

	public void saveTouchAreas(boolean autoClear) {
		savedTouchAreas.clear();
		SmartList<ITouchArea> touchAreas = GameGlobals.scene.getTouchAreas();
		for (int i = 0; i < touchAreas.size(); i++)
			savedTouchAreas.add(touchAreas.get(i));
		if (autoClear)
			GameGlobals.scene.clearTouchAreas();
	}
	
	public void restoreTouchAreas(boolean autoClear) {
		// Without autoClear the saved areas were never removed, so they are cleared first to avoid
		// registering each one twice.
		if (!autoClear) 
			GameGlobals.scene.clearTouchAreas();
		for (int i = 0; i < savedTouchAreas.size(); i++)
			GameGlobals.scene.registerTouchArea(savedTouchAreas.get(i));
	}

}
