/*
 * Serializable record of one file and its bucket, with a selection flag that starts false.
 */
package com.bramerel.image.photoimageconverter212.models

import java.io.Serializable

data class FilePojo(var id: Long,var path: String,var name: String,var size: Long,var modifiedDate: Long,var mimeType: String,var bucketId: Long,var bucketPath: String,var bucketName: String,var selected: Boolean = false,) : Serializable
