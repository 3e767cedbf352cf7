package com.media.RusTVMobile.base;

public @interface Tagged {
}
