/*
 * Binds one room row in the recent-rooms list. The item's room supplies the cover, an optional tag
 * icon, an optional type icon, the name, the owner's nickname and a formatted heat count shown
 * with a hot icon. The ad layout around the row gets fixed event data plus a JSON extra with the
 * tab name and room id, and the holder registers it for click and long-click. Rows without a room
 * are hidden, and onViewRecycled clears the loads on all three image views.
 */
package app.banner2

import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import cn.ralvitor.image.ImageLoader
import cn.lannenia.analytics.view.ETADLayout
import cn.lannenia.common.utils.SafeItemProvider
import cn.lannenia.peanut.module.homev3.recommend.bean.LantaRenFlowV3Bean
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.sweet.R
import com.lannenia.base.adapter.DefaultViewHolder
import app.util.ParamMap
import cn.ralvitor.image.ImageLoader as ImageLoadConfig

/**
 * 最近房间--Solo
 */
class SoloRoomItemProvider : SafeItemProvider<LantaRenFlowV3Bean, DefaultViewHolder>() {
    /**
     * View type 0; RecentTopBannerProvider uses 1 for the banner row.
     */
    override fun viewType(): Int {
        return 0
    }

    override fun layout(): Int {
        return R.layout.new_item_voice_room_list_solo
    }

    override fun onSafeConvert(
        helper: DefaultViewHolder,
        data: LantaRenFlowV3Bean,
        position: Int,
    ) {
        // With no room the row is hidden, so a recycled holder does not show the previous item's
        // texts and images.
        val bean = data.room ?: run {
            helper.itemView.isVisible = false
            return
        }
        // Visibility has to be restored here, because a holder hidden for an earlier item can be
        // reused for an item that has a room.
        helper.itemView.isVisible = true
        helper.getView<ImageView>(R.id.soloRoomCoverIv)?.let { ivCover ->
            ImageLoader.getInstance().loadInto(
                ivCover.context,
                ivCover,
                bean.cover,
                ImageLoadConfig.ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER)
            )
        }

        helper.getView<ImageView>(R.id.soloRoomDescIconIv)?.let { ivDesc ->
            val showDesc = !bean.room_tag_image.isNullOrBlank()
            if (showDesc) {
                ImageLoader.getInstance().loadInto(ivDesc.context, ivDesc, bean.room_tag_image, ImageLoadConfig.ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER))
            } else {
                // Clearing the drawable stops a recycled view from briefly showing the previous
                // row's icon.
                ivDesc.setImageResource(0)
            }
            ivDesc.isVisible = showDesc
        }

        helper.getView<ImageView>(R.id.roomTypeIconIv)?.let { iv ->
            val showType = !bean.solo_type_icon.isNullOrBlank()
            // Same rule as the tag icon: a null or blank solo_type_icon clears the drawable and
            // hides the view.
            if (showType) {
                ImageLoader.getInstance().loadInto(iv.context, iv, bean.solo_type_icon, ImageLoadConfig.ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER))
            } else {
                iv.setImageResource(0)
            }
            iv.isVisible = showType
        }

        helper.getView<TextView>(R.id.soloRoomNameTxt).text = bean.name
        helper.setText(
            R.id.roomAuthorNameTxt,
            bean.room_owner?.nick_name
        )
        helper.getView<TextView>(R.id.roomHotValueTxt).let { hotView ->
            hotView.text = UiUtils.formatNumber(bean.heat.toLong())
            val drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_hot_solo_36)
            drawable?.setBounds(
                0, 0, UiUtils.dp2px(12),
                UiUtils.dp2px(12)
            )
            // The hot icon goes on the start side of the text, so it follows right-to-left
            // layouts.
            hotView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                drawable, null, null, null
            )
        }

        // The event data is the fixed values -1000L, 21 and 0, passed in that order.
        helper.getView<ETADLayout>(R.id.ad_layout).let { etad ->
            etad.setAdEventData(
                -1000L,
                21,
                0
            )
            // type_name and voice_room_id go into the extra, so each row's events carry its own
            // tab and room.
            val extra = ParamMap().apply {
                put("tab", data.type_name)
                put("room_id", bean.voice_room_id)
            }
            etad.setEventArgs("", "", extra.json.toString())
            // The ad layout is registered with the holder for both click and long-click, so those
            // events are handled outside this provider.
            helper.addOnClickListener(R.id.ad_layout)
            helper.addOnLongClickListener(R.id.ad_layout)
        }
    }

    /**
     * 精确释放：仅回收可能持有大资源的组件
     */
    override fun onViewRecycled(holder: DefaultViewHolder) {
        super.onViewRecycled(holder)
        // 释放图片资源
        ImageLoader.getInstance().clearView(mContext, holder.getView<ImageView>(R.id.soloRoomCoverIv))
        // All three image views bound in onSafeConvert are cleared, including icons that may
        // currently be hidden.
        ImageLoader.getInstance().clearView(mContext, holder.getView<ImageView>(R.id.soloRoomDescIconIv))
        ImageLoader.getInstance().clearView(mContext, holder.getView<ImageView>(R.id.roomTypeIconIv))
    }
}
