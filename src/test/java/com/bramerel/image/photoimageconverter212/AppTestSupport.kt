package com.bramerel.image.photoimageconverter212

import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.os.Looper
import androidx.core.content.FileProvider
import androidx.test.core.app.ApplicationProvider
import com.bramerel.image.photoimageconverter212.utils.Constants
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
