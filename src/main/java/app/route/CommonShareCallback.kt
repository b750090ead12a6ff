/*
 * Shows the common share dialog built from a fetched ShareBean, or toasts the API error message
 * when one is present.
 */
package app.route

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import cn.lannenia.peanut.bean.room.ShareBean
import cn.lannenia.peanut.dialog.CommonShareDialog
import app.observer.NetErrorSubscriber
import net.gardanex.ApiException
import toast.ToastUtils

/**
 * 通用分享回调实例
 */
class CommonShareCallback(
    private val activity: Activity?,
    private val from: String
) : NetErrorSubscriber<ShareBean>() {
    override fun onNext(data: ShareBean?) {
        data?.let {
            // Only an AppCompatActivity that is neither finishing nor destroyed gets the dialog; a
            // null or plain Activity turns the result into a no-op.
            if (activity is AppCompatActivity) {
                if (activity.isFinishing || activity.isDestroyed) return
                // All four share fields must be non-empty, so share_title is known to be non-null
                // at the !! below; otherwise nothing is shown.
                if (!it.share_title.isNullOrEmpty() && !it.share_desc.isNullOrEmpty() && !it.share_icon.isNullOrEmpty() && !it.share_link.isNullOrEmpty()) {
                    CommonShareDialog.showShareDialog(
                        activity.supportFragmentManager,
                        from, it.share_title!!, 101, it
                    )
                }
            }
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
