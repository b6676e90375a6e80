/*
 * Lists the navigation actions leaving the home screen. homeToGallery, homeToMyphotos, homeToAbout
 * and homeToPdfFiles take no arguments and return ActionOnlyNavDirections built from an action id.
 * homeToConvert instead returns a HomeToConvert holding an image Uri, name and file type. Those
 * are packed into a Bundle under the keys that ConvertFragmentArgs.fromBundle reads.
 */
package com.bramerel.image.photoimageconverter212.fragments

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.bramerel.image.photoimageconverter212.R
import java.io.Serializable

public class HomeFragmentDirections private constructor() {
  private data class HomeToConvert(
    val imageUri: Uri? = null,
    val imageName: String = "jpg",
    val fileType: String = "jpg"
  ) : NavDirections {
    public override val actionId: Int = R.id.home_to_convert

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // As in ConvertFragmentArgs.toBundle, Uri implements Parcelable, so the Uri is stored with
        // putParcelable.
        if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
          result.putParcelable("image_uri", this.imageUri as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
          result.putSerializable("image_uri", this.imageUri as Serializable?)
        }
        result.putString("image_name", this.imageName)
        result.putString("file_type", this.fileType)
        return result
      }
  }

  public companion object {
    /**
     * These actions carry no arguments, so an action id is all the returned NavDirections holds.
     */
    public fun homeToGallery(): NavDirections = ActionOnlyNavDirections(R.id.home_to_gallery)

    public fun homeToMyphotos(): NavDirections = ActionOnlyNavDirections(R.id.home_to_myphotos)

    public fun homeToAbout(): NavDirections = ActionOnlyNavDirections(R.id.home_to_about)

    /**
     * Omitted parameters give a null Uri and "jpg" for name and type, matching the defaults the
     * reader falls back to.
     */
    public fun homeToConvert(
      imageUri: Uri? = null,
      imageName: String = "jpg",
      fileType: String = "jpg"
    ): NavDirections = HomeToConvert(imageUri, imageName, fileType)

    public fun homeToPdfFiles(): NavDirections = ActionOnlyNavDirections(R.id.home_to_pdfFiles)
  }
}
