package com.bramerel.image.photoimageconverter212

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.MatrixCursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.provider.MediaStore.Images.Media
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.bramerel.image.photoimageconverter212.activities.MainActivity
import com.bramerel.image.photoimageconverter212.utils.Constants
import com.bumptech.glide.gifencoder.AnimatedGifEncoder
import java.io.ByteArrayOutputStream
import java.io.File
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.util.ReflectionHelpers

/** Lets the app's coroutines (real delays on Dispatchers.IO) and main-thread work run until [done] or [ms] pass. */
fun runUntil(ms: Long = 10000, done: () -> Boolean): Boolean {
    val deadline = System.currentTimeMillis() + ms
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return true
        if (System.currentTimeMillis() > deadline) return false
        Thread.sleep(50)
    }
}

/** Waits for [activity] to start another activity and returns that intent, or null. */
fun nextStarted(activity: Activity, ms: Long = 10000): Intent? {
    var next: Intent? = null
    runUntil(ms) { shadowOf(activity).nextStartedActivity.also { next = it } != null }
    return next
}

/** Grants the camera and storage permissions the gate asks for. */
fun grantAppPermissions() {
    shadowOf(ApplicationProvider.getApplicationContext<ApplicationGlobal>()).grantPermissions(
        *Constants.Permissions.PERMISSIONS_CAMERA, *Constants.Permissions.PERMISSIONS_STORAGE
    )
}

/**
 * Makes the public Pictures and Documents folders exist under the external storage root that
 * FileProvider serves, as they do on a device. FileProvider caches its roots across tests, while
 * each test has its own storage folder: the cache is emptied first.
 */
fun deviceStorage() {
    ReflectionHelpers.getStaticField<HashMap<*, *>>(FileProvider::class.java, "sCache").clear()
    val pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
    ShadowEnvironment.setExternalStorageDirectory(pictures.parentFile!!.toPath())
    pictures.mkdirs()
    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).mkdirs()
}

/** Answers the app's pending permission request as the system's dialog does. */
fun answerPermissions(activity: Activity, grant: Boolean) {
    val request = shadowOf(activity).nextStartedActivity
    val names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!
    if (grant) shadowOf(ApplicationGlobal.instance).grantPermissions(*names)
    val result = if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
    shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent()
        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, IntArray(names.size) { result }))
    shadowOf(Looper.getMainLooper()).idle()
}

/** Home (MainActivity) with the camera and storage permissions granted. */
fun startMain(): MainActivity {
    deviceStorage()
    grantAppPermissions()
    return Robolectric.buildActivity(MainActivity::class.java).setup().get()
}

private fun MainActivity.host() = supportFragmentManager.findFragmentById(R.id.fragment_container_view) as NavHostFragment
fun MainActivity.nav() = host().navController
fun MainActivity.shown(): Fragment? = host().childFragmentManager.primaryNavigationFragment

fun solid(color: Int, w: Int = 8, h: Int = 8): Bitmap =
    Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }

fun png(color: Int, w: Int = 8, h: Int = 8): ByteArray =
    ByteArrayOutputStream().also { solid(color, w, h).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()

/** An animated GIF with one 8x8 frame of each colour. */
fun gif(vararg colors: Int): ByteArray = ByteArrayOutputStream().also { out ->
    AnimatedGifEncoder().run { start(out); setDelay(100); setRepeat(0); colors.forEach { addFrame(solid(it)) }; finish() }
}.toByteArray()

/**
 * The device's media store for the tests: MediaStore's external images table, queried with the
 * caller's own selection; a row's uri opens its _data file.
 */
class TestMediaStore : ContentProvider() {
    private val db = SQLiteDatabase.create(null).apply {
        execSQL("create table images(_id integer primary key, _display_name text, date_modified integer, _size integer, mime_type text, _data text, bucket_id integer, bucket_display_name text)")
    }

    override fun onCreate() = true
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
        if (uri == Media.EXTERNAL_CONTENT_URI) db.query("images", projection, selection, args, null, null, sort)
        else MatrixCursor(projection ?: arrayOf())
    override fun insert(uri: Uri, values: ContentValues?) = ContentUris.withAppendedId(uri, db.insert("images", null, values))
    override fun getType(uri: Uri) = column(uri, Media.MIME_TYPE)
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(File(column(uri, Media.DATA)!!), ParcelFileDescriptor.MODE_READ_ONLY)
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

    private fun column(uri: Uri, name: String): String? =
        db.query("images", arrayOf(name), "_id = ?", arrayOf(uri.lastPathSegment), null, null, null)
            .use { if (it.moveToFirst()) it.getString(0) else null }

    companion object {
        fun install() {
            Robolectric.setupContentProvider(TestMediaStore::class.java, MediaStore.AUTHORITY)
        }

        /** Stores [bytes] as image [name] of folder [bucket]; returns its media uri. */
        fun add(name: String, bucket: String, modified: Long, bytes: ByteArray, size: Long = bytes.size.toLong()): Uri {
            val context = ApplicationProvider.getApplicationContext<Context>()
            val file = File(context.cacheDir, "media/$bucket").apply { mkdirs() }.let { File(it, name) }
            file.writeBytes(bytes)
            return context.contentResolver.insert(Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
                put(Media.DISPLAY_NAME, name); put(Media.SIZE, size); put(Media.DATE_MODIFIED, modified)
                put(Media.MIME_TYPE, if (name.endsWith(".gif")) "image/gif" else "image/png"); put(Media.DATA, file.path)
                put(Media.BUCKET_ID, bucket.hashCode()); put(Media.BUCKET_DISPLAY_NAME, bucket)
            })!!
        }
    }
}
