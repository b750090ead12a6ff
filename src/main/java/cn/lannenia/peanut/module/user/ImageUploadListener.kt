/*
 * Reacts only to upload completion, passing the uploaded URL to the activity's avatar update;
 * capture, crop, selection and the MD5 are ignored.
 */
package cn.lannenia.peanut.module.user

class ImageUploadListener(private val myActivity: EditUserInfoActivity) : PhotoPicker.PhotoPickerListener {
    override fun onImageCaptured(imagePath: String?) {

    }

    override fun onImageCropped(path: String) {

    }

    override fun onImagesSelected(paths: MutableList<String>?) {

    }

    override fun onUploadComplete(url: String, contentMd5: String) {
        myActivity.updateAvatar(url)
    }

}
