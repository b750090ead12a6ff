/*
 * Binds each LantaRenMicAuthInfo to one row of the certified-anchor mic list. Each bind first
 * reports a view event carrying the user's uid. It then sets the row's end margin, avatar, mic
 * label, nickname and certification badge. List order decides display order, and only the last
 * position gets an end margin. Missing fields fall back to empty text, the default avatar or a
 * hidden view.
 */
package cn.lannenia.im.ui.adapter

import analytics2.AnalyticsReporter
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.im.R
import cn.lannenia.im.custom.room.LantaRenMicAuthInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.util.JsonParams

/**
 * 语音房认证主播连麦位用户列表项
 * 展示顺序由数据的前后决定，最后一个用户为右间距
 */
class MicCertifiedAnchorUserAdapter(
        list: MutableList<LantaRenMicAuthInfo>? = null
) : BaseQuickAdapter<LantaRenMicAuthInfo, BaseViewHolder>(
        R.layout.item_voice_room_mic_certified_anchor_user,
        list
) {

    override fun convert(helper: BaseViewHolder, info: LantaRenMicAuthInfo?) {
        val extraParams = JsonParams()
        extraParams.put("to_uid", info?.uid?.toString() ?: "")
        // This runs on every bind, so a recycled row that is bound again reports again. to_uid is
        // empty when the info or its uid is null.
        AnalyticsReporter.reportViewWithExtra(
            mContext,
            -103,
            25,
            extraParams.json.toString()
        )
        (helper.itemView.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
            params.marginEnd = if (helper.layoutPosition == (data.size - 1)) {
                // Only the row at the last layoutPosition gets the 10dp end margin. Writing 0 for
                // every other row clears a margin that a recycled view kept from an earlier last
                // position. For example, with 4 items only position 3 keeps it.
                mContext.resources.getDimensionPixelSize(R.dimen.dimen_10_dp)
            } else {
                0
            }
            // Assigning the params back triggers a new layout, so the changed margin takes effect.
            helper.itemView.layoutParams = params
        }
        // 头像
        helper.getView<RoundedImageView>(R.id.mic_certified_user_avatar_iv).let {
            ImageLoader.getInstance().loadInto(
                mContext,
                it,
                info?.avatar,
                ImageLoader.ImageOptions(
                    R.drawable.icon_avatar_default,
                    R.drawable.icon_avatar_default
                )
            )
        }
        // 麦位
        helper.setText(R.id.mic_certified_user_mic_tv, info?.micIndex?.let {
            // Mic index 0 gets the host-mic label. Any other index, such as 3, is formatted into
            // the numbered-mic string.
            if (it == 0) {
                mContext.getString(R.string.mic_certified_anchor_host_mic)
            } else {
                mContext.getString(R.string.mic_certified_anchor_mic_number, it)
            }
        } ?: "")
        // The label is hidden when micIndex is null, which matches the empty text set just above.
        helper.setVisible(R.id.mic_certified_user_mic_tv, info?.micIndex != null)
        // 用户昵称
        helper.setText(R.id.mic_certified_user_nick_tv, info?.nickName ?: "")
        // 认证Icon
        helper.getView<ImageView>(R.id.mic_certified_user_cert_tv).let {
            val bgUrl = info?.certificationTags?.firstOrNull()?.background
            // Only the first certification tag's background is shown. A null or empty URL, or no
            // tags at all, hides the badge.
            if (bgUrl.isNullOrEmpty()) {
                it.visibility = View.GONE
                // Clearing the pending load and the drawable keeps a recycled view from showing a
                // previous user's badge.
                ImageLoader.getInstance().clearView(mContext, it)
                it.setImageDrawable(null)
            } else {
                it.visibility = View.VISIBLE
                ImageLoader.getInstance().loadInto(
                    mContext,
                    it,
                    bgUrl,
                    ImageLoader.ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER)
                )
            }
        }
    }
}
