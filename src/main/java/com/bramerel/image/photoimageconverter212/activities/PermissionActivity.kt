/*
 * Lets the user into MainActivity only once the PERMISSIONS_CAMERA set is granted. Tapping Allow
 * checks the permissions and, if any are missing, launches the system request. That request's
 * result, or a return from the settings screen, loops back through permission(), which moves on to
 * MainActivity once permissionManager reports the set as granted.
 */
package com.bramerel.image.photoimageconverter212.activities

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.bramerel.image.photoimageconverter212.R
import com.bramerel.image.photoimageconverter212.base.BaseActivity
import com.bramerel.image.photoimageconverter212.databinding.ActivityPermissionBinding
import com.bramerel.image.photoimageconverter212.utils.Constants.Permissions.PERMISSIONS_CAMERA

class PermissionActivity : BaseActivity("PermissionActivity") {
    private val binding: ActivityPermissionBinding by lazy {
        ActivityPermissionBinding.inflate(layoutInflater)
    }
    /**
     * Registered as a field because result launchers must be registered before the activity
     * starts. The message and the settings launcher are passed to permissionManager together with
     * the grant results.
     */
    private val storagePermissionLauncher: ActivityResultLauncher<Array<String>> = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        if (permissionManager.isPermissions(
                this,
                permissions,
                getString(R.string.storage_permission_msg),
                settingDialogLauncher
            )
        ) {
            permission()
        }
    }
    private val settingDialogLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (permissionManager.isPermissions(
                    this,
                    PERMISSIONS_CAMERA
                )
            )
                permission()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.toolbar.title = getString(R.string.app_name)
        binding.btnAllow.setOnClickListener {
            // Disabled so that a second request cannot start while one is pending; onResume
            // enables it again.
            it.isEnabled = false
            permission()
        }
        binding.btnExit.setOnClickListener {
            finishAffinity()
        }

    }

    private fun permission() {

        fun goNext(context: PermissionActivity) {
            context.apply {
                startActivity(Intent(context, MainActivity::class.java))
                // finishAffinity clears this task, so Back from MainActivity does not return to
                // this screen.
                finishAffinity()
            }
        }

        if (permissionManager.isPermissions(
                this,
                PERMISSIONS_CAMERA
            )
        ) {
            goNext(this)
        } else {
            storagePermissionLauncher.launch(PERMISSIONS_CAMERA)
        }
    }

    override fun onResume() {
        super.onResume()
        Log.e("Permission activity", "onResume: ")
        binding.btnAllow.isEnabled = true
    }
}
