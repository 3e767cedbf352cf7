package com.media.RusTVMobile;

import android.graphics.Bitmap;

final class ThumbnailItem implements ImageItem {
    private final int height;
    private final Bitmap highlightThumbnail;
    private final Bitmap thumbnail;
    private final String title;
    private final int width;

    public ThumbnailItem(String title, int width, int height, Bitmap thumbnail, Bitmap highlightThumbnail) {
        this.title = title;
        this.width = width;
        this.height = height;
        this.thumbnail = thumbnail;
        this.highlightThumbnail = highlightThumbnail;
    }

    @Override
    public Bitmap getLogoBitmap() {
        return this.highlightThumbnail;
    }

    @Override
    public int getId() {
        return this.height;
    }

    @Override
    public int getIndex() {
        return this.width;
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
