/*
 * Binds recommended planet cards on the home screen, giving each card a cycling background and
 * sending an event through ActionDispatcher carrying the planet's server_id as JSON.
 */
package cn.lannenia.peanut.module.qchat.adapter

import android.widget.ImageView
import android.widget.TextView

import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.qchat.QChatStarInfoBean

import cn.ralvitor.image.ImageLoader

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import ga.ActionDispatcher

import json.JsonBuilder2

class RecommendQChatAdapter(list: List<QChatStarInfoBean>) :
    BaseQuickAdapter<QChatStarInfoBean, BaseViewHolder>(R.layout.item_home_qchat_rec, list) {

    // 按item位置循环使用的背景
    private val starBackgrounds = listOf(
        R.drawable.star_bg1,
        R.drawable.star_bg2,
        R.drawable.star_bg3
    )

    override fun convert(helper: BaseViewHolder, item: QChatStarInfoBean) {
        // Example: position 4 gives 4 % 3 = 1, so that card uses star_bg2.
        helper.itemView.setBackgroundResource(starBackgrounds[helper.adapterPosition % starBackgrounds.size])
        val coverImg = helper.getView<ImageView>(R.id.cover_iv)
        coverImg?.let {
            ImageLoader.getInstance().loadImage(mContext, it, item.cover)
        }
        // Safe calls skip a text view that is missing from the layout.
        helper.getView<TextView>(R.id.qchat_name_tv)?.text = item.name
        helper.getView<TextView>(R.id.desc_tv)?.text = item.introduction

        // JSON carrying a single star_id key set to the planet's server_id.
        val json = JsonBuilder2.build()
            .add("star_id", item.server_id)
            .create()
            .toString()

        // This runs on every bind, so scrolling a card out of view and back sends the event again.
        ActionDispatcher.dispatchEvent(
            mContext,
            -212,
            26,
            json
        )
    }
}
