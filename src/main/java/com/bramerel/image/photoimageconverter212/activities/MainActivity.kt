package com.bramerel.image.photoimageconverter212.activities

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.window.OnBackInvokedDispatcher
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.mankirat.approck.lib.admob.AdMobUtil
import com.bramerel.image.photoimageconverter212.R
import com.bramerel.image.photoimageconverter212.base.BaseActivity
import com.bramerel.image.photoimageconverter212.databinding.ActivityMainBinding
import com.bramerel.image.photoimageconverter212.databinding.LayoutExitBinding
import com.bramerel.image.photoimageconverter212.fragments.HomeFragment
import com.bramerel.image.photoimageconverter212.utils.AppMethods
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainActivity : BaseActivity("MainActivity") {

	private val binding by lazy { ActivityMainBinding.inflate(layoutInflater) }
	private val navHostFragment by lazy {
		supportFragmentManager.findFragmentById(R.id.fragment_container_view) as NavHostFragment
	}
	private val exitBinding by lazy {
		LayoutExitBinding.inflate(
			layoutInflater, null, false
		)
	}

	private var exitDialog: AlertDialog? = null
	private var isFromConvertedImages: Boolean = false
	/**
	 * The callback this activity stored in the companion.
	 */
	private var ownInternetCallback: (() -> Unit)? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(binding.root)
		SplashActivity.isSplashEnd = false

		setUpExitDialog()

		// The update check is the callback of showInterstitial, so it runs only when that call
		// invokes it.
		AdMobUtil.showInterstitial(this) {
			openAutoUpdateDialog()
		}

		intent.apply {
			isFromConvertedImages = getBooleanExtra("is_from_converted_images", false)
		}

		if (isFromConvertedImages) {
			val bundle = Bundle()
			bundle.putBoolean("is_from_converted_images", true)
			navHostFragment.navController.navigate(R.id.item_myphotos, bundle)
		}

		onBackPressedMethod()

		// Held in the companion, until this activity is destroyed, so code outside this activity
		// can reload the exit dialog's native ad into the same container.
		internetCallback = {
			val flAdMob = exitBinding.flAdMob
			AdMobUtil.showNativeAd(flAdMob)
		}
		ownInternetCallback = internetCallback
	}

	override fun onDestroy() {
		// A newer MainActivity may have stored its own callback already, so only this one's is
		// dropped.
		if (internetCallback === ownInternetCallback) internetCallback = null
		super.onDestroy()
	}

	private fun setUpExitDialog() {
		log("setUpExitDialog")
		val flAdMob = exitBinding.flAdMob
		AdMobUtil.showNativeAd(flAdMob)

		// Not cancelable, so only the buttons dismiss it; "no" with a null listener just closes
		// it.
		exitDialog = MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme).setCancelable(false)
			.setTitle(getString(R.string.exit_msg))
			.setPositiveButton(getString(R.string.yes)) { _, _ ->
				finishAffinity()
			}.setNegativeButton(getString(R.string.no), null)
			.setNeutralButton(getString(R.string.rate)) { _, _ ->
				AppMethods.rateUs(this)
			}.setView(exitBinding.root).create()
	}

	private fun getCurrentFragment(): Fragment? {
		return navHostFragment.childFragmentManager.fragments.firstOrNull()
	}

	private fun onBackPressedMethod() {
		// API 33+ hands back to OnBackInvokedDispatcher only for apps that opt in through the
		// manifest; otherwise back still arrives through onBackPressedDispatcher, so that callback is
		// added on every API level. Both apply the same rule: exit dialog on HomeFragment, otherwise
		// pop the back stack.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			onBackInvokedDispatcher.registerOnBackInvokedCallback(
				OnBackInvokedDispatcher.PRIORITY_DEFAULT
			) {
				// With no fragment in the nav host, back does nothing.
				val currentFragment = getCurrentFragment() ?: return@registerOnBackInvokedCallback

				if (currentFragment is HomeFragment) {
					exitDialog?.show()
				} else {
					navHostFragment.navController.popBackStack()
				}
			}
		}
		onBackPressedDispatcher.addCallback(
			this, object : OnBackPressedCallback(true) {
				override fun handleOnBackPressed() {
					val currentFragment =
						getCurrentFragment() ?: return
					if (currentFragment is HomeFragment) {
						exitDialog?.show()
					} else {
						navHostFragment.navController.popBackStack()
					}
				}
			})
	}

	// Stores the first check time, then starts the update flow whenever the current time has reached it
	private fun openAutoUpdateDialog() {
		val t = Calendar.getInstance().time.time

		if (sharedPrefManager.contain("is_update_available")) {
			// The -1L default only applies if the key vanishes between the contain check and this
			// read.
			val lastTime = sharedPrefManager.getLong("is_update_available", -1L)

			// The stored value is the first check time and this method writes it only when the key
			// is absent, so any later launch starts the update flow unless the clock has been set
			// back before that time.
			if (t >= lastTime) {
				CoroutineScope(Dispatchers.IO).launch {
					// updateManager.start runs on the main thread in both branches.
					withContext(Dispatchers.Main) {
						updateManager.start()
					}
				}
			}
		} else {
			CoroutineScope(Dispatchers.IO).launch {
				withContext(Dispatchers.Main) {
					sharedPrefManager.putLong("is_update_available", t)
					updateManager.start()
				}
			}
		}
	}


	@Deprecated("Deprecated in Java")
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// Lets updateManager react to the result of the update flow it started.
		updateManager.activityResult(requestCode, resultCode)
	}

	companion object {
		var internetCallback: (() -> Unit)? = null
	}

}
