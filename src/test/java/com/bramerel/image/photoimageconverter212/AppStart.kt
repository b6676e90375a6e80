package com.bramerel.image.photoimageconverter212

import android.app.Activity
import com.bramerel.image.photoimageconverter212.activities.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Starts the app in its host, Robolectric, as a user starts it: the launcher activity, then each
 * screen it opens. Run it with the README's start command; it is no part of the test suite.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        deviceStorage()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        println("AppStart: started ${splash.javaClass.simpleName}")
        val next = nextStarted(splash) ?: return println("AppStart: no screen opened")
        val screen = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next)
            .setup().get()
        println("AppStart: it opened ${screen.javaClass.simpleName}, now resumed")
    }
}
