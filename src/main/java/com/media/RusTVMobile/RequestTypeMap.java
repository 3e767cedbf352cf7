/*
 * Builds a table once, at class load, that turns the ordinal of each listed CommandEnum constant
 * into a case number from 1 to 16, in the order the entries appear below. Any constant that is not
 * listed, or is missing from the enum at run time, keeps the array's default of 0, which matches
 * no case.
 */
package com.media.RusTVMobile;

// Case numbers of ChannelsActivity.onSuccess's switch over the answered request.
class RequestTypeMap {
    /**
     * The array is sized by the enum's count and read as indexes[command.ordinal()]. For example,
     * whatever ordinal RADIO_LIST has, its slot holds 8.
     */
    static final int[] indexes = new int[CommandEnum.values().length];


    static {
        // Each entry has its own try block. Accessing a missing constant throws NoSuchFieldError,
        // which then leaves only that slot at 0 and does not stop the remaining entries.
        try {
            indexes[CommandEnum.URL.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {
        }

        try {
            indexes[CommandEnum.URL_RADIO.ordinal()] = 2;
        } catch (NoSuchFieldError ex) {
        }

        try {
            indexes[CommandEnum.FAVORITES_UPDATE.ordinal()] = 3;
        } catch (NoSuchFieldError ex) {
        }

        try {
            indexes[CommandEnum.EPG_CURRENT.ordinal()] = 4;
        } catch (NoSuchFieldError ex) {
        }

        try {
            indexes[CommandEnum.CHANNEL_LIST.ordinal()] = 5;
        } catch (NoSuchFieldError ex) {
        }

        try {
            indexes[CommandEnum.UPDATE_CHANNEL_LIST.ordinal()] = 6;
        } catch (NoSuchFieldError ex) {
        }

        try {
            indexes[CommandEnum.CHANNEL_LIST_FIRST_TIME.ordinal()] = 7;
        } catch (NoSuchFieldError ex) {
        }

        try {
            indexes[CommandEnum.RADIO_LIST.ordinal()] = 8;
        } catch (NoSuchFieldError ex) {
        }

        try {
            indexes[CommandEnum.UPDATE_RADIO_LIST.ordinal()] = 9;
        } catch (NoSuchFieldError ex) {
        }

        try {
            indexes[CommandEnum.VOD_FILM_URL.ordinal()] = 10;
        } catch (NoSuchFieldError ex) {
        }

        try {
            indexes[CommandEnum.VOD_GET_MOVIES_DATA.ordinal()] = 11;
        } catch (NoSuchFieldError ex) {
        }

        try {
            indexes[CommandEnum.VOD_INIT.ordinal()] = 12;
        } catch (NoSuchFieldError ex) {
        }

        try {
            indexes[CommandEnum.VOD_MOVIES_GENRE.ordinal()] = 13;
        } catch (NoSuchFieldError ex) {
        }

        try {
            indexes[CommandEnum.VOD_FAVORITES_INIT.ordinal()] = 14;
        } catch (NoSuchFieldError ex) {
        }

        try {
            indexes[CommandEnum.VOD_FAVORITES_UPDATE_ADD.ordinal()] = 15;
        } catch (NoSuchFieldError ex) {
        }

        try {
            indexes[CommandEnum.VOD_FAVORITES_UPDATE_DELETE.ordinal()] = 16;
        } catch (NoSuchFieldError ex) {
        }
    }
}
