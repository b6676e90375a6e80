/*
 * Writes the compressed bytes to mNewFile through a new stream stored in the given reference, then
 * flushes and closes it.
 */
package com.bramerel.image.photoimageconverter212.dialog

import java.io.FileOutputStream
import kotlin.jvm.internal.Ref

internal fun StartConvertPhotoDialog.writeCompressedImage(out: Ref.ObjectRef<FileOutputStream>, bitmapData: ByteArray) {

    out.element = FileOutputStream(mNewFile)
    out.element.write(bitmapData)
    out.element.flush()
    out.element.close()

}
