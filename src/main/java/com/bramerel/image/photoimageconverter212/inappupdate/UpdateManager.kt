/*
 * Checks Google Play for a newer version and starts Play's update flow. builder creates the
 * manager for an activity and mode picks flexible or immediate. start asks Play for update info
 * and, when an update of that type is allowed, launches the flow with REQUEST_CODE. The activity
 * must pass its results to activityResult, which runs the check again when an immediate update was
 * turned down. For flexible updates, installListener is registered just before the flow and
 * removes itself once the download is done.
 */
package com.bramerel.image.photoimageconverter212.inappupdate

import android.app.Activity
import android.content.IntentSender
import com.bramerel.image.photoimageconverter212.base.Base
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability

/**
 * Google Play in-app update check. mode 0 is a flexible update, 1 an immediate one. Where Play is
 * absent the check fails, is logged and the app goes on.
 */
class UpdateManager private constructor(private val activity: Activity) : Base("UpdateManager") {

    private var mode = AppUpdateType.FLEXIBLE
    /**
     * Created on first use, so building the manager and calling mode touch no Play services.
     */
    private val appUpdateManager: AppUpdateManager by lazy { AppUpdateManagerFactory.create(activity) }

    // A finished flexible download is installed at once.
    private val installListener = object : InstallStateUpdatedListener {
        override fun onStateUpdate(state: InstallState) {
            if (state.installStatus() == InstallStatus.DOWNLOADED) {
                // Unregistering first keeps a later DOWNLOADED event from calling completeUpdate a
                // second time.
                appUpdateManager.unregisterListener(this)
                appUpdateManager.completeUpdate()
            }
        }
    }

    fun mode(mode: Int): UpdateManager {
        // Any value other than 1, for example 0 or 5, falls back to FLEXIBLE.
        this.mode = if (mode == 1) AppUpdateType.IMMEDIATE else AppUpdateType.FLEXIBLE
        return this
    }

    fun start() {
        appUpdateManager.appUpdateInfo.addOnSuccessListener { info ->
            log("start : availability = ${info.updateAvailability()}")
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                info.isUpdateTypeAllowed(mode)
            ) {
                // Only flexible updates download in the background and need the listener; an
                // immediate update runs inside Play's own screen.
                if (mode == AppUpdateType.FLEXIBLE) appUpdateManager.registerListener(installListener)
                try {
                    appUpdateManager.startUpdateFlowForResult(info, mode, activity, REQUEST_CODE)
                } catch (e: IntentSender.SendIntentException) {
                    log("start : update flow failed", e)
                }
            }
        }.addOnFailureListener {
            log("start : update check failed", it)
        }
    }

    fun activityResult(requestCode: Int, resultCode: Int) {
        // Results for other requests are left for the activity to handle.
        if (requestCode != REQUEST_CODE) return
        log("activityResult : resultCode = $resultCode")
        // An immediate update the user refused is asked for again.
        if (resultCode != Activity.RESULT_OK && mode == AppUpdateType.IMMEDIATE) {
            start()
        }
    }

    companion object {
        private const val REQUEST_CODE = 1101

        fun builder(activity: Activity) = UpdateManager(activity)
    }
}
