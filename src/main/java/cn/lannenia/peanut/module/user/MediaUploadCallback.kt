package cn.lannenia.peanut.module.user

import android.text.TextUtils
import app.upload.UploadListener
import cn.lannenia.peanut.bean.MediaBean
import cn.lannenia.peanut.bean.UpdateUserInfo
import cn.lannenia.peanut.net.upload.ucloud.UploadResult

class MediaUploadCallback(
    private val list: MutableList<MediaBean>,
    private val bean: MediaBean,
    private val myActivity: EditUserInfoActivity,
    private val info: UpdateUserInfo,
) : UploadListener {
    override fun onSuccess(result: UploadResult?) {
        if (result != null && !TextUtils.isEmpty(result.clientUrl)) {
            // A finished video does not advance uploadIndex here. uploadMediaItemFromList takes
            // over from this point.
            if (bean.isVideo) {
                bean.url = result.clientUrl
                myActivity.uploadMediaItem(bean, info, list)
            } else {
                myActivity.uploadIndex = myActivity.uploadIndex + 1
                bean.url = result.clientUrl
                // An image uses its own URL as its frame URL.
                bean.frame_url = bean.url
                myActivity.uploadNextMedia(info, list)
            }
        } else {
            // A missing or empty URL drops the item and moves on to the next item, which the
            // removal has moved up to the same index.
            list.remove(bean)
            myActivity.uploadNextMedia(info, list)
        }
    }

    override fun onError(e: java.lang.Exception) {
        // An upload error removes the item and goes on with uploadNextMedia.
        list.remove(bean)
        myActivity.uploadNextMedia(info, list)
    }
}
