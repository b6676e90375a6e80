/*
 * Tests the tutorial video screen in its two modes, the camera permission gate and the
 * subscription-screen period. The FROM_SETTING extra decides the tutorial's mode. Without it, the
 * video loops without controls and closing moves on to the gate; with it, controls are shown and
 * closing only finishes. Gate tests click through the permission request and the denial dialog,
 * then feed answers or a settings result back to the same activity.
 */
package com.bramerel.image.photoimageconverter212

import android.app.Activity
import android.content.Intent
import android.media.MediaPlayer
import android.provider.Settings
import android.view.View
import android.widget.MediaController
import android.widget.TextView
import android.widget.VideoView
import com.bramerel.image.photoimageconverter212.activities.MainActivity
import com.bramerel.image.photoimageconverter212.activities.PermissionActivity
import com.bramerel.image.photoimageconverter212.activities.VideoActivity
import com.bramerel.image.photoimageconverter212.utils.CommonMethods
import com.bramerel.image.photoimageconverter212.utils.Constants
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowVideoView
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class TutorialAndGateTest {
    private val prefs = ApplicationGlobal.instance.sharedPrefManager

    private fun video(fromSetting: Boolean): Pair<VideoActivity, VideoView> {
        val intent = Intent(ApplicationGlobal.instance, VideoActivity::class.java)
            .putExtra(VideoActivity.FROM_SETTING, fromSetting)
        val activity = Robolectric.buildActivity(VideoActivity::class.java, intent).setup().get()
        return activity to activity.findViewById(R.id.video_view)
    }

    @Test
    fun tutorialPlaysLoopingClearsFirstInstallAndCloseMovesOn() {
        val (activity, view) = video(fromSetting = false)
        // The flag is read with a default of true, so false proves that opening the tutorial
        // stored it as false.
        assertFalse(prefs.getBoolean("is_first_install", true))
        val shadow = shadowOf(view) as ShadowVideoView
        assertEquals(ShadowVideoView.START, shadow.currentVideoState)
        assertTrue(shadow.videoURIString.endsWith("/${R.raw.app_video}"))
        val player = MediaPlayer()
        // The prepared callback is fired by hand with a real MediaPlayer, so the looping set
        // inside it can be read back.
        shadow.onPreparedListener.onPrepared(player)
        assertTrue(player.isLooping)
        // VideoView keeps its controller in the private field mMediaController; null means no
        // playback controls were attached.
        assertNull(ReflectionHelpers.getField<MediaController>(view, "mMediaController"))

        activity.findViewById<View>(R.id.iv_close).performClick()
        // On first run, closing the tutorial leads to the permission gate.
        assertEquals(PermissionActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun tutorialFromSettingShowsControlsAndCloseOnlyFinishes() {
        val (activity, view) = video(fromSetting = true)
        assertNotNull(ReflectionHelpers.getField<MediaController>(view, "mMediaController"))
        activity.findViewById<View>(R.id.iv_close).performClick()
        assertTrue(activity.isFinishing)
        // When opened from settings, closing starts no other screen.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun gateAllowAsksCameraAndGrantedGoesHomeExitCloses() {
        val gate = Robolectric.buildActivity(PermissionActivity::class.java).setup().get()
        gate.findViewById<View>(R.id.btn_allow).performClick()
        // Allow must request exactly the PERMISSIONS_CAMERA set, in its order.
        assertArrayEquals(Constants.Permissions.PERMISSIONS_CAMERA, shadowOf(gate).lastRequestedPermission.requestedPermissions)
        answerPermissions(gate, grant = true)
        assertEquals(MainActivity::class.java.name, shadowOf(gate).nextStartedActivity?.component?.className)
        assertTrue(gate.isFinishing)

        // A second gate is built because the first is finishing; Exit must finish it.
        val other = Robolectric.buildActivity(PermissionActivity::class.java).setup().get()
        other.findViewById<View>(R.id.btn_exit).performClick()
        assertTrue(other.isFinishing)
    }

    @Test
    fun gateDeniedDialogOpensSettingsAndReturnGrantedGoesHome() {
        val gate = Robolectric.buildActivity(PermissionActivity::class.java).setup().get()
        gate.findViewById<View>(R.id.btn_allow).performClick()
        answerPermissions(gate, grant = false)
        // A denial starts nothing and shows the explanation dialog instead.
        assertNull(shadowOf(gate).nextStartedActivity)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals(gate.getString(R.string.storage_permission_msg), dialog.findViewById<TextView>(R.id.tv_msg).text)

        dialog.findViewById<View>(R.id.btn_positive).performClick()
        assertFalse(dialog.isShowing)
        val settings = shadowOf(gate).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        // The settings intent targets this app's details page through a package: uri.
        assertEquals("package:${gate.packageName}", settings.dataString)

        shadowOf(ApplicationGlobal.instance).grantPermissions(*Constants.Permissions.PERMISSIONS_CAMERA)
        // The result code is RESULT_CANCELED, so going home must rest on the gate rechecking the
        // now-granted permission.
        shadowOf(gate).receiveResult(settings, Activity.RESULT_CANCELED, null)
        assertEquals(MainActivity::class.java.name, shadowOf(gate).nextStartedActivity?.component?.className)
    }

    /** Remote config's stand-in never asks for the subscription screen, so its period is checked directly. */
    @Test
    fun subsScreenShowsFirstThenEveryCountthTime() {
        // Each call advances a count kept in prefs; with a period of 3 the screen is due on calls
        // 1, 4 and 7.
        val shown = (1..7).map { CommonMethods.getSubsScreenPeriod(prefs, 3) }
        assertEquals(listOf(true, false, false, true, false, false, true), shown)
        // A period of 0 shows the screen on every call.
        assertTrue((1..2).all { CommonMethods.getSubsScreenPeriod(prefs, 0) })
    }
}
