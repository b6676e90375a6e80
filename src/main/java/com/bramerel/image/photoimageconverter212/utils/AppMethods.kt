/*
 * Gathers shared helpers for a photo converter: building timestamped file names, locating or
 * creating app folders in cache and public storage, reading MediaStore rows into per-folder lists,
 * copying streams between content URIs and files, and launching view, share and store intents. The
 * central path is getFilesList, which queries a content URI, turns each non-empty row into a
 * FilePojo, groups rows by bucket through indexOf, then prepends an all-media folder built by
 * cloneFileList. The object holds no state of its own, so the methods can be called in any order,
 * though most need a Context and some throw I/O errors to the caller.
 */
package com.bramerel.image.photoimageconverter212.utils

import android.annotation.SuppressLint
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.BaseColumns
import android.provider.MediaStore
import android.util.Log
import android.util.TypedValue
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import com.bramerel.image.photoimageconverter212.R
import com.bramerel.image.photoimageconverter212.base.Base
import com.bramerel.image.photoimageconverter212.models.FilePojo
import com.bramerel.image.photoimageconverter212.models.FolderPojo
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * A singleton, so every caller shares one instance; the string passed to Base is used by the
 * inherited log calls below.
 */
object AppMethods : Base("AppMethods") {

    fun generateFileName(context: Context, uri: Uri, mediaType: Byte): String {
        log("generateFileName : uri = $uri : mediaType = $mediaType")
        // Only mediaType 1 yields the image prefix, and every other byte value falls back to the
        // video prefix.
        val mediaTypeName =
                if (mediaType == 1.toByte()) {
                    "img_"
                } else {
                    "vid_"
                }
        // The name is prefix, then a millisecond timestamp, then the extension mapped from the
        // URI's MIME type, e.g. mediaType 1 with image/png gives img_<yyyyMMdd_HHmmssSSS>.png; if
        // the MIME type is unknown the extension part prints as null.
        val newName =
                mediaTypeName + timeStampToDate(
                        System.currentTimeMillis(),
                        "yyyyMMdd_HHmmssSSS"
                ) +
                        "." + MimeTypeMap.getSingleton().getExtensionFromMimeType(
                        context.contentResolver.getType(
                                uri
                        )
                )
        log("generateFileName : newName = $newName")
        return newName
    }

    /**
     * Returns a subfolder named Original under the app's external cache directory, creating it on
     * first use.
     */
    fun getOriginalFolder(context: Context): File {
        log("getOriginalFolder : externalCacheDir = ${context.externalCacheDir}")
        // If externalCacheDir is null the path starts with the text null, so the folder ends up
        // relative to the process working directory.
        val assetsPath = "${context.externalCacheDir?.path}${File.separatorChar}Original"
        val directory: File = File(assetsPath)
        if (!directory.exists()) {
            directory.mkdir()
        }
        return directory
    }

    /**
     * Formats epoch milliseconds with the device's default locale and time zone, by default as
     * day, short month name and year.
     */
    fun timeStampToDate(timeInMillis: Long, dateFormatPattern: String = "dd-MMM-yyyy"): String {
        val sdf = SimpleDateFormat(dateFormatPattern, Locale.getDefault())
        val netDate = Date(timeInMillis)
        val formattedDate = sdf.format(netDate)
        log("timeStampToDate : millis = $timeInMillis : formattedDate = $formattedDate")
        return formattedDate
    }

    /**
     * Falls back to the preset string when the package lookup fails, and always prefixes the
     * result with "V ".
     */
    fun getVersionName(context: Context): String {
        var versionName = "1.1.5"
        try {
            versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
        }
        return "V $versionName"
    }

