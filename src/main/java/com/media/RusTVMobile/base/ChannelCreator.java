/*
 * Parcelable creator for Channel: rebuilds one through Channel's Parcel constructor, and newArray
 * returns an array of nulls of the given size.
 */
package com.media.RusTVMobile.base;

import android.os.Parcel;
import android.os.Parcelable;

final class ChannelCreator implements Parcelable.Creator<Channel> {
    @Override
    public Channel createFromParcel(Parcel parcel) {
        return new Channel(parcel);
    }

    @Override
    public Channel[] newArray(int i) {
        return new Channel[i];
    }
}
