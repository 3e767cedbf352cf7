/*
 * Holds an error code and message read from a JSON object. parseFrom resets them to code -1 and an
 * empty message, then fills each one whose key is present, so a null object or missing keys leave
 * those defaults.
 */
package com.media.RusTVMobile.base;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorInfo {
    private int code;
    private String message;

    /**
     * Key names by index: 1 is the code and 0 the message.
     */
    private final static String[] keys = new String[]{
            decode(toChars("")),
            decode(toChars(""))
    };

    // XORs each char with a key that cycles every five positions
    private static String decode(char[] chars) {
        for (int i = 0; i < chars.length; ++i) {
            char c = chars[i];
            c ^= ((i % 5) == 0 ? 0x70 : ((i % 5) == 1 ? 0x7C : ((i % 5) == 2 ? 0x52 : ((i % 5) == 3 ? 0x26 : 0x37))));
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
            c ^= 0x37;
            chars[0] = c;
        }

        return chars;
    }

    public ErrorInfo() {
        super();

        reset();
    }

    private void reset() {
        // -1 means no code has been read.
        code = -1;
        message = "";
    }

    public void parseFrom(JSONObject object) {
        reset();

        if (object == null) {
            return;
        }

        // has is checked first, so an absent key keeps its default silently; only a present value
        // of the wrong type is logged.
        if (object.has(keys[1])) {
            try {
                code = object.getInt(keys[1]);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }

        if (object.has(keys[0])) {
            try {
                message = object.getString(keys[0]);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
    }

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }
}
