package com.media.RusTVMobile;

// How the group selection dialog was closed: a group was chosen, or the main menu was asked for.
public enum MenuAction {
    eGroups, eShowMainMenu
}
