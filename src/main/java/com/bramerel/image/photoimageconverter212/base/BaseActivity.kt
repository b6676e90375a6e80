/*
 * Shared base for the app's activities: it gives subclasses logging to Logcat and Crashlytics, a
 * window-level progress overlay and analytics events, and it wires up billing, ads and
 * connectivity. onCreate registers a connectivity listener and a subscription-purchase hook. When
 * a connection appears, setUpAppRock creates the one-time billing manager and then configures
 * AdMob. onResume passes the current premium state to updatePremium and installs the purchase
 * callback. The billing managers live in the companion object, so every activity and BaseFragment
 * read the same instances.
 */
package com.bramerel.image.photoimageconverter212.base

import android.content.IntentFilter
import android.graphics.PixelFormat
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.WindowManager
import android.widget.Toast

import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.mankirat.approck.lib.Utils
import com.mankirat.approck.lib.admob.AdMobUtil
import com.mankirat.approck.lib.iap.InAppManager
import com.mankirat.approck.lib.util.ConnectionReceiver
import com.bramerel.image.photoimageconverter212.ApplicationGlobal
import com.bramerel.image.photoimageconverter212.R
import com.bramerel.image.photoimageconverter212.activities.MainActivity
import com.bramerel.image.photoimageconverter212.activities.SplashActivity
import com.bramerel.image.photoimageconverter212.databinding.LayoutProgressBinding
import com.bramerel.image.photoimageconverter212.fragments.HomeFragment
import com.bramerel.image.photoimageconverter212.fragments.MyPhotosFragment
import com.bramerel.image.photoimageconverter212.fragments.PdfFilesFragment
import com.bramerel.image.photoimageconverter212.inappupdate.UpdateManager
import com.bramerel.image.photoimageconverter212.utils.UnityAdsManager

/**
 * className is used as the Logcat tag and as the prefix of Crashlytics log lines.
 */
abstract class BaseActivity(private val className: String) : AppCompatActivity() {

    protected val firebaseRemoteConfig = ApplicationGlobal.instance.firebaseRemoteConfig
    private val firebaseAnalytics = ApplicationGlobal.instance.firebaseAnalytics
    val sharedPrefManager = ApplicationGlobal.instance.sharedPrefManager
    val permissionManager by lazy { ApplicationGlobal.instance.permissionManager }
    val updateManager by lazy { UpdateManager.builder(this).mode(0) }

