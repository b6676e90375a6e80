/*
 * Displays a PDF one page per row by rendering each page with PdfRenderer into a new bitmap. The
 * renderer is created once from the given descriptor; if that fails with a SecurityException, the
 * failure is logged to analytics and the list reports zero pages. showPdf raises lastLoadPosition
 * and rebinds nearby rows, so that onBindViewHolder uses the smaller divisor, and thus larger
 * bitmaps, for them. close releases the renderer when the caller is done.
 */
package com.bramerel.image.photoimageconverter212.adapters

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.graphics.pdf.PdfRenderer.Page
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bramerel.image.photoimageconverter212.ApplicationGlobal
import com.bramerel.image.photoimageconverter212.R
import java.io.IOException

/**
 * Renders each PDF page into a bitmap. Pages already covered by showPdf are drawn at a higher
 * resolution.
 */
class PageAdapter @Throws(IOException::class) constructor(
    private val inflater: LayoutInflater,
    pfd: ParcelFileDescriptor
) : RecyclerView.Adapter<PageAdapter.PageController>() {
    private var renderer: PdfRenderer? = null
    private var lastLoadPosition: Int

    init {
        try {
            renderer = PdfRenderer(pfd)
        } catch (e: SecurityException) {
            e.printStackTrace()
            val params = Bundle()
            params.putString("view_pdf_fail_message", e.message)
            firebaseEvent("view_pdf_fail", params)
        }
        // Starts at -1 so no row counts as loaded, and every page first renders with the coarser
        // divisor.
        lastLoadPosition = -1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageController {
        val view = inflater.inflate(R.layout.page, parent, false)
        return PageController(view)
    }

    override fun onBindViewHolder(holder: PageController, position: Int) {
        // PdfRenderer allows only one open page at a time; setPage closes this page in its finally
        // block so the next bind can open another.
        val page = renderer!!.openPage(position)
        if (position <= lastLoadPosition) {
            // The number divides the screen density to give pixels per PDF point: at 420 dpi, 100
            // gives 4.2, so a 612-point-wide page becomes 2570 px, while 350 gives 1.2 and 734 px.
            holder.setPage(page, 100)
        } else {
            holder.setPage(page, 350)
        }
    }

    override fun getItemCount(): Int {
        return totalPages
    }

    inner class PageController(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var bitmap: Bitmap? = null
        private val iv: ImageView = itemView.findViewById(R.id.page)
        fun setPage(page: Page, pageQuality: Int) {
            val context = iv.context
            try {
                // A new bitmap is made on every bind and sized from the density and the page size;
                // it is erased to white first so transparent areas of the page appear white.
                bitmap = Bitmap.createBitmap(
                    (context.resources.displayMetrics.densityDpi.toFloat() / pageQuality * page.width).toInt(),
                    (context.resources.displayMetrics.densityDpi.toFloat() / pageQuality * page.height).toInt(),
                    Bitmap.Config.ARGB_8888
                )
                bitmap!!.eraseColor(Color.WHITE)
                page.render(bitmap!!, null, null, Page.RENDER_MODE_FOR_DISPLAY)
                iv.setImageBitmap(bitmap)
            } catch (e: Exception) {
                e.printStackTrace()
                val params = Bundle()
                params.putString("view_pdf_fail_message", e.message)
                firebaseEvent("view_pdf_fail", params)
            } finally {
                page.close()
            }
        }

    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    val totalPages: Int
        get() = renderer?.pageCount ?: 0

    fun showPdf(position: Int) {
        if (position <= lastLoadPosition) {
            return
        }
        // Marks this page and the next three as high resolution. Then the five rows from one
        // before this position up to the last marked one are rebound so they render again at the
        // new size.
        lastLoadPosition = if (position < totalPages) {
            // For example, showPdf(5) sets it to 8 and rebinds rows 4 through 8.
            position + 3
        } else {
            position
        }
        notifyItemRangeChanged(position - 1, 5)
    }

    /**
     * Closes the renderer, which also closes the file descriptor it was given.
     */
    fun close() {
        renderer?.close()
    }

    fun firebaseEvent(name: String, bundle: Bundle? = null) {
        val firebaseAnalytics = ApplicationGlobal.instance.firebaseAnalytics
        firebaseAnalytics.logEvent(name, bundle)
    }


}
