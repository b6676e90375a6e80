/*
 * Shows a splash screen, starts a remote config fetch, and after a four-second delay releases the
 * billing connections, sets up ads and checks the network before sending the user on. onResumeCall
 * polls every second until premium status is settled or the subscription manager exists. Then next
 * either opens the target screen at once or waits on a splash interstitial, and gotoNext chooses
 * the intro video, the subscription screen, or the main or permission screen. The jobs live in the
 * companion and are shared, so onPause cancels them and onResume restarts polling only once the
 * delay has ended.
 */
package com.bramerel.image.photoimageconverter212.activities

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.mankirat.approck.lib.Utils
import com.mankirat.approck.lib.activity.SubsActivity
import com.mankirat.approck.lib.admob.AdMobUtil
import com.mankirat.approck.lib.admob.AppOpenManager
import com.bramerel.image.photoimageconverter212.ApplicationGlobal
import com.bramerel.image.photoimageconverter212.base.BaseActivity
import com.bramerel.image.photoimageconverter212.databinding.ActivitySplashBinding
import com.bramerel.image.photoimageconverter212.utils.AppMethods
import com.bramerel.image.photoimageconverter212.utils.CommonMethods
import com.bramerel.image.photoimageconverter212.utils.Constants
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SplashActivity : BaseActivity("SplashActivity") {

    private val binding by lazy {
        ActivitySplashBinding.inflate(layoutInflater)
    }

    /**
     * Gates polling and routing; set true only on the main thread at the end of the delayed setup,
     * and cleared in onDestroy.
     */
    private var isDelayDone = false

    companion object {
        private var job: Job? = null
        private var jobIsSplashOpen: Job? = null

        /**
         * Set true six seconds after each polling start, and set false just before the offline
         * dialog is shown on versions below Android 12.
         */
        var isSplashEnd = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Completion is only logged and nothing waits on it, so gotoNext reads whatever config
        // values are active when it runs.
        firebaseRemoteConfig.fetchAndActivate()
            .addOnCompleteListener {
                log(
                    "onCreate : addOnCompleteListener : isSuccessful = ${it.isSuccessful} : all = ${ApplicationGlobal.instance.firebaseRemoteConfig.all}"
                )
            }.addOnSuccessListener {
                log("onCreate : addOnSuccessListener : result = $it")
            }.addOnFailureListener {
                log("onCreate : addOnFailureListener : message = ${it.message}", it)
            }.addOnCanceledListener {
                log("onCreate : addOnCanceledListener")
            }

        // Runs once per activity creation and is cancelled when the activity is destroyed.
        // onResumeCall only runs after this 4-second block has set isDelayDone, so resumes before
        // then start no polling.
        lifecycleScope.launch(Dispatchers.IO) {
            delay(4000)
            withContext(Dispatchers.Main) {
                // Dispose billing Model of InApp/Subscription
                inAppManager?.disconnectConnection()
                inAppManager = null
                inAppSubs?.disconnectConnection()
                inAppSubs = null
                // Init AppRock Ads
                appRockAds()
                // Init App Open Ads
                AppOpenManager("", ApplicationGlobal.instance)

                binding.txtVersion.text = AppMethods.getVersionName(this@SplashActivity)

                isDelayDone = true
                checkNetwork()
                onResumeCall()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops pending navigation while the screen is in the background; onResume restarts both
        // jobs once isDelayDone is true.
        job?.cancel()
        job = null
        jobIsSplashOpen?.cancel()
        jobIsSplashOpen = null
    }

    override fun onDestroy() {
        // The poll job can outlive this instance, and clearing the flag stops its checks on this
        // instance from passing.
        isDelayDone = false
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        if (isDelayDone)
            onResumeCall()
    }

    private fun onResumeCall() {
        // Cancels any previous loop so that only one poll runs at a time.
        job?.cancel()
        job = null
        job = CoroutineScope(Dispatchers.IO).launch {
            delay(1000)
            while (true) {
                // Each pass is one second apart. A premium user with no alert showing routes at
                // once. Otherwise, once inAppSubs exists, the loop waits one more second and exits
                // to next(isPremium()). For example, a free user with inAppSubs already set routes
                // after about two seconds.
                if (isPremium() && isDelayDone && !(Utils.alertDialog?.isShowing == true)) {
                    next(true)
                    return@launch
                } else if (inAppSubs != null && isDelayDone) {
                    delay(1000)
                    break
                }

                delay(1000)
            }
            next(isPremium())
        }
        jobIsSplashOpen?.cancel()
        jobIsSplashOpen = null
        // Runs separately from the poll loop and only flips the flag after six seconds.
        jobIsSplashOpen = CoroutineScope(Dispatchers.IO).launch {
            delay(6000)
            withContext(Dispatchers.Main) {
                isSplashEnd = true
            }
        }
    }

    private fun checkNetwork() {
        // A missing key counts as a first install.
        val isFirst = sharedPrefManager.getBoolean("is_first_install", true)
        val nextScreen =
            if (permission()) MainActivity::class.java else PermissionActivity::class.java

        // When online, any leftover alert is dismissed and ad setup continues, and the poll loop
        // does the navigation.
        Utils.hasInternetConnection(this) { isConnected ->
            if (isConnected) {
                Utils.alertDialog?.dismiss()
                Utils.alertDialog = null

                setUpAppRock()
            } else {
                CoroutineScope(Dispatchers.IO).launch {
                    withContext(Dispatchers.Main) {
                        // From Android 12 the app moves on offline without a prompt. Older
                        // versions show the internet dialog and navigate from its callback.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            if (isFirst) {
                                startActivity(Intent(this@SplashActivity, VideoActivity::class.java))
                            } else {
                                startActivity(Intent(this@SplashActivity, nextScreen))
                            }
                            finishAffinity()
                        } else {
                            isSplashEnd = false
                            Utils.internetDialog(this@SplashActivity) {
                                if (isFirst) {
                                    startActivity(Intent(this@SplashActivity, VideoActivity::class.java))
                                } else {
                                    startActivity(Intent(this@SplashActivity, nextScreen))
                                }
                                finishAffinity()
                            }
                        }
                    }
                }
            }
        }
    }

    private fun permission(): Boolean {
        // With the camera permissions granted, the user goes to MainActivity; without them, to
        // PermissionActivity.
        return permissionManager.isPermissions(this, Constants.Permissions.PERMISSIONS_CAMERA)
    }

    private suspend fun next(isPremium: Boolean) {
        // Preferences and permission are read on the caller's IO thread, and only the activity
        // starts run on Main.
        val isFirst = sharedPrefManager.getBoolean("is_first_install", true)
        val nextScreen =
            if (permission()) MainActivity::class.java else PermissionActivity::class.java
        withContext(Dispatchers.Main) {
            if (isPremium) {
                if (isFirst) {
                    startActivity(Intent(this@SplashActivity, VideoActivity::class.java))
                } else {
                    startActivity(Intent(this@SplashActivity, nextScreen))
                }
                finishAffinity()
            } else {
                // For non-premium users, navigation is deferred to the interstitial's
                // onNextAction.
                AdMobUtil.loadInterstitialSplash(this@SplashActivity,
                    onNextAction = {
                        gotoNext(isFirst, nextScreen)
                    })
            }
        }
    }

    private fun gotoNext(
        isFirst: Boolean,
        nextScreen: Class<out BaseActivity>
    ) {
        val isSubs = firebaseRemoteConfig.getBoolean("subs_screen")
        val count =
            firebaseRemoteConfig.getLong("subs_screen_visibility_count")

        // These static fields are filled before any start, so SubsActivity gets the products, the
        // preselected plan and a way to continue to nextScreen.
        SubsActivity.purchaseModel = inAppSubs?.allProductList
        SubsActivity.selectedSubs =
            firebaseRemoteConfig.getString("selected_subs")
        SubsActivity.callback = {
            startActivity(Intent(this, nextScreen))
            finishAffinity()
        }

        val intent: Intent
        // The order matters: a first install always goes to the video. With subs_screen off the
        // user goes to nextScreen. Otherwise getSubsScreenPeriod with count decides; for example,
        // isFirst false, subs on and period false leads to nextScreen.
        if (isFirst) {
            intent = Intent(this, VideoActivity::class.java)
        } else if (!isSubs) {
            intent = Intent(this, nextScreen)
        } else {
            intent = if (CommonMethods.getSubsScreenPeriod(sharedPrefManager, count)) {
                Intent(this, SubsActivity::class.java).putExtra("from_splash", true)
            } else {
                Intent(this, nextScreen)
            }
        }
        startActivity(intent)
        // Clears the splash and the activities under it, so Back does not return here.
        finishAffinity()
    }
}
