package com.talvovex.scene.menu;

import com.talvovex.runtime.GameGlobals;

/**
 * Runs after the menu fades out. It starts loading a BoardScene into the game layer.
 */
class StartBoardTask implements Runnable {
    final MainMenuScene scene;

    StartBoardTask(MainMenuScene scene) {
        this.scene = scene;
    }

    @Override
    public void run() {
        final BoardScene board = new BoardScene();
        GameGlobals.touchAreaState.runWithEntity(board, GameGlobals.activity.gameLayer, new LeaveBoardTask(this, board));
    }
}
