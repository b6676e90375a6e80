/*
 * Serializable bucket record holding its own list of FilePojo entries.
 */
package com.bramerel.image.photoimageconverter212.models

import java.io.Serializable

data class FolderPojo(var bucketId: Long,var bucketPath: String,var bucketName: String,var fileList:ArrayList<FilePojo>) : Serializable
