/*
 * Popup menu model: items are appended in order and looked up by position. On a click, the
 * listener receives the menu, the position and a sub-position. Static accessors let other classes
 * of the package read the listener and set the clicked flag.
 */
package com.media.RusTVMobile.popup;

import android.content.Context;

import java.util.ArrayList;

// Popup menu whose items PopupLayoutInflater reads from a layout.
public class ActionMenu extends PopupWindowHolder {

    public interface OnItemClickListener {
        void onItemClick(ActionMenu menu, int position, int subPosition);
    }

    static class Item {
        final String title;
        final boolean sticky;

        Item(String title, boolean sticky) {
            this.title = title;
            this.sticky = sticky;
        }

        // A sticky item leaves the menu open when clicked.
        boolean isSticky() {
            return sticky;
        }
    }

    /**
     * The order of add is the position order that getItem uses.
     */
    private final ArrayList<Item> items = new ArrayList<Item>();
    private OnItemClickListener itemClickListener;
    private boolean itemClicked;

    public ActionMenu(Context context) {
        super(context);
    }

    static OnItemClickListener getItemClickListener(ActionMenu menu) {
        return menu.itemClickListener;
    }

    /**
     * Returns the value it stores, so a caller can set and test the flag in one expression.
     */
    static boolean setItemClicked(ActionMenu menu, boolean clicked) {
        menu.itemClicked = clicked;
        return clicked;
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 to size minus one.
     */
    Item getItem(int position) {
        return items.get(position);
    }

    void add(Item item) {
        items.add(item);
    }
}
