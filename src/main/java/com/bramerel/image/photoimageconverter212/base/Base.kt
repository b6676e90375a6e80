package com.bramerel.image.photoimageconverter212.base

import android.util.Log
import com.bramerel.image.photoimageconverter212.ApplicationGlobal

/**
 * Base for helper objects: className is the Logcat tag and the Crashlytics line prefix, as in
 * BaseActivity.
 */
open class Base(private val className: String) {

    fun log(msg: String, e: Throwable? = null) {
        Log.e(className, msg, e)
        ApplicationGlobal.instance.firebaseCrashlytics.log("E/$className: $msg")
    }
}
