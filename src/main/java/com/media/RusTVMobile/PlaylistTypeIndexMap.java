/*
 * Maps ChannelType ordinals to switch case numbers: TV is 1, VOD is 2, all others 0.
 */
package com.media.RusTVMobile;

class PlaylistTypeIndexMap {
    static final int[] playlistTypeIndices = new int[ChannelType.values().length];


    static {
        // Catching NoSuchFieldError lets the table still load if that constant is absent at
        // runtime.
        try {
            playlistTypeIndices[ChannelType.TV.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {
        }

        try {
            playlistTypeIndices[ChannelType.VOD.ordinal()] = 2;
        } catch (NoSuchFieldError ex) {
        }
    }
}
