/*
 * Shows the about screen. Once the view exists, it wires the toolbar back arrow to pop the
 * navigation stack and turns two text links into outside intents: a privacy-policy web page and an
 * email app chooser. It also writes the app version into a text view.
 */
package com.bramerel.image.photoimageconverter212.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import com.bramerel.image.photoimageconverter212.R
import com.bramerel.image.photoimageconverter212.base.BaseFragment
import com.bramerel.image.photoimageconverter212.databinding.FragmentAboutBinding
import com.bramerel.image.photoimageconverter212.utils.AppMethods

class AboutFragment: BaseFragment<FragmentAboutBinding>() {
    override var className = "AboutFragment"
    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentAboutBinding {
        // attachToRoot is false, so the fragment manager, not the inflater, adds the returned view
        // to container.
        return FragmentAboutBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        log("onViewCreated")

        // navigateUp returns to whichever destination opened this screen, not to a fixed one.
        binding.toolbar.setNavigationOnClickListener { NavHostFragment.findNavController(this).navigateUp() }
        binding.toolbar.setTitleTextColor(resources.getColor(R.color.txt_white))

        binding.txtPrivacyLink.setOnClickListener{
            // ACTION_VIEW with an http URI lets the system choose an app that can open web pages.
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("http://app-vendor.example/privacy_policy/CameraApps/PrivacyPolicyCameraApps.htm")
            startActivity(intent)
        }

        binding.txtEmailLink.setOnClickListener{
            // ACTION_SEND with type text/plain and EXTRA_EMAIL given as a one-element array fills
            // the recipient in mail apps. The chooser lets the user pick which app sends it.
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(resources.getString(R.string.email_link)))
            intent.putExtra(Intent.EXTRA_SUBJECT, resources.getString(R.string.app_feedback_pip_photo))
            intent.putExtra(Intent.EXTRA_TEXT, "")
            startActivity(Intent.createChooser(intent,""))
        }

        // The version text comes from AppMethods for this context.
        binding.txtVersion.text = AppMethods.getVersionName(requireContext())
    }
}
