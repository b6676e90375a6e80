/*
 * Shows the user's saved photos in a list once storage permission is held. On view creation it
 * hides the remove-ads menu item for premium users, loads a banner, wires the adapter and toolbar,
 * then runs the permission check. Each resume checks again and either opens the permission screen
 * and closes the task's activities, or reloads the list. Loading reads saved files on an IO
 * coroutine and switches to the main thread to toggle the empty-state label and fill the adapter.
 * The two result launchers both lead back into the same permission check.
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
import com.bramerel.image.photoimageconverter212.activities.PermissionActivity
import com.bramerel.image.photoimageconverter212.adapters.MyPhotosAdapter
import com.bramerel.image.photoimageconverter212.base.BaseActivity
import com.bramerel.image.photoimageconverter212.base.BaseFragment
import com.bramerel.image.photoimageconverter212.databinding.FragmentMyPhotosBinding
import com.bramerel.image.photoimageconverter212.utils.AppMethods
import com.bramerel.image.photoimageconverter212.utils.Constants
import com.bramerel.image.photoimageconverter212.utils.StorageManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MyPhotosFragment : BaseFragment<FragmentMyPhotosBinding>() {
    companion object{
        /**
         * Read once in onViewCreated and then reset to false, so setting it affects only the next
         * view creation.
         */
        var showAppOpen:Boolean=false
        /**
         * Lives in the companion, so it is shared by all instances and holds the lambda of
         * whichever view was created last.
         */
        var internetCallback: (() -> Unit)? = null

    }
    override var className:String="MyPhotosFragment"
    lateinit var completedAdapter: MyPhotosAdapter
    /**
     * The callback this view stored in the companion.
     */
    private var viewInternetCallback: (() -> Unit)? = null

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentMyPhotosBinding {
        return FragmentMyPhotosBinding.inflate(inflater, container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        log("onViewCreated")
        firebaseEvent("my_photos_screen")
        if (isPremium()){
           binding.toolbar.menu.getItem(0).isVisible=false
        }
        // The lambda captures this view's binding, which is why onDestroyView clears it when the
        // view goes away.
        internetCallback = {
            if (isPremium()){
                binding.toolbar.menu.getItem(0).isVisible=false
            }
        }
        viewInternetCallback = internetCallback
        AdMobUtil.loadBanner(binding.flAdMobBanner,AdSize.BANNER)

        completedAdapter= MyPhotosAdapter()
        binding.rvSavedPhotos.adapter=completedAdapter
        // Tapping a row opens the image through a URI built from the item's id.
        completedAdapter.clickListener = { _, item, _ ->
            AppMethods.playImageFiles(view.context,AppMethods.getImageUri(item.id))
        }

        binding.toolbar.setNavigationOnClickListener {
            NavHostFragment.findNavController(this).navigateUp()
        }
        binding.toolbar.setTitleTextColor(ContextCompat.getColor(requireContext(),R.color.txt_white))
        binding.toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.item_remove_ads -> {
                    firebaseEvent("click_remove_ads")
                    // Purchase options and the remote-config "selected_subs" value are placed in
                    // SubsActivity's static fields before it starts, and its callback is left
                    // empty.
                    SubsActivity.purchaseModel=BaseActivity.inAppSubs?.allProductList
                    SubsActivity.selectedSubs=ApplicationGlobal.instance.firebaseRemoteConfig.getString("selected_subs")
                    SubsActivity.callback = {

                    }
                    startActivity(Intent(requireActivity(), SubsActivity::class.java))
                }
            }
            // Returning true marks every menu click as handled, including ids the when block does
            // not match.
            true
        }
        permissionForViewPhotos()
        if (showAppOpen){
            AdMobUtil.screenOpenCount(requireActivity(),null)
        }
        // Reset here so that a later recreation of the view does not request the open-count ad
        // again.
        showAppOpen=false
    }
    override fun onDestroyView() {
        // A newer view may have stored its own callback already, so only this view's is dropped.
        if (internetCallback === viewInternetCallback) internetCallback = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        if (!permissionManager.isPermissions(requireActivity(),Constants.Permissions.PERMISSIONS_STORAGE)){
            startActivity(Intent(requireContext(),PermissionActivity::class.java))
            // finishAffinity closes this activity and the ones below it in the task, leaving only
            // the permission screen.
            requireActivity().finishAffinity()
        }else{
            // Running on every resume lets files saved while the screen was away appear in the
            // list.
            permissionForViewPhotos()
        }
    }
    private fun permissionForViewPhotos() {
        if (permissionManager.isPermissions(
                requireActivity(),
                Constants.Permissions.PERMISSIONS_STORAGE
            )
        ) {
          updateAll()
        } else {
            storageNewPermissionLauncher.launch(Constants.Permissions.PERMISSIONS_STORAGE)
        }
    }
    private fun updateAll(){
        CoroutineScope(Dispatchers.IO).launch {
            val files = StorageManager.getSavedFiles(requireContext())
            withContext(Dispatchers.Main){
                if (files.isEmpty()){
                    binding.txtNoImages.visibility = View.VISIBLE
                }else{
                    binding.txtNoImages.visibility = View.GONE
                }
                // The empty-state label is updated in every case, but the adapter gets data only
                // while the fragment is shown and not being removed.
                if (!isHidden && !isRemoving && isVisible) {
                    completedAdapter.setData(files,requireContext())
                }
            }
        }
    }
    /**
     * Declared as property initializers so that registration happens before the fragment starts,
     * as the Activity Result API requires.
     */
    private val storageNewPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { result: Map<String, Boolean> ->
        if (permissionManager.isPermissions(
                requireActivity(),
                result,
                getString(R.string.storage_permission_msg),
                permissionNewSettingLauncher
            )
        ) {
            // Re-enters the check, which calls updateAll now that the permissions are held.
            permissionForViewPhotos()
        }
    }
    private val permissionNewSettingLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (permissionManager.isPermissions(
                requireActivity(),
                Constants.Permissions.PERMISSIONS_STORAGE
            )
        ) {
            // Runs after the user returns from the screen this launcher opened, re-checking the
            // stored permission state rather than the returned result.
            permissionForViewPhotos()
        }
    }

}
