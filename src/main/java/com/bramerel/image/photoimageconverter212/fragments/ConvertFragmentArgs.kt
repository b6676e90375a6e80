/*
 * Holds the three navigation arguments for the convert screen: an optional image Uri, an image
 * name and a file type. It moves them to and from a Bundle or a SavedStateHandle under the keys
 * image_uri, image_name and file_type. The writers store all three keys. The readers give null for
 * a missing Uri and "jpg" for a missing name or type, and reject a name or type key that is
 * present with a null value. GalleryFragmentDirections and HomeFragmentDirections write the same
 * keys, so a Bundle from either can be read back with fromBundle.
 */
package com.bramerel.image.photoimageconverter212.fragments

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

/**
 * Both strings default to "jpg", so ConvertFragmentArgs() carries no Uri, name "jpg" and type
 * "jpg".
 */
data class ConvertFragmentArgs(
  val imageUri: Uri? = null,
  val imageName: String = "jpg",
  val fileType: String = "jpg"
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // Uri implements Parcelable, so this branch is the one taken. A null imageUri is still
    // written, as a null value under image_uri.
    if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
      result.putParcelable("image_uri", this.imageUri as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
      result.putSerializable("image_uri", this.imageUri as Serializable?)
    }
    result.putString("image_name", this.imageName)
    result.putString("file_type", this.fileType)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
      result.set("image_uri", this.imageUri as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
      result.set("image_uri", this.imageUri as Serializable?)
    }
    result.set("image_name", this.imageName)
    result.set("file_type", this.fileType)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ConvertFragmentArgs {
      // The class loader is set before any read, so the Bundle can unparcel the Uri with this
      // app's classes.
      bundle.classLoader = ConvertFragmentArgs::class.java.classLoader
      val __imageUri : Uri?
      if (bundle.containsKey("image_uri")) {
        if (Parcelable::class.java.isAssignableFrom(Uri::class.java) ||
            Serializable::class.java.isAssignableFrom(Uri::class.java)) {
          __imageUri = bundle.get("image_uri") as Uri?
        } else {
          throw UnsupportedOperationException(Uri::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __imageUri = null
      }
      val __imageName : String?
      if (bundle.containsKey("image_name")) {
        __imageName = bundle.getString("image_name")
        // containsKey separates an absent name, which falls back to "jpg", from one stored as
        // null, which is rejected. For example, putString("image_name", null) makes this throw.
        if (__imageName == null) {
          throw IllegalArgumentException("Argument \"image_name\" is marked as non-null but was passed a null value.")
        }
      } else {
        __imageName = "jpg"
      }
      val __fileType : String?
      if (bundle.containsKey("file_type")) {
        __fileType = bundle.getString("file_type")
        // The same present-but-null rule as image_name applies to file_type.
        if (__fileType == null) {
          throw IllegalArgumentException("Argument \"file_type\" is marked as non-null but was passed a null value.")
        }
      } else {
        __fileType = "jpg"
      }
      return ConvertFragmentArgs(__imageUri, __imageName, __fileType)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ConvertFragmentArgs {
      val __imageUri : Uri?
      if (savedStateHandle.contains("image_uri")) {
        if (Parcelable::class.java.isAssignableFrom(Uri::class.java) ||
            Serializable::class.java.isAssignableFrom(Uri::class.java)) {
          __imageUri = savedStateHandle.get<Any?>("image_uri") as Uri?
        } else {
          throw UnsupportedOperationException(Uri::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __imageUri = null
      }
      val __imageName : String?
      if (savedStateHandle.contains("image_name")) {
        __imageName = savedStateHandle["image_name"]
        // A key present with a null value throws here too, unlike an absent key, which falls back
        // to "jpg".
        if (__imageName == null) {
          throw IllegalArgumentException("Argument \"image_name\" is marked as non-null but was passed a null value")
        }
      } else {
        __imageName = "jpg"
      }
      val __fileType : String?
      if (savedStateHandle.contains("file_type")) {
        __fileType = savedStateHandle["file_type"]
        if (__fileType == null) {
          throw IllegalArgumentException("Argument \"file_type\" is marked as non-null but was passed a null value")
        }
      } else {
        __fileType = "jpg"
      }
      return ConvertFragmentArgs(__imageUri, __imageName, __fileType)
    }
  }
}
