/*
 * Mutable record for one programme entry, with a getter and setter for every field and no other
 * logic. Every field starts at a default value instead of null, so a fresh instance can be read
 * safely before any setter runs.
 */
package com.media.RusTVMobile;

import android.graphics.Color;

public class FavoriteProgram {

    /**
     * -1 marks a time that has not been set; this class never checks the unit or the order of the
     * two values.
     */
    private long startTime = -1, endTime = -1;
    /**
     * Strings start empty rather than null, so getters return null only if a setter was given
     * null, because setters do not check.
     */
    private String title = "";
    private String description = "";
    /**
     * Stays -1 until setIndex is called.
     */
    private int index = -1;
    private String group = "";
    private String channelName = "";
    private boolean favorite = false, locked = false;
    /**
     * Defaults to opaque black until setTextColor overrides it.
     */
    private int textColor = Color.BLACK;

    /**
     * Package-private, so only code in com.media.RusTVMobile can create instances; callers then
     * fill the fields through the setters.
     */
    FavoriteProgram()	{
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

    public void setDescription(String description) {
        this.description = description;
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

    public String getChannelName() {
        return channelName;
    }

    public void setTitle(String t) {
        title = t;
    }

    public String getGroup() {
        return group;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getDescription() {
        return description;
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
