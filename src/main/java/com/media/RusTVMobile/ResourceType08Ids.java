package com.media.RusTVMobile;

public final class ResourceType08Ids {
        // aapt resource value: 0x7f080001
        public static final int viewId01 = 2131230721;

        // aapt resource value: 0x7f080006
        public static final int viewId02 = 2131230726;

        // aapt resource value: 0x7f080008
        public static final int viewId03 = 2131230728;

        // aapt resource value: 0x7f080007
        public static final int viewId04 = 2131230727;

        // aapt resource value: 0x7f080005
        public static final int viewId05 = 2131230725;

        // aapt resource value: 0x7f080009
        public static final int viewId06 = 2131230729;

        // aapt resource value: 0x7f08000a
        public static final int viewId07 = 2131230730;

        // aapt resource value: 0x7f080000
        public static final int viewId08 = 2131230720;

        // aapt resource value: 0x7f080003
        public static final int viewId09 = 2131230723;

        // aapt resource value: 0x7f080002
        public static final int viewId10 = 2131230722;

        // aapt resource value: 0x7f080004
        public static final int viewId11 = 2131230724;
}
