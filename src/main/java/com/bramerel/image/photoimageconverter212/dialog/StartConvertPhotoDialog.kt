/*
 * Asks for an output file name, then converts one chosen photo into a JPEG or WebP image, a
 * one-page PDF or a re-encoded GIF, and saves it to public storage. onCreateDialog reads the
 * quality level, input type, name, source path and target format from the arguments. OK checks the
 * name, shows the progress view and calls saveFile. On an IO coroutine, saveFile runs
 * createNewFile to pick a free path in mNewFile, then gifToGif, compressPDF or compressImage
 * writes to that path. isSaveClicked controls whether closing the dialog reports dismissCallback,
 * and the two companion fields are only read here.
 */
package com.bramerel.image.photoimageconverter212.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.google.firebase.analytics.FirebaseAnalytics
import com.itextpdf.text.Document
import com.itextpdf.text.DocumentException
import com.itextpdf.text.Image
import com.itextpdf.text.PageSize
import com.itextpdf.text.Rectangle
import com.itextpdf.text.pdf.PdfStream
import com.itextpdf.text.pdf.PdfWriter
import com.bramerel.image.photoimageconverter212.ApplicationGlobal
import com.bramerel.image.photoimageconverter212.R
import com.bramerel.image.photoimageconverter212.utils.AnimatedGifEncoder
import com.bramerel.image.photoimageconverter212.utils.AppMethods
import com.bramerel.image.photoimageconverter212.utils.CommonMethods
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * dismissCallback is invoked from dismiss and onDestroyView, but only while isSaveClicked is still
 * false, that is, when no save has started.
 */
