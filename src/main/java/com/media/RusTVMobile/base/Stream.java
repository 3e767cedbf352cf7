/*
 * Describes one playable stream variant, read from a JSON object in the constructor. Name, URL and
 * codec are stored as strings; bitrate, height and width are string values parsed with
 * Integer.decode. Each field has its own try block, so a missing or badly typed key leaves that
 * field's default while the rest still load. Only name and codec have getters.
 */
package com.media.RusTVMobile.base;

import org.json.JSONException;
import org.json.JSONObject;

public class Stream {
    public Stream(JSONObject in) {
        super();

        // A value of -1 in the numeric fields marks a value that was not given.
        name = "";
        bitrate = -1;
        height = -1;
        url = "";
        codec = "";
        width = -1;

        try {
            if (in.has(keys[1])) {
                name = in.getString(keys[1]);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        try {
            if (in.has(keys[4])) {
                // Integer.decode also accepts hex and octal forms: "0x10" gives 16, "010" gives 8,
                // and "1500" gives 1500.
                bitrate = Integer.decode(in.getString(keys[4]));
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        try {
            if (in.has(keys[3])) {
                height = Integer.decode(in.getString(keys[3]));
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        try {
            if (in.has(keys[2])) {
                url = in.getString(keys[2]);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        try {
            if (in.has(keys[5])) {
                codec = in.getString(keys[5]);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        try {
            if (in.has(keys[0])) {
                width = Integer.decode(in.getString(keys[0]));
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Key names by index: 1 name, 4 bitrate, 3 height, 2 url, 5 codec, 0 width. As a static field,
     * this is filled at class load, before any constructor runs.
     */
    private static final String[] keys = new String[] {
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
            c ^= ((i % 5) == 0 ? 0x44 : ((i % 5) == 1 ? 0x39 : ((i % 5) == 2 ? 0x12 : ((i % 5) == 3 ? 0x65 : 0x35))));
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
            c ^= 0x35;
            chars[0] = c;
        }

        return chars;
    }

    private String name;
    private int bitrate;
    private int height;
    private String url;
    private String codec;
    private int width;

    public String getName() {
        return name;
    }

    public String getCodec() {
        return codec;
    }
}
