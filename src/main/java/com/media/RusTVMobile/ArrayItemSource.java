/*
 * Exposes a fixed ThumbnailItem array as an ItemSource; a null array reports size zero.
 */
package com.media.RusTVMobile;

final class ArrayItemSource implements ItemSource
{
    private final ThumbnailItem[] items;

    public ArrayItemSource(ThumbnailItem[] items)
    {
        this.items = items;
    }
    
    @Override
    public int size()
    {
        return items != null ? items.length : 0;
    }
    
    @Override
    public ImageItem getItem(int position)
    {
        // Indexes the array directly, so position must lie in 0 to size()-1.
        return items[position];
    }
}
