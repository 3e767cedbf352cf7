package com.media.RusTVMobile;

// Maps request types to the case numbers used when switching over them.
class RequestTypeSwitchMap {
    static final int[] indexes = new int[RequestType.values().length];

    static {
        try {
            indexes[RequestType.SETTINGS_SET_PARENT_CODE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            indexes[RequestType.GET_QUALITY_TV.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
