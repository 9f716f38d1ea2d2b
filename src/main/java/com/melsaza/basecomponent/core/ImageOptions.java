package com.melsaza.basecomponent.core;

import com.melsaza.basecomponent.R;

/**
 * How loadImage shows an image: circle crop, rounded corners, and the placeholder, error and
 * fallback drawables. Written with getters and setters because callers use all of circleCrop,
 * isCircleCrop, setCircleCrop(), crop and isCrop.
 */
public class ImageOptions {
    private boolean circleCrop = false;
    private boolean crop = false;
    private int cornersRadius = 0;
    private int placeholder = R.drawable.base_image_placeholder;
    private int error = R.drawable.base_image_error;
    private int fallback = R.drawable.base_image_placeholder;

    public boolean getCircleCrop() {
        return circleCrop;
    }

    public boolean isCircleCrop() {
        return circleCrop;
    }

    /**
     * Only circleCrop decides circle cropping; the round drawables come with setCrop.
     */
    public void setCircleCrop(boolean circleCrop) {
        this.circleCrop = circleCrop;
    }

    public boolean getCrop() {
        return crop;
    }

    public boolean isCrop() {
        return crop;
    }

    /**
     * Swaps the three drawables for their round versions (true) or back.
     */
    public void setCrop(boolean crop) {
        this.crop = crop;
        this.placeholder = crop ? R.drawable.base_image_placeholder_round : R.drawable.base_image_placeholder;
        this.error = crop ? R.drawable.base_image_error_round : R.drawable.base_image_error;
        this.fallback = crop ? R.drawable.base_image_placeholder_round : R.drawable.base_image_placeholder;
    }

    public int getCornersRadius() {
        return cornersRadius;
    }

    public void setCornersRadius(int cornersRadius) {
        this.cornersRadius = cornersRadius;
    }

    public int getPlaceholder() {
        return placeholder;
    }

    public int getError() {
        return error;
    }

    public int getFallback() {
        return fallback;
    }
}
