/*
 * Holds the permission sets that screens ask for: a camera set, and a storage set picked from the
 * running SDK level when Permissions is first loaded. For example, on API 30 PERMISSIONS_STORAGE
 * holds only READ_EXTERNAL_STORAGE.
 */
package com.bramerel.image.photoimageconverter212.utils

import android.Manifest
import android.os.Build

object Constants {

    object Permissions {
        val PERMISSIONS_CAMERA = arrayOf(Manifest.permission.CAMERA)

        // READ_MEDIA_IMAGES from Android 13; below it the external-storage permissions, where
        // WRITE_EXTERNAL_STORAGE is only granted before Android 11.
        val PERMISSIONS_STORAGE = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
                arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ->
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
            else -> arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
    }
}
