/*
 * Pairs a display label with a URL and can be sent in a Parcel, which writes label and then url
 * and reads them back in the same order. The copy constructor takes both references from another
 * instance.
 */
package com.media.RusTVMobile.base;

import android.os.Parcel;
import android.os.Parcelable;

public class QualityTV implements Parcelable {
    public QualityTV() {
        super();

        reset();
    }

    public void reset() {
        label = "";
        url = "";
    }

    private String label;
    private String url;

    /**
     * Skips reset, so null arguments stay null rather than becoming empty strings.
     */
    public QualityTV(String title, String url) {
        this.label = title;
        this.url = url;
    }

    public QualityTV(QualityTV src) {
        super();

        reset();

        label = src.label;
        url = src.url;
    }

    /**
     * Reads the two strings in the order writeToParcel writes them.
     */
    public QualityTV(Parcel in) {
        label = in.readString();
        url = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label);
        dest.writeString(url);
    }

    public static final Creator<QualityTV> CREATOR = new Creator<QualityTV>() {
        @Override
        public QualityTV createFromParcel(Parcel p) {
            return new QualityTV(p);
        }

        @Override
        public QualityTV[] newArray(int size) {
            return new QualityTV[size];
        }
    };

    public String getLabel() {
        return label;
    }

    public String getUrl() {
        return url;
    }

}
