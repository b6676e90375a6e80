/*
 * Displays a PDF as a vertical list of rendered pages with a page counter, share and back
 * controls. The document Uri comes from a FilePojo extra turned into a MediaStore Uri, from the
 * intent's data Uri, or from a file path wrapped by FileProvider; which one applies depends on
 * whether the "activity" extra equals "home". show() opens a read-only descriptor and hands it to
 * a PageAdapter that backs the RecyclerView. The scroll listener then keeps the counter in step
 * and asks the adapter to render the page in view, and onDestroy closes the adapter.
 */
package com.bramerel.image.photoimageconverter212.activities

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.Toast
import android.window.OnBackInvokedDispatcher
import androidx.activity.OnBackPressedCallback
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mankirat.approck.lib.admob.AdMobUtil
import com.bramerel.image.photoimageconverter212.adapters.PageAdapter
import com.bramerel.image.photoimageconverter212.base.BaseActivity
import com.bramerel.image.photoimageconverter212.databinding.ActivityPdfviewerBinding
import com.bramerel.image.photoimageconverter212.models.FilePojo
import com.bramerel.image.photoimageconverter212.utils.CommonMethods
import java.io.File
import java.io.IOException

class PDFViewerActivity : BaseActivity("PDFViewerActivity") {
    companion object {
        /**
         * When this is true at onCreate, the screen-open count is reported; onCreate then resets
         * it, so it affects only one launch.
         */
        var showAppOpen = false
    }

    private var isFromHome: String? = null
    private val binding: ActivityPdfviewerBinding by lazy {
        ActivityPdfviewerBinding.inflate(layoutInflater)
    }
    private var adapter: PageAdapter? = null
    private var filePath: String? = null
    private val STATE_PICKED = "picked"
    var pickedDocument: Uri? = null
    private var position: Int = 1
    var pdfTotalPages = 0
    override fun onResume() {
        super.onResume()
        // Re-enables share, which the click handler disables on tap so that repeated taps cannot
        // start several shares before the user comes back.
        binding.ibShare.isClickable = true


    }

    override fun onDestroy() {
        // Closes the adapter, which holds the descriptor opened in show(); if no document was
        // shown the adapter is still null and nothing is called.
        adapter?.close()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        firebaseEvent("pdf_viewer_activity")
        filePath = intent.getStringExtra("picked")
        isFromHome = intent.getStringExtra("activity")
        if (isFromHome == "home") {
            // Only in the home path is a Uri saved under STATE_PICKED shown again; open() still
            // runs afterwards and reads the intent.
            savedInstanceState?.getParcelable<Uri>(STATE_PICKED)?.also { document ->
                pickedDocument = document
                show(document)
            }
            open()
        } else {
            val fileName = intent.getStringExtra("file_name")
            binding.tvToolbarTitle.text = fileName
            filePath?.let {
                // Wraps the path in a content Uri under this app's "<package>.provider" authority,
                // so the same content Uri is used for display and for sharing.
                val doc = FileProvider.getUriForFile(
                    this, packageName + ".provider", File(it)
                )
                pickedDocument = doc
                pickedDocument?.let { d -> show(d) }
            }

        }


        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.pager.layoutManager = layoutManager
        binding.ibBack.setOnClickListener {
            finish()
        }
        binding.ibShare.setOnClickListener {
            binding.ibShare.isClickable = false
            AdMobUtil.buttonClickCount(this) {
                pickedDocument?.let {
                    CommonMethods.shareMediaFile(this, it)
                }
            }
        }
        binding.pager.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                position = binding.pager.getCurrentPosition() + 1
                binding.txtCurrentTotal.visibility = View.VISIBLE
                pdfTotalPages = adapter?.totalPages ?: 0
                if (position != 0) {
                    binding.txtCurrentTotal.text = "${position}/${pdfTotalPages}"
                }
                // Once the last page is fully in view, the counter is forced to total/total: with
                // 10 pages, item 9 fully visible shows "10/10" even if the current position (pager
                // position plus one, so 0 gives page 1) still points to an earlier page.
                if (layoutManager.findLastCompletelyVisibleItemPosition() == pdfTotalPages - 1 && position != 0) {
                    binding.txtCurrentTotal.text = "${pdfTotalPages}/${pdfTotalPages}"
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Skips the update so that the total/total set in onScrolled is not
                    // overwritten when scrolling stops at the end.
                    if (layoutManager.findLastCompletelyVisibleItemPosition() == pdfTotalPages - 1 && position != 0) {
                        // last page fully visible: keep the "total/total" counter
                    } else {
                        position = binding.pager.getCurrentPosition() + 1
                        // The adapter is asked to render the page in view only after scrolling
                        // stops, not on every scroll step.
                        adapter?.showPdf(position)
                        binding.txtCurrentTotal.visibility = View.VISIBLE
                        pdfTotalPages = adapter?.totalPages ?: 0

                        if (position != 0) {
                            binding.txtCurrentTotal.text = "${position}/${pdfTotalPages}"
                        }
                    }

                }
            }

        })
        binding.pager.isNestedScrollingEnabled = false

        onBackPressedMethod()
        if (showAppOpen) {
            AdMobUtil.screenOpenCount(this, null)
        }
        showAppOpen = false
    }

    private fun onBackPressedMethod() {
        // Android 13 and later use the platform back-invoked callback, and older versions use the
        // AndroidX dispatcher tied to this activity's lifecycle; both just finish.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            onBackInvokedDispatcher.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_DEFAULT
            ) {
                finish()
            }
        } else {
            onBackPressedDispatcher.addCallback(
                this, object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        finish()
                    }
                })
        }
    }


    private fun open() {
        var fileName: String? = null
        if (intent.hasExtra("file_pojo")) {
            // Builds a MediaStore Files content Uri from the record id, so id 42 appends "42" to
            // the external files Uri; the display name comes from the FilePojo itself.
            val file = intent.getSerializableExtra("file_pojo") as FilePojo
            pickedDocument = Uri.withAppendedPath(
                MediaStore.Files.getContentUri("external"),
                file.id.toString()
            )
            fileName = file.name
        } else {
            pickedDocument = intent?.data
            pickedDocument?.let {
                fileName = CommonMethods.getFileName(this, it)
            }

        }
        binding.tvToolbarTitle.text = fileName
        pickedDocument?.let {
            show(it)
        }


    }

    private fun show(document: Uri) {
        try {
            val pfd =
                contentResolver.openFileDescriptor(document, "r")

            adapter = PageAdapter(
                layoutInflater,
                pfd!!
            )
            binding.pager.adapter = adapter
            pdfTotalPages = adapter?.totalPages ?: 0
            binding.txtCurrentTotal.text = "${position}/${pdfTotalPages}"

        } catch (e: IOException) {
            var params = Bundle()
            params.putString("view_pdf_fail_message", e.message)
            firebaseEvent("view_pdf_fail", params)
            Toast.makeText(this, "error", Toast.LENGTH_LONG).show()
        }
    }


}
