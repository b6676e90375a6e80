/*
 * Checks which screen the splash opens: the tutorial on first install, the permission gate or home
 * on later launches, and none once the splash is destroyed early. The later-launch test changes a
 * preference and then the permissions between its two launches, so each launch sees the state set
 * just before it.
 */
package com.bramerel.image.photoimageconverter212

import com.bramerel.image.photoimageconverter212.activities.MainActivity
import com.bramerel.image.photoimageconverter212.activities.PermissionActivity
import com.bramerel.image.photoimageconverter212.activities.SplashActivity
import com.bramerel.image.photoimageconverter212.activities.VideoActivity
import com.mankirat.approck.lib.util.ConnectionReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    /** Starts the launcher and returns the screen it opens; the splash is then paused, as it is once it finishes. */
    private fun launch(): String? {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        // `also` returns the class name read before the pause; it is null when nothing was
        // started.
        return nextStarted(splash.get())?.component?.className.also { splash.pause() }
    }

    @Test
    fun firstInstallGoesToTutorial() {
        assertEquals(VideoActivity::class.java.name, launch())
    }

    @Test
    fun splashLeftBeforeItsDelayOpensNothingAndStopsListening() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().pause().stop().destroy()
        assertNull(nextStarted(splash.get(), 6000))
        // No ConnectionReceiver may stay registered once the splash is destroyed.
        assertTrue(shadowOf(ApplicationGlobal.instance).registeredReceivers.none { it.broadcastReceiver is ConnectionReceiver })
    }

    @Test
    fun laterLaunchGoesToGateWithoutCameraElseHome() {
        // With the flag false the tutorial is skipped, and camera permission is not yet granted,
        // so the gate comes first.
        ApplicationGlobal.instance.sharedPrefManager.putBoolean("is_first_install", false)
        assertEquals(PermissionActivity::class.java.name, launch())
        grantAppPermissions()
        assertEquals(MainActivity::class.java.name, launch())
    }
}
