/*
 * Waits for Glide to deliver a bitmap, then shares the ShareBean's title, description and link
 * together with that bitmap through WxShareHelper, passing the share type on unchanged.
 */
package cn.lannenia.peanut.util

import android.content.Context
import android.graphics.Bitmap
import cn.lannenia.peanut.bean.room.ShareBean
import app.share.thirdparty.WxShareHelper
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

/**
 * 分享图片处理
 *
 */
class ShareBitmapTarget(
    private val context: Context,
    private val type: String,
    private val bean: ShareBean
) : SimpleTarget<Bitmap>() {
    /**
     * Only the ready callback is overridden, so a failed load shares nothing.
     */
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        WxShareHelper.getInstance().shareMessage(
            context, type, bean.share_title, bean.share_desc,
            bean.share_link, resource
        )
    }
}
