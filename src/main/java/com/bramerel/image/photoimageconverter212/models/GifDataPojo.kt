/*
 * Wraps one Bitmap frame with a selection flag and makes it Java-serializable by writing the
 * bitmap as PNG bytes after the default fields.
 */
package com.bramerel.image.photoimageconverter212.models

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

data class GifDataPojo(@Transient var data: Bitmap, var isSelected: Boolean = false) : Serializable {
    fun toggleSelect() {
        isSelected = !isSelected
    }

    // A Bitmap is not serializable, so the frame is written as PNG bytes and decoded on reading.
    private fun writeObject(out: ObjectOutputStream) {
        // Default fields go first so readObject can read them back in the same order before the
        // bytes.
        out.defaultWriteObject()
        // Quality is ignored for lossless PNG.
        out.writeObject(ByteArrayOutputStream().also { data.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray())
    }

    private fun readObject(input: ObjectInputStream) {
        input.defaultReadObject()
        val bytes = input.readObject() as ByteArray
        data = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }
}
