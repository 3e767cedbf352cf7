package com.media.RusTVMobile;

public final class ExtraResourceIds {
        // aapt resource value: 0x7f050000
    public static final int extraResourceId = 2131034112;
}
