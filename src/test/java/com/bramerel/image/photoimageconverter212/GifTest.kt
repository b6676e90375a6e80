/*
 * Robolectric tests of GIF conversion and of the frame viewer. Converting a GIF to GIF writes a
 * colour-reduced file and opens SaveActivity. Converting to JPG hands the decoded frames to
 * GifViewerActivity through its static list, and no file is written yet. Frames that cannot be
 * decoded, or a save into a missing folder, each end in a toast. The viewer saves the chosen
 * frames as separate image files or as one multi-page PDF. The static list is shared between the
 * converter and the viewer and is cleared after each test.
 */
package com.bramerel.image.photoimageconverter212

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Environment
import android.view.KeyEvent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import com.bramerel.image.photoimageconverter212.activities.GifViewerActivity
import com.bramerel.image.photoimageconverter212.activities.MainActivity
import com.bramerel.image.photoimageconverter212.activities.PDFViewerActivity
import com.bramerel.image.photoimageconverter212.activities.SaveActivity
import com.bramerel.image.photoimageconverter212.models.GifDataPojo
import com.bumptech.glide.gifdecoder.StandardGifDecoder
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter
import com.bumptech.glide.load.resource.gif.GifBitmapProvider
import com.itextpdf.text.PageSize
import com.itextpdf.text.pdf.PdfReader
import java.io.File
import kotlin.math.abs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Native graphics mode is needed so frame and file pixels can be read.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GifTest {
    // Source frame colours and the same after colour reduction in bands of 100 (bar at 50%); light channels stay at 255.
    private val colors = intArrayOf(Color.rgb(200, 30, 90), Color.rgb(20, 220, 120), Color.rgb(90, 90, 250), Color.WHITE)
    /**
     * For example, the first colour's channels 200, 30, 90 become 199, 0, 99, and the third
     * colour's 250 becomes 255.
     */
    private val reduced = listOf(Color.rgb(199, 0, 99), Color.rgb(0, 199, 99), Color.rgb(99, 99, 255), Color.WHITE)

    @After
    fun tearDown() = GifViewerActivity.list.clear()

    /**
     * Lists must be the same length, and each red, green and blue channel may differ by at most 3.
     * This allows for lossy encoding; alpha is not compared.
     */
    private fun near(expected: List<Int>, actual: List<Int>) = expected.size == actual.size &&
        expected.zip(actual).all { (e, a) -> listOf(Color::red, Color::green, Color::blue).all { abs(it(e) - it(a)) <= 3 } }

    @Test
    fun convertGifToGifReducesColoursAndToImagesOpensFrameViewer() {
        TestMediaStore.install()
        val uri = TestMediaStore.add("anim.gif", "Download", 1, gif(*colors))
        val main = startMain()
        val pictures = outputDir(Environment.DIRECTORY_PICTURES)

        main.startConvert(uri, "anim", "gif", R.id.radio_gif, 50).ok("small")
        viewConverted(yes = true)
        val small = File(pictures, "small.gif")
        // After Yes in the view dialog, SaveActivity receives the written file's path in
        // "PATHEDITPHOTO".
        assertEquals(small.path, nextStarted(main)!!.apply { assertEquals(SaveActivity::class.java.name, component?.className) }.getStringExtra("PATHEDITPHOTO"))
        val decoder = StandardGifDecoder(GifBitmapProvider(BitmapPoolAdapter())).apply { read(small.readBytes()) }
        // advance() must run before nextFrame on each pass to move to the next frame. Pixel (4,4)
        // is sampled from each frame.
        val frames = (0 until decoder.frameCount).map { decoder.advance(); decoder.nextFrame!!.getPixel(4, 4) }
        assertTrue("frames $frames", near(reduced, frames))
        // The cache "Original" folder is empty again once conversion ends.
        assertEquals(0, File(main.externalCacheDir, "Original").list()!!.size)
        // Each conversion starts from home, so the test waits until home is shown again.
        assertTrue(runUntil { main.nav().currentDestination?.id == R.id.item_home })

        // To JPG: the frame viewer gets the frames and the typed name; no file is written yet.
        main.startConvert(uri, "anim", "gif", R.id.radio_jpg, 50).ok("frames")
        val viewer = nextStarted(main)!!
        assertEquals(GifViewerActivity::class.java.name, viewer.component?.className)
        assertEquals("jpg" to "frames", viewer.getStringExtra("FORMATPHOTO") to viewer.getStringExtra("NAMEPHOTO"))
        // The frames handed to the viewer already carry the reduced colours, which are compared
        // exactly here.
        assertEquals(reduced, GifViewerActivity.list.map { it.data.getPixel(4, 4) })
        assertEquals(listOf("small.gif"), pictures.list()!!.toList())

        // A GIF that cannot be decoded, and one whose output cannot be written, end in a message.
        assertTrue(runUntil { main.nav().currentDestination?.id == R.id.item_home })
        // A bare header with no frames fails to decode, so the toast is shown and the dialog is
        // gone.
        val broken = TestMediaStore.add("broken.gif", "Download", 2, "GIF89a".toByteArray())
        main.startConvert(broken, "broken", "gif", R.id.radio_gif).ok("broken")
        assertTrue(runUntil { ShadowToast.getTextOfLatestToast() == "Invalid file size" && main.supportFragmentManager.findFragmentByTag("DIALOG") == null })
        // The slash in the name points the output into a folder that does not exist.
        main.startConvert(uri, "anim", "gif", R.id.radio_gif).ok("no/folder")
        assertTrue(runUntil { ShadowToast.getTextOfLatestToast() == "The file does not exist" && main.supportFragmentManager.findFragmentByTag("DIALOG") == null })
    }

    private fun openViewer(format: String, recreate: Boolean = false): GifViewerActivity {
        // The viewer reads its frames from the static list, so the list is filled with red, green
        // and blue before the activity is built. recreate checks that the frames survive a
        // configuration change.
        GifViewerActivity.list = arrayListOf(GifDataPojo(solid(Color.RED)), GifDataPojo(solid(Color.GREEN)), GifDataPojo(solid(Color.BLUE)))
        val intent = Intent(ApplicationProvider.getApplicationContext(), GifViewerActivity::class.java)
        val viewer = Robolectric.buildActivity(GifViewerActivity::class.java, intent.putExtra("FORMATPHOTO", format).putExtra("NAMEPHOTO", "frames")).setup()
        return (if (recreate) viewer.recreate() else viewer).get()
    }

    /** Selects frames [positions], presses Save and, in the view dialog, Yes. */
    private fun GifViewerActivity.save(vararg positions: Int) {
        // The rows are waited on before clicking them; each click selects one frame.
        assertTrue(runUntil { binding.rvImages.childCount == 3 })
        positions.forEach { binding.rvImages.getChildAt(it).performClick() }
        binding.save.performClick()
        viewConverted(yes = true)
    }

    @Test
    fun frameViewerSavesSelectedFramesAsImagesOrOnePdf() {
        deviceStorage()
        grantAppPermissions()
        val images = openViewer("jpg")
        images.binding.save.performClick()
        assertEquals("Please select at least one frame", ShadowToast.getTextOfLatestToast())
        // Down and up together make one back press, which shows the leave dialog; its negative
        // button keeps the viewer open.
        images.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        images.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        val exit = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(images.getString(R.string.back_msg), exit.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()

        // Frames 0 and 2 are red and blue. The second file with the same name gets "(1)" added.
        images.save(0, 2)
        val home = nextStarted(images)!!
        assertEquals(MainActivity::class.java.name, home.component?.className)
        // HomeTest shows that this extra lands home on the My Photos screen.
        assertTrue(home.getBooleanExtra("is_from_converted_images", false))
        val pictures = outputDir(Environment.DIRECTORY_PICTURES)
        assertEquals(setOf("frames.jpg", "frames(1).jpg"), pictures.list()!!.toSet())
        assertTrue(near(listOf(Color.RED, Color.BLUE), listOf("frames.jpg", "frames(1).jpg").map { BitmapFactory.decodeFile(File(pictures, it).path).getPixel(4, 4) }))

        // PNG frames are PNG files; a rotated viewer still has its frames.
        openViewer("png", recreate = true).save(1)
        val png = File(pictures, "frames.png").readBytes()
        // Bytes 1 to 3 of a PNG file spell "PNG".
        assertEquals("PNG", String(png, 1, 3))
        assertEquals(Color.GREEN, BitmapFactory.decodeByteArray(png, 0, png.size).getPixel(4, 4))

        // Frames 1 and 2 go into one PDF of two pages at A4 width, which then opens in
        // PDFViewerActivity.
        val pdfViewer = openViewer("pdf").apply { save(1, 2) }
        val pdf = File(outputDir(Environment.DIRECTORY_DOCUMENTS), "frames.pdf")
        val open = nextStarted(pdfViewer)!!
        assertEquals(PDFViewerActivity::class.java.name to pdf.path, open.component?.className to open.getStringExtra("picked"))
        PdfReader(pdf.path).run {
            assertEquals(2, numberOfPages)
            assertEquals(PageSize.A4.width, getPageSize(2).width)
        }
    }
}
