package com.media.RusTVMobile.base;

import org.json.JSONObject;

// A film section of the VOD catalogue: its id (the genre requested) and its title.
public class ChannelItem {

    private int id;
    private String title;

    public ChannelItem() {
        this(-1, "");
    }

    public ChannelItem(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public void fromJson(JSONObject jsonObject) {
        id = jsonObject.optInt("id", -1);
        title = jsonObject.optString("title", "");
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
