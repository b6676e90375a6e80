/*
 * Loads the device's images from MediaStore, shows them by folder in a spinner and a photo grid,
 * sorts them from a popup menu, and sends a chosen image on to conversion. GIFs go straight to the
 * convert destination, while other images and camera photos are first copied to a temporary file
 * and opened in uCrop, and cropLauncher forwards the cropped result. Loading runs on an IO
 * coroutine kept in the shared companion job, and folderList is replaced only on Main; the spinner
 * and menu listeners read folderList, reapply sortingPosition and pass the selected folder's files
 * to galleryAdapter. Camera capture runs permission(), then openCamera(), then cameraLauncher,
 * then openToCropNew(), and uriCamera is set before the camera is launched.
 */
package com.bramerel.image.photoimageconverter212.fragments

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.google.android.gms.ads.AdSize
import com.mankirat.approck.lib.admob.AdMobUtil
import com.bramerel.image.photoimageconverter212.R
import com.bramerel.image.photoimageconverter212.activities.PermissionActivity
import com.bramerel.image.photoimageconverter212.adapters.GalleryAdapter
import com.bramerel.image.photoimageconverter212.adapters.SpinnerAdapter
import com.bramerel.image.photoimageconverter212.base.BaseFragment
import com.bramerel.image.photoimageconverter212.databinding.FragmentGalleryBinding
import com.bramerel.image.photoimageconverter212.dialog.StartConvertPhotoDialog
import com.bramerel.image.photoimageconverter212.models.FolderPojo
import com.bramerel.image.photoimageconverter212.utils.AppMethods
import com.bramerel.image.photoimageconverter212.utils.Constants
import com.yalantis.ucrop.UCrop
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GalleryFragment : BaseFragment<FragmentGalleryBinding>() {
    override var className: String = "GalleryFragment"
    /**
     * Assigned in openCamera just before cameraLauncher is launched; cameraLauncher checks
     * isInitialized because a recreated fragment receiving the result will not have it set.
     */
    lateinit var uriCamera: Uri
    private var CAMERA_ACTION_PICK_REQUEST_CODE = 0
    private var popupMenu: PopupMenu? = null
    private var fragment = HomeFragment()
    /**
     * Set to true at the end of onViewCreated so the onResume that follows skips a second load;
     * every later resume reloads the folders.
     */
    var isFromOnCreate = false

    /**
     * Companion fields outlive any one fragment instance: job lets a new load cancel one started
     * by an earlier instance, and selectedFolderPath and sortingPosition bring back the chosen
     * folder and sort after a reload. The default sortingPosition of 2 means newest modifiedDate
     * first.
     */
    companion object {
        var job: Job? = null
        var showAppOpen = false
        var selectedFolderPath = ""
        var sortingPosition = 2
    }

    /**
     * Resolved on first use, which happens in getFolderList's Main block while the fragment is
     * added; it is null if no context is available at that moment.
     */
    private val placeholder by lazy {
        context?.let {
            ContextCompat.getDrawable(
                it, R.drawable.placeholder_image
            )
        }
    }


    /**
     * Index i matches spinner position i because the spinner's adapter is built from this same
     * list; it is mutated only on Main, and sortList reorders each folder's fileList in place.
     */
    internal val folderList: ArrayList<FolderPojo> = arrayListOf()
    var extension = ""
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentGalleryBinding.inflate(
            inflater, container, false
        )

    var imageName = ""

    var currentPhotoPath = ""

    internal lateinit var galleryAdapter: GalleryAdapter


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        log("onViewCreated")
        // The flag is consumed once: it is cleared right after, so screenOpenCount runs only on
        // the first view creation after something sets it to true.
        if (showAppOpen) {
            AdMobUtil.screenOpenCount(requireActivity(), null)
        }
        showAppOpen = false
        popupMenu = PopupMenu(requireActivity(), binding.btnOption)

        galleryAdapter = GalleryAdapter()
        binding.rvPhotos.adapter = galleryAdapter


        fragment = HomeFragment()
        popupMenu?.menuInflater?.inflate(R.menu.gallery_menu, popupMenu?.menu)

        popupMenu?.setOnMenuItemClickListener(menuListener)

        binding.btnBack.setOnClickListener {
            NavHostFragment.findNavController(this).navigateUp()
        }
        binding.btnCamera.setOnClickListener {
            firebaseEvent("choose_camera")
            AdMobUtil.buttonClickCount(requireActivity()) {
                permission()
            }
        }

        binding.btnOption.setOnClickListener {
            log("btnOption.setOnClickListener")
            popupMenu?.show()
        }

        // extension and imageName are kept in fields because cropLauncher reads imageName when the
        // crop returns. For "cat.photo.jpg" extension is "jpg" and imageName is "cat.photo"; a
        // name without a dot gives the whole name for both.
        galleryAdapter.clickListener = { view, model, position ->
            extension = model.name.substringAfterLast('.')
            imageName = model.name.substringBeforeLast('.')
            StartConvertPhotoDialog.actualImageSize = model.size
            if (extension == "gif") {
                findNavController().navigate(
                    GalleryFragmentDirections.galleryToConvert(
                        AppMethods.getImageUri(model.id), imageName, extension
                    )
                )
            } else {
                openToCrop(AppMethods.getImageUri(model.id))
            }
        }


        isFromOnCreate = true
        getFolderList()
    }

    /**
     * Both camera and storage permissions must still be granted on every resume; otherwise
     * PermissionActivity is started and finishAffinity closes this task's activities.
     */
    override fun onResume() {
        super.onResume()
        AdMobUtil.loadBanner(binding.flAdMobBanner, AdSize.BANNER)

        if (permissionManager.isPermissions(
                requireActivity(), Constants.Permissions.PERMISSIONS_CAMERA
            ) && permissionManager.isPermissions(
                requireActivity(), Constants.Permissions.PERMISSIONS_STORAGE
            )
        ) {
            if (isFromOnCreate) {
                isFromOnCreate =false
            } else {
                getFolderList()
            }
        } else {
            startActivity(Intent(requireContext(), PermissionActivity::class.java))
            requireActivity().finishAffinity()
        }
    }


    /**
     * Menu item ids map to sortList positions 0 to 5. With an empty folderList no sort runs and
     * sortingPosition is not updated. getOrNull skips the refresh when the spinner position is -1
     * (nothing selected) or past the end of the list, and returning true marks the click as
     * handled.
     */
    private val menuListener = PopupMenu.OnMenuItemClickListener { item ->
        requireActivity().let {
            AdMobUtil.buttonClickCount(it)
            run {
                folderList.forEach {
                    when (item.itemId) {
                        R.id.sort_by_a_z -> {
                            sortList(0)
                        }

                        R.id.sort_by_z_a -> {
                            sortList(1)
                        }

                        R.id.newest -> {
                            sortList(2)
                        }

                        R.id.oldest -> {
                            sortList(3)
                        }

                        R.id.biggest -> {
                            sortList(4)
                        }

                        R.id.smallest -> {
                            sortList(5)
                        }
                    }
                }
                folderList.getOrNull(binding.spinner.selectedItemPosition)?.let { folder ->
                    galleryAdapter.setData(folder.fileList)
                }
                return@OnMenuItemClickListener true
            }
        }
    }

    /**
     * Records the position in the companion so spinner selections and later loads apply the same
     * order, then sorts every folder in place. Example: sizes 300, 100, 200 with position 4 become
     * 300, 200, 100, and with 5 become 100, 200, 300. Positions outside 0 to 5 are recorded but
     * leave the lists in their current order.
     */
    internal fun sortList(position: Int) {
        sortingPosition = position
        folderList.forEach {
            when (position) {
                0 -> it.fileList.sortWith(Comparator { first, second -> first.name.compareTo(second.name) })
                1 -> it.fileList.sortWith(Comparator { first, second -> second.name.compareTo(first.name) })
                2 -> it.fileList.sortWith(Comparator { first, second -> second.modifiedDate.compareTo(first.modifiedDate) })
                3 -> it.fileList.sortWith(Comparator { first, second -> first.modifiedDate.compareTo(second.modifiedDate) })
                4 -> it.fileList.sortWith(Comparator { first, second -> second.size.compareTo(first.size) })
                5 -> it.fileList.sortWith(Comparator { first, second -> first.size.compareTo(second.size) })
            }
        }
    }

    /**
     * Storing the folder's bucketName lets getFolderList reselect the same folder after a reload,
     * and the current sort is reapplied before the files reach the adapter.
     */
    internal val spinnerListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(
            adapterView: AdapterView<*>?, view: View?, position: Int, id: Long
        ) {

            log("setUpSpinner : onItemSelected : position = $position")
            selectedFolderPath = folderList[position].bucketName
            sortList(sortingPosition)
            if (position < folderList.size) {
                galleryAdapter.setData(folderList[position].fileList)

            }
        }

        override fun onNothingSelected(adapterView: AdapterView<*>?) {
            log("setUpSpinner : onNothingSelected")
        }
    }


    /**
     * On Android Q and later the projection also asks for the bucket id and bucket display name
     * columns; older versions get only id, name, size, modified date and data.
     */
    private fun getFolderList() {
        val projection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) arrayOf(
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media.DATE_MODIFIED,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DATA,

            )
        else arrayOf(
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media.DATE_MODIFIED,
            MediaStore.Images.Media.DATA,
        )
        val queryUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI



        // Cancelling the earlier load keeps two loads from both replacing folderList.
        job?.cancel()
        job = null
        job = CoroutineScope(Dispatchers.IO).launch {
            // The query fills a list of its own; folderList, which the spinner and menu read on
            // the main thread, is replaced only on Main.
            val loaded = ArrayList<FolderPojo>()
            context?.let {
                AppMethods.getFilesList(
                    projection, queryUri,
                    it
                )?.let { files -> loaded.addAll(files) }
            }
            // Query once more after a short wait if nothing was found
            if (loaded.size == 0) {
                delay(1000)
                context?.let {
                    AppMethods.getFilesList(
                        projection, queryUri,
                        it
                    )?.let { files -> loaded.addAll(files) }
                }

            }
            // folderList is replaced even when the fragment is hidden or detached, but the binding
            // is touched only when the fragment is added, visible and not removing.
            withContext(Dispatchers.Main) {
                folderList.clear()
                folderList.addAll(loaded)
                if (isHidden || isRemoving || !isVisible || !isAdded) {
                    log("Fragment not attached to Activity")
                } else {
                    binding.spinner.adapter = SpinnerAdapter(
                        placeholder, folderList
                    )
                    binding.spinner.onItemSelectedListener = spinnerListener
                    binding.progressBar.visibility = View.GONE

                    // Every folder whose bucketName matches is selected in turn, so with
                    // duplicates the last match wins; if none match, the spinner keeps the
                    // position the new adapter gives it.
                    if (folderList.isNotEmpty()) {
                        folderList.forEachIndexed { index, folderPojo ->
                            if (folderPojo.bucketName == selectedFolderPath) {
                                binding.spinner.setSelection(index)
                            }
                        }
                    }

                }
            }

        }

    }

    /**
     * The shared job is cancelled here so a load does not outlive the fragment.
     */
    override fun onDestroy() {
        job?.cancel()
        job = null
        super.onDestroy()
    }

    /**
     * Creates an empty file named JPEG_<millis>.png in the whatsapp_share folder and returns a
     * file Uri to it. File.delete does not remove a directory that still has contents, so in that
     * case the existing folder is reused and mkdir just returns false. Two calls in the same
     * millisecond map to the same name, and createNewFile then returns false.
     */
    private fun getTempImage(): Uri {
        val folder = requireContext().getExternalFilesDir("whatsapp_share")
        if (folder != null && folder.exists()) {
            folder.delete()
        }
        folder?.mkdir()

        val file = File(
            folder?.path + File.separator + "JPEG_" + System.currentTimeMillis() + ".png"
        )
        file.createNewFile()
        return Uri.fromFile(file)
    }

    /**
     * The crop is built inside copyFile's callback, so uCrop is started only once copyFile calls
     * back; the crop reads the original uri and writes into a second temporary file. isFromCamera
     * is set to false so the dialog knows the image came from the gallery.
     */
    private fun openToCrop(uri: Uri) {

        firebaseEvent("crop_activity")
        val destinationUri = getTempImage()
        AppMethods.copyFile(requireContext(), uri, destinationUri) {
            val cropDestinationUri = getTempImage()
            val uCrop: UCrop =
                UCrop.of(uri, cropDestinationUri)
            val options = UCrop.Options().apply {
                setToolbarTitle("")
                setActiveControlsWidgetColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.bg_green_blue
                    )
                )
            }

            val intent = uCrop.withOptions(options).getIntent(requireContext())
            StartConvertPhotoDialog.isFromCamera = false
            cropLauncher.launch(intent)

        }


    }

    /**
     * Used by both crop paths. A result without data, such as a cancelled crop, does nothing.
     * Navigation to convert passes the uCrop output uri with the imageName last stored by the
     * click listener and no extension.
     */
    var cropLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.data != null) {
                val uri = UCrop.getOutput(it.data!!)
                val error = UCrop.getError(it.data!!)

                log("", error)
                // An error result carries no output, so the gallery stays open.
                if (uri != null) findNavController().navigate(GalleryFragmentDirections.galleryToConvert(uri, imageName))

            }
        }

    /**
     * Launched by permission() with the camera permissions; when isPermissions returns true for
     * the result, permission() runs again and this time opens the camera.
     */
    private val storagePermissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            if (permissionManager.isPermissions(
                    requireActivity(),
                    permissions,
                    getString(R.string.storage_permission_msg),
                    permissionSettingLauncher
                )
            ) {
                permission()
            }
        }

    /**
     * On return from the settings screen the camera permissions are checked again and, if granted,
     * the camera flow restarts.
     */
    private val permissionSettingLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (permissionManager.isPermissions(
                    requireActivity(), Constants.Permissions.PERMISSIONS_CAMERA
                )
            ) {
                permission()
            }
        }



    /**
     * TakePicture reports true when the photo was saved to the given Uri. The work runs on IO so
     * the folder listing stays off the main thread, and it switches to Main before openToCropNew
     * launches uCrop.
     */
    private val cameraLauncher = registerForActivityResult(
        ActivityResultContracts.TakePicture()
    ) {
            CoroutineScope(Dispatchers.IO).launch {
            if (it && this@GalleryFragment::uriCamera.isInitialized) {
                withContext(Dispatchers.Main) {
                    openToCropNew(uriCamera)
                }
            } else if (it) {
                // A new instance has no uriCamera, so the newest non-empty file in the shared
                // folder, which the camera has just written, is used instead.
                val folder = requireContext().getExternalFilesDir("whatsapp_share")

                if (folder != null && folder.exists()) {
                    val listFiles = folder.listFiles()
                    // Empty files are skipped before taking the newest: with a.jpg at 0 bytes
                    // modified later and b.jpg at 2 KB modified earlier, b.jpg is chosen.
                    val photo = listFiles?.filter { file -> file.length() > 0 }?.maxByOrNull { file -> file.lastModified() }
                    if (photo != null) {
                        withContext(Dispatchers.Main) {
                            openToCropNew(Uri.fromFile(photo))
                        }
                    }
                }
            }
        }
        }

    /**
     * createTempFile inserts generated characters between prefix and suffix, giving a name like
     * JPEG_<millis>_<digits>.jpg. If getExternalFilesDir returns null, createTempFile uses the
     * system temporary directory.
     */
    private fun getImageFile(): File {
        val folder = requireContext().getExternalFilesDir("whatsapp_share")
        if (folder != null && folder.exists()) {
            folder.delete()
        }
        folder?.mkdir()
        val file = File.createTempFile(
            "JPEG_${System.currentTimeMillis()}_", ".jpg", folder
        )
        currentPhotoPath = "file:" + file.absolutePath
        return file
    }

    /**
     * Entry point for the camera button: opens the camera directly when permission is already
     * held, otherwise requests it.
     */
    internal fun permission() {
        if (permissionManager.isPermissions(
                requireActivity(), Constants.Permissions.PERMISSIONS_CAMERA
            )
        ) {
            openCamera()
        } else {
            storagePermissionLauncher.launch(Constants.Permissions.PERMISSIONS_CAMERA)


        }
    }


    /**
     * Runs on IO, creates the target file, waits 100 ms, then builds the output Uri. From Android
     * N, a FileProvider content Uri is used because file Uris cannot be shared with another app
     * there; uriCamera is assigned before launch so cameraLauncher can read it.
     */
    private fun openCamera() {
        CoroutineScope(Dispatchers.IO).launch {
            val pictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

            val photoFile: File = getImageFile()
            delay(100)
            uriCamera = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) FileProvider.getUriForFile(
                requireActivity(),
                "imageconverter.jpgtopng.jpgpng.converter.jpgtopngconvertor.provider",
                photoFile
            )
            else Uri.fromFile(photoFile)
            pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uriCamera)
            cameraLauncher.launch(uriCamera)


        }
    }

    /**
     * Same copy-then-crop sequence as openToCrop, but the crop output is compressed as PNG,
     * isFromCamera is set to true and actualImageSize is reset to 0 because this image has no
     * MediaStore size.
     */
    internal fun openToCropNew(uri: Uri) {
        val destinationUri = getTempImage()
        AppMethods.copyFile(requireContext(), uri, destinationUri) {
            val cropDestinationUri = getTempImage()
            val uCrop: UCrop =
                UCrop.of(uri, cropDestinationUri)
            val options = UCrop.Options().apply {
                setToolbarTitle("")
                setActiveControlsWidgetColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.bg_green_blue
                    )
                )
                setCompressionFormat(Bitmap.CompressFormat.PNG)
            }
            val intent = uCrop.withOptions(options).getIntent(requireContext())
            StartConvertPhotoDialog.isFromCamera = true
            StartConvertPhotoDialog.actualImageSize = 0L
            cropLauncher.launch(intent)

        }

    }

}
