/*
 * Fills two ordinal-indexed tables once, when the class loads. Each ContentType and MenuAction
 * constant maps to its ordinal plus one, and any slot that is never filled stays 0.
 */
package com.media.RusTVMobile;

// Case numbers of the switches over the group dialog's close action and the main menu's choice.
class MenuSwitchMaps {
    /**
     * Each array is sized by its enum's own count, and a lookup reads it by ordinal. For example,
     * eSettings has ordinal 2, so mainMenuIndexes[2] holds 3.
     */
    static final int[] menuActionIndexes = new int[MenuAction.values().length];
    static final int[] mainMenuIndexes = new int[ContentType.values().length];


    static {
        // Each entry has its own try block. If a constant is missing from the enum loaded at run
        // time, accessing it throws NoSuchFieldError; that slot is then left at 0 and the other
        // entries are still filled.
        try {
            mainMenuIndexes[ContentType.eTV.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {
        }

        try {
            mainMenuIndexes[ContentType.eVOD.ordinal()] = 2;
        } catch (NoSuchFieldError ex) {
        }

        try {
            mainMenuIndexes[ContentType.eSettings.ordinal()] = 3;
        } catch (NoSuchFieldError ex) {
        }

        try {
            mainMenuIndexes[ContentType.eExit.ordinal()] = 4;
        } catch (NoSuchFieldError ex) {
        }

        try {
            mainMenuIndexes[ContentType.eInformation.ordinal()] = 5;
        } catch (NoSuchFieldError ex) {
        }

        try {
            menuActionIndexes[MenuAction.eGroups.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {
        }

        try {
            menuActionIndexes[MenuAction.eShowMainMenu.ordinal()] = 2;
        } catch (NoSuchFieldError ex) {
        }
    }
}
