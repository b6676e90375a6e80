/*
 * Stand-in for AdMobUtil of the AppRock ads library (com.mankirat.approck.lib), which no registry
 * serves. Ads are not rebuilt: nothing is loaded or shown, and every callback runs at once so the
 * flow behind the ad goes on.
 */
@file:Suppress("UNUSED_PARAMETER")

package com.mankirat.approck.lib.admob

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import com.google.android.gms.ads.AdSize

object AdMobUtil {

    val adMobIds = AdMobIds()

    class AdMobIds {
        var interstitialId = ""
        var interstitialIdSplash = ""
        var bannerId = ""
        var nativeId = ""
        var rewardId = ""
    }

    fun setUp(
        context: Context, buttonClicks: Int, screenOpens: Int, other: Int, color: Int, enabled: Boolean
    ) {
    }

    fun showInterstitial(activity: Activity, onDone: (() -> Unit)? = null) {
        onDone?.invoke()
    }

    fun loadInterstitialSplash(activity: Activity, onNextAction: () -> Unit) {
        onNextAction()
    }

    fun showNativeAd(frame: FrameLayout) {
    }

    fun loadBanner(frame: FrameLayout, adSize: AdSize) {
    }

    fun buttonClickCount(activity: Activity, onDone: (() -> Unit)? = null) {
        onDone?.invoke()
    }

    fun screenOpenCount(activity: Activity, onDone: (() -> Unit)? = null) {
        onDone?.invoke()
    }
}