class StartConvertPhotoDialog(private var dismissCallback: (() -> Unit)? = null) :
    DialogFragment(), View.OnClickListener {
    /**
     * Invoked on the main thread after the PDF has been written, with the full path and then the
     * bare file name.
     */
    var compressPdfCallback: ((newPath: String, fileName: String) -> Unit)? = null
    var gifToImageCallback: ((filename: String) -> Unit)? = null
    /**
     * Invoked on the main thread with the saved file's path after compressImage has written and
     * scanned it.
     */
    var saveCallback: ((path: String) -> Unit)? = null
    /**
     * Becomes true once OK passes the empty-name check, and it stays true. Because of this,
     * closing the dialog after a save has started no longer fires dismissCallback.
     */
    private var isSaveClicked = false

    var mEditTextStartCovertPhoto: EditText? = null
    /**
     * Holds a fraction, not a percent: onCreateDialog divides the argument by 100, so 80 becomes
     * 0.8. Later steps multiply it by 100 again to get an encoder quality.
     */
    private var mResizePhoto = 0f
    private var mNamePhoto: String? = null
    private var mTextViewOk: TextView? = null
    private var mTextViewCancel: TextView? = null
    private var mainDialogView: LinearLayout? = null
    private var progressLayout: ConstraintLayout? = null
    private var mCheckBoxSameFileNameInput: CheckBox? = null
    /**
     * Used as a content Uri string by compressImage and gifToGif, but compressPDF hands it to
     * Image.getInstance unchanged.
     */
    private var mPathEditPhoto: String? = ""
    /**
     * Its suffix picks the branch and the folder: "pdf" leads to the PDF path and the PDF folder,
     * and it is also the extension appended to the new file name.
     */
    private var mFormatPhoto: String = "jpg"
    /**
     * "gif" in any letter case selects the GIF path. In compressImage, a "jpg" suffix selects JPEG
     * and any other value selects WebP.
     */
    private var fileType: String = "jpg"
    /**
     * Written by createNewFile and read by every writer, so createNewFile must finish before any
     * writer runs.
     */
    var mNewFile: File? = null
    private var bitmap: Bitmap? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity)
        val inflater = requireActivity().layoutInflater
        val mView: View = inflater.inflate(R.layout.dialog_start_convert_photo, null)
        if (arguments != null) {
            // getInt returns 0 when the key is missing, which gives a quality of 0.
            mResizePhoto = requireArguments().getInt("RESIZEPHOTO").toFloat()
            // A missing key turns into the string "null" instead of throwing, and that value later
            // falls through to the WebP branch.
            fileType = requireArguments().getString("FILETYPE").toString()
            mNamePhoto = requireArguments().getString("NAMEPHOTO")
            mPathEditPhoto = requireArguments().getString("PATHEDITPHOTO")
            mFormatPhoto = requireArguments().getString("FORMATPHOTO").toString()
        }
        // Runs even without arguments. Each call of onCreateDialog re-reads the argument first, so
        // the value is divided only once.
        mResizePhoto /= 100f
        mEditTextStartCovertPhoto = mView.findViewById(R.id.edt_StartConvertPhoto)
        mCheckBoxSameFileNameInput = mView.findViewById(R.id.checkboxSameFIleNameInPut)
        mTextViewOk = mView.findViewById(R.id.txt_OkStartConvertPhoto)
        mTextViewCancel = mView.findViewById(R.id.txt_CancelStartConvertPhoto)
        mainDialogView = mView.findViewById(R.id.main_dialog_view)
        progressLayout = mView.findViewById(R.id.progress_layout)

        mTextViewOk?.setOnClickListener(this)
        mTextViewCancel?.setOnClickListener(this)

        // For camera photos the checkbox is hidden, so the user must type a name.
        if (isFromCamera) mCheckBoxSameFileNameInput?.visibility = View.GONE
        mCheckBoxSameFileNameInput?.setOnClickListener(this)
        builder.setView(mView)

        return builder.create()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Clears the default window background, so only the inflated layout is drawn.
        if (dialog != null && dialog!!.window != null) {
            dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        // Touches outside the dialog no longer close it, while Cancel still does.
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.checkboxSameFIleNameInPut -> {
                // When checked, the field is locked to the source name. When unchecked, the field
                // is editable again with the cursor at the end.
                if (mCheckBoxSameFileNameInput?.isChecked == true) {
                    mEditTextStartCovertPhoto?.isEnabled = false
                    mEditTextStartCovertPhoto?.setText(mNamePhoto)
                } else {
                    mEditTextStartCovertPhoto?.isEnabled = true
                    mEditTextStartCovertPhoto?.setSelection(mEditTextStartCovertPhoto!!.length())
                }
            }

            R.id.txt_OkStartConvertPhoto -> {
                // Only the trimmed text is checked, so a name made only of spaces is rejected.
                if (mEditTextStartCovertPhoto?.text?.trim()?.isEmpty() == true) {
                    Toast.makeText(
                        context,
                        resources.getString(R.string.file_name_cannot_be_empty),
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }

                // Must be set before any later dismiss, so the save path does not report a plain
                // dismissal.
                isSaveClicked = true
                mCheckBoxSameFileNameInput?.clearFocus()
                val mgr = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                mgr?.hideSoftInputFromWindow(mCheckBoxSameFileNameInput?.windowToken, 0)
                // The view swap is posted to the main dispatcher, and saveFile starts right after
                // without waiting for it.
                CoroutineScope(Dispatchers.Main).launch {
                    mainDialogView?.visibility = View.INVISIBLE
                    progressLayout?.visibility = View.VISIBLE
                }
                saveFile()
            }

            R.id.txt_CancelStartConvertPhoto -> {
                dismiss()
            }
        }
    }

    private fun saveFile() {
        // Both branches call createNewFile first, because gifToGif, compressPDF and compressImage
        // all write to mNewFile.
        CoroutineScope(Dispatchers.IO).launch {
            if (fileType.equals("gif", true)) {
                createNewFile()
                gifToGif()
            } else {
                createNewFile()
                if (mFormatPhoto.endsWith("pdf")) {
                    compressPDF()
                } else {
                    compressImage()
                }
            }
        }

    }

    /**
     * Encodes the frames in memory, giving each its matching delay. If the two lists differ in
     * length, no frame is added and only what start and finish write is returned.
     */
    fun generateGIF(bitmaps: ArrayList<Bitmap>, nextDelay: ArrayList<Int>): ByteArray {
        val bos = ByteArrayOutputStream()

        val encoder = AnimatedGifEncoder()

        encoder.start(bos)


        if (bitmaps.size == nextDelay.size) {
            for (i in bitmaps.indices) {
                val frame = bitmaps[i]
                val delay = nextDelay[i]

                encoder.setDelay(delay)

                encoder.addFrame(frame)
            }
        }

        encoder.finish()

        return bos.toByteArray()
    }


    private suspend fun createNewFile() {

        // PDFs go to the app's public PDF folder, and all other formats go to its public pictures
        // folder.
        val basePath: String? = if (mFormatPhoto.endsWith("pdf")) {
            AppMethods.getAppPublicPdfStorageDir()
        } else {
            AppMethods.getAppPublicStorageDirPictures()
        }

        // If basePath is null, mkdirs is skipped and the path built below starts with the text
        // "null".
        val file = basePath?.let { File(it) }
        file?.mkdirs()


        // Uses the untrimmed field text. For example, the name "trip" with format "JPG" gives
        // basePath/trip.jpg.
        mNewFile = File(
            basePath + File.separator + mEditTextStartCovertPhoto?.text + "." + mFormatPhoto.lowercase(
                Locale.ROOT
            )
        )
        if (!mNewFile!!.exists()) {
            try {
                withContext(Dispatchers.IO) {
                    mNewFile?.createNewFile()
                }
            } catch (e: IOException) {
                firebaseEvent("convert_photo_fail")
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    Toast.makeText(
                        context, "Error while creating new File!" + e.message, Toast.LENGTH_SHORT
                    ).show()
                }
            }
        } else {
            // On a name clash, tries basePath/name_.ext first and then name(1).ext, name(2).ext
            // and so on. For example, if trip.jpg and trip_.jpg both exist, trip(1).jpg is used.
            try {
                val baseName = mEditTextStartCovertPhoto?.text?.trim().toString()
                val ext = mFormatPhoto.lowercase(Locale.ROOT)
                var suffix = 0

                while (true) {
                    val filePath = if (suffix == 0) {
                        "$basePath/${baseName}_.$ext"
                    } else {
                        "$basePath/${baseName}($suffix).$ext"
                    }

                    val candidate = File(filePath)
                    if (!candidate.exists()) {
                        mNewFile = candidate
                        break
                    }

                    suffix += 1
                }

                withContext(Dispatchers.IO) {
                    mNewFile?.createNewFile()
                }

            } catch (e: IOException) {
                firebaseEvent("convert_photo_fail")
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    Toast.makeText(
                        context, "Error while create new file! ${e.message}", Toast.LENGTH_SHORT
                    ).show()
                }
                // A failure in this clash branch also closes the dialog.
                dismiss()
            }
        }

    }

    private suspend fun compressPDF() {
        try {
            // Builds an A4 page with a white background and zero margins. The image is scaled to
            // fit the page minus 8 points in each direction, then centred.
            val pageSize: Rectangle = Rectangle(PageSize.getRectangle("A4"))
            val baseColor = CommonMethods.getBaseColor(Color.WHITE)
            pageSize.backgroundColor = baseColor
            val document = Document(pageSize, 0.0f, 0.0f, 0.0f, 0.0f)
            document.setMargins(0.0f, 0.0f, 0.0f, 0.0f)
            val rectangle = document.pageSize

            var pdfWriter: PdfWriter? = null
            // The writer must be attached before document.open, so that the page content is
            // written into mNewFile.
            withContext(Dispatchers.IO) {
                pdfWriter = PdfWriter.getInstance(document, FileOutputStream(mNewFile))
            }
            document.open()
            var image = Image.getInstance(mPathEditPhoto)
            image.setCompressionLevel(PdfStream.DEFAULT_COMPRESSION)
            image.setBorder(Rectangle.BOX)
            // A4 is 595 by 842 points, so the image must fit within 587 by 834 and keeps its
            // aspect ratio.
            var width = document.pageSize.width - 8.0f
            var height = document.pageSize.height - 8.0f

            image.scaleToFit(width, height)
            image.setAbsolutePosition(
                (rectangle.width - image.scaledWidth) / 2.0f, (rectangle.height - image.scaledHeight) / 2.0f
            )
            // Registered with CommonMethods before the image is added and the document is closed.
            pdfWriter?.let { CommonMethods.addPageNumber(rectangle, it) }
            document.add(image)
            document.close()
            firebaseEvent("convert_image_to_pdf_success")
            // Asks the media scanner to index the new file.
            mNewFile?.let { refreshContent(it) }
            withContext(Dispatchers.Main) {
                compressPdfCallback?.invoke(mNewFile.toString(), mNewFile?.name.toString())
                dismiss()
            }
        } catch (e: DocumentException) {
            firebaseEvent("convert_image_to_pdf_fail")
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                Toast.makeText(
                    context, "Error while creating pdf" + e.message, Toast.LENGTH_SHORT
                ).show()
            }
            dismiss()
        } catch (e: IOException) {
            firebaseEvent("convert_image_to_pdf_fail")
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                Toast.makeText(
                    context, "Error while creating pdf" + e.message, Toast.LENGTH_SHORT
                ).show()
            }
            dismiss()
        }
    }


    override fun dismiss() {
        super.dismiss()
        if (!isSaveClicked) {
            dismissCallback?.invoke()
        }

    }

    /**
     * Covers dismissals that do not go through dismiss(), using the same isSaveClicked check.
     */
    override fun onDestroyView() {
        if (!isSaveClicked) {
            dismissCallback?.invoke()
        }
        super.onDestroyView()
    }

    private suspend fun compressImage() {
        try {

            // Decodes the full source bitmap through the content resolver.
            bitmap = MediaStore.Images.Media.getBitmap(
                requireActivity().contentResolver, Uri.parse(mPathEditPhoto)
            )
            val stream = ByteArrayOutputStream()
            // A "jpg" suffix gives JPEG. Otherwise the code uses WEBP_LOSSY on API 30 and above,
            // and the deprecated WEBP format below that.
            val endsWith = fileType.endsWith("jpg", true)

            var format: Bitmap.CompressFormat? = null
            if (endsWith) {
                format = Bitmap.CompressFormat.JPEG
            } else {

                format = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    Bitmap.CompressFormat.WEBP_LOSSY
                } else {
                    @Suppress("DEPRECATION") Bitmap.CompressFormat.WEBP
                }
            }

            // When a source size is known, the target is actualImageSize times the fraction,
            // compared against the encoded byte count. For example, 200000 at 0.5 gives a target
            // of 100000. The first pass uses quality 50. If the result is over 100003, quality
            // steps down 47, 44 and so on. If it is under 100000, quality steps up 53, 56 and so
            // on, up to 100.
            if (actualImageSize != 0L) {
                bitmap?.compress(format, (mResizePhoto * 100).toInt(), stream)
                var sizeInKb = actualImageSize * mResizePhoto
                if (stream.toByteArray().size > sizeInKb + 3) {
                    // This local variable shadows the field, so the field keeps the requested
                    // fraction.
                    var mResizePhoto = (mResizePhoto * 100).toInt() - 3
                    while (stream.toByteArray().size > sizeInKb && mResizePhoto >= 1) {
                        Log.e("compressImage: ", "-3")
                        stream.reset()
                        bitmap?.compress(format, mResizePhoto, stream)
                        mResizePhoto -= 3
                    }
                } else if (stream.toByteArray().size < sizeInKb) {
                    Log.e("compressImage: ", "+3")
                    var mResizePhoto = (mResizePhoto * 100).toInt() + 3
                    while (stream.toByteArray().size < sizeInKb && mResizePhoto <= 100) {
                        stream.reset()
                        bitmap?.compress(format, mResizePhoto, stream)
                        mResizePhoto += 3
                    }
                }
            } else {
                // With no known source size, a single pass at the requested quality is used.
                bitmap?.compress(format, (mResizePhoto * 100).toInt(), stream)
            }
            val byteArray = stream.toByteArray()

            withContext(Dispatchers.IO) {
                // Overwrites the empty file that createNewFile created.
                val outputStream: OutputStream? = mNewFile?.outputStream()

                outputStream?.write(byteArray)
                outputStream?.flush()
                outputStream?.close()
            }
            mNewFile?.let { refreshContent(it) }
            firebaseEvent("convert_photo_success")
            withContext(Dispatchers.Main) {
                saveCallback?.invoke(mNewFile.toString())
                dismiss()
            }
        } catch (e: Exception) {
            firebaseEvent("convert_photo_fail")
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                Toast.makeText(
                    context, "Error while creating image!", Toast.LENGTH_SHORT
                ).show()
                dismiss()
            }
        }
    }

    /**
     * Logs to the app-wide FirebaseAnalytics instance that ApplicationGlobal holds. The bundle is
     * null unless one is passed.
     */
    fun firebaseEvent(event: String, bundle: Bundle? = null) {
        val firebaseAnalytics: FirebaseAnalytics =
            ApplicationGlobal.getInstance().firebaseAnalytics
        firebaseAnalytics.logEvent(event, bundle)
    }


    /**
     * Copies the source GIF under a generated name into the folder from
     * AppMethods.getOriginalFolder, then compresses from that copy instead of from the Uri.
     */
    private fun gifToGif() {
        val originalFolder = AppMethods.getOriginalFolder(context = requireContext())
        val uri = Uri.parse(mPathEditPhoto)
        val newFileName = AppMethods.generateFileName(requireContext(), uri, 1)
        val originalPath: String =
            originalFolder.path + File.separatorChar + newFileName
        val originalFile = File(originalPath)
        originalFile.createNewFile()
        AppMethods.copyFile(requireContext(), Uri.parse(mPathEditPhoto), originalFile)

        compressGif((mResizePhoto * 100).toInt(), originalPath)
    }


    private fun compressGif(compressLevel: Int, cacheImagePath: String) {
        var fileOutputStream: FileOutputStream? = null

        // The stream is opened only if the target file exists. Otherwise null is passed on.
        if (mNewFile != null && mNewFile!!.exists()) {
            fileOutputStream = FileOutputStream(mNewFile)
        }

        // True when the target format ends in "gif". It is passed to the target together with the
        // empty frame and delay lists, which the target fills.
        val askedGif = mFormatPhoto.endsWith("gif")
        val frames = ArrayList<Bitmap>()
        val delay = ArrayList<Int>()

        CoroutineScope(Dispatchers.IO).launch {
            // Glide loads the copied GIF and delivers it to CompressGifTarget. That target
            // receives the quality level, the source path and the output stream.
            Glide.with(requireActivity()).asGif().load(cacheImagePath).into(
                CompressGifTarget(
                    delay, askedGif, frames, this@StartConvertPhotoDialog, compressLevel,
                    ArrayList(), cacheImagePath, fileOutputStream
                )
            )
        }
    }


    /**
     * Reduces each RGB channel to steps of bitOffset: add half a step, round down to a multiple,
     * subtract 1, then clamp to 0..255. With 64, red 100 becomes 132, then 128, then 127. Red 20
     * becomes 52, then 0, then -1, then 0. Red 250 becomes 282, then 256, then 255. Pixels are
     * read one by one with getPixel.
     */
    fun decreaseColorDepth(src: Bitmap, bitOffset: Int = 64): Bitmap {
        val width = src.width
        val height = src.height
        // The output has the same size and bitmap config as the source.
        val dest = Bitmap.createBitmap(width, height, src.config)
        var A: Int
        var R: Int
        var G: Int
        var B: Int
        for (x in 0 until width) {
            for (y in 0 until height) {
                val color = src.getPixel(x, y)
                A = Color.alpha(color)
                R = Color.red(color)
                G = Color.green(color)
                B = Color.blue(color)
                R += bitOffset / 2
                R = R - R % bitOffset - 1
                if (R < 0) {
                    R = 0
                }
                G += bitOffset / 2
                G = G - G % bitOffset - 1
                if (G < 0) {
                    G = 0
                }
                B += bitOffset / 2
                B = B - B % bitOffset - 1
                if (B < 0) {
                    B = 0
                }
                // Alpha is copied unchanged, so transparent GIF pixels stay transparent after the
                // colour reduction. Offsets above 64 can push a bright channel past 255.
                dest.setPixel(x, y, Color.argb(A, minOf(R, 255), minOf(G, 255), minOf(B, 255)))
            }
        }
        return dest
    }


    /**
     * Asks MediaScannerConnection to index the path, with no MIME type and no completion callback.
     */
    internal fun refreshContent(file: File) {
        val filePath: Array<String> = arrayOf(file.toString())
        MediaScannerConnection.scanFile(activity, filePath, null, null)
    }

    /**
     * Static values shared by every instance. isFromCamera hides the same-name checkbox, and an
     * actualImageSize of 0 turns off size targeting in compressImage.
     */
    companion object {
        var isFromCamera: Boolean = false
        var actualImageSize: Long = 0
    }

}
