package com.media.RusTVMobile;

// Choice made in the main menu (MainMenuDialog).
public enum ContentType {
    eTV, eVOD, eSettings, eExit, eInformation
}
