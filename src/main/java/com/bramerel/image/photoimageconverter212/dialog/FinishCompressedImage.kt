/*
 * Dismisses the dialog, then passes the new file's path to saveCallback.
 */
package com.bramerel.image.photoimageconverter212.dialog

internal fun StartConvertPhotoDialog.finishCompressedImage() {

    dismiss()
    saveCallback?.invoke(mNewFile.toString())
}
