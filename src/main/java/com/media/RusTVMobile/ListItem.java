/*
 * Mutable model for a list row that holds an optional icon, bitmap and title, checked and locked
 * flags, and a position index. Every constructor passes through the three-argument one, so the
 * bitmap starts null and both flags start false.
 */
package com.media.RusTVMobile;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class ListItem { 
    private Drawable icon;
    private Bitmap bitmap; 
    private String title; 
    private boolean checked;
    private boolean locked;
    /**
     * -1 means no position has been assigned; constructors without an int argument keep this
     * value.
     */
    private int index = -1;

    public void setIndex(int index) {
        this.index = index;
    }
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
    public void setIcon(Drawable icon) {
        this.icon = icon;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
    public boolean isLocked() {
        return locked;
    }   
    public Drawable getIcon() {
        return icon;
    }
    public void setLocked(boolean locked) {
        this.locked = locked;
    }
    public Bitmap getBitmap() {
        return bitmap;
    }
    public int getIndex() {
        return index;
    }
    public String getTitle() {
        return title;
    }
    public boolean isChecked() {
        return checked;
    }

    public ListItem(int i, Drawable icon) {
        this(i, null, icon);
    }

    public ListItem(Drawable icon) {
        this(-1, null, icon);
    }

    public ListItem() {
        this(-1, null, null);
    }

    public ListItem(int i, String title) {
        this(i, title, null);
    }

    /**
     * Sets only title, icon and index; bitmap, checked and locked keep their default values.
     */
    public ListItem(int i, String title, Drawable icon) {
        this.title = title;
        this.icon = icon;
        this.index = i;
    }
}
