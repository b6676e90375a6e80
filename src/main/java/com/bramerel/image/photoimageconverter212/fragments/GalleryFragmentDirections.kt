/*
 * Builds the navigation action from the gallery screen to the convert screen. galleryToConvert
 * wraps the image Uri, name and file type in a NavDirections. Its arguments Bundle uses the keys
 * and defaults that ConvertFragmentArgs reads. The outer class cannot be instantiated and only
 * holds the companion factory.
 */
package com.bramerel.image.photoimageconverter212.fragments

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.bramerel.image.photoimageconverter212.R
import java.io.Serializable

public class GalleryFragmentDirections private constructor() {
  private data class GalleryToConvert(
    val imageUri: Uri? = null,
    val imageName: String = "jpg",
    val fileType: String = "jpg"
  ) : NavDirections {
    /**
     * actionId selects the gallery_to_convert action in the navigation graph.
     */
    public override val actionId: Int = R.id.gallery_to_convert

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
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
    public fun galleryToConvert(
      imageUri: Uri? = null,
      imageName: String = "jpg",
      fileType: String = "jpg"
    ): NavDirections = GalleryToConvert(imageUri, imageName, fileType)
  }
}
