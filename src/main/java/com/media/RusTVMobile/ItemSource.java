/*
 * Read access to ImageItem objects by position, plus their count.
 */
package com.media.RusTVMobile;

public interface ItemSource {
    ImageItem getItem(int index);
    int size();
}
