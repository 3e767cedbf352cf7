/*
 * Callback receiving an item and its index when acted on.
 */
package com.media.RusTVMobile;

public interface ItemActionListener
{
    public abstract void onItemAction(ImageItem item, int index);
}
