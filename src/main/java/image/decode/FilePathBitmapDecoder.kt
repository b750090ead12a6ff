/*
 * Decodes a bitmap from a file path with the caller's options; null means the file could not be
 * decoded.
 */
package image.decode

import android.graphics.Bitmap
import android.graphics.BitmapFactory

object FilePathBitmapDecoder : BitmapDecoder<String>() {

    override fun decodeBitmap(data: String, ops: BitmapFactory.Options): Bitmap? {
        return BitmapFactory.decodeFile(data, ops)
    }
}
