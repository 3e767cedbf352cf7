/*
 * Describes one catalog video read from a JSON object or from a Parcel. parseFrom resets every
 * field, then fills those whose keys are present, logging and skipping values of the wrong type; a
 * null object leaves all the defaults. The parcel form writes twelve fields plus a favorite byte
 * in one fixed order, which the Parcel constructor must read back the same way. Two reserved ids,
 * 10000 and 20000, mark an instance as a previous-page or next-page entry; the mark methods set
 * them and the is methods test them.
 */
package com.media.RusTVMobile.base;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class Video implements Parcelable {

    private int id;
    private String title;
    private String genre;
    private String coverUrl;
    private int sortOrder;
    private int duration;
    private int index;
    private String releaseDate;
    private String description;
    private String country;
    private String message;

    private boolean favorite;

    private int rank;

    /**
     * Key names by index, as parseFrom uses them: 5 id, 8 rank, 3 title, 0 index, 6 release date,
     * 7 genre, 12 duration, 9 sort order, 4 cover URL, 1 description, 2 country, 11 message, 10
     * favorite.
     */
    private static final String[] keys = new String[] {
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars(""))
    };

    // XORs each char with a key that cycles every five positions
    private static String decode(char[] chars) {
        for (int i = 0; i < chars.length; ++i) {
            char c = chars[i];
            c ^= ((i % 5) == 0 ? 0x62 : ((i % 5) == 1 ? 0x18 : ((i % 5) == 2 ? 0x4B : ((i % 5) == 3 ? 0x58 : 0x6A))));
            chars[i] = c;
        }

        return new String(chars).intern();
    }

    /**
     * Transforms one-character input with decode's position-4 constant; input of any other length
     * passes through unchanged.
     */
    private static char[] toChars(String b) {
        char[] chars = b.toCharArray();
        if (chars.length == 1) {
            char c = chars[0];
            c ^= 0x6A;
            chars[0] = c;
        }

        return chars;
    }


    public Video() {
        super();

        reset();
    }

    /**
     * A value of -1 marks id, sort order, index and rank as unset. Duration starts at 0 and every
     * text field starts empty, so isMessageEmpty is true on a fresh or reset instance.
     */
    private void reset() {
        id = -1;
        title = "";
        genre = "";
        coverUrl = "";
        sortOrder = -1;
        duration = 0;
        index = -1;
        releaseDate = "";
        description = "";
        country = "";
        message = "";
        rank = -1;
        favorite = false;
    }

    /**
     * Must read in exactly the order writeToParcel writes. A new field has to go in the same place
     * in both methods, or every later value shifts. Example: the fourth read is coverUrl because
     * writeToParcel writes it fourth.
     */
    public Video(Parcel in) {
        super();

        id = in.readInt();
        title = in.readString();
        genre = in.readString();
        coverUrl = in.readString();
        sortOrder = in.readInt();
        duration = in.readInt();
        index = in.readInt();
        releaseDate = in.readString();
        description = in.readString();
        country = in.readString();
        message = in.readString();
        rank = in.readInt();

        favorite = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(genre);
        dest.writeString(coverUrl);
        dest.writeInt(sortOrder);
        dest.writeInt(duration);
        dest.writeInt(index);
        dest.writeString(releaseDate);
        dest.writeString(description);
        dest.writeString(country);
        dest.writeString(message);
        dest.writeInt(rank);

        dest.writeByte((byte) (favorite ? 1 : 0));
    }

    public static final Creator<Video> CREATOR = new Creator<Video>() {
        @Override
        public Video createFromParcel(Parcel p) {
            return new Video(p);
        }

        @Override
        public Video[] newArray(int size) {
            return new Video[size];
        }
    };

    public String getReleaseDate() {
        return releaseDate;
    }

    /**
     * has is checked before each read, so absent keys keep their reset defaults without logging;
     * only a present value of the wrong type prints a stack trace.
     */
    public void parseFrom(JSONObject object) {
        reset();

        if (object == null) {
            return;
        }

        if (object.has(keys[5])) {
            try {
                id = object.getInt(keys[5]);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }

        if (object.has(keys[8])) {
            try {
                rank = object.getInt(keys[8]);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }

        if (object.has(keys[3])) {
            try {
                title = object.getString(keys[3]);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }

        if (object.has(keys[0])) {
            try {
                index = object.getInt(keys[0]);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }

        if (object.has(keys[6])) {
            try {
                releaseDate = object.getString(keys[6]);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }

        if (object.has(keys[7])) {
            try {
                genre = object.getString(keys[7]);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }

        if (object.has(keys[12])) {
            try {
                duration = object.getInt(keys[12]);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }


        if (object.has(keys[9])) {
            try {
                sortOrder = object.getInt(keys[9]);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }

        if (object.has(keys[4])) {
            try {
                coverUrl = object.getString(keys[4]);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }

        if (object.has(keys[1])) {
            try {
                description = object.getString(keys[1]);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }

        if (object.has(keys[2])) {
            try {
                country = object.getString(keys[2]);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }

        if (object.has(keys[11])) {
            try {
                message = object.getString(keys[11]);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }

        if (object.has(keys[10])) {
            try {
                // Only the integer 1 marks a favorite; 0 or any other number gives false.
                favorite = object.getInt(keys[10]) == 1;
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    /**
     * Sets the previous-page id and clears the cover. All other fields keep their current values.
     */
    public void markPrevPage() {
        id = 10000;
        coverUrl = "";
    }

    public int getDuration() {
        return duration;
    }

    /**
     * Compares with the empty string, so a message made only of spaces counts as not empty.
     */
    public boolean isMessageEmpty() {
        return message.equals("");
    }

    public String getTitle() {
        return title;
    }

    public int getRank() {
        return rank;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    /**
     * Sets the next-page id and clears the cover. All other fields keep their current values.
     */
    public void markNextPage() {
        id = 20000;
        coverUrl = "";
    }

    public String getGenre() {
        return genre;
    }

    /**
     * Tests only the id, so any instance whose id is 10000, whether parsed or marked, counts as a
     * previous-page entry.
     */
    public boolean isPrevPage() {
        return id == 10000;
    }

    public String getCountry() {
        return country;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public int getId() {
        return id;
    }

    /**
     * Tests only the id, so any instance whose id is 20000, whether parsed or marked, counts as a
     * next-page entry.
     */
    public boolean isNextPage() {
        return id == 20000;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns the plain title unchanged.
     */
    public String getDisplayTitle() {
        return getTitle();
    }
}
