/*
 * Drives the home screen: it inflates the view binding, sets up the toolbar menu, the ad banner
 * and the animated promo image, and wires each button to a navigation action or an external
 * intent. The Gallery button goes through a storage permission loop. permissionForStorage
 * navigates when access is already granted; otherwise it launches a request whose result handler
 * calls permissionForStorage again. If the request is refused, permissionManager is handed a
 * settings launcher, and on return from settings the permission is checked once more. State shared
 * with other screens is kept in static fields: the companion's internetCallback, the showAppOpen
 * flags on destination fragments, and the SubsActivity fields set before that activity starts.
 */
package com.bramerel.image.photoimageconverter212.fragments

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.ads.AdSize
import com.mankirat.approck.lib.activity.SubsActivity
import com.mankirat.approck.lib.admob.AdMobUtil
import com.bramerel.image.photoimageconverter212.ApplicationGlobal
import com.bramerel.image.photoimageconverter212.R
import com.bramerel.image.photoimageconverter212.activities.SplashActivity
import com.bramerel.image.photoimageconverter212.activities.VideoActivity
import com.bramerel.image.photoimageconverter212.base.BaseActivity
import com.bramerel.image.photoimageconverter212.base.BaseFragment
import com.bramerel.image.photoimageconverter212.databinding.FragmentHomeBinding
import com.bramerel.image.photoimageconverter212.utils.AppMethods
import com.bramerel.image.photoimageconverter212.utils.Constants.Permissions.PERMISSIONS_CAMERA
import com.bramerel.image.photoimageconverter212.utils.Constants.Permissions.PERMISSIONS_STORAGE
import com.yalantis.ucrop.UCrop
import java.io.File

class HomeFragment : BaseFragment<FragmentHomeBinding>() {
    /**
     * Intent extra key; it is put as true on the intent that opens VideoActivity from the menu.
     */
    val FROM_SETTING = "from_setting"
    override var className = "HomeFragment"

    companion object {
        /**
         * Lives in the companion, so it is shared across every HomeFragment instance and outlives
         * any one view; onViewCreated sets it and onDestroyView may clear it.
         */
        var internetCallback: (() -> Unit)? = null
    }

    /**
     * The callback this view stored in the companion.
     */
    private var viewInternetCallback: (() -> Unit)? = null

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentHomeBinding.inflate(inflater, container, false)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        log("onViewCreated")

        // The item at index 1 of the inflated toolbar menu is hidden when the user is premium or
        // the splash has ended, and is otherwise left as inflated. Reordering the menu resource
        // changes which item this hides.
        if (isPremium()) {
            binding.toolbar.menu.getItem(1).isVisible = false
        } else if (SplashActivity.isSplashEnd) {
            binding.toolbar.menu.getItem(1).isVisible = false
        }

        // Stored in the companion until this view is destroyed. Each onViewCreated replaces it,
        // so only the latest view's binding is refreshed.
        internetCallback = {
            binding.toolbar.menu.getItem(1).isVisible = !isPremium()
            AdMobUtil.loadBanner(binding.flAdMob, AdSize.MEDIUM_RECTANGLE)
        }
        // The same lambda reference is kept so onDestroyView can compare it by identity, not by
        // content, with whatever the companion holds at that moment.
        viewInternetCallback = internetCallback

        // The banner is loaded once here for the new view, and again each time the stored callback
        // runs.
        AdMobUtil.loadBanner(binding.flAdMob, AdSize.MEDIUM_RECTANGLE)

        // Glide.with(this) ties the request to this fragment's lifecycle, so the load is dropped
        // when the fragment is destroyed.
        Glide.with(this)
            .load(R.drawable.gift_anime)
            .apply(RequestOptions().centerCrop())
            .into(binding.ivCrossPromotion)

