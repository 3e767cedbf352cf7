/*
 * Reads one item element's attributes into pending state, then adds them to the menu as an item.
 * readItem must come before addItem, and isItemAdded reports whether the last item read has been
 * added yet.
 */
package com.media.RusTVMobile.popup;

import android.util.AttributeSet;

// Builds the items of an ActionMenu from the item elements PopupLayoutInflater meets.
class MenuItemReader {
    /**
     * Attributes are read in the Android namespace, as android:title and android:checkable.
     */
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private final PopupLayoutInflater inflater;
    private final ActionMenu menu;
    private String title;
    private boolean sticky;
    /**
     * Starts true, since no item is pending before the first readItem.
     */
    private boolean itemAdded = true;

    MenuItemReader(PopupLayoutInflater inflater, ActionMenu menu) {
        this.inflater = inflater;
        this.menu = menu;
    }

    void readItem(AttributeSet attrs) {
        int titleId = attrs.getAttributeResourceValue(ANDROID_NS, "title", 0);
        // A resource reference is resolved to text through the inflater's context; otherwise the
        // literal attribute value is used, which may be null.
        title = titleId != 0 ? PopupLayoutInflater.getContext(inflater).getString(titleId)
                : attrs.getAttributeValue(ANDROID_NS, "title");
        // A checkable item becomes sticky; a missing attribute means false.
        sticky = attrs.getAttributeBooleanValue(ANDROID_NS, "checkable", false);
        itemAdded = false;
    }

    boolean isItemAdded() {
        return itemAdded;
    }

    void addItem() {
        menu.add(new ActionMenu.Item(title, sticky));
        itemAdded = true;
    }
}
