/*
 * Fills a table once, at class load, that maps each ListMode constant to its ordinal plus one; any
 * slot that is never filled stays 0.
 */
package com.media.RusTVMobile;

class SortOrderIndex {
    /**
     * Read by ordinal. For example, START_ASC has ordinal 3, so orderIndex[3] holds 4.
     */
    static final int[] orderIndex = new int[ListMode.values().length];


    static {
        // Each entry has its own try block, so a constant missing from the enum at run time
        // (NoSuchFieldError) leaves only its slot at 0.
        try {
            orderIndex[ListMode.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {
        }

        try {
            orderIndex[ListMode.ID_ASC.ordinal()] = 2;
        } catch (NoSuchFieldError ex) {
        }

        try {
            orderIndex[ListMode.ID_DESC.ordinal()] = 3;
        } catch (NoSuchFieldError ex) {
        }

        try {
            orderIndex[ListMode.START_ASC.ordinal()] = 4;
        } catch (NoSuchFieldError ex) {
        }

        try {
            orderIndex[ListMode.START_DESC.ordinal()] = 5;
        } catch (NoSuchFieldError ex) {
        }

        try {
            orderIndex[ListMode.TITLE_ASC.ordinal()] = 6;
        } catch (NoSuchFieldError ex) {
        }

        try {
            orderIndex[ListMode.TITLE_DESC.ordinal()] = 7;
        } catch (NoSuchFieldError ex) {
        }

        try {
            orderIndex[ListMode.CHANNEL_ASC.ordinal()] = 8;
        } catch (NoSuchFieldError ex) {
        }

        try {
            orderIndex[ListMode.CHANNEL_DESC.ordinal()] = 9;
        } catch (NoSuchFieldError ex) {
        }
    }
}
