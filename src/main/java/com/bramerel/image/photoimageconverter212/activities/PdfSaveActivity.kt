/*
 * Shows the result screen for a saved PDF whose path arrives in the "PDFFILE" extra, with a native
 * ad and actions to share it, view it or rate the app. Viewing passes the path and name to
 * PDFViewerActivity, and toolbar navigation returns to MainActivity.
 */
package com.bramerel.image.photoimageconverter212.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.mankirat.approck.lib.admob.AdMobUtil
import com.bramerel.image.photoimageconverter212.R
import com.bramerel.image.photoimageconverter212.base.BaseActivity
import com.bramerel.image.photoimageconverter212.databinding.ActivityPdfSaveBinding
import com.bramerel.image.photoimageconverter212.utils.AppMethods
import java.io.File

class PdfSaveActivity : BaseActivity("PdfSaveActivity") {
    private val binding: ActivityPdfSaveBinding by lazy {
        ActivityPdfSaveBinding.inflate(layoutInflater)
    }

    var mPathEditPhoto = ""
    var pdfFile: File? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        AdMobUtil.showNativeAd(binding.flAdMob)

        mPathEditPhoto = intent.getStringExtra("PDFFILE") + ""
        pdfFile = File(mPathEditPhoto)
        binding.toolbar.setNavigationOnClickListener {
            // Starts MainActivity explicitly before finishing instead of relying on the back
            // stack.
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
        binding.toolbar.setTitleTextColor(resources.getColor(R.color.txt_white))

        binding.ivShare.setOnClickListener {
            AppMethods.shareFileByPath(this, mPathEditPhoto)
        }
        binding.ivView.setOnClickListener {
            viewPdf(pdfFile)
        }
        binding.ivRate.setOnClickListener {
            val appPackageName = packageName
            val intent = Intent(Intent.ACTION_VIEW)
            // Opens the Play Store listing for this app's own package name.
            intent.data = Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
            startActivity(intent)
        }
        binding.pdfViewer.setOnClickListener {
            viewPdf(pdfFile)
        }
    }

    private fun viewPdf(file: File?) {
        // No "activity" extra is put, so PDFViewerActivity takes its file-path branch and builds a
        // FileProvider Uri from "picked".
        val pdf = Intent(this, PDFViewerActivity::class.java)
        pdf.putExtra("picked", file?.path)
        pdf.putExtra("file_name", file?.name)
        startActivity(pdf)
    }


}
