package com.media.RusTVMobile;

// Maps request types to the case numbers used when switching over them.
class RequestTypeSwitchMap {
    static final int[] indexes = new int[CommandEnum.values().length];

    static {
        try {
            indexes[CommandEnum.SETTINGS_SET_PARENT_CODE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            indexes[CommandEnum.GET_QUALITY_TV.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