        binding.apply {
            btnGallery.setOnClickListener { onGalleryClick(it) }
            ivCrossPromotion.setOnClickListener { onPromoClick(it) }
            btnPhotos.setOnClickListener { onMyPhotosClick(it) }
            btnPdfFiles.setOnClickListener { onPdfFilesClick(it) }

            toolbar.setTitleTextColor(resources.getColor(R.color.txt_white))
            // Every menu click goes to onMenuItemClick, which reports each click as handled.
            toolbar.setOnMenuItemClickListener { onMenuItemClick(it) }
        }
    }


    override fun onDestroyView() {
        // A newer view may have stored its own callback already, so only this view's is dropped.
        if (internetCallback === viewInternetCallback) internetCallback = null
        super.onDestroyView()
    }

    private fun onGalleryClick(view: View) {
        // The destination's flag is set before the permission check, so it stays true even when
        // access is refused and no navigation happens.
        GalleryFragment.showAppOpen = true
        permissionForStorage()
        firebaseEvent("choose_gallery")
    }

    private fun onPromoClick(view: View) {
        firebaseEvent("click_promo_button")
        // The link is read from remote config on every tap, so a changed remote value applies
        // without restarting the screen.
        val appUrl = ApplicationGlobal.instance.firebaseRemoteConfig.getString("floating_button_link")
        val i = Intent(Intent.ACTION_VIEW)
        i.data = Uri.parse(appUrl)
        // FLAG_ACTIVITY_NEW_TASK opens the link in its own task rather than on top of this
        // activity's stack.
        i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(i)
    }

    private fun onMyPhotosClick(view: View) {
        MyPhotosFragment.showAppOpen = true
        // The flag is set before navigate so that it is already in place when the destination
        // fragment is created.
        findNavController().navigate(HomeFragmentDirections.homeToMyphotos())
        firebaseEvent("click_my_photos")
    }

    private fun onPdfFilesClick(view: View) {
        PdfFilesFragment.showAppOpen = true
        findNavController().navigate(HomeFragmentDirections.homeToPdfFiles())
        firebaseEvent("click_my_pdf_files")
    }

    // ==========================================
    // ========== Menu Item Click Events ==========
    // ==========================================

    private fun onMenuItemClick(item: MenuItem): Boolean {
        // Ids that match no branch fall through, and the method still returns true, so no other
        // listener ever sees a toolbar click.
        when (item.itemId) {
            R.id.item_rate -> AppMethods.rateUs(requireContext())
            R.id.item_about -> {
                findNavController().navigate(HomeFragmentDirections.homeToAbout())
            }

            R.id.item_how_to_use -> {
                firebaseEvent("click_how_to_use_button")
                val intent = Intent(requireContext(), VideoActivity::class.java)
                intent.putExtra(FROM_SETTING, true)
                startActivity(intent)
            }

            R.id.item_remove_ads -> {
                firebaseEvent("click_remove_ads")
                // SubsActivity gets its data through static fields, not intent extras, so all
                // three are assigned before startActivity. purchaseModel is null when
                // BaseActivity.inAppSubs is null. The callback is replaced with a no-op,
                // overwriting any earlier one.
                SubsActivity.purchaseModel = BaseActivity.inAppSubs?.allProductList
                SubsActivity.selectedSubs = ApplicationGlobal.instance.firebaseRemoteConfig.getString("selected_subs")
                SubsActivity.callback = { }
                startActivity(Intent(requireActivity(), SubsActivity::class.java))
            }

            R.id.item_share -> {
                firebaseEvent("share_app")
                val shareIntent = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(
                        Intent.EXTRA_SUBJECT,
                        resources.getString(R.string.app_title)
                    )
                    putExtra(
                        Intent.EXTRA_TEXT,
                        "https://play.google.com/store/apps/details?id=imageconverter.jpgtopng.jpgpng.converter.jpgtopngconvertor"
                    )
                }
                // The chooser gets an empty title, so the system decides what header, if any, to
                // show.
                startActivity(Intent.createChooser(shareIntent, ""))
            }
        }
        return true
    }

    // ========================================
    // ========== Permissions ==========
    // ========================================

    private val storagePermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            handleStoragePermissionResult(result)
        }

    private fun handleStoragePermissionResult(result: Map<String, Boolean>) {

        if (permissionManager.isPermissions(
                requireActivity(),
                result,
                getString(R.string.storage_permission_msg),
                permissionSettingLauncher
            )
        ) {
            permission()
        }
    }

    /**
     * Registered as a property initializer, so registration happens at construction, before the
     * fragment starts, as registerForActivityResult requires.
     */
    private val storageNewPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            handleStorageNewPermissionResult(result)
        }

    /**
     * A true answer from isPermissions sends control back into permissionForStorage, which
     * re-checks access and then navigates. Otherwise permissionManager gets the settings launcher,
     * so a refusal can continue into the system settings screen.
     */
    private fun handleStorageNewPermissionResult(result: Map<String, Boolean>) {

        if (permissionManager.isPermissions(
                requireActivity(),
                result,
                getString(R.string.storage_permission_msg),
                permissionNewSettingLauncher
            )
        ) {
            permissionForStorage()
        }
    }

    private val permissionSettingLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handlePermissionSettingResult(result)
        }

    private fun handlePermissionSettingResult(result: ActivityResult) {
        if (permissionManager.isPermissions(requireActivity(), PERMISSIONS_CAMERA)) {
            permission()
        }
    }

    private val permissionNewSettingLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handlePermissionNewSettingResult(result)
        }

    /**
     * The settings screen returns no permission data, so the ActivityResult is ignored and
     * PERMISSIONS_STORAGE is checked directly again.
     */
    private fun handlePermissionNewSettingResult(result: ActivityResult) {
        if (permissionManager.isPermissions(requireActivity(), PERMISSIONS_STORAGE)) {
            permissionForStorage()
        }
    }

    private fun permission() {

        if (permissionManager.isPermissions(requireActivity(), PERMISSIONS_CAMERA)) {
            openCamera()
        } else {
            storagePermissionLauncher.launch(PERMISSIONS_CAMERA)
        }

    }

    /**
     * This is the entry point of the gallery flow and is re-entered by both storage result
     * handlers. Example: on a first tap without access, the request is launched. If the user
     * grants it, handleStorageNewPermissionResult calls this method again, and this second pass
     * navigates to the gallery.
     */
    private fun permissionForStorage() {

        if (permissionManager.isPermissions(
                requireActivity(),
                PERMISSIONS_STORAGE
            )
        ) {
            findNavController().navigate(HomeFragmentDirections.homeToGallery())

        } else {
            // The launch only shows the request; the outcome arrives asynchronously in
            // handleStorageNewPermissionResult.
            storageNewPermissionLauncher.launch(PERMISSIONS_STORAGE)
        }
    }


