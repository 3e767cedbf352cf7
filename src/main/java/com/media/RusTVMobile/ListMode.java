package com.media.RusTVMobile;

// Order of the favourite programmes listed by ProgramStore.listItems.
public enum ListMode {
    NONE, ID_ASC, ID_DESC, START_ASC, START_DESC, TITLE_ASC, TITLE_DESC, CHANNEL_ASC, CHANNEL_DESC
}
