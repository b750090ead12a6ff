/*
 * Sends a fetched ShareBean to the share channel chosen at construction, or toasts the API error
 * message when one is present.
 */
package app.route

import android.app.Activity
import cn.lannenia.peanut.bean.room.ShareBean
import cn.lannenia.peanut.util.ShareHelper
import app.observer.NetErrorSubscriber
import net.gardanex.ApiException
import toast.ToastUtils

/**
 * 分享回调
 */
class ShareChannelCallback(
    private val channel: String,
    private val activity: Activity?
) : NetErrorSubscriber<ShareBean>() {

    override fun onNext(data: ShareBean?) {
        val bean = data ?: return
        // WX and PYQ both go through shareToWeChat with different target strings and need a
        // non-null activity. QQ needs no activity, and any other channel does nothing.
        when (channel) {
            "WX" -> ShareHelper.shareToWeChat(activity ?: return, "wx", bean)
            "PYQ" -> ShareHelper.shareToWeChat(activity ?: return, "PYQ", bean)
            "QQ" -> ShareHelper.shareToQq(bean)
        }
    }

    override fun onError(e: ApiException?) {
        super.onError(e)
        val message = e?.message
        if (message != null) {
            ToastUtils.showAppTextToast(message)
        }
    }
}
