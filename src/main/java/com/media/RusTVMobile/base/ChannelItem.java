package com.media.RusTVMobile.base;

import org.json.JSONException;
import org.json.JSONObject;

// A film section of the VOD catalogue: its id (the genre requested) and its title.
public class ChannelItem {

    private int id;
    private String title;
    // the protocol's keys of a section: its id, then its title (hidden, so empty here)
    private static final String[] strings = {"", ""};

    public ChannelItem() {
        this(-1, "");
    }

    public ChannelItem(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public void fromJson(JSONObject jsonObject) {
        id = -1;
        title = "";
        if (jsonObject.has(strings[0]))
            try {
                id = jsonObject.getInt(strings[0]);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        if (jsonObject.has(strings[1]))
            try {
                title = jsonObject.getString(strings[1]);
            } catch (JSONException e) {
                e.printStackTrace();
            }
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
