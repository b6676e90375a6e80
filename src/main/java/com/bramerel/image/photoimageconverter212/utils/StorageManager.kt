/*
 * Lists the images this app has saved and the files in its public document folder, and formats
 * byte counts for display. The public getSavedFiles builds a path filter, passes it to the private
 * overload, and sorts the result newest first. The overload queries MediaStore and maps each row
 * to a FilePojo. getSavedPdfFiles reads the folder from disk instead. Both listers switch to
 * Dispatchers.IO, so callers need a coroutine but not a background thread.
 */
package com.bramerel.image.photoimageconverter212.utils

import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.MediaStore

import com.bramerel.image.photoimageconverter212.base.Base
import com.bramerel.image.photoimageconverter212.models.FilePojo

import java.io.File
import java.net.URLConnection
import java.util.ArrayList

import kotlin.math.abs

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds no mutable state, so its methods can be called in any order and from any coroutine.
 */
object StorageManager : Base("StorageManager") {
    private const val FILE_PATH: String = ""
    private const val DOWNLOAD_NAME: String = "Download"
    private const val DOWNLOAD_FOLDER_NAME: String = "PhotoConverter"

    /**
     * Marks a FilePojo with no MediaStore bucket, both on releases before R and for files listed
     * from disk.
     */
    private const val BUCKET_ID: Long = -1L
    private const val DIRECTORY_PICTURES: String = "Pictures"
    private const val DIRECTORY_DOCUMENTS: String = "Documents"


