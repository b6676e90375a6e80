/*
 * Stand-in for Utils of the AppRock ads and billing library (com.mankirat.approck.lib), which no
 * registry serves. It keeps the library's shared hooks, checks the active network through
 * ConnectivityManager and shows the no-internet dialog.
 */
package com.mankirat.approck.lib

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.bramerel.image.photoimageconverter212.databinding.DialogInternetBinding

object Utils {

    /** The shared no-internet dialog, while one is kept. */
    var alertDialog: AlertDialog? = null

    /** Called with the product to buy; the app points it at its subscription manager. */
    var buySubscription: ((String) -> Unit)? = null

    /** Called by the billing manager with the purchase state. */
    var purchaseCallback: ((Boolean) -> Unit)? = null

    /** Lets the library report its analytics events through the app. */
    var firebaseEventCallback: ((String, Bundle?) -> Unit)? = null

    /** Tells [callback] whether the active network is connected. */
    @Suppress("DEPRECATION")
    fun hasInternetConnection(context: Context, callback: (Boolean) -> Unit) {
        val manager = context.getSystemService(ConnectivityManager::class.java)
        callback(manager?.activeNetworkInfo?.isConnected == true)
    }

    /** Shows the no-internet dialog, kept in [alertDialog]; its button closes it and runs [callback]. */
    fun internetDialog(activity: Activity, callback: () -> Unit) {
        val binding = DialogInternetBinding.inflate(activity.layoutInflater)
        val dialog = AlertDialog.Builder(activity).setCancelable(false).setView(binding.root).create()
        binding.btnOk.setOnClickListener {
            dialog.dismiss()
            callback()
        }
        alertDialog = dialog
        dialog.show()
    }
}
