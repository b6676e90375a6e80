/*
 * Reads and writes single values in one private preferences file named after the package plus
 * "_prefs". Every put uses apply, so the write reaches disk in the background while later reads
 * already see the new value.
 */
package com.bramerel.image.photoimageconverter212.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * Small wrapper over the app's own SharedPreferences file.
 */
class SharedPrefManager(context: Context) {

    private val prefs: SharedPreferences =
        context.getSharedPreferences("${context.packageName}_prefs", Context.MODE_PRIVATE)

    fun getBoolean(key: String, default: Boolean): Boolean = prefs.getBoolean(key, default)

    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    fun getLong(key: String, default: Long): Long = prefs.getLong(key, default)

    fun putLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()

    fun contain(key: String): Boolean = prefs.contains(key)
}
