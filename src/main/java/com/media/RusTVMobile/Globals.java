package com.media.RusTVMobile;

// Flag the flow of several listeners and ProgramStore tests; stays false.
class Globals {
    static boolean flowFlag;
}
