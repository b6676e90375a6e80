/*
 * Glide hands over a decoded GIF, and this target reads Glide's StandardGifDecoder to walk the
 * frames one by one. For each frame it records the delay and a colour-reduced copy of the frame.
 * When toGif is set, the reduced frames go into bitmapList, and a coroutine on the IO dispatcher
 * encodes them into the dialog's new file. It then refreshes, reports success and passes the path
 * to saveCallback. Otherwise the frames are wrapped in GifDataPojo and put in
 * GifViewerActivity.list, and gifToImageCallback receives the typed name. The caller's stream
 * `out` is closed on every path, and the cached original is deleted once the frames are in memory.
 */
package com.bramerel.image.photoimageconverter212.dialog

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.Log
import android.widget.Toast
import com.bumptech.glide.gifdecoder.StandardGifDecoder
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.bramerel.image.photoimageconverter212.R
import com.bramerel.image.photoimageconverter212.activities.GifViewerActivity
import com.bramerel.image.photoimageconverter212.models.GifDataPojo
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The three lists are only appended to and never cleared, so one delay and one frame are added per
 * frame, in frame order.
 */
class CompressGifTarget(
    private val nextDelay: ArrayList<Int>,
    private val toGif: Boolean,
    private val bitmapList: ArrayList<Bitmap>,
    private val dialog: StartConvertPhotoDialog,
    private val compressLevel: Int,
    private val gifDataList: ArrayList<GifDataPojo>,
    private val cacheOriginalPath: String,
    private val out: FileOutputStream?
) : SimpleTarget<GifDrawable>() {

    override fun onResourceReady(resource: GifDrawable, transition: Transition<in GifDrawable>?){

        try {
            // A null constant state throws here and is handled by the outer catch as a failed
            // conversion.
            val gifState = resource.constantState!!

            // Read the GIF decoder out of Glide's private frame loader by reflection
            val frameLoaderField = gifState::class.java.getDeclaredField("frameLoader")
            frameLoaderField.isAccessible = true
            val frameLoader = frameLoaderField.get(gifState)

            // If either private field is missing, getDeclaredField throws; if frameLoader is null,
            // the cast of null fails; both cases reach the catch.
            val gifDecoderField = frameLoader?.javaClass?.getDeclaredField("gifDecoder")
            gifDecoderField?.isAccessible = true
            val gifDecoder: StandardGifDecoder =
                gifDecoderField?.get(frameLoader) as StandardGifDecoder

            // With a frame count of 0 the loop never runs, and the GIF branch is given empty
            // lists.
            val frameCount = gifDecoder.frameCount
            // Glide has already advanced the decoder to the first frame; start again before it.
            gifDecoder.resetFrameIndex()
            for (i in 0 until frameCount) {

                // After the reset, the first advance lands on frame 0, so the delay read next, in
                // milliseconds, belongs to the frame about to be decoded.
                gifDecoder.advance()
                nextDelay.add(gifDecoder.nextDelay)
                val nextFrame: Bitmap = gifDecoder.nextFrame!!

                val bos = ByteArrayOutputStream()
                nextFrame.compress(Bitmap.CompressFormat.JPEG, 100, bos)
                if (toGif) {
                    // The value passed is 150 minus compressLevel; for example, a compressLevel of
                    // 50 passes 100, so a higher level passes a smaller number.
                    bitmapList.add(
                        dialog.decreaseColorDepth(
                            nextFrame,
                            150 - compressLevel
                        )
                    )
                } else gifDataList.add(
                    GifDataPojo(
                        dialog.decreaseColorDepth(
                            nextFrame,
                            150 - compressLevel
                        )
                    )
                )

            }

            if (toGif) {

                // launch returns at once, so the catch below does not cover GIF writing, which
                // reports its own failure, and the finally block runs before the file is written.
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        withContext(Dispatchers.IO) {

                            // This opens a second stream on mNewFile, separate from `out`, and use
                            // closes it even when generateGIF throws.
                            FileOutputStream(dialog.mNewFile).use { outputStream ->
                                outputStream.write(dialog.generateGIF(bitmapList, nextDelay))
                            }
                        }
                        // refreshContent, dismiss and the callback touch the dialog, so they run
                        // on the main thread.
                        withContext(Dispatchers.Main) {
                            dialog.mNewFile?.let {
                                dialog.refreshContent(it)
                            }

                            dialog.firebaseEvent("convert_gif_to_gif_success")
                            dialog.dismiss()

                            dialog.saveCallback
                                ?.invoke(dialog.mNewFile.toString())
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // The failure event is sent from the IO thread before the switch to Main
                        // for the toast.
                        dialog.firebaseEvent("convert_gif_to_gif_fail")
                        withContext(Dispatchers.Main) {
                            Toast.makeText(
                                dialog.requireContext(),
                                failureMessage(),
                                Toast.LENGTH_SHORT
                            ).show()
                            dialog.dismiss()
                        }
                    } finally {
                        // The caller's stream is closed only after the write attempt ends, whether
                        // it succeeded or failed.
                        out?.flush()
                        out?.close()
                    }
                }
            } else {
                // The viewer writes the frames under names of its own, so the empty file made for
                // the typed name is closed and removed.
                out?.close()
                dialog.mNewFile?.delete()
                // The frames are handed to the viewer through a shared static field, which is
                // replaced rather than added to.
                GifViewerActivity.list = gifDataList
                dialog.firebaseEvent("convert_gif_to_images_success")
                dialog.dismiss()
                dialog.gifToImageCallback?.invoke(dialog.mEditTextStartCovertPhoto?.text?.trim().toString())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("onResourceReady: ", e.message.toString()
            )
            // Exceptions only reach here before the coroutine is launched, so this is the one
            // place `out` is closed on those failures.
            out?.close()
            dialog.firebaseEvent(
                if (toGif)
                    "convert_gif_to_gif_fail" else
                    "convert_gif_to_images_fail"
            )
            Toast.makeText(
                dialog.requireContext(),
                failureMessage(),
                Toast.LENGTH_SHORT
            ).show()
            dialog.dismiss()
        } finally {
            // This runs on every path, even while the coroutine may still be writing, which is
            // harmless because the frames are already held in memory.
            File(cacheOriginalPath).apply {
                if (exists()) {
                    delete()
                }
            }
        }
    }

    /**
     * "The file does not exist" when the output file is gone, otherwise the size error.
     */
    private fun failureMessage() = dialog.getString(
        if (dialog.mNewFile?.exists() == false) R.string.file_not_exists else R.string.invalid_file_size
    )

    /**
     * A GIF that Glide cannot decode never reaches onResourceReady. The failure is reported here
     * as it is there, and the output stream and the cached original are let go.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {
        out?.close()
        File(cacheOriginalPath).delete()
        dialog.firebaseEvent(if (toGif) "convert_gif_to_gif_fail" else "convert_gif_to_images_fail")
        // This always shows the size message, unlike failureMessage, which also checks whether the
        // file exists.
        Toast.makeText(dialog.requireContext(), dialog.getString(R.string.invalid_file_size), Toast.LENGTH_SHORT).show()
        dialog.dismiss()
    }

}
