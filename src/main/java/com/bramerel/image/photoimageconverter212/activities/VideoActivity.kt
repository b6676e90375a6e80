/*
 * Plays a bundled tutorial video on a loop and, when it is closed, logs how long it was watched
 * before choosing the next screen. When opened from settings it adds playback controls and simply
 * finishes on close. Otherwise the next screen is MainActivity or PermissionActivity, depending on
 * camera permission. For non-premium users with internet, remote config can first route them
 * through SubsActivity, whose callback later opens that same screen. The container is measured
 * after its first layout pass and a ConstraintSet then sizes the video view to match.
 */
package com.bramerel.image.photoimageconverter212.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.ViewTreeObserver
import android.widget.MediaController
import androidx.constraintlayout.widget.ConstraintSet
import com.mankirat.approck.lib.Utils
import com.mankirat.approck.lib.activity.SubsActivity
import com.mankirat.approck.lib.admob.AdMobUtil
import com.bramerel.image.photoimageconverter212.R
import com.bramerel.image.photoimageconverter212.base.BaseActivity
import com.bramerel.image.photoimageconverter212.databinding.ActivityVideoBinding
import com.bramerel.image.photoimageconverter212.utils.CommonMethods
import com.bramerel.image.photoimageconverter212.utils.Constants
import java.util.concurrent.TimeUnit

class VideoActivity : BaseActivity("VideoActivity") {
    /**
     * Set true when playback starts and false on destroy.
     */
    private var isRunning = false

    private lateinit var binding: ActivityVideoBinding

    private var fromSetting: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        sharedPrefManager.putBoolean("is_first_install", false)

        firebaseEvent("tutorial_video")
        // FROM_SETTING switches close to a plain finish and adds the media controller; only this
        // path counts a screen open.
        if (intent != null && intent.getBooleanExtra(FROM_SETTING, false)) {
            fromSetting = true
            AdMobUtil.screenOpenCount(this)
        }

        binding.ivClose.setOnClickListener {
            val isFirst = sharedPrefManager.getBoolean("is_first_install", true)

            // The position is in milliseconds; 125000 ms becomes 2 minutes and 125 − 120 = 5
            // seconds, giving "2 min, 5 sec".
            val watchedDuration = binding.videoView.currentPosition.toLong()
            val videoWatchedTime = String.format(
                "%d min, %d sec",
                TimeUnit.MILLISECONDS.toMinutes(watchedDuration),
                TimeUnit.MILLISECONDS.toSeconds(watchedDuration) - TimeUnit.MINUTES.toSeconds(
                    TimeUnit.MILLISECONDS.toMinutes(watchedDuration)
                )
            )

            val bundle = Bundle()
            bundle.putString("tutorial_video_played_duration", videoWatchedTime)
            firebaseEvent("tutorial_video_closed", bundle)

            val nextScreen =
                if (permission()) MainActivity::class.java else PermissionActivity::class.java
            if (fromSetting) {
                finish()
            } else {
                // The result arrives through a callback; without a connection the subscription
                // logic is skipped and the user goes straight to nextScreen.
                Utils.hasInternetConnection(this) {
                    if (it) {
                        if(isPremium()) {
                            startActivity(Intent(this, nextScreen))
                            // finishAffinity clears this task's activities, so back cannot return
                            // to the tutorial.
                            finishAffinity()
                        }else {
                            val subsScreen = firebaseRemoteConfig.getBoolean("subs_screen")
                            val subsVisibilityCount =
                                firebaseRemoteConfig.getLong("subs_screen_visibility_count")

                            // These static fields must be filled before SubsActivity starts,
                            // because it reads them from the class rather than from the Intent.
                            SubsActivity.purchaseModel = inAppSubs?.allProductList
                            SubsActivity.selectedSubs =
                                firebaseRemoteConfig.getString("selected_subs")
                            // After the subscription screen completes, the flow continues to the
                            // same nextScreen.
                            SubsActivity.callback = {
                                startActivity(Intent(this, nextScreen))
                            }
                            val intent = if (subsScreen) {
                                // The subscription screen shows only when the remote flag is on
                                // and this period check also passes; otherwise the user goes
                                // directly on.
                                if (CommonMethods.getSubsScreenPeriod(
                                        sharedPrefManager,
                                        subsVisibilityCount
                                    )
                                ) {
                                    Intent(this, SubsActivity::class.java)
                                } else {
                                    Intent(this, nextScreen)
                                }
                            } else {
                                Intent(this, nextScreen)
                            }
                            if (!isFirst && subsScreen) {
                                // The extra is added even when the chosen intent targets
                                // nextScreen rather than SubsActivity.
                                intent.putExtra("from_splash", true)
                            }

                            startActivity(intent)
                            finishAffinity()
                        }
                    }else {
                        startActivity(Intent(this, nextScreen))
                        finishAffinity()
                    }
                }
            }
        }
        adjustVideoViewSize()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the video restarts from the beginning after the app returns to
        // the foreground.
        startVideo()
    }

    override fun onDestroy() {
        isRunning = false
        binding.videoView.stopPlayback()
        super.onDestroy()
    }

    private fun startVideo() {
        isRunning = true
        val videoResource = R.raw.app_video
        // Builds an android.resource URI from the package name and the raw resource id, so the
        // file is played from the APK.
        val videoUri = Uri.parse("android.resource://$packageName/$videoResource")

        binding.videoView.setVideoURI(videoUri)
        binding.videoView.start()
        binding.videoView.setOnPreparedListener {
            it.isLooping = true
        }

        if (fromSetting) {
            val mediaController = MediaController(this)
            mediaController.show()
            binding.videoView.setMediaController(mediaController)
            // This replaces the listener set above with one doing the same thing, so looping still
            // applies.
            binding.videoView.setOnPreparedListener {
                it.isLooping = true
            }
        }
    }

    private fun adjustVideoViewSize() {
        binding.clTop.viewTreeObserver?.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed on the first callback so the ratio is computed once and the layout pass
                // it triggers does not rerun it.
                binding.clTop.viewTreeObserver!!.removeOnGlobalLayoutListener(this)
                val containerHeight = binding.clTop.measuredHeight
                val containerWidth = binding.clTop.measuredWidth
                // Container aspect relative to 16:9 sets the video view's dimension ratio
                val heightRatio = containerHeight.toFloat() / containerWidth.toFloat()
                val widthRatio = 16f / 9f
                // A container 1080 wide and 1920 tall gives 1.7778 / 1.7778 = 1.0, so the ratio
                // string is "1:1.0".
                val dimensionRatioValue = heightRatio / widthRatio

                val constraintSet = ConstraintSet()
                constraintSet.clone(binding.clTop)
                constraintSet.setDimensionRatio(
                    R.id.video_view,
                    "1:$dimensionRatioValue"
                )
                constraintSet.applyTo(binding.clTop)
            }
        })
    }

    private fun permission(): Boolean {
        // The next screen after the tutorial depends on this camera permission check.
        return permissionManager.isPermissions(this, Constants.Permissions.PERMISSIONS_CAMERA)
    }

    companion object {
        const val FROM_SETTING = "from_setting"
    }
}
