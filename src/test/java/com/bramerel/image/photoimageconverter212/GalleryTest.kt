/*
 * Robolectric tests of the gallery: the folder spinner, the thumbnail grid, picking images, the
 * camera path, the permission gate and the sort menu. A fake MediaStore is installed before each
 * test. Statics on StartConvertPhotoDialog and GalleryFragment are reset afterwards because they
 * outlive any activity. A picked still image goes through uCrop: crop runs UCropActivity with the
 * captured intent and hands its result back. After that, convertArgs reads the arguments the
 * Convert screen got. A GIF skips the crop.
 */
package com.bramerel.image.photoimageconverter212

import android.app.Activity
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.test.core.app.ApplicationProvider
import com.bramerel.image.photoimageconverter212.activities.MainActivity
import com.bramerel.image.photoimageconverter212.activities.PermissionActivity
import com.bramerel.image.photoimageconverter212.adapters.GalleryAdapter
import com.bramerel.image.photoimageconverter212.dialog.StartConvertPhotoDialog
import com.bramerel.image.photoimageconverter212.fragments.ConvertFragment
import com.bramerel.image.photoimageconverter212.fragments.ConvertFragmentArgs
import com.bramerel.image.photoimageconverter212.fragments.GalleryFragment
import com.bramerel.image.photoimageconverter212.models.FilePojo
import com.bramerel.image.photoimageconverter212.models.FolderPojo
import com.bramerel.image.photoimageconverter212.utils.Constants
import com.yalantis.ucrop.UCropActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Waits for the convert screen and returns the arguments it was opened with. */
internal fun MainActivity.convertArgs(): ConvertFragmentArgs {
    // This waits for a resumed ConvertFragment, so the arguments come from the final destination
    // and not a screen still on its way.
    assertTrue(runUntil { shown() is ConvertFragment && (shown() as ConvertFragment).isResumed })
    // requireArguments throws if the fragment has no bundle; fromBundle decodes the navigation
    // arguments from it.
    return ConvertFragmentArgs.fromBundle(shown()!!.requireArguments())
}

