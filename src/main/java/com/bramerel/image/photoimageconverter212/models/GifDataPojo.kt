package com.bramerel.image.photoimageconverter212.models

import android.graphics.Bitmap
import java.io.Serializable

data class GifDataPojo(var data: Bitmap, var isSelected: Boolean = false) : Serializable {
    /**
     * Flips selection in place; equals and hashCode change, since isSelected is compared.
     */
    fun toggleSelect() {
        isSelected = !isSelected
    }
}
