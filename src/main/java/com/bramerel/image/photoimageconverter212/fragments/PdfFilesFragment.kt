/*
 * Lists the saved PDF files, opens a tapped file in a viewer, and offers a remove-ads menu item
 * that is hidden for premium users. On view creation it loads a banner, attaches the adapter and
 * listeners, then checks storage permission. Once the permission is granted, updateAll reads the
 * files on the IO dispatcher and hands them to the adapter on the main thread. If the permission
 * is missing, it is requested through a multi-permission launcher, with a second launcher for
 * returning from another activity, and both re-run the check. Two companion fields are shared with
 * other code: showAppOpen is consumed once per view creation, and internetCallback holds this
 * view's premium refresh until the view is destroyed.
 */
package com.bramerel.image.photoimageconverter212.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.NavHostFragment

import com.google.android.gms.ads.AdSize
import com.mankirat.approck.lib.activity.SubsActivity
import com.mankirat.approck.lib.admob.AdMobUtil
import com.bramerel.image.photoimageconverter212.ApplicationGlobal
import com.bramerel.image.photoimageconverter212.R
import com.bramerel.image.photoimageconverter212.activities.PDFViewerActivity
import com.bramerel.image.photoimageconverter212.activities.PermissionActivity
import com.bramerel.image.photoimageconverter212.adapters.PdfFilesAdapter
import com.bramerel.image.photoimageconverter212.base.BaseActivity
import com.bramerel.image.photoimageconverter212.base.BaseFragment
import com.bramerel.image.photoimageconverter212.databinding.FragmentPdfFilesBinding
import com.bramerel.image.photoimageconverter212.models.FilePojo
import com.bramerel.image.photoimageconverter212.utils.Constants
import com.bramerel.image.photoimageconverter212.utils.StorageManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PdfFilesFragment : BaseFragment<FragmentPdfFilesBinding>() {
    override var className: String = "PdfFilesFragment"
    val filesAdapter = PdfFilesAdapter()

    /**
     * The callback this view stored in the companion.
     */
    private var viewInternetCallback: (() -> Unit)? = null

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentPdfFilesBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        log("onViewCreated")
        firebaseEvent("my_pdf_files_screen")
        if (isPremium()) {
            binding.toolbar.menu.getItem(0).isVisible = false
        }

        // Stored in the companion until this view is destroyed, so other code can call it; each
        // call repeats the premium check and hides the first menu item.
        internetCallback = {
            if (isPremium()) {
                binding.toolbar.menu.getItem(0).isVisible = false
            }
        }
        viewInternetCallback = internetCallback
        AdMobUtil.loadBanner(binding.flAdMobBanner, AdSize.BANNER)
        binding.rvFiles.adapter = filesAdapter
        setListeners()
        permissionForViewPhotos()

        // The flag is read and then cleared, so the screen-open count runs once each time other
        // code sets it, not on every view recreation.
        if (showAppOpen) {
            AdMobUtil.screenOpenCount(requireActivity(), null)
        }
        showAppOpen = false
    }


    private fun setListeners() {
        // Taps open the viewer only while the adapter's delete mode is off, passing the file's
        // path and name as the "picked" and "file_name" extras.
        filesAdapter.setItemClickListener { _, item ->
            if (!filesAdapter.deleteEnabled) {
                PDFViewerActivity.showAppOpen = true
                val intent = Intent(requireContext(), PDFViewerActivity::class.java)
                intent.putExtra("picked", item.path)
                intent.putExtra("file_name", item.name)
                startActivity(intent)
            }
        }

        binding.toolbar.setNavigationOnClickListener {
            NavHostFragment.findNavController(this).navigateUp()
        }
        binding.toolbar.setTitleTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.txt_white
            )
        )
        // Only item_remove_ads has an action, but the listener returns true for every item, so
        // every click counts as handled.
        binding.toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.item_remove_ads -> {
                    firebaseEvent("click_remove_ads")
                    // SubsActivity is configured through its static fields before it starts: the
                    // product list, which is null if inAppSubs is unset, the remote-config
                    // "selected_subs" string, and an empty callback.
                    SubsActivity.purchaseModel = BaseActivity.inAppSubs?.allProductList
                    SubsActivity.selectedSubs = ApplicationGlobal.instance.firebaseRemoteConfig.getString("selected_subs")
                    SubsActivity.callback = {
                    }
                    startActivity(Intent(requireActivity(), SubsActivity::class.java))
                }
            }
            true
        }
    }

    /**
     * Gets a map from each permission to its grant result; when the permission manager accepts it,
     * the check runs again and this time loads the list.
     */
    private val storageNewPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result: Map<String, @JvmSuppressWildcards Boolean> ->
            if (permissionManager.isPermissions(
                    requireActivity(),
                    result,
                    getString(R.string.storage_permission_msg),
                    permissionNewSettingLauncher
                )
            ) {
                permissionForViewPhotos()
            }
        }
    /**
     * After the launched activity returns, the storage permissions are checked again and the list
     * is loaded only if they are now granted.
     */
    private val permissionNewSettingLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { _ ->
            if (permissionManager.isPermissions(requireActivity(), Constants.Permissions.PERMISSIONS_STORAGE)) {
                permissionForViewPhotos()
            }
        }

    /**
     * Called from onViewCreated, onResume and both launchers, so one screen display can load
     * twice. For example, onViewCreated and then onResume each call updateAll when permission is
     * already granted.
     */
    private fun permissionForViewPhotos() {
        if (permissionManager.isPermissions(requireActivity(), Constants.Permissions.PERMISSIONS_STORAGE))
            updateAll()
        else {
            storageNewPermissionLauncher.launch(Constants.Permissions.PERMISSIONS_STORAGE)
        }
    }


    override fun onDestroyView() {
        // A newer view may have stored its own callback already, so only this view's is dropped.
        if (internetCallback === viewInternetCallback) internetCallback = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Without storage permission the fragment starts PermissionActivity and finishes every
        // activity in this task's affinity instead of loading.
        if (!permissionManager.isPermissions(requireActivity(), Constants.Permissions.PERMISSIONS_STORAGE)) {
            startActivity(Intent(requireContext(), PermissionActivity::class.java))
            requireActivity().finishAffinity()
        } else {
            permissionForViewPhotos()
        }
    }

    private fun updateAll() {
        // The files are read off the main thread, and views are touched only after switching back
        // to Dispatchers.Main.
        CoroutineScope(Dispatchers.IO).launch {
            val list: ArrayList<FilePojo> = StorageManager.getSavedPdfFiles(requireContext())
            withContext(Dispatchers.Main) {
                // The empty-state text is updated whenever the list is empty, even when the
                // adapter update below is skipped.
                if (list.isEmpty()) {
                    binding.txtNoFiles.visibility = View.VISIBLE
                } else {
                    binding.txtNoFiles.visibility = View.GONE
                }
                // The adapter gets the new data only while the fragment is visible, not hidden and
                // not being removed.
                if (!isHidden && !isRemoving && isVisible) {
                    filesAdapter.setData(list, true)
                }
            }
        }
    }


    companion object {
        var showAppOpen = false
        var internetCallback: (() -> Unit)? = null
    }

}
