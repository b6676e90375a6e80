package com.bramerel.image.photoimageconverter212

import com.bramerel.image.photoimageconverter212.activities.SplashActivity
import com.bramerel.image.photoimageconverter212.activities.VideoActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    @Test
    fun firstInstallGoesToTutorial() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(VideoActivity::class.java.name, nextStarted(splash)?.component?.className)
    }
}
