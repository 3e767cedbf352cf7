/*
 * Holds playback settings read from server JSON: time zone, timeshift, stream server, stream URL,
 * a stream-server list kept as parallel name and value lists, and a list of quality options.
 * parseSettings is the main entry: it reads a nested settings object, stores the scalar fields,
 * passes an endpoint string to the RestClient singleton, then calls parseStreamServers, which
 * installs the name and value lists through setNamesAndValues. parseQualities rebuilds the quality
 * list separately, and the label, value and match methods read that list. The constructor
 * prebuilds pick lists for hours and offsets, and every JSON key comes from the static strings
 * table.
 */
package com.media.RusTVMobile;

import android.content.Context;

import com.media.RusTVMobile.base.QualityTV;
import com.media.RusTVMobile.rest.RestClient;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppSettings {
    /**
     * Built once in the static block and read by position everywhere, so the order of its entries
     * matters.
     */
    private static final String[] strings;
    // Flag the callers' branches test; it stays false
    public static boolean flowFlag;

    /**
     * names and values are separate lists appended independently; entry i of each describes the
     * same channel only when every channel carries both keys. Both stay null until
     * setNamesAndValues runs.
     */
    private ArrayList<String> names = null;
    private ArrayList<String> values = null;
    private long selectedIndex = -1;
    private boolean loaded = false;
    private ArrayList<String> hours = null;
    private ArrayList<String> offsetMinutes = null;
    private ArrayList<String> offsetHours = null;
    /**
     * These three hold -1 until a settings answer or a setter supplies a number, so callers see -1
     * as not yet set.
     */
    private int timeZone = -1;
    private int timeshift = -1;
    private int streamServer = -1;
    private String streamUrl;
    /**
     * Never null after construction; parseQualities clears and refills this same list, so a
     * reference from getQualities sees later changes.
     */
    private ArrayList<QualityTV> qualities;
    private String language = "";

    static {
        strings = new String[]{
                decodeChars(toKeyChars("")),
                decodeChars(toKeyChars("")),
                decodeChars(toKeyChars("")),
                decodeChars(toKeyChars("")),
                decodeChars(toKeyChars("")),
                decodeChars(toKeyChars("")),
                decodeChars(toKeyChars("")),
                decodeChars(toKeyChars("")),
                decodeChars(toKeyChars("")),
                decodeChars(toKeyChars("")),
                decodeChars(toKeyChars("")),
                decodeChars(toKeyChars("")),
                decodeChars(toKeyChars("")),
                decodeChars(toKeyChars("")),
                decodeChars(toKeyChars(""))
        };
    }

    /**
     * hours ends up as "0" through "23". offsetHours holds "-12" through "11" and offsetMinutes
     * holds the same offsets times 60, so index i matches in both lists: index 0 gives "-12" and
     * "-720", and index 23 gives "11" and "660".
     */
    public AppSettings() {
        this.names = null;
        this.values = null;
        this.selectedIndex = -1;
        this.loaded = false;
        this.streamUrl = "";
        this.hours = new ArrayList<String>();
        for (long i = 0; i < 24; i = i + 1) {
            this.hours.add(Long.toString(i));
        }
        this.offsetMinutes = new ArrayList<String>();
        this.offsetHours = new ArrayList<String>();
        long offset = -12;
        // Stops before 12, giving 24 offsets.
        while (offset < 12) {
            this.offsetMinutes.add(Long.toString(offset * 60));
            this.offsetHours.add(Long.toString(offset));
            offset = offset + 1;
        }
        this.qualities = new ArrayList<QualityTV>();
    }

    // Reverses the five-value XOR applied to the string constants.
    private static String decodeChars(char[] chars) {
        // Works in place on the given array. Each char is XORed with one of five key values chosen
        // by its position modulo 5, so positions 0, 5, 10 and so on share a key. Interning lets
        // equal results share one String instance.
        int len = chars.length;
        for (int i = 0; len > i; i++) {
            int keyMod;
            switch (i % 5) {
                case 0:
                    keyMod = 104;
                    break;
                case 1:
                    keyMod = 9;
                    break;
                case 2:
                    keyMod = 41;
                    break;
                case 3:
                    keyMod = 69;
                    break;
                default:
                    keyMod = 123;
                    break;
            }
            chars[i] = (char) (keyMod ^ ((int) chars[i]));
        }
        return new String(chars).intern();
    }

    /**
     * A one-char input is XORed first with the key that decodeChars uses for position 4.
     * decodeChars then applies its position 0 key. Empty and longer inputs pass through unchanged.
     */
    private static char[] toKeyChars(String key) {
        char[] charKeys = key.toCharArray();
        if (charKeys.length == 1) {
            charKeys[0] = (char) (123 ^ ((int) charKeys[0]));
        }
        return charKeys;
    }

    public ArrayList<String> getValues() {
        return this.values;
    }

    public void setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }

    /**
     * Keeps the given lists themselves, not copies, so later changes by the caller show through
     * getNames and getValues. Also marks the settings as loaded.
     */
    public void setNamesAndValues(ArrayList<String> aNames, ArrayList<String> aValues, long selIndex) {
        this.names = aNames;
        this.values = aValues;
        this.loaded = true;
    }

    /**
     * A null json leaves the list untouched. Otherwise the list is emptied and gets one QualityTV
     * per array element, with url and description falling back to "" when their keys are missing.
     * One fixed entry built from table constants is added last, so two streams give three entries.
     * getJSONArray throws when its key is absent, which leaves the list cleared.
     */
    public void parseQualities(JSONObject json) throws JSONException {
        boolean abort = AppUtils.abort;
        if (json != null) {
            this.qualities.clear();
            JSONArray streamList = json.getJSONArray(strings[6]);
            if (streamList != null) {
                int i = 0;
                while (i < streamList.length()) {
                    JSONObject stream = streamList.getJSONObject(i);
                    String url = "";
                    String desc = "";
                    boolean hasUrl;
                    hasUrl = stream.has(strings[8]);
                    // abort is read once at entry. When it is set, the method returns at the first
                    // element before adding anything, and the trailing fixed entry is skipped too.
                    if (abort) return;
                    if (hasUrl) {
                        url = stream.getString(strings[8]);
                    }
                    if (stream.has(strings[4])) {
                        desc = stream.getString(strings[4]);
                    }
                    this.qualities.add(new QualityTV(url, desc));
                    i = i + 1;
                    if (abort) break;
                }
            }
            this.qualities.add(new QualityTV(strings[5], strings[7]));
        }
    }

    /**
     * Returns true only when some stored quality's URL equals the selection AppUtils reports for
     * this context. An empty list or an empty selection returns false without scanning.
     */
    public boolean matchesCurrentQuality(Context context) {
        boolean abort = AppUtils.abort;
        boolean result = false;
        if (hasQualities()) {
            String current = AppUtils.getSelectedQuality(context);
            if (!current.equals("")) {
                boolean found = false;
                Iterator<QualityTV> it = this.qualities.iterator();
                while (it.hasNext()) {
                    QualityTV quality = it.next();
                    found = quality.getUrl().equals(current);
                    if (abort) return found;
                    if (found) {
                        result = true;
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Returns a new list of the quality URLs in stored order. With no qualities it returns null,
     * not an empty list, so callers must check for null.
     */
    public ArrayList<String> getQualityValues() {
        boolean abort = AppUtils.abort;
        if (hasQualities()) {
            ArrayList<String> values = new ArrayList<String>();
            Iterator<QualityTV> it = this.qualities.iterator();
            while (it.hasNext()) {
                QualityTV quality = it.next();
                if (abort) {
                    break;
                }
                values.add(quality.getUrl());
                if (abort) break;
            }
            return values;
        }
        return null;
    }

    /**
     * A null or non-numeric id is ignored and the earlier value kept; setTimeshift and
     * setStreamServer behave the same way.
     */
    public void setTimeZone(String id) {
        try {
            this.timeZone = Integer.parseInt(id);
        } catch (NumberFormatException ignored) {
        }
    }

    /**
     * names is cleared in place first, so anyone holding it sees it emptied even when parsing then
     * finds nothing; values is left as it was. The new lists are installed only after the whole
     * loop finishes.
     */
    public void parseStreamServers(JSONObject settings) throws JSONException {
        boolean abort = AppUtils.abort;
        if (this.names != null) {
            this.names.clear();
        }
        if (settings != null) {
            String selectedChannel = "";
            long selectedIndex = -1;
            if (settings.has(strings[3])) {
                // The selected id is read as a number and compared as text with each stream value,
                // so 3 becomes "3". When several streams match, selectedIndex keeps the position
                // of the last one.
                selectedChannel = Long.toString(settings.getLong(strings[3]));
            }
            boolean hasChannelsList = settings.has(strings[0]);
            if (hasChannelsList) {
                JSONArray channelsList = settings.getJSONArray(strings[0]);
                if (channelsList != null && channelsList.length() > 0) {
                    // A malformed element throws out of the loop into this catch, which only logs.
                    // The partly built lists are then dropped and the earlier values stay.
                    try {
                        ArrayList<String> names = new ArrayList<String>();
                        ArrayList<String> streams = new ArrayList<String>();
                        int i = 0;
                        while (i < channelsList.length()) {
                            JSONObject channel = channelsList.getJSONObject(i);
                            // abort is read once at entry; when it is set, the method returns
                            // before the first channel is added.
                            if (abort) {
                                return;
                            }
                            boolean channelHasName = channel.has(strings[1]);
                            if (channelHasName) {
                                names.add(channel.getString(strings[1]));
                            }
                            boolean channelHasStream = channel.has(strings[2]);
                            if (channelHasStream) {
                                String stream = channel.getString(strings[2]);
                                streams.add(stream);
                                if (selectedChannel.equals(stream)) {
                                    selectedIndex = i;
                                }
                            }
                            i = i + 1;
                            if (abort) {
                                break;
                            }
                        }
                        setNamesAndValues(names, streams, selectedIndex);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public int getTimeZone() {
        return this.timeZone;
    }

    public void setTimeshift(String id) {
        try {
            this.timeshift = Integer.parseInt(id);
        } catch (NumberFormatException ignored) {
        }
    }

    /**
     * json must be non-null, because only JSONException is caught here. Each field is read in its
     * own try, so a wrongly typed field logs an error and keeps its earlier value while the
     * remaining fields still load.
     */
    public void parseSettings(JSONObject json) {
        JSONObject settings = null;
        try {
            settings = json.getJSONObject(strings[9]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (settings != null) {
            try {
                boolean hasTimeZone = settings.has(strings[12]);
                if (hasTimeZone) {
                    this.timeZone = settings.getInt(strings[12]);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                boolean hasTimeshift = settings.has(strings[13]);
                if (hasTimeshift) {
                    this.timeshift = settings.getInt(strings[13]);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                boolean hasStreamServer = settings.has(strings[3]);
                if (hasStreamServer) {
                    this.streamServer = settings.getInt(strings[3]);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // endPoint defaults to "" and is reset to "" when it equals one table constant. The
            // RestClient base URL is set below even when no endpoint key was present, so each
            // settings answer replaces any earlier base URL.
            String endPoint = "";
            try {
                if (settings.has(strings[11])) {
                    endPoint = settings.getString(strings[11]);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (endPoint.equals(strings[14])) {
                endPoint = "";
            }
            try {
                boolean streamIsSet = settings.has(strings[10]);
                if (streamIsSet) {
                    this.streamUrl = settings.getString(strings[10]);
                }
            } catch (JSONException e5) {
                e5.printStackTrace();
            }
            RestClient.getInstance().setBaseUrl(endPoint);
        }
        // Runs even when settings is null; parseStreamServers then only clears names.
        try {
            parseStreamServers(settings);
        } catch (JSONException e6) {
            e6.printStackTrace();
        }
    }

    public ArrayList<String> getOffsetHours() {
        return this.offsetHours;
    }

    public void setStreamServer(String id) {
        try {
            this.streamServer = Integer.parseInt(id);
        } catch (NumberFormatException ignored) {
        }
    }

    public ArrayList<String> getOffsetMinutes() {
        return this.offsetMinutes;
    }

    public ArrayList<String> getHours() {
        return this.hours;
    }

    public boolean hasQualities() {
        return this.qualities != null && this.qualities.size() > 0;
    }

    public int getStreamServer() {
        return this.streamServer;
    }

    public int getTimeshift() {
        return this.timeshift;
    }

    public String getStreamUrl() {
        return this.streamUrl;
    }

    public ArrayList<QualityTV> getQualities() {
        return this.qualities;
    }

    /**
     * Like getQualityValues, but collects labels; it returns null when there are no qualities.
     */
    public ArrayList<String> getQualityLabels() {
        boolean abort = AppUtils.abort;
        if (hasQualities()) {
            ArrayList<String> labels = new ArrayList<String>();
            Iterator<QualityTV> it = this.qualities.iterator();
            while (it.hasNext()) {
                QualityTV quality = it.next();
                if (abort) {
                    break;
                }
                labels.add(quality.getLabel());
                if (abort) break;
            }
            return labels;
        }
        return null;
    }

    public ArrayList<String> getNames() {
        return this.names;
    }

    // No ad service in this build
    public boolean isAdsEnabled(Context context) {
        return false;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getLanguage() {
        return this.language;
    }

    // The settings answer carries no archive depth or offset
    public int getArchiveDepth() {
        return 0;
    }

    public int getArchiveOffset() {
        return 0;
    }
}
