/*
 * Base for the app's fragments. It inflates the subclass's view binding in onCreateView through
 * the abstract getViewBinding. Progress display is delegated to the host activity when that
 * activity is a BaseActivity. Premium state is read from the billing managers that BaseActivity
 * keeps in its companion object.
 */
package com.bramerel.image.photoimageconverter212.base

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import com.bramerel.image.photoimageconverter212.ApplicationGlobal
import com.bramerel.image.photoimageconverter212.utils.PermissionManager

abstract class BaseFragment<viewBinding : ViewBinding> : Fragment() {

    /**
     * binding is assigned only in onCreateView, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: viewBinding
    protected set

    val permissionManager = PermissionManager.getInstance()

    protected fun isPremium() = BaseActivity.inAppManager?.isPurchased == true || BaseActivity.inAppSubs?.isPurchased == true

    protected abstract var className: String

    fun log(msg: String, e: Throwable? = null) {
        Log.e(className, msg,e)
        ApplicationGlobal.instance.firebaseCrashlytics.log("E/$className: $msg")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = getViewBinding(inflater, container)
        return binding.root
    }

    abstract fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): viewBinding

    /**
     * Does nothing when the fragment is detached or its host is not a BaseActivity. The same holds
     * for hideProgress.
     */
    fun showProgress() {
        activity?.let {
            if (it is BaseActivity) {
                it.showProgress()
            }
        }
    }

    fun hideProgress() {
        activity?.let {
            if (it is BaseActivity) {
                it.hideProgress()
            }
        }
    }

    fun firebaseEvent(name: String, bundle: Bundle? = null) {
        ApplicationGlobal.instance.firebaseAnalytics.logEvent(name, bundle)
    }
}
