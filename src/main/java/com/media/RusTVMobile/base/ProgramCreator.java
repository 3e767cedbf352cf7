/*
 * Parcelable.Creator that rebuilds Program objects through Program's Parcel constructor and makes
 * Program arrays of the requested size.
 */
package com.media.RusTVMobile.base;

import android.os.Parcel;
import android.os.Parcelable;

final class ProgramCreator implements Parcelable.Creator<Program> {
    @Override
    public Program createFromParcel(Parcel parcel) {
        return new Program(parcel);
    }

    @Override
    public Program[] newArray(int i) {
        return new Program[i];
    }
}
