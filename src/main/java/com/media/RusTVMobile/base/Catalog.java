/*
 * Builds a channel catalog from a JSON object. parse clears every field, then reads the name,
 * slug, logo and version from a nested settings object. It passes the whole input to
 * AppSettings.parseSettings and turns each element of an array inside settings into a Stream. The
 * getters expose the parsed state, and getStreams returns the live list field, so a caller that
 * changes that list changes the catalog. A missing or mistyped key leaves that field's reset
 * default in place instead of stopping the parse.
 */
package com.media.RusTVMobile.base;

import com.media.RusTVMobile.AppSettings;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Catalog {
    private String name;
    private String slug;
    private String logo;
    private int version;
    private int total;
    private ArrayList<Stream> streams;
    private AppSettings meta;

    /**
     * JSON key names, looked up by index in parse: 5 name, 4 slug, 3 logo, 1 version, 2 the
     * settings object, 0 the channel array. Each is built once at class load by passing a literal
     * through toChars and then decode.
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
            c ^= ((i % 5) == 0 ? 0x4B : ((i % 5) == 1 ? 0x57 : ((i % 5) == 2 ? 0x3F : ((i % 5) == 3 ? 0x38 : 0x4D))));
            chars[i] = c;
        }

        return new String(chars).intern();
    }

    /**
     * Only one-character input is changed, by XOR with the same constant decode applies where i %
     * 5 is 4. Longer or empty input comes back unchanged, so decode alone transforms it.
     */
    private static char[] toChars(String b) {
        char[] chars = b.toCharArray();
        if (chars.length == 1) {
            char c = chars[0];
            c ^= 0x4D;
            chars[0] = c;
        }

        return chars;
    }

    public Catalog() {
        super();

        reset();
    }

    /**
     * A version of -1 marks that no version was read. A fresh empty list means a second parse
     * never keeps streams from an earlier call.
     */
    private void reset() {
        name = "";
        slug = "";
        logo = "";
        version = -1;
        total = 0;
        streams = new ArrayList<Stream>();
        meta = new AppSettings();
    }

    /**
     * Clears state first, so fields absent from the input keep the reset defaults. If the settings
     * object can't be read, nothing else is parsed, not even meta. Each scalar field has its own
     * try block, so one bad value does not stop the others.
     */
    public void parse(JSONObject in) {
        // The flag is read once, before parsing, so a change to Channel.toStop during this call
        // has no effect on it.
        boolean toStop = Channel.toStop;
        reset();

        JSONObject settings = null;
        try {
            settings = in.getJSONObject(keys[2]);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        if (settings != null) {
            try {
                if (settings.has(keys[5])) {
                    name = settings.getString(keys[5]);
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            try {
                if (settings.has(keys[4])) {
                    slug = settings.getString(keys[4]);
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            try {
                if (settings.has(keys[3])) {
                    logo = settings.getString(keys[3]);
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            try {
                if (settings.has(keys[1])) {
                    version = settings.getInt(keys[1]);
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }

            // Receives the full input object, not the nested settings, so AppSettings reads its
            // keys from the top level.
            meta.parseSettings(in);

            JSONArray channels = null;
            try {
                channels = settings.getJSONArray(keys[0]);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            // The loop ends when i reaches the array length. Because the do-while checks the flag
            // only after each pass, a true flag at entry lets exactly one channel through.
            // Example: with 3 channels, a false flag gives 3 streams and a true flag gives 1.
            if (channels != null) {
                int count = channels.length();
                int i = 0;
                if (count > 0) {
                    do {
                        if (i >= channels.length()) {
                            return;
                        }
                        JSONObject chan = null;
                        try {
                            chan = channels.getJSONObject(i);
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                        }
                        Stream stream = null;
                        if (chan != null) {
                            stream = new Stream(chan);
                            if (stream != null) {
                                streams.add(stream);
                            }
                        }
                        // Advances even when the element was not an object and was skipped after
                        // logging, so one bad entry does not stall the loop.
                        ++i;
                    } while (!toStop);
                }
            }
        }
    }

    public ArrayList<Stream> getStreams() {
        return streams;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public int getVersion() {
        return version;
    }

    public String getSlug() {
        return slug;
    }

    public AppSettings getMeta() {
        return meta;
    }
}
