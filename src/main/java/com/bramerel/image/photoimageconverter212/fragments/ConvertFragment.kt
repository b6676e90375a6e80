/*
 * Shows the image passed in the navigation arguments, lets the user pick one output format and a
 * resize percentage, and hands those choices to StartConvertPhotoDialog as bundle arguments when
 * Convert is tapped. The radio and seek bar listeners write imageFormat and mResize, and
 * startConvert reads them at the moment of the tap. The dialog reports back through one of three
 * callbacks. Each callback shows the shared loader, which setUpLoadingDialog must have built
 * first, and then opens a viewer, either directly or after a confirmation dialog. Every finished
 * path returns to the home destination through onCompleteTask.
 */
package com.bramerel.image.photoimageconverter212.fragments

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.mankirat.approck.lib.admob.AdMobUtil
import com.bramerel.image.photoimageconverter212.R
import com.bramerel.image.photoimageconverter212.activities.GifViewerActivity
import com.bramerel.image.photoimageconverter212.activities.PDFViewerActivity
import com.bramerel.image.photoimageconverter212.activities.PermissionActivity
import com.bramerel.image.photoimageconverter212.activities.SaveActivity
import com.bramerel.image.photoimageconverter212.base.BaseFragment
import com.bramerel.image.photoimageconverter212.databinding.DialogLoaderBinding
import com.bramerel.image.photoimageconverter212.databinding.DialogViewConvertedFileBinding
import com.bramerel.image.photoimageconverter212.databinding.FragmentConvertBinding
import com.bramerel.image.photoimageconverter212.dialog.StartConvertPhotoDialog
import com.bramerel.image.photoimageconverter212.utils.AppMethods
import com.bramerel.image.photoimageconverter212.utils.Constants
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ConvertFragment : BaseFragment<FragmentConvertBinding>() {

    override var className = "ConvertFragment"
    private val args: ConvertFragmentArgs by navArgs()

    /**
     * Resize percentage taken straight from the seek bar. It starts at 100 to match the "100%"
     * label, and a value of 0 is raised to 1 before it is sent.
     */
    private var mResize = 100
    /**
     * Lowercase format sent as FORMATPHOTO. It stays "jpg" until a radio button is checked, and it
     * also decides which storage folder the view-file dialog shows.
     */
    private var imageFormat = "jpg"
    private var imageName = ""
    /**
     * Filled from the navigation arguments. Only "gif" or "pdf" make the GIF option visible.
     */
    private var fileType = ""

    /**
     * Replaced by a new instance on every Convert tap, so callbacks from an earlier dialog are not
     * reused.
     */
    private var startConvertPhotoDialog: StartConvertPhotoDialog? = null

    private var loadingDialogBinding: DialogLoaderBinding? = null
    private var loadingDialog: AlertDialog? = null
    /**
     * Rebuilt by each setUpViewFileDialog call.
     */
    private var viewConvertFileDialog: AlertDialog? = null

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentConvertBinding =
        FragmentConvertBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        log("onViewCreated")
        firebaseEvent("convert_photo_screen")

        binding.toolbar.setTitleTextColor(ContextCompat.getColor(requireContext(), R.color.txt_white))
        binding.txtResizeNumber.text = "100%"
        binding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }

        fileType = args.fileType
        imageName = args.imageName
        val imageUri = args.imageUri

        log("getFormat: $imageName")
        log("getUri: $imageUri")

        // For example, fileType "png" gives GONE, so radioGif and tempView are hidden while
        // radioPdf stays visible.
        val visibility = when (fileType) {
            "gif", "pdf" -> View.VISIBLE
            else -> View.GONE
        }
        binding.radioGif.visibility = visibility
        binding.tempView.visibility = visibility

        Glide.with(binding.ivInitial)
            .load(imageUri)
            .apply(RequestOptions().fitCenter())
            .into(binding.ivInitial)

        // Each of the five listeners unchecks the other four when its button becomes checked, so
        // they behave as one exclusive group. The unchecked buttons fire their own listeners with
        // false, which does nothing, so there is no loop.
        binding.radioJpg.setOnCheckedChangeListener { _, b ->
            if (b) {
                binding.radioPng.isChecked = false
                binding.radioBmp.isChecked = false
                binding.radioGif.isChecked = false
                binding.radioPdf.isChecked = false
                imageFormat = resources.getString(R.string.jpg).lowercase()
            }
        }
        binding.radioPng.setOnCheckedChangeListener { _, b ->
            if (b) {
                binding.radioJpg.isChecked = false
                binding.radioBmp.isChecked = false
                binding.radioGif.isChecked = false
                binding.radioPdf.isChecked = false
                imageFormat = resources.getString(R.string.png).lowercase()
            }
        }
        binding.radioBmp.setOnCheckedChangeListener { _, b ->
            if (b) {
                binding.radioPng.isChecked = false
                binding.radioJpg.isChecked = false
                binding.radioGif.isChecked = false
                binding.radioPdf.isChecked = false
                imageFormat = resources.getString(R.string.bmp).lowercase()
            }
        }
        binding.radioGif.setOnCheckedChangeListener { _, b ->
            if (b) {
                binding.radioPng.isChecked = false
                binding.radioBmp.isChecked = false
                binding.radioJpg.isChecked = false
                binding.radioPdf.isChecked = false
                imageFormat = resources.getString(R.string.gif).lowercase()
            }
        }
        binding.radioPdf.setOnCheckedChangeListener { _, b ->
            if (b) {
                binding.radioPng.isChecked = false
                binding.radioBmp.isChecked = false
                binding.radioGif.isChecked = false
                binding.radioJpg.isChecked = false
                imageFormat = resources.getString(R.string.pdf).lowercase()
            }
        }

        // Runs for every progress change, whether the user or code made it, so mResize and the
        // label always follow the bar.
        binding.seekBarResizePhoto.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                mResize = progress
                binding.txtResizeNumber.text = "${mResize}%"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })

        binding.btnConvert.setOnClickListener {
            // Conversion runs inside the lambda passed to AdMobUtil, so it happens only when that
            // helper invokes the lambda.
            AdMobUtil.buttonClickCount(requireActivity()) {
                startConvert(imageUri)
            }
        }

        // The loader is created here so the conversion callbacks can show it. The null check
        // inside keeps one loader for the life of this fragment instance.
        setUpLoadingDialog()
        clampResize()
        AdMobUtil.screenOpenCount(requireActivity())
    }

    private fun startConvert(imageUri: Uri?) {
        // Disabling the button blocks a second dialog from a repeated tap. Only the lambda passed
        // to the StartConvertPhotoDialog constructor turns it back on.
        binding.btnConvert.isEnabled = false
        binding.btnConvert.isClickable = false

        startConvertPhotoDialog = StartConvertPhotoDialog {
            binding.btnConvert.isEnabled = true
            binding.btnConvert.isClickable = true
        }
        // The saved file path reaches SaveActivity as PATHEDITPHOTO only if the user taps Yes in
        // the view-file dialog. Tapping No still returns home.
        startConvertPhotoDialog?.saveCallback = { file: String ->
            lifecycleScope.launch(Dispatchers.IO) {
                // The delay runs on the IO dispatcher, and every dialog and navigation step is
                // switched back to Main. The loader is always shown for a fixed 1800 ms before the
                // result is offered, unless the fragment is destroyed first.
                withContext(Dispatchers.Main) { loadingDialog?.show() }
                delay(1800)
                withContext(Dispatchers.Main) {
                    loadingDialog?.dismiss()
                    setUpViewFileDialog {
                        val intentView = Intent(requireContext(), SaveActivity::class.java)
                        intentView.putExtra("PATHEDITPHOTO", file)
                        startActivity(intentView)
                        onCompleteTask()
                    }
                }
            }
        }
        // Skips the view-file dialog and opens GifViewerActivity directly, passing the current
        // imageFormat and the name the dialog produced.
        startConvertPhotoDialog?.gifToImageCallback = { fileName: String ->
            lifecycleScope.launch(Dispatchers.IO) {
                withContext(Dispatchers.Main) { loadingDialog?.show() }
                delay(1800)
                withContext(Dispatchers.Main) {
                    loadingDialog?.dismiss()
                    val intentGif = Intent(requireContext(), GifViewerActivity::class.java)
                    intentGif.putExtra("FORMATPHOTO", imageFormat)
                    intentGif.putExtra("NAMEPHOTO", fileName)
                    startActivity(intentGif)
                    onCompleteTask()
                }
            }
        }
        // The PDF path and name go to PDFViewerActivity under the keys "picked" and "file_name",
        // after the user confirms in the view-file dialog.
        startConvertPhotoDialog?.compressPdfCallback = { pdfPath: String, fileName: String ->
            lifecycleScope.launch(Dispatchers.IO) {
                withContext(Dispatchers.Main) { loadingDialog?.show() }
                delay(1800)
                withContext(Dispatchers.Main) {
                    loadingDialog?.dismiss()
                    setUpViewFileDialog {
                        val intentPdf = Intent(requireContext(), PDFViewerActivity::class.java)
                        intentPdf.putExtra("picked", pdfPath)
                        intentPdf.putExtra("file_name", fileName)
                        startActivity(intentPdf)
                        onCompleteTask()
                    }
                }
            }
        }

        val bundle = Bundle()
        // A bar left at 0 is sent as RESIZEPHOTO 1, so 0% never reaches the converter. The label
        // keeps showing "0%" until the bar moves.
        if (mResize == 0) mResize = 1
        bundle.putString("FILETYPE", fileType)
        // Kotlin's toString on a null Uri gives the text "null", so this key is always set.
        bundle.putString("PATHEDITPHOTO", imageUri.toString())
        bundle.putString("FORMATPHOTO", imageFormat)
        bundle.putInt("RESIZEPHOTO", mResize)
        bundle.putString("NAMEPHOTO", imageName)
        // The dialog reads these five keys, so their names must match on both sides.
        startConvertPhotoDialog?.arguments = bundle
        startConvertPhotoDialog?.show(requireActivity().supportFragmentManager, "DIALOG")
    }

    /**
     * Applies the same 0-to-1 rule as startConvert to the current resize value.
     */
    private fun clampResize() {
        if (mResize == 0) {
            mResize = 1
        }
    }

    /**
     * Waits 300 ms, then pops back to item_home and keeps that destination on the stack. It is
     * called after a viewer is started and when the user declines to view the file.
     */
    private fun onCompleteTask() {
        lifecycleScope.launch(Dispatchers.IO) {
            delay(300)
            withContext(Dispatchers.Main) {
                findNavController().popBackStack(R.id.item_home, false)
            }
        }
    }

    /**
     * Builds a fresh confirmation dialog on each call. For example, imageFormat "pdf" (any case)
     * shows the public PDF folder, and any other format shows the public pictures folder.
     */
    private fun setUpViewFileDialog(viewCallback: (() -> Unit)? = null) {
        viewConvertFileDialog = null
        val bindingViewFileDialog = DialogViewConvertedFileBinding.inflate(LayoutInflater.from(requireContext()), null, false)
        val fullPath = if (imageFormat.endsWith("pdf", true)) AppMethods.getAppPublicPdfStorageDir() else AppMethods.getAppPublicStorageDirPictures()
        bindingViewFileDialog.tvPath.text = fullPath
        bindingViewFileDialog.tvPath.isSelected = true
        // Not cancelable, so the dialog closes only through Yes or No.
        viewConvertFileDialog = AlertDialog.Builder(requireContext()).setCancelable(false).setView(bindingViewFileDialog.root).create()
        bindingViewFileDialog.btnYes.setOnClickListener {
            // Yes dismisses the dialog and runs viewCallback only inside the interstitial's
            // completion lambda.
            AdMobUtil.showInterstitial(requireActivity()) { viewConvertFileDialog?.dismiss(); viewCallback?.invoke() }
        }
        bindingViewFileDialog.btnNo.setOnClickListener {
            // No requests the interstitial without a completion lambda, then dismisses the dialog
            // and goes home without running viewCallback.
            AdMobUtil.showInterstitial(requireActivity())
            viewConvertFileDialog?.dismiss()
            onCompleteTask()
        }
        // Transparent background with a 50-pixel inset, so the dialog's own layout draws the
        // visible frame.
        viewConvertFileDialog?.window?.setBackgroundDrawable(
            InsetDrawable(ColorDrawable(Color.TRANSPARENT), 50)
        )
        viewConvertFileDialog?.show()
    }

    override fun onResume() {
        // Checked on every resume. If either the camera or the storage permission set is missing,
        // PermissionActivity opens and every activity with this task's affinity is finished.
        super.onResume()
        if (!permissionManager.isPermissions(requireActivity(), Constants.Permissions.PERMISSIONS_CAMERA) || !permissionManager.isPermissions(requireActivity(), Constants.Permissions.PERMISSIONS_STORAGE)) {
            startActivity(Intent(requireContext(), PermissionActivity::class.java)); requireActivity().finishAffinity()
        }
    }

    override fun onDestroy() {
        // The result coroutines end with this fragment, so a loader they showed is closed too.
        loadingDialog?.dismiss()
        super.onDestroy()
    }

    private fun setUpLoadingDialog() {
        if (loadingDialog == null) {
            val loaderBinding = DialogLoaderBinding.inflate(LayoutInflater.from(requireActivity()), null, false)
            loadingDialogBinding = loaderBinding
            // Not cancelable, so only the conversion callbacks or onDestroy close the loader.
            loadingDialog = AlertDialog.Builder(requireActivity()).setCancelable(false).setView(loaderBinding.root).create()
            loadingDialog?.window?.setBackgroundDrawable(
                InsetDrawable(ColorDrawable(Color.TRANSPARENT), 50)
            )
        }
    }
}
