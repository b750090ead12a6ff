/*
 * Holds the share channel codes and builds lists of ShareTypeBean entries, each an icon, a label
 * and a code, for a share panel, either from a numeric content type or from a list of codes. It
 * also starts shares: shareToQq uses the current activity from ActivityTracker and calls
 * QqShareHelper. shareToWeChat loads the share icon with Glide at 100x100 and hands it to
 * ShareBitmapTarget, which performs the WeChat share once the bitmap is ready. Both show a toast
 * instead when the app is not installed or the bean or context is null.
 */
package cn.lannenia.peanut.util

import android.app.Activity
import android.content.Context
import app.share.thirdparty.QqShareHelper
import app.share.thirdparty.WxShareHelper
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.ShareTypeBean
import cn.lannenia.peanut.bean.room.ShareBean
import cn.lannenia.utils.ActivityTracker
import com.bumptech.glide.Glide
import com.tencent.tauth.DefaultUiListener
import glideapi.GlideRequests

/**
 * 分享工具类
 *
 */
object ShareHelper {

    /**
     * 分享到微信
     */
    const val SHARE_WECHAT = "WX"

    /**
     * 分享到朋友圈
     */
    const val SHARE_MOMENTS = "PYQ"

    /**
     * 分享到动态
     */
    const val SHARE_DYNAMIC = "DYNAMIC"

    /**
     * app内 post类型分享
     */
    const val SHARE_POST = "POST"

    /**
     * 分享到QQ
     */
    const val SHARE_QQ = "QQ"

    /**
     * app互分享
     */
    const val SHARE_APP = "APP"

    /**
     * 构建分享布局

     * @param type 分享类型
     */
    fun buildShareTypes(type: Int? = -1): ArrayList<ShareTypeBean> {
        val data = ArrayList<ShareTypeBean>()
        // Types 7 and 101 get an empty list, 10 gets WeChat, Moments and QQ, and 2 gets only the
        // dynamic entry. Any other value, including the default -1 and null, gets the same three
        // entries as type 10.
        if (type == 7 || type == 101) {
            //该类型不提供任何分享方式
        } else if (type == 10) {
            data.add(
                ShareTypeBean(
                    R.drawable.icon_share_wechat, UiUtils.getString(R.string.txt_share_wechat),
                    SHARE_WECHAT
                )
            )
            data.add(
                ShareTypeBean(
                    R.drawable.icon_share_friends_circle,
                    UiUtils.getString(R.string.txt_share_friends_circle),
                    SHARE_MOMENTS
                )
            )
            data.add(
                ShareTypeBean(
                    R.drawable.icon_share_qq1,
                    UiUtils.getString(R.string.txt_share_qq), SHARE_QQ
                )
            )
        } else if (type == 2) {
            data.add(
                ShareTypeBean(
                    R.drawable.icon_share_dynamic,
                    UiUtils.getString(R.string.txt_share_dynamic),
                    SHARE_DYNAMIC
                )
            )
        } else {
            data.add(
                ShareTypeBean(
                    R.drawable.icon_share_wechat, UiUtils.getString(R.string.txt_share_wechat),
                    SHARE_WECHAT
                )
            )
            data.add(
                ShareTypeBean(
                    R.drawable.icon_share_friends_circle,
                    UiUtils.getString(R.string.txt_share_friends_circle),
                    SHARE_MOMENTS
                )
            )
            data.add(
                ShareTypeBean(
                    R.drawable.icon_share_qq1,
                    UiUtils.getString(R.string.txt_share_qq), SHARE_QQ
                )
            )
        }
        return data
    }

    /**
     * 根据可分享平台代码构造分享面板布局
     *
     *  "QQ", "WX", "PYQ", "DYNAMIC", "POST"
     */
    fun buildShareTypesFromCodes(types: List<String>): ArrayList<ShareTypeBean> {
        val data = ArrayList<ShareTypeBean>()
        // Entries keep the input order, unknown codes are skipped, and duplicate codes give
        // duplicate entries.
        types.forEach {
            when (it) {
                SHARE_QQ -> data.add(
                    ShareTypeBean(
                        R.drawable.icon_share_qq1, UiUtils.getString(R.string.txt_share_qq),
                        SHARE_QQ
                    )
                )

                SHARE_WECHAT -> data.add(
                    ShareTypeBean(
                        R.drawable.icon_share_wechat, UiUtils.getString(R.string.txt_share_wechat),
                        SHARE_WECHAT
                    )
                )

                SHARE_MOMENTS -> data.add(
                    ShareTypeBean(
                        R.drawable.icon_share_friends_circle,
                        UiUtils.getString(R.string.txt_share_friends_circle),
                        SHARE_MOMENTS
                    )
                )

                // POST is shown with the dynamic icon and label, and its code becomes DYNAMIC, so
                // a click handler never sees SHARE_POST from this list; for example ["POST", "QQ"]
                // yields DYNAMIC and then QQ.
                SHARE_DYNAMIC, SHARE_POST -> data.add(
                    ShareTypeBean(
                        R.drawable.icon_share_dynamic,
                        UiUtils.getString(R.string.txt_share_dynamic),
                        SHARE_DYNAMIC
                    )
                )

            }
        }
        return data
    }

    /**
     * 分享到qq
     */
    fun shareToQq(bean: ShareBean?) {
        // The activity comes from ActivityTracker rather than from a parameter, so a null current
        // activity ends in the generic share error toast, the same as a null bean.
        val activity = ActivityTracker.getCurrentActivity()
        if (activity != null && bean != null) {
            if (QqShareHelper.getInstance().isQqInstalled(activity)) {
                // Results go to a new DefaultUiListener and are not handled in this object.
                QqShareHelper.getInstance().shareToQq(
                    activity,
                    bean.share_title,
                    bean.share_desc,
                    bean.share_link,
                    bean.share_icon,
                    DefaultUiListener()
                )
            } else {
                UiUtils.showToast(UiUtils.getString(R.string.not_install_qq))
            }
        } else {
            UiUtils.showToast(UiUtils.getString(R.string.toast_share_error))
        }
    }

    /**
     * 分享到微信
     *
     * @param type 分享类型
     */
    fun shareToWeChat(context: Context?, type: String, bean: ShareBean?) {
        if (context != null && bean != null) {
            // The install check comes before any image request, so nothing is loaded when WeChat
            // is absent. Otherwise share_icon is loaded as a 100x100 bitmap through the
            // GlideRequests cast, and the share happens later in
            // ShareBitmapTarget.onResourceReady. A failed load shares nothing and shows no toast
            // here.
            if (WxShareHelper.getInstance().isWxInstalled) {
                (Glide.with(context) as GlideRequests).asBitmap().load(bean.share_icon).override(100, 100)
                    .into(ShareBitmapTarget(context, type, bean))
            } else {
                UiUtils.showToast(UiUtils.getString(R.string.not_install_wechat))
            }
        } else {
            UiUtils.showToast(UiUtils.getString(R.string.toast_share_error))
        }
    }
}