    private val connectionReceiver = ConnectionReceiver()
    private val mWindowManager by lazy { getSystemService(WindowManager::class.java) }
    private val progressBinding by lazy { LayoutProgressBinding.inflate(layoutInflater) }
    private val progressBarView by lazy { progressBinding.root }
    /**
     * The overlay covers the whole window and is translucent, so the activity stays visible behind
     * the progress layout. FLAG_NOT_FOCUSABLE keeps the overlay from taking key focus.
     */
    private val progressBarParams by lazy {
        WindowManager.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.TYPE_APPLICATION,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        ).apply {
            gravity = Gravity.CENTER
        }
    }

    /**
     * Always logs at error level, whatever the message's weight, and mirrors the same text into
     * the Crashlytics log as "E/<className>: msg".
     */
    fun log(msg: String, e: Throwable? = null) {
        Log.e(className, msg, e)
        ApplicationGlobal.instance.firebaseCrashlytics.log("E/$className: $msg")
    }

    fun toastShort(msg: String) = Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()

    /**
     * The overlay is removed first because WindowManager rejects adding a view that is already
     * attached, so repeated calls leave exactly one overlay.
     */
    fun showProgress() {
        hideProgress()
        mWindowManager.addView(progressBarView, progressBarParams)
    }

    /**
     * removeView throws when the view is not attached, so calling this with no overlay showing is
     * swallowed and does nothing.
     */
    fun hideProgress() {
        try {
            mWindowManager.removeView(progressBarView)
        } catch (ignored: Exception) {
        }
    }

    fun firebaseEvent(name: String, bundle: Bundle? = null) {
        ApplicationGlobal.instance.firebaseAnalytics.logEvent(name, bundle)
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered on the application object rather than the activity. On a connection it
        // dismisses the shared no-internet dialog and sets up billing if that has not happened
        // yet. On every change, connected or not, it fires each screen's static internet callback.
        // onDestroy unregisters it again.
        ApplicationGlobal.instance.registerReceiver(
            connectionReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        )
        ConnectionReceiver.setInternetListener(object : ConnectionReceiver.ReceiverListener {
            override fun onNetworkChange(isConnected: Boolean) {
                if (isConnected) {
                    Utils.alertDialog?.dismiss()
                    Utils.alertDialog = null

                    if (inAppManager == null) {
                        setUpAppRock()
                    }
                }
                HomeFragment.internetCallback?.invoke()
                MyPhotosFragment.internetCallback?.invoke()
                PdfFilesFragment.internetCallback?.invoke()
                MainActivity.internetCallback?.invoke()
            }
        })

        // Purchases requested through Utils go to the subscription manager. While inAppSubs is
        // null the safe call makes this do nothing.
        Utils.buySubscription = {
            inAppSubs?.purchase(this, it)
        }
    }

    override fun onDestroy() {
        ApplicationGlobal.instance.unregisterReceiver(connectionReceiver)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        updatePremium(isPremium())
        // A true result marks the user premium. On a false result with no subscription manager
        // yet, the one-time manager's connection is closed and a "week_subs" subscription manager
        // is created instead. Any later false result just passes false to updatePremium.
        Utils.purchaseCallback = {
            if (it) {
                updatePremium(it)
            } else {
                if (inAppSubs == null) {
                    inAppManager?.disconnectConnection()
                    inAppSubs = InAppManager(
                        "YOUR_PLAY_BILLING_LICENSE_KEY",
                        arrayListOf("week_subs"), "subs"
                    )
                    inAppSubs?.setUpBillingClient(this)
                } else updatePremium(it)
            }
        }
    }

    @CallSuper
    open fun updatePremium(isEnabled: Boolean) {
        log("updatePremium : isEnabled = $isEnabled")
    }

    protected fun setUpAppRock() {
        // inAppManager lives in the companion object, so billing, the analytics callback and ad
        // setup run at most once while it stays non-null.
        if (inAppManager != null) return
        inAppManager =
            InAppManager(
                "YOUR_PLAY_BILLING_LICENSE_KEY",
                arrayListOf("remove_ads"), "inapp"
            )

        inAppManager?.setUpBillingClient(this)

        // Lets the library send its analytics events through this app's Firebase instance.
        Utils.firebaseEventCallback = { name, bundle ->
            firebaseAnalytics.logEvent(name, bundle)
        }

        appRockAds()
    }

    fun appRockAds() {
        AdMobUtil.adMobIds.apply {
            interstitialId = "YOUR_INTERSTITIAL_AD_UNIT_ID"
            interstitialIdSplash = "YOUR_INTERSTITIAL_AD_UNIT_ID"
            bannerId = "YOUR_BANNER_AD_UNIT_ID"
            nativeId = "YOUR_NATIVE_AD_UNIT_ID"
            rewardId = "YOUR_NATIVE_AD_UNIT_ID"
        }

        // A remote-config value of 0 falls back to a default. For example, ad_button_click = 0
        // passes 4 and ad_screen_open = 0 passes 1, while ad_button_click = 6 passes 6 unchanged.
        val adButtonClick = firebaseRemoteConfig.getLong("ad_button_click").toInt()
        val adScreenOpen = firebaseRemoteConfig.getLong("ad_screen_open").toInt()
        AdMobUtil.setUp(
            this, if (adButtonClick == 0) 4 else adButtonClick,
            if (adScreenOpen == 0) 1 else adScreenOpen, 0,
            ContextCompat.getColor(this, R.color.app_color), true
        )
    }

    // Treated as premium only when a purchase is owned
    protected fun isPremium() =
        inAppManager?.isPurchased == true || inAppSubs?.isPurchased == true

    companion object {
        /**
         * These are process-wide and shared by all activities and by BaseFragment.isPremium.
         */
        var inAppManager: InAppManager? = null
        var inAppSubs: InAppManager? = null
        var unityAds: UnityAdsManager? = null
    }

}
