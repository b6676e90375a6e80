/*
 * Runs the save screen, the PDF save screen and the PDF viewer with real graphics, and checks what
 * each shows and which intents its buttons start. Input files are written to a PhotoConverter
 * folder under the public Pictures or Documents directory. The screens get those paths through
 * string extras. Shared helpers check sharing and rating. A share must go through the app's
 * FileProvider and reach the same bytes, and rating must open the store page.
 */
package com.bramerel.image.photoimageconverter212

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.bramerel.image.photoimageconverter212.activities.MainActivity
import com.bramerel.image.photoimageconverter212.activities.PDFViewerActivity
import com.bramerel.image.photoimageconverter212.activities.PdfSaveActivity
import com.bramerel.image.photoimageconverter212.activities.SaveActivity
import com.itextpdf.text.Document
import com.itextpdf.text.Paragraph
import com.itextpdf.text.pdf.PdfWriter
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Jobs 9-11: the save screen, the PDF save screen and the PDF viewer. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SaveScreensTest {
    private val app = ApplicationProvider.getApplicationContext<ApplicationGlobal>()

    @Before
    fun storage() = deviceStorage()

    /**
     * setup() takes the activity through create, start and resume, so the screen has read its
     * extras and bound its views before the test clicks anything.
     */
    private fun <T : Activity> start(cls: Class<T>, vararg extras: Pair<String, String>): T =
        Robolectric.buildActivity(cls, Intent(app, cls).apply { extras.forEach { putExtra(it.first, it.second) } })
            .setup().get()

    /**
     * Only the parent folder is created; the caller writes the file itself.
     */
    private fun outFile(type: String, name: String) =
        File(Environment.getExternalStoragePublicDirectory(type), "PhotoConverter/$name").apply { parentFile!!.mkdirs() }

    private fun threePagePdf(): File = outFile(Environment.DIRECTORY_DOCUMENTS, "doc.pdf").also { f ->
        Document().apply {
            PdfWriter.getInstance(this, f.outputStream())
            open()
            // iText skips newPage on a page that is still empty, so the first call adds nothing
            // and the file ends with exactly three pages, page N reading "page N".
            repeat(3) { newPage(); add(Paragraph("page ${it + 1}")) }
            // close() finishes and closes the PDF; without it the screens would read an incomplete
            // file.
            close()
        }
    }

    /** [share] starts a chooser whose ACTION_SEND carries [file] as a content uri of the app's FileProvider. */
    private fun assertSharesThroughProvider(screen: Activity, share: Int, file: File) {
        screen.findViewById<View>(share).performClick()
        val chooser = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content://${app.packageName}.provider", "${uri.scheme}://${uri.authority}")
        // Reading the uri back through the resolver proves the provider maps it to this very file,
        // not just to a path with the right name.
        assertArrayEquals(file.readBytes(), app.contentResolver.openInputStream(uri)!!.use { it.readBytes() })
    }

    private fun assertRateOpensStore(screen: Activity, rate: Int) {
        screen.findViewById<View>(rate).performClick()
        val store = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("https://play.google.com/store/apps/details?id=${app.packageName}", store.dataString)
    }

    @Test
    fun saveScreenShowsSharesRatesAndGoesHome() {
        val png = outFile(Environment.DIRECTORY_PICTURES, "photo.png")
        png.outputStream().use {
            // PNG is lossless, so the pixel checked after decoding stays exactly Color.RED.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        val save = start(SaveActivity::class.java, "PATHEDITPHOTO" to png.path)
        val shown = save.findViewById<ImageView>(R.id.iv_initial)
        // The image is not set at once, so runUntil must report that a BitmapDrawable showed up.
        assertTrue(runUntil { shown.drawable is BitmapDrawable })
        assertEquals(Color.RED, (shown.drawable as BitmapDrawable).bitmap.getPixel(5, 5))

        assertSharesThroughProvider(save, R.id.iv_share, png)
        // nextStartedActivity consumes the intent it returns, so null here means the click started
        // only the chooser.
        assertNull("one tap, one share", shadowOf(save).nextStartedActivity)

        assertRateOpensStore(save, R.id.iv_rate)
        save.findViewById<View>(R.id.iv_home).performClick()
        assertTrue(save.isFinishing)

        val again = start(SaveActivity::class.java, "PATHEDITPHOTO" to png.path)
        // The toolbar's navigation icon is found as its first ImageButton child; it must open
        // MainActivity and finish this screen.
        val toolbar = again.findViewById<Toolbar>(R.id.toolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
        assertTrue(again.isFinishing)
    }

    @Test
    fun pdfSaveScreenSharesViewsAndRates() {
        val pdf = threePagePdf()
        val save = start(PdfSaveActivity::class.java, "PDFFILE" to pdf.path)

        assertSharesThroughProvider(save, R.id.iv_share, pdf)

        save.findViewById<View>(R.id.iv_view).performClick()
        val view = shadowOf(save).nextStartedActivity
        assertEquals(PDFViewerActivity::class.java.name, view.component!!.className)
        // The viewer gets the path under "picked" and the bare file name under "file_name".
        assertEquals(pdf.path, view.getStringExtra("picked"))
        assertEquals("doc.pdf", view.getStringExtra("file_name"))

        assertRateOpensStore(save, R.id.iv_rate)
    }

    @Test
    fun pdfViewerShowsPagesWithCounterSharesAndCloses() {
        val pdf = threePagePdf()
        // as ConvertFragment's compressPdfCallback, PdfSaveActivity and PdfFilesFragment open it
        val controller = Robolectric.buildActivity(PDFViewerActivity::class.java, Intent(app, PDFViewerActivity::class.java)
            .putExtra("picked", pdf.path).putExtra("file_name", pdf.name)).setup()
        val viewer = controller.get()
        assertEquals("doc.pdf", viewer.findViewById<TextView>(R.id.tv_toolbar_title).text.toString())
        val pages = viewer.findViewById<RecyclerView>(R.id.pager)
        val counter = viewer.findViewById<TextView>(R.id.txtCurrentTotal)
        // The adapter has one item per PDF page, and the counter reads current page over page
        // count.
        assertEquals(3, pages.adapter!!.itemCount)
        assertEquals("1/3", counter.text.toString())
        runUntil { pages.childCount > 0 }
        val first = pages.getChildAt(0) as ImageView
        assertTrue("page drawn into a bitmap", first.drawable is BitmapDrawable)

        // Scrolling far past the end settles on the last page, since RecyclerView clamps the
        // scroll.
        pages.scrollBy(0, 100000)
        // The counter changes after the scroll, so it is polled with a limit of 2000 before the
        // exact check.
        runUntil(2000) { counter.text.toString() == "3/3" }
        assertEquals("3/3", counter.text.toString())

        assertSharesThroughProvider(viewer, R.id.ib_share, pdf)

        viewer.findViewById<View>(R.id.ib_back).performClick()
        assertTrue(viewer.isFinishing)
        // Once the viewer is gone, the document is no longer held open.
        fun openDescriptors() = File("/proc/self/fd").listFiles()!!.count { runCatching { it.canonicalPath == pdf.canonicalPath }.getOrDefault(false) }
        // openDescriptors counts this process's descriptors that resolve to the PDF, and
        // runCatching skips entries that cannot be resolved. While shown, the viewer holds the
        // document through exactly one descriptor.
        assertEquals(1, openDescriptors())
        // Finishing alone does not release the descriptor; the destroy step must bring the count
        // to zero.
        controller.pause().stop().destroy()
        assertEquals(0, openDescriptors())
    }
}
