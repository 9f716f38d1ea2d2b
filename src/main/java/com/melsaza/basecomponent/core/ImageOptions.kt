package com.melsaza.basecomponent.core

import com.melsaza.basecomponent.R

class ImageOptions {
    var circleCrop = false
    var cornersRadius = 0
    /**
     * Initializers run while circleCrop is still false, so all three start as the non-round
     * drawables.
     */
    var placeholder = if (circleCrop) R.drawable.base_image_placeholder_round else R.drawable.base_image_placeholder
    var error = if (circleCrop) R.drawable.base_image_error_round else R.drawable.base_image_error
    var fallback = if (circleCrop) R.drawable.base_image_placeholder_round else R.drawable.base_image_placeholder

    /**
     * Only swaps the three drawables; the circleCrop field is left unchanged and still alone
     * decides circle cropping.
     */
    fun setCrop(circleCrop: Boolean) {
        this.fallback = if (circleCrop) R.drawable.base_image_placeholder_round else R.drawable.base_image_placeholder
        this.error = if (circleCrop) R.drawable.base_image_error_round else R.drawable.base_image_error
        this.placeholder = if (circleCrop) R.drawable.base_image_placeholder_round else R.drawable.base_image_placeholder
    }
}
