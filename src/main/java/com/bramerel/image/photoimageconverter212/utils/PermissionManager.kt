/*
 * Checks and reports runtime permissions through one shared instance. The Context overload tests
 * the current grant state. The Activity overload reads the map that a permission request returns;
 * when something was refused, it explains this in a dialog that can send the user to the app's
 * settings screen. Neither overload keeps any state.
 */
package com.bramerel.image.photoimageconverter212.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.bramerel.image.photoimageconverter212.databinding.DialogPermissionBinding

/**
 * One process-wide instance, handed out by getInstance and by ApplicationGlobal.
 */
class PermissionManager private constructor() {

    fun isPermissions(context: Context, permissions: Array<String>): Boolean =
        permissions.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }

    /**
     * Takes the result of a permission request. When anything was refused it shows the permission
     * dialog, whose positive button opens this app's settings screen through settingsLauncher.
     */
    fun isPermissions(
        activity: Activity,
        permissions: Map<String, Boolean>,
        message: String,
        settingsLauncher: ActivityResultLauncher<Intent>
    ): Boolean {
        // An empty map counts as refused, unlike the empty array above, so the dialog shows.
        if (permissions.isNotEmpty() && permissions.values.all { it }) return true

        val binding = DialogPermissionBinding.inflate(activity.layoutInflater)
        binding.tvMsg.text = message
        val dialog = AlertDialog.Builder(activity).setView(binding.root).create()
        binding.btnPositive.setOnClickListener {
            dialog.dismiss()
            settingsLauncher.launch(
                Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.packageName, null)
                )
            )
        }
        binding.btnNegative.setOnClickListener { dialog.dismiss() }
        dialog.show()
        // false is returned at once; what the user does in settings comes back later through
        // settingsLauncher's callback, not through this value.
        return false
    }

    companion object {
        private val instance = PermissionManager()

        @JvmStatic
        fun getInstance(): PermissionManager = instance
    }
}
