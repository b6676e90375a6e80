/*
 * Shows the invalid-size message as a short toast, then dismisses the dialog, for a compressed
 * image that fails the size check.
 */
package com.bramerel.image.photoimageconverter212.dialog

import android.widget.Toast
import com.bramerel.image.photoimageconverter212.R

internal fun StartConvertPhotoDialog.showInvalidFileSize() {

    Toast.makeText(
        requireContext(),
        getString(R.string.invalid_file_size),
        Toast.LENGTH_SHORT
    ).show()
    dismiss()
}