    /**
     * Runs one MediaStore query and maps each row to a FilePojo, keeping only rows with a size
     * above zero. If the query returns a null cursor, the result is an empty list. The cursor is
     * closed by use, even when a column lookup throws.
     */
    private suspend fun getSavedFiles(
        context: Context,
        mediaUri: Uri,
        selection: String?,
        selectionArgs: Array<String>?
    ): ArrayList<FilePojo> {
        return withContext(Dispatchers.IO) {
            val list: ArrayList<FilePojo> = ArrayList()
            // The bucket columns are requested only from Android R onward. On older releases the
            // bucket name is derived from the path instead.
            val projection: Array<String> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                arrayOf(
                    MediaStore.MediaColumns._ID,
                    MediaStore.MediaColumns.DISPLAY_NAME,
                    MediaStore.MediaColumns.DATE_MODIFIED,
                    MediaStore.MediaColumns.SIZE,
                    MediaStore.MediaColumns.MIME_TYPE,
                    MediaStore.MediaColumns.DATA,
                    MediaStore.MediaColumns.BUCKET_ID,
                    MediaStore.MediaColumns.BUCKET_DISPLAY_NAME
                )
            } else {
                arrayOf(
                    MediaStore.MediaColumns._ID,
                    MediaStore.MediaColumns.DISPLAY_NAME,
                    MediaStore.MediaColumns.DATE_MODIFIED,
                    MediaStore.MediaColumns.SIZE,
                    MediaStore.MediaColumns.MIME_TYPE,
                    MediaStore.MediaColumns.DATA
                )
            }
            // The sort order is null, so rows come back in the provider's own order and callers
            // sort afterwards.
            context.contentResolver.query(
                mediaUri,
                projection,
                selection,
                selectionArgs,
                null


            )?.use { cursor ->

                while (cursor.moveToNext()) {
                    val id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID))
                    var displayName = cursor.getString(
                        cursor.getColumnIndexOrThrow(
                            MediaStore.MediaColumns.DISPLAY_NAME
                        )
                    )
                    val dateModified = cursor.getLong(
                        cursor.getColumnIndexOrThrow(
                            MediaStore.MediaColumns.DATE_MODIFIED
                        )
                    )
                    val size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE))
                    val mimeType = cursor.getString(
                        cursor.getColumnIndexOrThrow(
                            MediaStore.MediaColumns.MIME_TYPE
                        )
                    )
                    log("mimeType =${mimeType}")
                    var data = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA))
                    var bucketId: Long? = null
                    val bucketDisplayName: String
                    // Must match the projection choice above, or getColumnIndexOrThrow throws for
                    // a bucket column that was not requested.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        bucketId = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.BUCKET_ID))
                        bucketDisplayName = cursor.getString(
                            cursor.getColumnIndexOrThrow(
                                MediaStore.MediaColumns.BUCKET_DISPLAY_NAME
                            )
                        )
                    } else {
                        // Older versions have no bucket columns, so derive name and folder from the file path
                        data = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA))
                        // Falls back to the last path segment, so for
                        // "/x/Pictures/PhotoConverter/a.jpg" the name becomes "a.jpg".
                        if (displayName == null) {
                            displayName = data.substringAfterLast(File.separatorChar)
                        }
                        // Takes the parent folder's name, so for the same path the bucket name is
                        // "PhotoConverter".
                        bucketDisplayName =
                            data.substringBeforeLast(File.separatorChar).substringAfterLast(File.separatorChar)
                    }
                    // Rows reporting zero size are skipped.
                    if (size > 0) {
                        list.add(
                            FilePojo(
                                id,
                                data ?: "",
                                displayName,
                                size,
                                dateModified,
                                mimeType,
                                bucketId ?: BUCKET_ID,
                                data ?: "",
                                bucketDisplayName
                            )
                        )

                    }
                }
            }
            return@withContext list
        }
    }

    /**
     * Returns images whose path contains "Pictures" followed later by "PhotoConverter", sorted
     * newest first.
     */
    suspend fun getSavedFiles(context: Context): ArrayList<FilePojo> {
        return withContext(Dispatchers.IO) {
            val list: ArrayList<FilePojo> = ArrayList()
            val selection = "${MediaStore.MediaColumns.DATA} like ? "
            log("selection : $selection")
            // The % wildcards let any text come before, between and after the two folder names, so
            // nested or prefixed folders also match.
            val selectionArgs = arrayOf("%${DIRECTORY_PICTURES}%${DOWNLOAD_FOLDER_NAME}%")
            val mediaUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            list.addAll(getSavedFiles(context, mediaUri, selection, selectionArgs))
            // Puts o2 before o1 in the comparison, so the list is sorted by modifiedDate in
            // descending order.
            list.sortWith { o1, o2 -> o2.modifiedDate.compareTo(o1.modifiedDate) }
            return@withContext list
        }
    }

    /**
     * Lists every regular file directly inside the public document folder, without recursing into
     * subfolders. The list is sorted newest first by last-modified time.
     */
    suspend fun getSavedPdfFiles(context: Context): ArrayList<FilePojo> {
        return withContext(Dispatchers.IO) {
            val list: ArrayList<FilePojo> = ArrayList()
            val dir =  AppMethods.getAppPublicDocumentStorageDir()
            // listFiles returns null when the path is not a readable directory, and that case
            // yields an empty list.
            dir.listFiles()?.forEach {
                if (it.isFile) {
                    // These files do not come from MediaStore, so the id is 0, the bucket is
                    // BUCKET_ID and the MIME type is guessed from the name.
                    list.add(
                        FilePojo(
                            0L,
                            it.path,
                            it.name,
                            it.length(),
                            it.lastModified(),
                            URLConnection.guessContentTypeFromName(it.name) ?: "",
                            BUCKET_ID,
                            it.path,
                            ""
                        )
                    )
                }
            }
            // Sorts newest first in the same way as getSavedFiles.
            list.sortWith { o1, o2 -> o2.modifiedDate.compareTo(o1.modifiedDate) }
            return@withContext list
        }
    }

    /**
     * Formats a byte count with binary units, where each unit is 1024 of the one below, and keeps
     * two decimals. For example, 1536 gives "1.50 KB", 500 gives "500 Bytes" and -2048 gives
     * "-2.00 KB".
     */
    fun bytesToSize(sizeInBytes: Long): String {
        // The sign is kept apart so that the ranges below only need to handle magnitudes.
        val sign = if (sizeInBytes < 0) "-" else ""
        val bytes = abs(sizeInBytes)
        val kb = bytes / 1024.0
        val mb = kb / 1024.0
        val gb = mb / 1024.0
        val tb = gb / 1024.0

        return when {
            bytes < 1024L -> "$sign$bytes Bytes"
            // format uses the default locale, so the decimal separator can be a comma on some
            // devices.
            bytes in 1024L..1048575L -> "$sign%.2f KB".format(kb)
            bytes in 1048576L..1073741823L -> "$sign%.2f MB".format(mb)
            bytes in 1073741824L..1099511627775L -> "$sign%.2f GB".format(gb)
            // Each range's upper bound is one less than the next power of 1024, so the ranges meet
            // with no gap. For example, 1048576 is the first value shown in MB.
            bytes >= 1099511627776L -> "$sign%.2f TB".format(tb)
            else -> "$sign$bytes Bytes"
        }
    }


}
