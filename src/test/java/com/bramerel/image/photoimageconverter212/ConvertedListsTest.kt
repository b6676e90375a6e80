/*
 * Robolectric tests for the two lists reached from home: converted images and PDF files. Each list
 * test first opens its screen with nothing stored and checks the empty message. It then seeds
 * MediaStore rows or files, builds a fresh MainActivity, and reads rows by adapter position. The
 * checks cover which items are kept, their newest-first order, their size, date and colour labels,
 * and the intent a row click starts. A last test pins StorageManager.bytesToSize at each unit
 * boundary.
 */
package com.bramerel.image.photoimageconverter212

import android.content.ContentValues
import android.content.Intent
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.bramerel.image.photoimageconverter212.activities.MainActivity
import com.bramerel.image.photoimageconverter212.activities.PDFViewerActivity
import com.bramerel.image.photoimageconverter212.utils.StorageManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.GregorianCalendar

/** Jobs 12 and 13: the converted images and the PDF files, reached from home; the size rule they show. */
@RunWith(RobolectricTestRunner::class)
class ConvertedListsTest {
    /**
     * Typed as ApplicationGlobal; used for the content resolver and for resolving colour
     * resources.
     */
    private val app = ApplicationProvider.getApplicationContext<ApplicationGlobal>()

    /** Starts home and presses [button]; returns the screen and the list the destination shows. */
    private fun openFromHome(button: Int, list: Int): Pair<MainActivity, RecyclerView> {
        // Permissions are granted before the activity is built. HomeTest shows that a home press
        // without them can stop at a permission request.
        grantAppPermissions()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(button).performClick()
        // The list view exists only once navigation has run, so the lookup waits until it can be
        // found.
        runUntil { main.findViewById<RecyclerView>(list) != null }
        return main to main.findViewById(list)
    }

