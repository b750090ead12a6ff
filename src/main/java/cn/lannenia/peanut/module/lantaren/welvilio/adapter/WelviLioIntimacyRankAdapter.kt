/*
 * Binds intimacy ranking rows with an avatar, a nickname, rank text, intimacy text and an optional
 * level icon. The adapter-wide showPosition flag decides whether the rank text is shown.
 * setPositionVisible changes the flag and sends a payload rebind to all rows. convertPayloads
 * handles that payload by toggling only the rank view, so avatars and icons are not reloaded.
 */
package cn.lannenia.peanut.module.lantaren.welvilio.adapter

import android.widget.ImageView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.welvilio.rank.WelviLioIntimacyRankItem
import cn.ralvitor.image.ImageLoader.ImageOptions

class WelviLioIntimacyRankAdapter :
    BaseQuickAdapter<WelviLioIntimacyRankItem, BaseViewHolder>(R.layout.item_fans_group_intimacy_rank) {

    /**
     * Both convert and convertPayloads read this flag. Assigning it directly skips the refresh, so
     * rows already on screen keep their old visibility until they are rebound.
     */
    var showPosition: Boolean = true

    fun setPositionVisible(visible: Boolean) {
        // Passing the current value does nothing, which avoids refreshing the whole range
        // needlessly.
        if (showPosition != visible) {
            showPosition = visible
            // With no items there is nothing to refresh; later binds read showPosition in convert.
            if (itemCount > 0) {
                // Partial rebind: only the position view's visibility is refreshed
                notifyItemRangeChanged(0, itemCount, RANK_VISIBILITY_PAYLOAD)
            }
        }
    }

    fun loadLevelIcon(imageView: ImageView, item: WelviLioIntimacyRankItem) {
        val url = item.levelIcon.orEmpty()
        if (url.isBlank()) {
            // Clearing the drawable keeps a recycled row from showing the previous item's level
            // icon when this item has none.
            imageView.setImageDrawable(null)
            return
        }
        ImageLoader.getInstance().loadInto(
            mContext,
            imageView,
            url,
            ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER)
        )
    }

    override fun convert(helper: BaseViewHolder, item: WelviLioIntimacyRankItem?) {
        val data = item ?: return
        ImageLoader.getInstance().loadInto(
            mContext,
            helper.getView<ImageView>(R.id.intimacyRankAvatarIv),
            data.avatar,
            UiUtils.defaultAvatarOptions()
        )
        helper.setText(R.id.intimacyRankNameTv, data.nickName)
            .setText(R.id.intimacyRankPositionTv, data.rankText)
            .setText(R.id.intimacyRankValueTv, data.intimacyText)
        helper.setGone(R.id.intimacyRankPositionTv, !showPosition)
        val levelIcon = helper.getView<ImageView>(R.id.intimacyRankLevelIv)
        loadLevelIcon(levelIcon, data)
    }

    override fun convertPayloads(
        helper: BaseViewHolder,
        item: WelviLioIntimacyRankItem?,
        payloads: MutableList<Any>
    ) {
        super.convertPayloads(helper, item, payloads)
        // Only this adapter's own payload is acted on here; any other payloads get no handling in
        // this override.
        if (payloads.contains(RANK_VISIBILITY_PAYLOAD)) {
            helper.setGone(R.id.intimacyRankPositionTv, !showPosition)
        }
    }

    companion object {
        /**
         * This is the marker passed to notifyItemRangeChanged and matched by equality in
         * convertPayloads.
         */
        const val RANK_VISIBILITY_PAYLOAD = "payload_rank_visibility"
    }
}
