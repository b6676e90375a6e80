package com.bramerel.image.photoimageconverter212.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.provider.OpenableColumns
import com.itextpdf.text.BaseColor
import com.itextpdf.text.Element
import com.itextpdf.text.Phrase
import com.itextpdf.text.Rectangle
import com.itextpdf.text.pdf.ColumnText
import com.itextpdf.text.pdf.PdfWriter

object CommonMethods {

    private const val SUBS_SCREEN_ASKED = "subs_screen_asked"

    /**
     * Counts each time the subscription screen could show and says yes on the first and then on
     * every count-th time; a count of 0 or 1 shows it every time.
     */
    fun getSubsScreenPeriod(sharedPrefManager: SharedPrefManager, count: Long): Boolean {
        val asked = sharedPrefManager.getLong(SUBS_SCREEN_ASKED, 0L)
        sharedPrefManager.putLong(SUBS_SCREEN_ASKED, asked + 1)
        return count <= 1L || asked % count == 0L
    }

    fun getBaseColor(colorInt: Int): BaseColor =
        BaseColor(Color.red(colorInt), Color.green(colorInt), Color.blue(colorInt), Color.alpha(colorInt))

    /**
     * Writes the number of the page being written at its bottom centre, above the page's other
     * content.
     */
    fun addPageNumber(rectangle: Rectangle, writer: PdfWriter) {
        ColumnText.showTextAligned(
            writer.directContent, Element.ALIGN_CENTER, Phrase(writer.pageNumber.toString()),
            (rectangle.left + rectangle.right) / 2f, rectangle.bottom + 15f, 0f
        )
    }

    fun shareMediaFile(activity: Activity, uri: Uri) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = activity.contentResolver.getType(uri) ?: "*/*"
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(Intent.createChooser(intent, ""))
    }

    /**
     * The display name of a content uri, else its last path segment.
     */
    fun getFileName(context: Context, uri: Uri): String? {
        if (uri.scheme == "content") {
            context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
                ?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        val name = cursor.getString(0)
                        if (!name.isNullOrEmpty()) return name
                    }
                }
        }
        return uri.lastPathSegment
    }
}