/**
 * Native graphics mode gives bitmaps real pixels, which the thumbnail and decode checks read.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GalleryTest {
    @Before
    fun setUp() = TestMediaStore.install()

    @After
    fun tearDown() {
        // The static fields outlive the activity, so they are set back here before the next test.
        StartConvertPhotoDialog.isFromCamera = false
        StartConvertPhotoDialog.actualImageSize = 0
        GalleryFragment.sortingPosition = 2
        GalleryFragment.selectedFolderPath = ""
    }

    private fun MainActivity.gallery(): GalleryFragment {
        // binding is nullable, so the chain yields null until a resumed gallery has bound its
        // spinner adapter.
        assertTrue(runUntil { (shown() as? GalleryFragment)?.takeIf { it.isResumed }?.binding?.spinner?.adapter != null })
        return shown() as GalleryFragment
    }

    private fun openGallery(main: MainActivity): GalleryFragment {
        main.findViewById<View>(R.id.btn_gallery).performClick()
        return main.gallery()
    }

    /** Plays the crop screen the app opens and hands its result back. */
    private fun crop(main: Activity) {
        // The next started intent must target UCropActivity. That activity is run with the same
        // intent, and whatever result code and data it has set are fed back to the caller.
        val request = nextStarted(main)!!
        assertEquals(UCropActivity::class.java.name, request.component?.className)
        val crop = Robolectric.buildActivity(UCropActivity::class.java, request).setup().get()
        shadowOf(main).receiveResult(request, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
    }

    @Suppress("UNCHECKED_CAST")
    private fun GalleryFragment.shownNames() =
        (GalleryAdapter::class.java.getDeclaredField("list").apply { isAccessible = true }.get(galleryAdapter) as List<FilePojo>).map { it.name }

    private fun GalleryFragment.folders() = binding.spinner.run { (0 until count).map { (getItemAtPosition(it) as FolderPojo).bucketName } }

    /**
     * Returns the centre pixel of a row's thumbnail, or null while its drawable is not yet a
     * BitmapDrawable.
     */
    private fun thumbColor(item: View) =
        ((item.findViewById<ImageView>(R.id.iv_file).drawable as? BitmapDrawable)?.bitmap)?.let { it.getPixel(it.width / 2, it.height / 2) }

    @Test
    fun galleryShowsFoldersAndPicksOpenConvert() {
        // A 40x30 PNG; its byte count is later compared with actualImageSize.
        val red = png(Color.RED, 40, 30)
        TestMediaStore.add("red.jpeg", "Camera", 300, red)
        // The bytes are plain text, so this entry cannot be decoded as an image.
        TestMediaStore.add("blue.png", "Camera", 100, "not an image".toByteArray())
        val gifUri = TestMediaStore.add("anim.gif", "Download", 200, gif(Color.GREEN, Color.BLUE))
        val main = startMain()
        val gallery = openGallery(main)

        // "All media" comes first, then one entry per bucket.
        assertEquals(listOf("All media", "Camera", "Download"), gallery.folders())
        // The selected folder's name is shown whole on the toolbar.
        gallery.binding.spinner.selectedView.findViewById<TextView>(R.id.tv_title).run { assertTrue(width >= paint.measureText("All media") && text.toString() == "All media") }
        val grid = gallery.binding.rvPhotos
        // The grid is newest first by the third argument: red (300) is child 0, anim.gif (200) is
        // child 1 and the unreadable blue.png (100) is child 2.
        assertTrue(runUntil { grid.childCount == 3 && thumbColor(grid.getChildAt(0)) == Color.RED })

        // An image the crop screen cannot read keeps the gallery open.
        grid.getChildAt(2).performClick()
        crop(main)
        // The main looper is drained so any navigation caused by the crop result has run before
        // the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(main.shown() is GalleryFragment)

        // An image is cropped, then opened in Convert.
        grid.getChildAt(0).performClick()
        crop(main)
        val args = main.convertArgs()
        // The name loses its extension, and the .jpeg source is reported as type "jpg".
        assertEquals("red" to "jpg", args.imageName to args.fileType)
        val cropped = main.contentResolver.openInputStream(args.imageUri!!)!!.use { BitmapFactory.decodeStream(it) }
        // The crop output keeps the source's 40x30 size.
        assertEquals(40 to 30, cropped.width to cropped.height)
        // actualImageSize holds the byte count of the picked source file.
        assertEquals(red.size.toLong(), StartConvertPhotoDialog.actualImageSize)

        // A GIF opens Convert directly.
        main.nav().popBackStack()
        main.gallery().binding.rvPhotos.let { g -> assertTrue(runUntil { g.childCount == 3 }); g.getChildAt(1).performClick() }
        // Data-class equality shows the GIF keeps its original Uri, so no crop step came in
        // between.
        assertEquals(ConvertFragmentArgs(gifUri, "anim", "gif"), main.convertArgs())
    }

    @Test
    fun cameraPhotoIsCroppedAndConvertHidesSameNameBox() {
        val main = startMain()
        openGallery(main).binding.btnCamera.performClick()
        val camera = nextStarted(main)!!
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        // The app supplies the output Uri. The test writes a 20x10 magenta PNG there to act as the
        // camera.
        val photo = camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        main.contentResolver.openOutputStream(photo)!!.use { it.write(png(Color.MAGENTA, 20, 10)) }
        // The result carries no data, so the app must read the photo from the Uri it passed out.
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, null)
        crop(main)

        val cropped = main.contentResolver.openInputStream(main.convertArgs().imageUri!!)!!.use { it.readBytes() }
        assertEquals(0x89.toByte(), cropped[0]) // camera crops are PNG
        assertEquals(20, BitmapFactory.decodeByteArray(cropped, 0, cropped.size).width)
        assertTrue(StartConvertPhotoDialog.isFromCamera)
        // A camera photo leaves actualImageSize at 0 and sets isFromCamera.
        assertEquals(0L, StartConvertPhotoDialog.actualImageSize)

        (main.shown() as ConvertFragment).binding.btnConvert.performClick()
        // The convert dialog is found by the tag "DIALOG" once it is showing.
        assertTrue(runUntil { (main.supportFragmentManager.findFragmentByTag("DIALOG") as? StartConvertPhotoDialog)?.dialog?.isShowing == true })
        val dialog = (main.supportFragmentManager.findFragmentByTag("DIALOG") as StartConvertPhotoDialog).dialog!!
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.checkboxSameFIleNameInPut).visibility)
    }

    @Test
    fun galleryWithoutCameraPermissionReturnsToGate() {
        deviceStorage()
        // Only storage is granted, not the camera, so the gallery button sends the user to
        // PermissionActivity and closes home.
        shadowOf(ApplicationProvider.getApplicationContext<ApplicationGlobal>()).grantPermissions(*Constants.Permissions.PERMISSIONS_STORAGE)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.btn_gallery).performClick()
        assertEquals(PermissionActivity::class.java.name, nextStarted(main)?.component?.className)
        assertTrue(main.isFinishing)
    }

    @Test
    fun foldersGroupUnderAllMediaAndSortMenuOrdersShownFolder() {
        // Name, date and size orders of b, c, a all differ; the empty entry is left out.
        TestMediaStore.add("b.png", "Pics", 3, png(Color.RED), 10)
        TestMediaStore.add("c.png", "Pics", 1, png(Color.RED), 20)
        TestMediaStore.add("a.png", "Pics", 2, png(Color.RED), 30)
        TestMediaStore.add("z.png", "Album", 5, png(Color.RED), 5)
        // Its last argument is 0; empty.png and its "Empty" folder are expected to be left out.
        TestMediaStore.add("empty.png", "Empty", 9, png(Color.RED), 0)
        val gallery = openGallery(startMain())

        // "All media" stays first though "Album" sorts before it.
        assertEquals(listOf("All media", "Album", "Pics"), gallery.folders())
        // "All media" merges Album and Pics, newest first by the third argument: z(5), b(3), a(2),
        // c(1).
        assertTrue(runUntil { gallery.shownNames() == listOf("z.png", "b.png", "a.png", "c.png") })
        // Spinner position 2 is Pics, so only its three images remain.
        gallery.binding.spinner.setSelection(2)
        assertTrue(runUntil { gallery.shownNames() == listOf("b.png", "a.png", "c.png") })

        // The sort popup is reached through the private field "popupMenu" by reflection.
        val menu = (GalleryFragment::class.java.getDeclaredField("popupMenu").apply { isAccessible = true }.get(gallery) as PopupMenu).menu
        // These are the first letters after each sort. Newest gives b(3), a(2), c(1), which is
        // "bac". Biggest uses the last argument, a(30), c(20), b(10), which is "acb".
        mapOf(
            R.id.sort_by_a_z to "abc", R.id.sort_by_z_a to "cba", R.id.newest to "bac",
            R.id.oldest to "cab", R.id.biggest to "acb", R.id.smallest to "bca"
        ).forEach { (item, order) ->
            menu.performIdentifierAction(item, 0)
            // Names are read right after the menu action with no wait, so each sort must apply at
            // once.
            assertEquals(order, gallery.shownNames().joinToString("") { it.take(1) })
        }
    }
}
