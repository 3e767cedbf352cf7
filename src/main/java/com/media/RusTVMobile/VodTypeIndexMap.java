/*
 * Maps CommandEnum ordinals to case numbers; only VOD_FILM_DATA gets 1, all others 0.
 */
package com.media.RusTVMobile;

class VodTypeIndexMap {
    static final int[] vodTypeIndices = new int[CommandEnum.values().length];


    static {
        try {
            vodTypeIndices[CommandEnum.VOD_FILM_DATA.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {
        }
    }
}
