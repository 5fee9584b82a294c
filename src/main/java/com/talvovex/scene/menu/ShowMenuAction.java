package com.talvovex.scene.menu;

/**
 * Runs once the loading tip covers the board; it brings the main menu back.
 */
class ShowMenuAction implements Runnable {

    @Override
    public void run() {
        TouchAreaState.showMainMenu();
    }
}
