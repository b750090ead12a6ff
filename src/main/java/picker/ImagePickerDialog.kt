package picker

import cn.lannenia.peanut.view.album.PhotoAlbumDialog
import upload.ImageSelectListener

/**
 * The photo album dialog that picks one image, uploads it and hands its URL to an
 * [ImageSelectListener].
 */
class ImagePickerDialog : PhotoAlbumDialog() {

    fun setImageSelectListener(listener: ImageSelectListener) {
        callback = listener
    }
}