    /**
     * findViewHolderForAdapterPosition returns null until a position is laid out, so this waits
     * before reading the row's view.
     */
    private fun RecyclerView.row(i: Int): View {
        runUntil { findViewHolderForAdapterPosition(i) != null }
        return findViewHolderForAdapterPosition(i)!!.itemView
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun myPhotosListsConvertedImagesNewestFirstAndOpensThem() {
        deviceStorage()
        TestMediaStore.install()
        // This first open sees an empty store, so only the empty-state text is checked.
        val (empty, _) = openFromHome(R.id.btn_photos, R.id.rv_saved_photos)
        assertTrue(runUntil { empty.findViewById<View>(R.id.txt_no_images).visibility == View.VISIBLE })

        val pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        // Each call inserts one image row whose path lies under public Pictures and whose bucket
        // name is the parent folder. It returns the new content Uri; the !! fails the test if the
        // insert returned null.
        fun scan(path: String, mime: String, size: Long, seconds: Long) = app.contentResolver.insert(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, File(path).name); put(MediaStore.MediaColumns.DATA, "$pictures/$path")
                put(MediaStore.MediaColumns.MIME_TYPE, mime); put(MediaStore.MediaColumns.SIZE, size)
                put(MediaStore.MediaColumns.DATE_MODIFIED, seconds); put(MediaStore.MediaColumns.BUCKET_ID, 7)
                put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, File(path).parentFile!!.name)
            })!!
        // Only PhotoConverter images with a non-zero size are expected. old.png and new.jpg stay,
        // Camera/other.jpg is in another folder, and empty.bmp has size 0.
        scan("PhotoConverter/old.png", "image/png", 500, 1_000)
        val newest = scan("PhotoConverter/new.jpg", "image/jpeg", 2048, 3_000)
        scan("Camera/other.jpg", "image/jpeg", 4096, 5_000)
        scan("PhotoConverter/empty.bmp", "image/bmp", 0, 4_000)

        // A second activity is built so the list loads after the rows exist.
        val (main, list) = openFromHome(R.id.btn_photos, R.id.rv_saved_photos)
        runUntil { list.adapter!!.itemCount == 2 }
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals(View.GONE, main.findViewById<View>(R.id.txt_no_images).visibility)
        // Rows are newest first by DATE_MODIFIED: new.jpg (3000) comes before old.png (1000). 2048
        // bytes / 1024 gives "2.00 KB", while 500 stays below 1024 and shows as bytes.
        listOf(Triple("jpg", "2.00 KB", R.color.bg_blue_green), Triple("png", "500 Bytes", R.color.bg_blue))
            .forEachIndexed { i, (ext, size, colour) ->
                val row = list.row(i)
                assertEquals(ext, row.text(R.id.btn_extension))
                assertEquals(size, row.text(R.id.txt_size))
                assertEquals(ContextCompat.getColor(app, colour),
                    row.findViewById<View>(R.id.btn_extension).backgroundTintList!!.defaultColor)
            }

        // Earlier starts are cleared, so nextStartedActivity is the one the row click caused.
        shadowOf(main).clearNextStartedActivities()
        list.row(0).performClick()
        val view = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        // The click views the newest row's own content Uri with a wildcard image type.
        assertEquals(newest, view.data)
        assertEquals("image/*", view.type)
    }

    @Test
    fun pdfFilesListsDocumentsNewestFirstAndOpensTheViewer() {
        deviceStorage()
        val (empty, _) = openFromHome(R.id.btn_pdf_files, R.id.rv_files)
        assertTrue(runUntil { empty.findViewById<View>(R.id.txt_no_files).visibility == View.VISIBLE })

        val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "PhotoConverter")
        fun pdf(name: String, bytes: Int, day: Int) = File(folder, name).apply {
            // GregorianCalendar months are zero-based, so month 2 is March and shows as "Mar" in
            // the row.
            writeBytes(ByteArray(bytes)); setLastModified(GregorianCalendar(2024, 2, day, 12, 0).timeInMillis)
        }
        // 1536 / 1024 gives "1.50 KB", and 3 * 1048576 bytes gives "3.00 MB". The later day puts
        // newer.pdf first.
        pdf("older.pdf", 1536, 4)
        val newest = pdf("newer.pdf", 3 * 1048576, 5)

        val (main, list) = openFromHome(R.id.btn_pdf_files, R.id.rv_files)
        runUntil { list.adapter!!.itemCount == 2 }
        assertEquals(View.GONE, main.findViewById<View>(R.id.txt_no_files).visibility)
        listOf(listOf("newer.pdf", "3.00 MB", "05-Mar-2024"), listOf("older.pdf", "1.50 KB", "04-Mar-2024"))
            .forEachIndexed { i, expected ->
                val row = list.row(i)
                // Name, size and time texts are compared together, in that order, for each row.
                assertEquals(expected, listOf(R.id.tv_name, R.id.tv_size, R.id.tv_time).map { row.text(it) })
            }

        shadowOf(main).clearNextStartedActivities()
        list.row(0).performClick()
        val open = shadowOf(main).nextStartedActivity
        // A PDF row opens PDFViewerActivity with the file path in "picked" and its name in
        // "file_name".
        assertEquals(PDFViewerActivity::class.java.name, open.component!!.className)
        assertEquals(newest.path, open.getStringExtra("picked"))
        assertEquals("newer.pdf", open.getStringExtra("file_name"))
    }

    @Test
    fun sizeUnitsChangeAtEachPowerOf1024() {
        // 1023 stays in bytes and 1024 becomes KB. 1048575 / 1024 is about 1023.999, so two
        // decimals round it to "1024.00 KB" rather than switching unit. 1099511627776 is 1024 to
        // the fourth power, giving "1.00 TB". The negative value keeps its sign and still gets a
        // unit: "-1.50 KB".
        val sizes = listOf(0L, 1023L, 1024L, 1048575L, 1048576L, 1073741823L, 1073741824L, 1099511627776L, -1536L)
        assertEquals(
            listOf("0 Bytes", "1023 Bytes", "1.00 KB", "1024.00 KB", "1.00 MB", "1024.00 MB", "1.00 GB", "1.00 TB", "-1.50 KB"),
            sizes.map { StorageManager.bytesToSize(it) })
    }
}