// ==========================================
// ========== Camera ==========
// ==========================================

    private var CAMERA_ACTION_PICK_REQUEST_CODE = 0
    var currentPhotoPath = ""
    var imageFileName = ""

    private fun getTempImage(): Uri {
        val tempFolder = requireContext().getExternalFilesDir("whatsapp_share")
        if (tempFolder != null && tempFolder.exists())
            tempFolder.delete()
        tempFolder?.mkdir()

        imageFileName = "JPEG_" + System.currentTimeMillis() + "_"
        val imagePath = File(tempFolder?.path + File.separator + imageFileName)
        imagePath.createNewFile()
        return Uri.fromFile(imagePath)
    }

    private fun openToCropNew(uri: Uri) {
        val destinationUri = getTempImage()
        AppMethods.copyFile(
            requireContext(),
            uri,
            destinationUri
        ) {
            val cropDestinationUri = getTempImage()
            val options = UCrop.Options()
            options.setToolbarTitle("")
            options.setActiveControlsWidgetColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.bg_green_blue
                )
            )
            options.setMaxBitmapSize(4000)
            options.setCompressionFormat(Bitmap.CompressFormat.PNG)

            val intent = UCrop.of(uri, cropDestinationUri)
                .withMaxResultSize(1080, 1000)
                .withOptions(options)
                .getIntent(requireContext())
            cropLauncher.launch(intent)
        }
    }

    var cropLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleCropResult(result)
        }

    private fun handleCropResult(result: ActivityResult) {
        val data = result.data
        if (data != null) {
            val resultUri = UCrop.getOutput(data)
            UCrop.getError(data)
            log("")
            findNavController().navigate(HomeFragmentDirections.homeToConvert(resultUri, imageFileName))
        }
    }

    private fun getImageFile(): File {
        val tempFolder = requireContext().getExternalFilesDir("whatsapp_share")
        if (tempFolder != null && tempFolder.exists())
            tempFolder.delete()
        tempFolder?.mkdir()

        val timeStamp = System.currentTimeMillis()
        val imageFileName = "JPEG_" + timeStamp + "_"
        val imageFile = File.createTempFile(
            imageFileName,
            ".jpg",
            tempFolder
        )
        // The path is stored with a file: prefix, in URI form rather than as a bare filesystem
        // path.
        currentPhotoPath = "file:" + imageFile.absolutePath
        return imageFile

    }

    lateinit var uri: Uri

    private fun openCamera() {
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val photoFile = getImageFile()
        uri =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                FileProvider.getUriForFile(
                    requireActivity(),
                    "imageconverter.jpgtopng.jpgpng.converter.jpgtopngconvertor.provider",
                    photoFile
                )
            } else {
                Uri.fromFile(photoFile)
            }
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
        // The camera result is requested through the older startActivityForResult path with the
        // stored request code, not through one of the launchers above.
        startActivityForResult(cameraIntent, CAMERA_ACTION_PICK_REQUEST_CODE)
    }


}
