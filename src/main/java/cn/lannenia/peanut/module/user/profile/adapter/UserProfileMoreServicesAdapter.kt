/*
 * Binds the "more services" grid on the profile page: the icon, the title and a tag slot. The tag
 * slot shows a red dot, an image tag or a text tag, in that priority. convert does a full bind.
 * convertPayloads lets a partial update that carries a red-dot payload re-run only convertTag,
 * without reloading the icon or title.
 */
package cn.lannenia.peanut.module.user.profile.adapter

import android.view.View
import android.widget.ImageView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.NetImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.SubItem
import cn.lannenia.peanut.view.CommonNetImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import cn.ralvitor.image.ImageLoader as ImageEngine

/**
 * @Description: 个人主页 - 更多服务adapter
 */
class UserProfileMoreServicesAdapter : BaseQuickAdapter<SubItem, BaseViewHolder>(R.layout.item_user_profile_more_service) {
    public override fun convert(helper: BaseViewHolder, item: SubItem?) {
        if (item == null) {
            return
        }
        helper.run {
            getView<CommonNetImageView>(R.id.iconIv).loadMedia(item.icon, 0, false, false, null)
            setText(R.id.titleTv, item.name)
            convertTag(helper, item)
        }
    }

    /**
     * Handles partial refreshes. An empty payload list, or payloads without a red-dot marker, go
     * to the base handling instead.
     */
    public override fun convertPayloads(helper: BaseViewHolder, item: SubItem?, payloads: List<Any>) {
        if (item == null) {
            return
        }
        if (payloads.isEmpty()) {
            super.convertPayloads(helper, item, payloads)
            return
        }
        // Matches payloadRedDot exactly or "red_dot" in any case. A non-String payload casts to
        // null and never matches.
        val shouldRefreshTag = payloads.any {
            val payload = it as? String
            payload == payloadRedDot || payload.equals("red_dot", true)
        }
        if (shouldRefreshTag) {
            convertTag(helper, item)
            return
        }
        super.convertPayloads(helper, item, payloads)
    }

    /**
     * Decides each tag view's visibility from the item alone. This lets it run after a full bind
     * or a payload refresh and give the same result.
     */
    fun convertTag(helper: BaseViewHolder, item: SubItem) {
        val showRedDot = item.showRedDot()
        helper.setVisible(R.id.redDotView, showRedDot)
        val tagIcon = item.tagIcon
        // tag分为图Tag和文字Tag，图Tag优先级更高。
        val showTextTag = tagIcon.isNullOrEmpty()
        val tagIv = helper.getView<NetImageView>(R.id.tagIv)
        // The image tag shows only when there is no red dot and tagIcon is non-empty.
        tagIv.visibility = if (showRedDot || showTextTag) View.GONE else View.VISIBLE
        if (tagIv.visibility == View.VISIBLE) {
            // Loads the tag image with no explicit size and FIT_CENTER scaling, only while it is
            // visible.
            ImageLoader.getInstance().loadInto(mContext, tagIv, item.tagIcon, ImageEngine.ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER))
        }else{
            // 清除图片
            tagIv.setImageDrawable(null)
        }
        val text:String = item.subName ?: ""
        // The text tag needs no red dot, no image tag and a non-empty subName. For example, with
        // showRedDot false, tagIcon null and subName "New", only the text tag is shown.
        val showTextTagView = !showRedDot && showTextTag && text.isNotEmpty()
        helper.setVisible(R.id.tagTv, showTextTagView)
        // Clears the text when the tag is hidden so a reused holder does not keep old text.
        helper.setText(R.id.tagTv, if (showTextTagView) text else "")
    }

    companion object {
        /**
         * Payload to pass with notifyItemChanged so that only the tag area is refreshed.
         */
        const val payloadRedDot = "payload_red_dot"
    }
}