    /**
     * Builds folder groups from a MediaStore query; the projection must include _ID, DISPLAY_NAME,
     * DATE_MODIFIED and SIZE, plus bucket columns on Q and later and DATA on Q and earlier, or
     * getColumnIndexOrThrow throws.
     */
    @SuppressLint("Range")
    fun getFilesList(
            projection: Array<String>,
            pUri: Uri,
            context: Context
    ): ArrayList<FolderPojo> {
        val folderList = arrayListOf<FolderPojo>()
        val cursor: Cursor?
        val contentResolver = context.contentResolver
        cursor =
                contentResolver.query(
                        pUri,
                        projection,
                        null,
                        null,
                        null
                )
        // A null cursor skips the loop, so the result then holds only the all-media entry with an
        // empty file list.
        if (null != cursor) {
            cursor.use {
                while (cursor.moveToNext()) {
                    var idx =
                            cursor.getLong(cursor.getColumnIndexOrThrow(BaseColumns._ID))
                    var name: String? = cursor.getString(
                            cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME)
                    )
                    val time =
                            (cursor.getLong(
                                    cursor.getColumnIndexOrThrow(
                                            MediaStore.MediaColumns.DATE_MODIFIED
                                    )
                            ))
                    val size =
                            (cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE)))

                    var folderBucketId: Long? = null
                    var filePath: String? = null
                    var folderBucketPath: String? = null
                    var folderBucketName: String? = null
                    // On API level Q both version blocks run, so the bucket name read here is
                    // replaced by the one taken from the file path.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        folderBucketId =
                                cursor.getLong(
                                        cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.BUCKET_ID)
                                )
                        folderBucketName =
                                cursor.getString(
                                        cursor.getColumnIndexOrThrow(
                                                MediaStore.MediaColumns.BUCKET_DISPLAY_NAME
                                        )
                                )
                    }
                    // Up to Q the bucket path and name are derived from the file path
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                        filePath = cursor.getString(
                                cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)
                        )
                        // Falls back to the last path segment when the display name is null, e.g.
                        // /storage/x/DCIM/Camera/a.jpg gives a.jpg.
                        if (name == null) {
                            name = filePath?.let { it.substring(it.lastIndexOf("/") + 1) }
                        }
                        // For the same path the bucket path becomes /storage/x/DCIM/Camera and the
                        // bucket name becomes Camera.
                        folderBucketPath =
                                filePath?.let { it.substring(0, it.lastIndexOf("/")) }
                        folderBucketName =
                                folderBucketPath?.let { it.substring(it.lastIndexOf("/") + 1) }
                    }

                    // Rows reporting zero or negative size are dropped entirely, so they never
                    // create a folder.
                    if (size > 0L) {
                        val filePojo = FilePojo(
                                idx,
                                filePath.orEmpty(),
                                name!!,
                                size,
                                time,
                                "",
                                folderBucketId ?: -1L,
                                folderBucketPath.orEmpty(),
                                folderBucketName ?: "Phone Storage"
                        )


                        // Folders are matched on bucket id and bucket path together; missing
                        // values become -1 and an empty string, so on older devices rows group by
                        // path and on newer ones by id.
                        val indexBucketExists = indexOf(folderList, filePojo)
                        if (indexBucketExists == -1) {

                            val folderFiles = arrayListOf<FilePojo>()
                            folderFiles.add(filePojo)
                            folderList.add(
                                    FolderPojo(
                                            filePojo.bucketId,
                                            filePojo.bucketPath,
                                            filePojo.bucketName,
                                            folderFiles
                                    )
                            )
                        } else {
                            folderList[indexBucketExists].fileList.add(filePojo)
                        }
                    }
                }
            }
        }
        // Folders are ordered by bucket name with a case-sensitive comparison before the all-media
        // entry is inserted, so that entry stays first.
        folderList.sortWith { p0, p1 -> p0.bucketName.compareTo(p1.bucketName) }

        val allMedia = context.getString(R.string.all_media)
        // The all-media folder gets new FilePojo copies rather than the grouped instances, so
        // changes to one list do not reach the other.
        folderList.add(
                0,
                FolderPojo(-1, "", allMedia, cloneFileList(folderList))
        )
        // Each list, the all-media one included, is sorted newest first by modified date.
        for (items in folderList) {
            items.fileList.sortWith { p0, p1 -> p1.modifiedDate.compareTo(p0.modifiedDate) }
        }
        return folderList
    }

    /**
     * Flattens every folder's files into one list in folder order, copying each field except the
     * one passed as an empty string.
     */
    private fun cloneFileList(folderList: ArrayList<FolderPojo>): ArrayList<FilePojo> {
        val tempList = arrayListOf<FilePojo>()
        for (items in folderList) {
            for (file in items.fileList) {
                tempList.add(
                        FilePojo(
                                file.id, file.path,
                                file.name, file.size,
                                file.modifiedDate, "", file.bucketId,
                                file.bucketPath, file.bucketName
                        )
                )
            }
        }
        return tempList
    }


    /**
     * Returns the PhotoConverter folder under public Documents, creating it if needed, or null
     * when it is absent and mkdir fails.
     */
    fun getAppPublicPdfStorageDir(): String? {
        val file = when {

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).path +
                            "/" + "PhotoConverter"
            )


            else -> File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).path +
                            "/" + "PhotoConverter"


            )
        }

        // mkdir creates only the last level, so a missing Documents parent makes this return null.
        return file.let { f ->
            if (f.exists()) f.path
            else if (f.mkdir()) f.path
            else null
        }
    }

    /**
     * Resolves the same Documents folder as above but always returns the File, whether or not it
     * could be created.
     */
    fun getAppPublicDocumentStorageDir(): File {
        val file = when {

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).path +
                            "/" + "PhotoConverter"
            )


            else -> File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).path +
                            "/" + "PhotoConverter"


            )
        }

        // The result of mkdir is ignored, so callers must not assume the returned folder exists.
        return file.let { f ->
            if (!f.exists()) {
                f.mkdir()
            }
            f
        }
    }

    /**
     * Same lookup as the Documents variant but under public Pictures, returning null if the folder
     * cannot be made.
     */
    fun getAppPublicStorageDirPictures(): String? {
        val file = when {

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).path +
                            "/" + "PhotoConverter"
            )


            else -> File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).path +
                            "/" + "PhotoConverter"


            )
        }

        return file.let { f ->
            if (f.exists()) f.path
            else if (f.mkdir()) f.path
            else null
        }
    }


    /**
     * Linear search returning the position of the first folder whose bucket matches the file, or
     * -1 if none does.
     */
    private fun indexOf(
            pojoArrayList: ArrayList<FolderPojo>,
            filePojo: FilePojo
    ): Int {
        var i = 0
        val size = pojoArrayList.size
        while (i < size) {
            val classPojo = pojoArrayList[i]
            if (classPojo.bucketId == filePojo.bucketId && classPojo.bucketPath == filePojo.bucketPath) return i
            i++
        }
        return -1
    }

    /**
     * Builds a content URI for an image row by appending its id to the external images collection.
     */
    fun getImageUri(id: Long): Uri =
            ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)


    /**
     * Getting proper size according to resolution
     *
     * @param value size in dp.
     *
     * @return Dp to px size.
     */
    fun Context.getDP(value: Float): Float =
            TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    value,
                    resources.displayMetrics
            )


    /**
     * Shares one file through a FileProvider whose authority is the package name plus .provider; a
     * null path makes the File constructor throw.
     */
    fun shareFileByPath(ctx: Context, path: String?) {
        val share = Intent()
        share.action = Intent.ACTION_SEND
        share.putExtra(Intent.EXTRA_SUBJECT, ctx.resources.getString(R.string.app_name))
        share.putExtra(
                Intent.EXTRA_STREAM,
                FileProvider.getUriForFile(
                        ctx,
                        ctx.packageName + ".provider",
                        File(path)
                )
        )
        // A wildcard type lets any receiving app appear in the chooser whatever the file kind.
        share.type = "*/*"
        ctx.startActivity(Intent.createChooser(share, ""))
    }

    /**
     * Despite its name, this opens the URI as a PDF viewer and grants the viewer read access to
     * it; it returns false when no activity can be started.
     */
    @SuppressLint("QueryPermissionsNeeded")
    fun playMediaFiles(context: Context, uri: Uri): Boolean {
        val actionIntent = Intent(Intent.ACTION_VIEW)
        actionIntent.setDataAndType(uri, "application/pdf")
        actionIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        return try {
            context.startActivity(actionIntent)
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Opens the URI as an image of any subtype with read permission granted, returning false if
     * starting the activity throws.
     */
    @SuppressLint("QueryPermissionsNeeded")
    fun playImageFiles(context: Context, uri: Uri): Boolean {
        val actionIntent = Intent(Intent.ACTION_VIEW)
        actionIntent.setDataAndType(uri, "image/*")
        actionIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        return try {
            context.startActivity(actionIntent)
            true
        } catch (e: Exception) {
            false
        }
    }


    /**
     * Opens the store listing for this app's own package name in whatever app handles the view
     * intent; it throws if nothing can handle it.
     */
    fun rateUs(context: Context) {
        val link =
                Uri.parse("https://play.google.com/store/apps/details?id=${context.packageName}")
        context.run {
            startActivity(Intent(Intent.ACTION_VIEW, link))
        }
    }

    /**
     * Streams bytes from a content URI into a local file in 4 KB chunks; if the resolver returns
     * no input stream, nothing is written and no error is raised.
     */
    @Throws(IOException::class)
    fun copyFile(
            context: Context,
            inputUri: Uri,
            outputFile: File,
    ) {
        log("copyFile : inputUri = $inputUri : outputFile = $outputFile")

        context.contentResolver.openInputStream(inputUri)?.use { ins ->
            //create output stream
            FileOutputStream(
                    outputFile,
            ).use { fos ->
                // Transfer bytes from in to out
                val buf = ByteArray(4096)
                var len = 0
                // read returns -1 at end of stream, which ends the loop; a read of 0 bytes would
                // also stop it.
                while (ins.read(buf).also { len = it } > 0) {
                    fos.write(buf, 0, len)
                }
                //flush stream
                fos.flush()
            }
        }
    }

    /**
     * URI-to-URI variant that reports completion through an optional callback instead of a return
     * value.
     */
    fun copyFile(
        context: Context,
        inputUri: Uri?,
        outputUri: Uri?,
        callback: (() -> Unit)? = null
    ) {
        Log.e("check", "copyFile: inputUri = $inputUri : outputFile = $outputUri")
        // Missing input or output still invokes the callback, so callers are notified even when no
        // copy happens.
        if (inputUri == null || outputUri == null) {
            callback?.invoke()
            return
        }
        val inputStream =context.contentResolver.openInputStream(inputUri)
        // A null input stream is treated the same way: the callback runs and nothing is copied.
        if (inputStream==null)
        {
            callback?.invoke()
            return;
        }

        inputStream.use { ins ->
            //create output stream
            context.contentResolver.openOutputStream(outputUri).use { fos ->
                // Transfer bytes from in to out
                val buf = ByteArray(4096)
                var len = 0
                while (ins.read(buf).also { len = it } > 0) {
                    fos?.write(buf, 0, len)
                }
                //flush stream
                fos?.flush()
                // The callback runs inside both use blocks, before the streams are closed, and an
                // exception during the copy skips it.
                callback?.invoke()
            }
        }

    }

    /**
     * Returns the epoch milliseconds of the same moment one calendar day ahead in the default time
     * zone.
     */
    fun getNextDay(): Long {
        val c: Calendar = Calendar.getInstance()
        c.time = Date()
        c.add(Calendar.DATE, 1)
        val nextDay: Date = c.time
        return nextDay.time
    }

    /**
     * Creates a new empty file without overwriting, e.g. with doc.pdf and doc(1).pdf present it
     * creates doc(2).pdf; it returns the path string together with the File.
     */
    @Throws(IOException::class)
    fun createFile(
        path: String?,
        defaultPath: File,
        fileName: String,
        format: String
    ): Pair<String, File> {
        var count = 0
        // The loop ends only once a free name is found; createNewFile throws IOException if the
        // folder is missing.
        while (true) {
            val fPath = if (count == 0) {
                "${path}/${fileName}.${format}"
            } else "${path}/${fileName}(${count}).${format}"
            val file = File(fPath)
            if (!file.exists()) {
                file.createNewFile()
                return fPath to file
            }
            count++
        }
    }

}
