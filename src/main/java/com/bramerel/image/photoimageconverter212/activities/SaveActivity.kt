/*
 * Shows the edited photo whose file path arrives in the launching Intent, with a native ad, a
 * toolbar and three actions. The path is read once in onCreate and then shared by the Glide
 * preview load and the share button. Home and share run their work inside
 * AdMobUtil.buttonClickCount callbacks, while rate opens the app's store page directly.
 */
package com.bramerel.image.photoimageconverter212.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.mankirat.approck.lib.admob.AdMobUtil
import com.bramerel.image.photoimageconverter212.R
import com.bramerel.image.photoimageconverter212.base.BaseActivity
import com.bramerel.image.photoimageconverter212.databinding.ActivitySaveBinding
import com.bramerel.image.photoimageconverter212.utils.AppMethods
import java.io.File

class SaveActivity : BaseActivity("SaveActivity") {
    private val binding : ActivitySaveBinding by lazy {
        ActivitySaveBinding.inflate(layoutInflater)
    }

    /**
     * Set from the PATHEDITPHOTO extra; if that extra is absent, toString() on null makes this the
     * text "null", so the preview and share then point at a file named "null".
     */
    var mPathEditPhoto : String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        firebaseEvent("save_activity")

        val flAdMob = binding.flAdMob
        AdMobUtil.showNativeAd(flAdMob)

        binding.toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.txt_white))

        mPathEditPhoto = intent.getStringExtra("PATHEDITPHOTO").toString()

        binding.toolbar.setNavigationOnClickListener {
            // Back from the toolbar starts MainActivity before finishing, instead of only
            // returning to whatever screen lay beneath.
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
        Glide.with(binding.ivInitial)
            .load(File(mPathEditPhoto))
            .apply(RequestOptions().fitCenter())
            .into(binding.ivInitial)

        binding.ivHome.setOnClickListener {
            // Finishing happens inside the callback, so leaving is tied to whatever the ad counter
            // does before invoking it.
            AdMobUtil.buttonClickCount(this) {
                finish()
            }
        }

        binding.ivRate.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            // The store listing address is built from this app's own package name.
            intent.data = Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)
            startActivity(intent)
        }

        binding.ivShare.setOnClickListener {
            AdMobUtil.buttonClickCount(this) {
                // Shares the same path that the preview loaded, so both always refer to one file.
                AppMethods.shareFileByPath(this, mPathEditPhoto)
            }
        }
    }
}
