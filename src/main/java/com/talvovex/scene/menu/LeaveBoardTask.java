package com.talvovex.scene.menu;

import com.talvovex.runtime.AudioManager;

/**
 * The board's Back action. It stops the music and saves the dragon state, then schedules the
 * return to the menu.
 */
class LeaveBoardTask implements Runnable {
    final StartBoardTask loadingTask;
    private final BoardScene board;

    LeaveBoardTask(StartBoardTask loadingTask, BoardScene board) {
        this.loadingTask = loadingTask;
        this.board = board;
    }

    @Override
    public void run() {
        AudioManager.stopMusic();
        
        board.saveDragonState();

        TouchAreaState.scheduleReset();
    }
}
