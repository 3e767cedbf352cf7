package com.media.RusTVMobile.base;

public class Segment {

    public Segment(String name, String description, String icon, long startTime, long endTime, String hint) {
        this.name = name;
        this.description = description;
        this.icon = icon;
        this.startMillis = startTime;
        this.endMillis = endTime;
        this.hint = hint;
    }

    public Segment() {
        super();

        reset();
    }

    private void reset() {
        description = "";
        icon = "";
        startMillis = 0;
        endMillis = 0;
        hint = "";
    }

    private String name;
    private String description;
    private String icon;
    private long startMillis;
    private long endMillis;
    private String hint;

    public void setStartMillis(long startMillis) {
        this.startMillis = startMillis;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getEndMillis() {
        return endMillis;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEndMillis(long endMillis) {
        this.endMillis = endMillis;
    }

    public String getName() {
        return name;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public long getStartMillis() {
        return startMillis;
    }

    public String getHint() {
        return hint;
    }

    public String getIcon() {
        return icon;
    }

    public String getDescription() {
        return description;
    }
}
