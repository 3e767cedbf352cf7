/*
 * Plain mutable holder for a named, timed entry with a title, description and icon URL. Values
 * come from the six-argument constructor or from setters.
 */
package com.media.RusTVMobile.base;

public class Segment {

    public Segment(String name, String title, String description, long startTime, long endTime, String iconUrl) {
        this.name = name;
        this.title = title;
        this.description = description;
        // The start and end arguments are stored as the millisecond fields without any conversion.
        this.startMillis = startTime;
        this.endMillis = endTime;
        this.iconUrl = iconUrl;
    }

    public Segment() {
        super();

        reset();
    }

    /**
     * Leaves name unset, so a Segment built with no arguments returns null from getName until
     * setName is called; every other text field starts empty.
     */
    private void reset() {
        title = "";
        description = "";
        startMillis = 0;
        endMillis = 0;
        iconUrl = "";
    }

    private String name;
    private String title;
    private String description;
    private long startMillis;
    private long endMillis;
    /**
     * There is no setter for this field, so only the six-argument constructor gives it a non-empty
     * value.
     */
    private String iconUrl;

    public void setStartMillis(long startMillis) {
        this.startMillis = startMillis;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getEndMillis() {
        return endMillis;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setEndMillis(long endMillis) {
        this.endMillis = endMillis;
    }

    public String getName() {
        return name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getStartMillis() {
        return startMillis;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }
}
