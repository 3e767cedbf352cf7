/*
 * Holds one schedule entry built from JSON or from a Parcel. The JSON constructor sets the times,
 * titles and recorded flag, while resume position, duration and favorite keep their reset values
 * until callers use the setters. The parcel form writes and reads seven values in one fixed order,
 * and recorded is not among them, so a Program rebuilt from a parcel reports recorded as false.
 */
package com.media.RusTVMobile.base;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class Program implements Parcelable {

    private String title;
    private String subtitle;
    private long startTime;
    private long endTime;

    private boolean recorded;

    private long resumePosition;
    private long duration;

    private boolean favorite;

    public Program() {
        super();

        reset();
    }

    /**
     * A resumePosition of -1 marks that no position is saved; both times start at 0.
     */
    private void reset() {
        title = "";
        subtitle = "";
        startTime = 0;
        endTime = 0;

        recorded = false;

        resumePosition = -1;
        duration = 0;

        favorite = false;
    }

    /**
     * Key names by index: 2 start, 4 end, 1 title, 3 subtitle, 0 recorded.
     */
    private static final String[] keys = new String[] {
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
    };

    // XORs each char with a key that cycles every five positions
    private static String decode(char[] chars) {
        for (int i = 0; i < chars.length; ++i) {
            char c = chars[i];
            c ^= ((i % 5) == 0 ? 0x0F : ((i % 5) == 1 ? 0x1D : ((i % 5) == 2 ? 0x15 : ((i % 5) == 3 ? 0x03 : 0x0D))));
            chars[i] = c;
        }

        return new String(chars).intern();
    }

    private static char[] toChars(String b) {
        char[] chars = b.toCharArray();
        if (chars.length == 1) {
            char c = chars[0];
            c ^= 0x0D;
            chars[0] = c;
        }

        return chars;
    }

    /**
     * The first four keys share one outer try block. A JSONException at any of them skips the rest
     * and returns before recorded is read. Example: a bad title value keeps start and end but
     * leaves subtitle and recorded at their defaults.
     */
    public Program(JSONObject json) {
        super();

        reset();

        try {
            // Example: a start of 1000 gives an end of 8200 until the end key overwrites it. With
            // no start key, end stays 0 unless the end key is present.
            if (json.has(keys[2])) {
                long startTime = json.getLong(keys[2]);
                this.startTime = startTime;
                // default end, replaced below when an end time is given
                this.endTime = startTime + 7200;
            }

            try {
                if (json.has(keys[4])) {
                    this.endTime = json.getLong(keys[4]);
                }
            } catch (JSONException ex4) {
                throw ex4;
            }

            try {
                if (json.has(keys[1])) {
                    this.title = json.getString(keys[1]);
                }
            } catch (JSONException ex1) {
                throw ex1;
            }

            try {
                if (json.has(keys[3])) {
                    this.subtitle = json.getString(keys[3]);
                }
            } catch (JSONException ex3) {
                throw ex3;
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
            return;
        }

        try {
            if (json.has(keys[0])) {
                // Only the integer 1 counts as recorded; any other number gives false.
                this.recorded = json.getInt(keys[0]) == 1;
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reads in the same order writeToParcel writes. recorded is not read, so it keeps the Java
     * default of false.
     */
    public Program(Parcel in) {
        super();

        title = in.readString();
        subtitle = in.readString();
        startTime = in.readLong();
        endTime = in.readLong();

        resumePosition = in.readLong();
        duration = in.readLong();

        favorite = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeLong(startTime);
        dest.writeLong(endTime);

        dest.writeLong(resumePosition);
        dest.writeLong(duration);

        dest.writeByte((byte) (favorite ? 1 : 0));
    }

    public static final Creator<Program> CREATOR = new Creator<Program>() {
        @Override
        public Program createFromParcel(Parcel p) {
            return new Program(p);
        }

        @Override
        public Program[] newArray(int size) {
            return new Program[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public void setResumePosition(long resumePosition) {
        this.resumePosition = resumePosition;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    /**
     * Two programs match when both their start and end times are equal; titles and flags are
     * ignored.
     */
    public boolean isSameAs(Program p) {
        return (startTime == p.getStartTime() && endTime == p.getEndTime());
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getResumePosition() {
        return resumePosition;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public long getDuration() {
        return duration;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * Always joins with one space, so an empty subtitle leaves a trailing space.
     */
    public String getFullTitle() {
        return title + " " + subtitle;
    }
}
