/*
 * Stand-in for AppOpenManager of the AppRock ads library (com.mankirat.approck.lib), which no
 * registry serves. Ads are not rebuilt: it shows no app-open ad.
 */
package com.mankirat.approck.lib.admob

import android.app.Application

@Suppress("UNUSED_PARAMETER")
class AppOpenManager(adUnitId: String, application: Application)
