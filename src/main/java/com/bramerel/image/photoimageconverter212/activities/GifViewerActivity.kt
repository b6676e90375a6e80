/*
 * Shows the frames held in the shared companion list and lets the user pick some of them. It then
 * saves them either as one image file per frame or as a single PDF with one page per frame.
 * onCreate reads the format and name extras, gives the list to the adapter, wires the save button
 * and builds the dialogs. Saving runs on an IO coroutine: createNewFile picks a free path into
 * mNewFile, the frame bytes are written, and the media scanner is told about the file. The loader
 * shows, then 1.8 s later the view-file dialog, whose buttons open the result or leave. Both back
 * routes only show the exit dialog.
 */
package com.bramerel.image.photoimageconverter212.activities

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import android.window.OnBackInvokedDispatcher

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope

import com.google.android.gms.ads.AdSize
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.itextpdf.text.Document
import com.itextpdf.text.DocumentException
import com.itextpdf.text.Image
import com.itextpdf.text.PageSize
import com.itextpdf.text.Rectangle
import com.itextpdf.text.pdf.PdfStream
import com.itextpdf.text.pdf.PdfWriter
import com.mankirat.approck.lib.admob.AdMobUtil
import com.bramerel.image.photoimageconverter212.R
import com.bramerel.image.photoimageconverter212.adapters.GifImagesAdapter
import com.bramerel.image.photoimageconverter212.base.BaseActivity
import com.bramerel.image.photoimageconverter212.databinding.ActivityGifViewerBinding
import com.bramerel.image.photoimageconverter212.databinding.DialogLoaderBinding
import com.bramerel.image.photoimageconverter212.databinding.DialogViewConvertedFileBinding
import com.bramerel.image.photoimageconverter212.databinding.LayoutExitBinding
import com.bramerel.image.photoimageconverter212.models.GifDataPojo
import com.bramerel.image.photoimageconverter212.utils.AppMethods
import com.bramerel.image.photoimageconverter212.utils.CommonMethods

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GifViewerActivity: BaseActivity("GifViewerActivity") {

    /**
     * Whatever frames are in list when onCreate runs are what this screen shows; with an empty
     * list nothing can be selected, so tapping save only shows the toast.
     */
    companion object{
        /**
         * Shared across instances. It is read in onCreate and cleared in onDestroy, unless the
         * screen is only being recreated for a configuration change.
         */
        var list : ArrayList<GifDataPojo> = ArrayList()
    }

    /**
     * Its list carries each frame's isSelected flag, which the save click and both writers read.
     */
    var adapter: GifImagesAdapter? = null
    lateinit var binding: ActivityGifViewerBinding
    private lateinit var loadingDialogBinding: DialogLoaderBinding
    var loadingDialog: AlertDialog? = null

    /**
     * Set by every createNewFile call. In an image save it is replaced for each selected frame, so
     * afterwards it holds the last frame's file; viewConvertedFile passes it on for a PDF.
     */
    var mNewFile: File? = null
    /**
     * Used lowercased as the file extension. Its ending, checked ignoring case, picks PDF or the
     * bitmap format, so "PNG" goes down the png branch.
     */
    private var mFormatPhoto : String = ""
    private var mNamePhoto: String = ""
    var viewConvertFileDialog: AlertDialog? = null
    private var exitDialog: AlertDialog? = null


    /**
     * Inflated on first use, which is in setUpExitDialog, and then reused as the exit dialog's
     * view.
     */
    private val exitBinding: LayoutExitBinding by lazy {
        LayoutExitBinding.inflate(layoutInflater, null, false)
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGifViewerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        firebaseEvent("gif_images_viewer_activity")

        // initializing data
        val temp = intent.getStringExtra("FORMATPHOTO").toString()
        // A missing extra turns into the text "null" through toString, not an empty string, so
        // only an empty extra falls back to "jpg".
        mFormatPhoto = if (temp == "") "jpg" else temp
        // The same conversion applies here, and the result becomes both the toolbar title and the
        // base of the output file name.
        mNamePhoto = intent.getStringExtra("NAMEPHOTO").toString()
        binding.tvToolbarTitle.text = mNamePhoto
        // The toolbar back button shows the same exit dialog as system back.
        binding.ibBack.setOnClickListener { exitDialog?.show() }

        //Initializing adapter
        adapter = GifImagesAdapter { }

        binding.rvImages.adapter = adapter
        adapter?.setData(list)

        binding.save.setOnClickListener {

            firebaseEvent("click_save_button")

            // Counts the selected frames at click time; with no adapter the count is 0 and the
            // click ends in the toast.
            val selectedCount = adapter?.list?.count { it.isSelected } ?: 0
            if (selectedCount > 0){
                // Disabled so that repeated taps cannot start a second save while one is running.
                // A failed save enables it again, so the user can retry.
                binding.save.isEnabled = false
                binding.progressBar.visibility = View.VISIBLE
                // PDF output gets the count because savePDF closes the document only when it is
                // positive.
                if (mFormatPhoto.endsWith("pdf", ignoreCase = true)){
                    savePDF(selectedCount)
                }else{
                    saveImages()
                }
            }
            else{

                Toast.makeText(this, getString(R.string.please_select_atleast), Toast.LENGTH_SHORT).show()
            }
        }

        // These dialogs are referenced through safe calls from click handlers and coroutines,
        // which cannot run before onCreate finishes building them here.
        setUpViewFileDialog()
        setUpExitDialog()
        setUpLoadingDialog()
        onBackPressedMethod()

        AdMobUtil.loadBanner(binding.flAdMobBanner, AdSize.BANNER)
    }

    private fun saveImages() {
        // The frames are encoded and written on the IO dispatcher; every UI change is switched
        // back to Main.
        lifecycleScope.launch(Dispatchers.IO) {

            try {
                // One buffer is reused for all frames and reset after each write, so no file
                // contains an earlier frame's bytes.
                val bos = ByteArrayOutputStream()

                // jpg gives JPEG and png gives PNG. Any other ending gives lossless WebP on API 30
                // and later, or the older WEBP format below that.
                val format = when {
                    mFormatPhoto.endsWith("jpg", ignoreCase = true) -> Bitmap.CompressFormat.JPEG
                    mFormatPhoto.endsWith("png", ignoreCase = true) -> Bitmap.CompressFormat.PNG
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> Bitmap.CompressFormat.WEBP_LOSSLESS
                    else -> Bitmap.CompressFormat.WEBP
                }

                adapter?.list?.forEach {
                    if (it.isSelected) {
                        // Each selected frame gets its own file. With two frames and a name of
                        // "a.png", the first call creates a.png and the second finds it taken and
                        // creates a(1).png.
                        createNewFile()

                        it.data.compress(format, 100, bos)
                        val bitmapData: ByteArray = bos.toByteArray()
                        // use closes the stream even if the write throws, and the catch below then
                        // handles the error.
                        FileOutputStream(mNewFile!!).use { fos -> fos.write(bitmapData) }
                        bos.reset()

                        mNewFile?.let { file -> refreshContent(file) }
                    }
                }

                firebaseEvent("convert_gif_to_images_success")
                withContext(Dispatchers.Main) {
                    binding.progressBar.visibility = View.GONE
                    loadingDialog?.show()

                }
                // delay suspends only this coroutine, so the loader stays on screen for 1.8 s
                // before the view-file dialog appears. The save button stays disabled on success.
                delay(1800)
                withContext(Dispatchers.Main) {
                    viewConvertFileDialog?.show()
                }
            }catch (e: Exception){
                // Any exception from encoding, writing or file creation ends here: the spinner
                // hides, save is enabled again and a fixed message is shown.
                firebaseEvent("convert_gif_to_images_fail")
                e.printStackTrace()
                withContext(Dispatchers.Main){
                    binding.progressBar.visibility = View.GONE
                    binding.save.isEnabled = true
                    Toast.makeText(
                        this@GifViewerActivity,
                        getString(R.string.invalid_file_size),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    private fun savePDF(count: Int) {

        lifecycleScope.launch(Dispatchers.IO) {

            try {

                // Creating PDF Layout
                val pageSize = Rectangle(PageSize.getRectangle("A4"))
                // iText's A4 is 595 by 842 points, painted white with every margin 0.
                pageSize.backgroundColor = CommonMethods.getBaseColor(Color.WHITE)
                val document = Document(pageSize, 0f, 0f, 0f, 0f)
                document.setMargins(0f, 0f, 0f, 0f)
                val rect = document.pageSize

                // The whole PDF goes into one file, created before the writer opens a stream on
                // it.
                createNewFile()

                //creating an instance of PDF writer class
                var writer: PdfWriter? = null
                withContext(Dispatchers.IO) {
                    // The writer binds the document to the file stream, so whatever is added after
                    // open goes to mNewFile.
                    writer = PdfWriter.getInstance(document, FileOutputStream(mNewFile))
                }

                //opening our created document to write
                document.open()

                // adding each selected frame as its own page
                val stream = ByteArrayOutputStream()
                adapter?.list?.forEach {
                    if (it.isSelected) {
                        stream.reset()
                        // PNG is lossless, so frames reach the PDF without recompression loss.
                        it.data.compress(Bitmap.CompressFormat.PNG, 100, stream)
                        val image = Image.getInstance(stream.toByteArray())
                        image.compressionLevel = PdfStream.DEFAULT_COMPRESSION
                        image.border = Rectangle.BOX
                        // scaleToFit keeps the aspect ratio within the page less 8 points. A 1000
                        // by 500 frame becomes 587 by 293.5, and the position below puts it at x
                        // 4, y 274.25.
                        image.scaleToFit(document.pageSize.width - 8, document.pageSize.height - 8)
                        image.setAbsolutePosition(
                            (rect.width - image.scaledWidth) / 2,
                            (rect.height - image.scaledHeight) / 2
                        )
                        // Called with the page rectangle and writer before each frame's image is
                        // added.
                        writer?.let { pdfWriter -> CommonMethods.addPageNumber(rect, pdfWriter) }
                        document.add(image)
                        // Starting a new page after each image gives every selected frame its own
                        // page.
                        document.newPage()
                    }
                }
                // close completes the PDF in the file; the success steps below follow it.
                if (count > 0) document.close()
                else {
                    withContext(Dispatchers.Main) {
                        Toast.makeText(this@GifViewerActivity, "parsing error", Toast.LENGTH_SHORT)
                            .show()
                    }

                }
                firebaseEvent("convert_gif_to_pdf_success")
                mNewFile?.let { refreshContent(it) }
                withContext(Dispatchers.Main) {
                    binding.progressBar.visibility = View.GONE
                    loadingDialog?.show()
                }
                delay(1800)
                withContext(Dispatchers.Main) {
                    viewConvertFileDialog?.show()
                }
            }catch (e: DocumentException){
                firebaseEvent("convert_gif_to_pdf_fail")
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    binding.progressBar.visibility = View.GONE
                    binding.save.isEnabled = true
                    Toast.makeText(
                        this@GifViewerActivity,
                        e.message.toString(),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }catch (e: IOException){
                firebaseEvent("convert_gif_to_pdf_fail")
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    binding.progressBar.visibility = View.GONE
                    binding.save.isEnabled = true
                    Toast.makeText(
                        this@GifViewerActivity,
                        e.message.toString(),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    /**
     * This is a suspend function so it can switch to Main for its error toast; both save paths
     * call it from their IO coroutines.
     */
    private suspend fun createNewFile() {
        try {
            // PDFs go to the app's public PDF directory, and images go to its public pictures
            // directory.
            val mStorageDir: String? = if (mFormatPhoto.endsWith("pdf", ignoreCase = true)) AppMethods.getAppPublicPdfStorageDir()
            else AppMethods.getAppPublicStorageDirPictures()

            val fileDirectory: File? = if (mStorageDir != null) File(mStorageDir) else null
            // mkdirs creates any missing parent folders; it does nothing when the directory
            // already exists.
            fileDirectory?.mkdirs()
            val sep = File.separator
            val mPath = mStorageDir + sep + mNamePhoto + "." + mFormatPhoto.lowercase()

            mNewFile = File(mPath)

            // A free name is created as is; a taken one leads to the numbered search below.
            if (!mNewFile!!.exists()) {
                withContext(Dispatchers.IO) {
                    mNewFile?.createNewFile()
                }
            } else {
                // find the first free name by appending (1), (2), ...
                var i = 0
                var mPathExiste: String
                // i equal to 0 retries the plain name, which is taken, so the first real candidate
                // is name(1). With photo.png and photo(1).png present, the loop settles on
                // photo(2).png.
                while (true) {
                    mPathExiste = if (i == 0) {
                        mStorageDir + "/" + mNamePhoto + "." + mFormatPhoto.lowercase()
                    } else {
                        mStorageDir + "/" + mNamePhoto + "(" + i + ")" + "." + mFormatPhoto.lowercase()
                    }
                    mNewFile = File(mPathExiste)
                    if (!mNewFile!!.exists()) break
                    i++
                }
                withContext(Dispatchers.IO) { mNewFile?.createNewFile() }

            }
        } catch (e: IOException) {
            // The failure is reported and shown as a toast without being rethrown, so mNewFile
            // keeps the path it was set to.
            firebaseEvent("convert_photo_fail")
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                Toast.makeText(this@GifViewerActivity, e.message.toString(), Toast.LENGTH_SHORT).show()
            }

        }
    }
    private fun refreshContent(mNewFile: File) {
        // Asks the media scanner to index this path so it shows up in media apps; no completion
        // callback is given.
        MediaScannerConnection.scanFile(this, arrayOf(mNewFile.toString()), null, null)
    }

    override fun onDestroy() {
        // Clears the shared frame list so it does not keep this screen's bitmaps after the screen
        // is gone. A rotation recreates the screen, which reads the same frames again.
        if (!isChangingConfigurations) list.clear()
        super.onDestroy()
    }

    private fun setUpViewFileDialog(){
        // The path shown is the destination directory, not the file itself.
        val binding = DialogViewConvertedFileBinding.inflate(LayoutInflater.from(this), null, false)
        val destPath = if (mFormatPhoto.endsWith("pdf", ignoreCase = true)) AppMethods.getAppPublicPdfStorageDir() else AppMethods.getAppPublicStorageDirPictures()
        binding.tvPath.text = destPath
        // Selecting the TextView is what lets a marquee-style long path scroll.
        binding.tvPath.isSelected = true

        // Not cancelable, so the user has to pick one of the two buttons.
        viewConvertFileDialog = AlertDialog.Builder(this)
            .setCancelable(false)
            .setView(binding.root)
            .create()


        binding.btnYes.setOnClickListener {
            // Both buttons act only after the interstitial call runs their callback.
            AdMobUtil.showInterstitial(this) {
                viewConvertFileDialog?.dismiss()
                viewConvertedFile()
            }
        }

        binding.btnNo.setOnClickListener {
            AdMobUtil.showInterstitial(this) {
                viewConvertFileDialog?.dismiss()
                finish()
            }
        }

        // A transparent background inset by 50 pixels on each side lets the layout's own shape
        // show with a margin.
        val insetDrawable = InsetDrawable(ColorDrawable(Color.TRANSPARENT), 50)
        viewConvertFileDialog?.window?.setBackgroundDrawable(insetDrawable)
    }

    fun viewConvertedFile(){
        // A PDF opens in the viewer with its path and name, and this screen finishes. An image
        // save goes to MainActivity flagged as coming from converted images, and finishAffinity
        // closes this task's activities.
        if (mFormatPhoto.endsWith(suffix = "pdf", ignoreCase = true)) {
            val intent = Intent(this, PDFViewerActivity::class.java)
            intent.putExtra("picked", mNewFile?.path)
            intent.putExtra("file_name", mNewFile?.name)
            startActivity(intent)
            finish()
        } else {
            val intent = Intent(this, MainActivity::class.java)
            intent.putExtra("is_from_converted_images", true)
            startActivity(intent)
            finishAffinity()
        }
    }
    private fun onBackPressedMethod()
    {
        // On API 33 and later the platform callback runs only when the manifest opts in to
        // predictive back; otherwise back reaches onBackPressed, so the AndroidX callback is
        // registered on every version. Both routes only show the exit dialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        {
            onBackInvokedDispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT) {
                exitDialog?.show()
            }
        }
        // Registered with this activity as lifecycle owner and enabled from the start, so it stays
        // active until the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true){
            override fun handleOnBackPressed() {
                exitDialog?.show()
            }
        })
    }

    private fun setUpExitDialog()
    {
        log("setUpExitDialog")
        val frameLayout = exitBinding.flAdMob
        // The native ad goes into the exit layout's frame before that layout becomes the dialog's
        // view.
        AdMobUtil.showNativeAd(frameLayout)
        // Not cancelable. Yes finishes the screen, No only dismisses through the default action of
        // a null listener, and Rate calls rateUs.
        exitDialog = MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme).setCancelable(false)
            .setTitle(getString(R.string.back_msg))
            .setPositiveButton(getString(R.string.yes)) { _, _ ->
                finish()
            }
            .setNegativeButton(getString(R.string.no), null)
            .setNeutralButton(getString(R.string.rate)) { _, _ ->
                AppMethods.rateUs(this)
            }
            .setView(exitBinding.root)
            .create()

    }

    private fun setUpLoadingDialog() {
        // The null check builds the loader only once per activity instance; saves show it without
        // dismissing it.
        if (loadingDialog == null){
            loadingDialogBinding = DialogLoaderBinding.inflate(LayoutInflater.from(this), null, false)
            loadingDialog = AlertDialog.Builder(this).setCancelable(false).setView(loadingDialogBinding.root).create()
            val insetDrawable = InsetDrawable(ColorDrawable(Color.TRANSPARENT), 50)
            loadingDialog?.window?.setBackgroundDrawable(insetDrawable)
        }
    }
}
