/*
 * Robolectric tests of the home screen, its toolbar menu, the About screen, and BaseActivity's
 * billing, ads and connectivity handling. Billing managers and the internet dialog are statics on
 * BaseActivity and Utils, so they are cleared after each test. The click, pick and back helpers
 * each drain the main looper afterwards. That way navigation and started intents have settled
 * before the assertions read them.
 */
package com.bramerel.image.photoimageconverter212

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import com.bramerel.image.photoimageconverter212.activities.MainActivity
import com.bramerel.image.photoimageconverter212.activities.VideoActivity
import com.bramerel.image.photoimageconverter212.base.BaseActivity
import com.bramerel.image.photoimageconverter212.fragments.HomeFragment
import com.bramerel.image.photoimageconverter212.utils.Constants
import com.mankirat.approck.lib.Utils
import com.mankirat.approck.lib.activity.SubsActivity
import com.mankirat.approck.lib.iap.InAppManager
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

/** Home (MainActivity + HomeFragment), About, and BaseActivity's premium, ads and connectivity. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    /** Test-only billing manager that reports a purchase. */
    private class Paid : InAppManager("", emptyList(), "inapp") {
        /**
         * Reports a purchase; other billing behaviour is whatever InAppManager does with empty
         * arguments.
         */
        override fun isPurchased() = true
    }

    @After
    fun resetBilling() {
        // These statics survive between tests and would carry premium state into the next one.
        BaseActivity.inAppManager = null
        BaseActivity.inAppSubs = null
        Utils.alertDialog = null
    }

    private fun home(intent: Intent? = null): MainActivity {
        deviceStorage()
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    private fun destination(a: MainActivity) = a.nav().currentDestination?.id

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun click(a: Activity, id: Int) {
        a.findViewById<View>(id).performClick()
        idle()
    }

    private fun menu(a: Activity) = a.findViewById<Toolbar>(R.id.toolbar).menu

    /**
     * Fires a toolbar menu item and returns the intent it started, or null if it started none.
     */
    private fun pick(a: Activity, item: Int): Intent? {
        menu(a).performIdentifierAction(item, 0)
        idle()
        return shadowOf(a).nextStartedActivity
    }

    /**
     * A back press needs both the down and the up event.
     */
    private fun back(a: Activity) {
        a.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        a.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        idle()
    }

    @Test
    fun homeButtonsOpenScreensBackPopsAndExitDialog() {
        // Only the camera is granted, so the gallery button asks for storage and stays on home
        // until the answer comes.
        shadowOf(ApplicationGlobal.instance).grantPermissions(*Constants.Permissions.PERMISSIONS_CAMERA)
        val a = home()
        click(a, R.id.btn_gallery)
        assertArrayEquals(Constants.Permissions.PERMISSIONS_STORAGE, shadowOf(a).lastRequestedPermission.requestedPermissions)
        assertEquals(R.id.item_home, destination(a))
        answerPermissions(a, grant = true)
        assertEquals(R.id.item_gallery, destination(a))
        for ((button, screen) in listOf(R.id.btn_photos to R.id.item_myphotos, R.id.btn_pdf_files to R.id.item_pdf_files)) {
            back(a)
            assertEquals(R.id.item_home, destination(a))
            click(a, button)
            assertEquals(screen, destination(a))
            // Home's network callback is cleared once its view is gone, and it stays null on the
            // other screens.
            assertNull(HomeFragment.internetCallback) // home's view is gone, and so is its callback
        }
        back(a)
        assertEquals(R.id.item_home, destination(a))

        // Back on home shows a leave dialog. Negative dismisses it, neutral opens a Play store
        // page, and positive finishes the activity.
        back(a)
        val exit = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(exit.isShowing)
        assertFalse(a.isFinishing)
        fun press(button: Int) = exit.getButton(button).performClick().also { idle() }
        press(DialogInterface.BUTTON_NEGATIVE)
        assertFalse(exit.isShowing)
        back(a)
        press(DialogInterface.BUTTON_NEUTRAL)
        assertEquals("play.google.com", shadowOf(a).nextStartedActivity.data?.host)
        back(a)
        press(DialogInterface.BUTTON_POSITIVE)
        assertTrue(a.isFinishing)
    }

    @Test
    fun homePromoAndMenuOpenTheirScreens() {
        grantAppPermissions()
        val a = home()
        click(a, R.id.iv_cross_promotion)
        val promo = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, promo.action)
        // The cross-promotion intent is started with the new-task flag.
        assertTrue(promo.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)

        assertEquals("https://play.google.com/store/apps/details?id=${a.packageName}", pick(a, R.id.item_rate)?.dataString)
        val video = pick(a, R.id.item_how_to_use)!!
        assertEquals(VideoActivity::class.java.name, video.component?.className)
        assertTrue(video.getBooleanExtra(VideoActivity.FROM_SETTING, false))

        val subs = pick(a, R.id.item_remove_ads)!!
        assertEquals(SubsActivity::class.java.name, subs.component?.className)
        val subsScreen = Robolectric.buildActivity(SubsActivity::class.java, subs).setup().get()
        click(subsScreen, R.id.btn_setting)
        assertTrue(subsScreen.isFinishing)

        // Share goes through a chooser, and the ACTION_SEND intent is wrapped in EXTRA_INTENT.
        val share = pick(a, R.id.item_share)!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("https://play.google.com/"))
        assertEquals(R.id.item_home, destination(a))
    }

    @Test
    fun convertedImagesLandOnMyPhotosAndUpdateCheckFailsQuietly() {
        grantAppPermissions()
        // With this extra, home opens straight on My Photos.
        val a = home(Intent(ApplicationGlobal.instance, MainActivity::class.java).putExtra("is_from_converted_images", true))
        assertEquals(R.id.item_myphotos, destination(a))
        // The update flag is stored, and a failed update check is only logged; the activity keeps
        // running.
        assertTrue(ApplicationGlobal.instance.sharedPrefManager.contain("is_update_available"))
        assertTrue(runUntil { ShadowLog.getLogsForTag("UpdateManager").any { it.msg.contains("update check failed") } })
        assertFalse(a.isFinishing)
    }

    @Test
    fun aboutShowsVersionPrivacyAndFeedbackMail() {
        grantAppPermissions()
        val a = home()
        pick(a, R.id.item_about)
        assertEquals(R.id.item_about, destination(a))
        assertEquals("V 1.1.5", a.findViewById<TextView>(R.id.txt_version).text.toString())
        click(a, R.id.txt_privacy_link)
        val privacy = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, privacy.action)
        assertTrue(privacy.dataString!!.contains("privacy"))
        click(a, R.id.txt_email_link)
        // The feedback mail also goes through a chooser, addressed to the string resource
        // email_link.
        val mail = shadowOf(a).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertArrayEquals(arrayOf(a.getString(R.string.email_link)), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
    }

    @Test
    fun unpaidShowsAdsAndNetworkChangeRefreshesScreens() {
        grantAppPermissions()
        val a = home()
        // While unpaid, toolbar item 1 is visible on home and the ad container is shown; item 0 is
        // visible on My Photos.
        assertTrue(menu(a).getItem(1).isVisible)
        assertTrue(a.findViewById<View>(R.id.fl_ad_mob).isShown)
        click(a, R.id.btn_photos)
        assertTrue(menu(a).getItem(0).isVisible)
        val homeCallback = HomeFragment.internetCallback
        // Opens the offline dialog so the test can check that a connectivity change closes it.
        Utils.internetDialog(a) {}
        val offline = Utils.alertDialog!!

        // Premium is set before the broadcast. The change closes and clears the dialog, creates a
        // billing manager, hides item 0 and keeps home's callback.
        BaseActivity.inAppSubs = Paid()
        a.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        idle()
        assertFalse(offline.isShowing)
        assertNull(Utils.alertDialog)
        val billing = BaseActivity.inAppManager
        assertNotNull(billing)
        assertFalse(menu(a).getItem(0).isVisible)
        assertSame(homeCallback, HomeFragment.internetCallback)
        // A second change keeps the same billing manager instead of making a new one.
        a.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        idle()
        assertSame(billing, BaseActivity.inAppManager)
    }

    @Test
    fun premiumHidesRemoveAdsItems() {
        grantAppPermissions()
        // Set before the activity is built, so item 1 is hidden from the start, and item 0 stays
        // hidden on each list screen.
        BaseActivity.inAppManager = Paid()
        val a = home()
        assertFalse(menu(a).getItem(1).isVisible)
        for (button in listOf(R.id.btn_photos, R.id.btn_pdf_files)) {
            click(a, button)
            assertFalse(menu(a).getItem(0).isVisible)
            back(a)
        }
    }
}
