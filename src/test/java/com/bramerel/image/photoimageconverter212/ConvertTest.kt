/*
 * Robolectric tests that drive image conversion through MainActivity as a user does. startConvert
 * opens the convert screen with gallery-style arguments, picks a format and resize level and
 * presses Convert. ok answers the name dialog and viewConverted answers the follow-up dialog.
 * backHome waits for the home destination before the next round. The tests then read the files
 * written under the PhotoConverter folders of public Pictures and Documents. Native graphics and
 * the RealMediaBitmap shadow make decoding and compression real, so sizes and pixels can be
 * checked.
 */
package com.bramerel.image.photoimageconverter212

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import com.bramerel.image.photoimageconverter212.activities.MainActivity
import com.bramerel.image.photoimageconverter212.activities.PDFViewerActivity
import com.bramerel.image.photoimageconverter212.activities.SaveActivity
import com.bramerel.image.photoimageconverter212.dialog.StartConvertPhotoDialog
import com.bramerel.image.photoimageconverter212.fragments.ConvertFragment
import com.bramerel.image.photoimageconverter212.fragments.ConvertFragmentArgs
import com.itextpdf.text.PageSize
import com.itextpdf.text.pdf.PdfReader
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.Random
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaScannerConnection
import org.robolectric.shadows.ShadowToast

/** Opens Convert with the arguments the gallery passes, picks [format] and [resize], presses Convert; returns the name dialog. */
internal fun MainActivity.startConvert(uri: Uri, name: String, fileType: String, format: Int, resize: Int = 100): Dialog {
    nav().navigate(R.id.item_convert, ConvertFragmentArgs(uri, name, fileType).toBundle())
    convertArgs()
    (shown() as ConvertFragment).binding.run {
        // format is the id of a radio button somewhere under the fragment's root, such as
        // R.id.radio_png.
        root.findViewById<View>(format).performClick()
        // Set before Convert is pressed; 100 is the default when the caller gives no value.
        seekBarResizePhoto.progress = resize
        btnConvert.performClick()
    }
    var dialog: Dialog? = null
    // Polls until the dialog fragment tagged DIALOG has a showing dialog, storing it in dialog on
    // the way; the assert fails the test if that takes longer than runUntil's default wait.
    assertTrue(runUntil { (supportFragmentManager.findFragmentByTag("DIALOG") as? StartConvertPhotoDialog)?.dialog?.takeIf { it.isShowing }.also { dialog = it } != null })
    return dialog!!
}

/** Types [name] into the name dialog and presses OK. */
internal fun Dialog.ok(name: String) {
    findViewById<EditText>(R.id.edt_StartConvertPhoto).setText(name)
    findViewById<View>(R.id.txt_OkStartConvertPhoto).performClick()
}

/** Waits for the "view converted file" dialog and presses Yes or No. */
internal fun viewConverted(yes: Boolean) {
    // The view-converted dialog is told apart from other dialogs by having a btn_yes view.
    assertTrue(runUntil { ShadowDialog.getLatestDialog()?.run { isShowing && findViewById<View>(R.id.btn_yes) != null } == true })
    ShadowDialog.getLatestDialog().findViewById<View>(if (yes) R.id.btn_yes else R.id.btn_no).performClick()
}

/**
 * For example, outputDir(DIRECTORY_PICTURES) is Pictures/PhotoConverter under the external storage
 * root that deviceStorage sets up.
 */
internal fun outputDir(type: String) = File(Environment.getExternalStoragePublicDirectory(type), "PhotoConverter")

/** Takes the place of Robolectric's MediaStore.Images.Media shadow, whose getBitmap gives a blank 100x100 image, so the real decoding runs. */
@Implements(MediaStore.Images.Media::class)
class RealMediaBitmap

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [RealMediaBitmap::class])
class ConvertTest {
    @After
    fun tearDown() {
        // The quality test sets this static; resetting it keeps its value out of later tests.
        StartConvertPhotoDialog.actualImageSize = 0
    }

