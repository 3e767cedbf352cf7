package com.media.RusTVMobile;

import android.graphics.Color;

public class ChannelInfo {

    private long startTime = -1, endTime = -1;
    private String title = "";
    private String url = "";
    private int index = -1;
    private String group = "";
    private String icon = "";
    private boolean favorite = false, locked = false;
    private int textColor = Color.BLACK;

    ChannelInfo()	{
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public String getIcon() {
        return icon;
    }

    public void setTitle(String t) {
        title = t;
    }

    public String getGroup() {
        return group;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getUrl() {
        return url;
    }

    public boolean isLocked() {
        return locked;
    }

    public String getTitle() {
        return title;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public long getStartTime() {
        return startTime;
    }
}
