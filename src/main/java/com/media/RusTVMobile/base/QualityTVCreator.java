/*
 * Parcelable.Creator that rebuilds QualityTV objects through QualityTV's Parcel constructor and
 * makes QualityTV arrays of the requested size.
 */
package com.media.RusTVMobile.base;

import android.os.Parcel;
import android.os.Parcelable;

final class QualityTVCreator implements Parcelable.Creator<QualityTV> {
    @Override
    public QualityTV createFromParcel(Parcel parcel) {
        return new QualityTV(parcel);
    }

    @Override
    public QualityTV[] newArray(int i) {
        return new QualityTV[i];
    }
}