    /** The crop screen's output for [bitmap], as a file uri. */
    private fun cropped(main: MainActivity, bitmap: Bitmap): Uri {
        // The same path is written on every call, so a second call replaces the first image.
        val file = File(main.getExternalFilesDir("whatsapp_share"), "JPEG_1.png").apply { parentFile!!.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    /**
     * Fails the test unless navigation reaches item_home within the default wait.
     */
    private fun MainActivity.backHome() = assertTrue(runUntil { nav().currentDestination?.id == R.id.item_home })

    @Test
    fun convertImageWritesTheFileAndViewsIt() {
        val main = startMain()
        val source = cropped(main, solid(Color.RED, 40, 30))

        val dialog = main.startConvert(source, "photo", "jpg", R.id.radio_png, 50)
        // A name made only of spaces is refused with a toast and leaves the dialog open for
        // another try.
        dialog.ok("  ")
        assertEquals("File name cannot be empty", ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)
        // The checkbox puts the source name "photo" into the field and locks it, so OK then uses
        // that name.
        dialog.findViewById<View>(R.id.checkboxSameFIleNameInPut).performClick()
        val name = dialog.findViewById<EditText>(R.id.edt_StartConvertPhoto)
        assertEquals("photo", name.text.toString())
        assertFalse(name.isEnabled)
        dialog.findViewById<View>(R.id.txt_OkStartConvertPhoto).performClick()
        viewConverted(yes = true)
        val image = File(outputDir(Environment.DIRECTORY_PICTURES), "photo.png")
        val save = nextStarted(main)!!
        assertEquals(SaveActivity::class.java.name, save.component?.className)
        assertEquals(image.path, save.getStringExtra("PATHEDITPHOTO"))
        val written = BitmapFactory.decodeFile(image.path)
        // The picture keeps its 40x30 size although the bar was at 50.
        assertEquals(40 to 30, written.width to written.height)
        assertTrue(Color.red(written.getPixel(20, 15)) > 240)
        // The written file must also have been handed to the media scanner.
        assertTrue(image.path in ShadowMediaScannerConnection.getSavedPaths())
        main.backHome()

        // To PDF: one A4 page in Documents/PhotoConverter, and Yes opens it in the PDF viewer.
        main.startConvert(source, "photo", "jpg", R.id.radio_pdf).ok("doc")
        viewConverted(yes = true)
        val pdf = File(outputDir(Environment.DIRECTORY_DOCUMENTS), "doc.pdf")
        val viewer = nextStarted(main)!!
        assertEquals(PDFViewerActivity::class.java.name, viewer.component?.className)
        assertEquals(pdf.path, viewer.getStringExtra("picked"))
        PdfReader(pdf.path).run {
            assertEquals(1, numberOfPages)
            assertEquals(PageSize.A4.width to PageSize.A4.height, getPageSize(1).width to getPageSize(1).height)
        }

        // A source that is gone ends in a message, and the dialog closes.
        main.backHome()
        // The uri points at a file that was never written.
        val gone = main.startConvert(Uri.fromFile(File(main.cacheDir, "gone.png")), "gone", "jpg", R.id.radio_jpg)
        gone.ok("gone")
        assertTrue(runUntil { ShadowToast.getTextOfLatestToast() == "Error while creating image!" && !gone.isShowing })
    }

    @Test
    fun leavingWhileTheLoaderShowsClosesItAndOpensNothing() {
        deviceStorage()
        grantAppPermissions()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        main.startConvert(cropped(main, solid(Color.RED)), "p", "jpg", R.id.radio_jpg).ok("p")
        // The loader is the dialog that holds overlay_root.
        assertTrue(runUntil { ShadowDialog.getLatestDialog()?.run { isShowing && findViewById<View>(R.id.overlay_root) != null } == true })
        val loader = ShadowDialog.getLatestDialog()
        val errors = mutableListOf<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // Exceptions thrown on other threads after the activity is gone are collected here instead
        // of ending the run.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> errors += e }
        try {
            controller.pause().stop().destroy()
            assertFalse(loader.isShowing)
            // Waits the full 2.5 seconds so work started before the activity closed gets time to
            // run.
            runUntil(2500) { false }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
        // No thread may have thrown during that wait.
        assertEquals(listOf<Throwable>(), errors)
        // No dialog newer than the loader may have appeared.
        assertTrue(ShadowDialog.getLatestDialog() === loader)
    }

    @Test
    fun nameClashesGetUnderscoreThenNumberAndNoReturnsHome() {
        val main = startMain()
        val source = cropped(main, solid(Color.BLUE))
        // Each round converts to the same name p and answers No, which the test expects to lead
        // back home.
        repeat(3) {
            main.startConvert(source, "p", "jpg", R.id.radio_jpg).ok("p")
            viewConverted(yes = false)
            main.backHome()
        }
        // Three conversions to p must end as exactly p.jpg, p_.jpg and p(1).jpg.
        assertEquals(setOf("p.jpg", "p_.jpg", "p(1).jpg"), outputDir(Environment.DIRECTORY_PICTURES).list()!!.toSet())
    }

    @Test
    fun qualityStepsByThreeTowardsTheSizeTarget() {
        val main = startMain()
        // A fixed seed makes the noise, and so every JPEG size below, the same on every run.
        val random = Random(7)
        // or Color.BLACK sets the alpha byte to 0xFF, so every pixel is opaque; noise keeps JPEG
        // sizes apart from one quality to the next.
        val noise = Bitmap.createBitmap(IntArray(64 * 64) { random.nextInt() or Color.BLACK }, 64, 64, Bitmap.Config.ARGB_8888)
        val source = cropped(main, noise)
        val decoded = BitmapFactory.decodeFile(source.path)
        // Maps each JPEG quality from 1 to 100 to the byte size the decoded source compresses to
        // at that quality.
        val sizes = (1..100).associateWith { q -> ByteArrayOutputStream().also { decoded.compress(Bitmap.CompressFormat.JPEG, q, it) }.size() }

        // The target is the picked file's size times the bar (50%); quality starts at 50.
        fun converted(target: Int): Long {
            // Doubling the target undoes the 50% bar: target 4000 sets 8000, and 8000 at 50% is
            // 4000 again.
            StartConvertPhotoDialog.actualImageSize = target * 2L
            main.startConvert(source, "n", "jpg", R.id.radio_jpg, 50).ok("n$target")
            viewConverted(yes = false)
            main.backHome()
            return File(outputDir(Environment.DIRECTORY_PICTURES), "n$target.jpg").length()
        }
        val down = sizes[30]!!
        // Stepping down from 50 by three gives 47, 44, ..., 32, 29; when sizes grow with quality,
        // 29 is the first at or below quality 30's size, and its size is what the file must have.
        assertEquals(sizes[(47 downTo 1 step 3).first { sizes[it]!! <= down }]!!.toLong(), converted(down))
        val up = sizes[80]!!
        // Stepping up gives 53, 56, ..., 77, 80, so with sizes growing with quality, quality 80
        // itself meets the target.
        assertEquals(sizes[(53..100 step 3).first { sizes[it]!! >= up }]!!.toLong(), converted(up))
    }

    @Test
    fun convertArgsDefaultAndRefuseNullNames() {
        // An empty bundle yields a null uri and "jpg" for both the name and the file type.
        assertEquals(ConvertFragmentArgs(null, "jpg", "jpg"), ConvertFragmentArgs.fromBundle(Bundle()))
        for (key in listOf("image_name", "file_type")) {
            // An explicit null for either string key is rejected with IllegalArgumentException.
            assertThrows(IllegalArgumentException::class.java) { ConvertFragmentArgs.fromBundle(Bundle().apply { putString(key, null) }) }
        }
    }
}
