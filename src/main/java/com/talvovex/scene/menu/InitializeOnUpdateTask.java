package com.talvovex.scene.menu;

import org.andengine.entity.Entity;

import com.talvovex.runtime.GameGlobals;

/**
 * Run on the update thread by TouchAreaState.runWithEntity: clears root, builds the new content
 * into it, then makes backAction the Back action (null lets Back open the quit dialog).
 */
class InitializeOnUpdateTask implements Runnable {
    final TouchAreaState owner;
    private final Entity root;
    private final Runnable backAction;
    private final EntityInitializer initializer;

    InitializeOnUpdateTask(TouchAreaState owner, Entity root, Runnable backAction,
            EntityInitializer initializer) {
        this.owner = owner;
        this.root = root;
        this.backAction = backAction;
        this.initializer = initializer;
    }

    @Override
    public void run() {
        owner.clearEntity(root);
        initializer.initialize(root);
        GameGlobals.pendingAction = backAction;
    }
}
