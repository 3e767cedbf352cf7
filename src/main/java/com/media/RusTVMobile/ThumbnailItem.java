/*
 * Immutable holder that serves an item's title, two slice colors and two bitmaps to ImageItem
 * callers, with every field fixed at construction.
 */
package com.media.RusTVMobile;

import android.graphics.Bitmap;

final class ThumbnailItem implements ImageItem {
    private final int sliceColor;
    private final Bitmap highlightThumbnail;
    private final Bitmap thumbnail;
    private final String title;
    private final int selectedSliceColor;

    /**
     * The arguments put the selected color before the plain one, so callers must pass them in that
     * order.
     */
    public ThumbnailItem(String title, int selectedSliceColor, int sliceColor, Bitmap thumbnail, Bitmap highlightThumbnail) {
        this.title = title;
        this.selectedSliceColor = selectedSliceColor;
        this.sliceColor = sliceColor;
        this.thumbnail = thumbnail;
        this.highlightThumbnail = highlightThumbnail;
    }

    /**
     * The logo getter returns the highlight bitmap, which is the constructor's last argument, not
     * the plain thumbnail.
     */
    @Override
    public Bitmap getLogoBitmap() {
        return this.highlightThumbnail;
    }

    @Override
    public int getSliceColor() {
        return this.sliceColor;
    }

    @Override
    public int getSelectedSliceColor() {
        return this.selectedSliceColor;
    }

    @Override
    public String getTitle() {
        return this.title;
    }

    @Override
    public Bitmap getThumbnailBitmap() {
        return this.thumbnail;
    }
}
