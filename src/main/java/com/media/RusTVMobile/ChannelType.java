package com.media.RusTVMobile;

// Kind of a playlist entry: a TV channel or a film (VOD).
public enum ChannelType {
    undef, TV, VOD
}
