/*
 * Gives focus to the main menu's TV button, reaching the dialog through the poster that holds it.
 */
package com.media.RusTVMobile;

class FocusRequestTask implements Runnable {
    final MainMenuFocusPoster owner;

    FocusRequestTask(MainMenuFocusPoster poster) {
        this.owner = poster;
    }

    @Override
    public void run() {
        MainMenuDialog.getTvButton(this.owner.owner).requestFocus();
    }
}
