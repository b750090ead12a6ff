/*
 * Binds recommended-planet rows with cover icon, name and introduction.
 */
package cn.lannenia.peanut.module.qchat.adapter

import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.qchat.QChatStarInfoBean

import cn.ralvitor.image.ImageLoader

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

import java.util.ArrayList

/**
 * 星球推荐列表的adapter
 */
class PlanetRecommendAdapter(qChatStarInfoArray: ArrayList<QChatStarInfoBean>) :
    BaseQuickAdapter<QChatStarInfoBean, DefaultViewHolder>(R.layout.item_planet_recommend, qChatStarInfoArray) {

    override fun convert(helper: DefaultViewHolder, bean: QChatStarInfoBean?) {

        // A null bean returns early, leaving the recycled row's previous content on screen.
        if (bean == null) return

        val coverIv = helper.getView<RoundedImageView>(R.id.planet_recommend_avatar_iv)

        ImageLoader.getInstance().loadImage(coverIv.context, coverIv, bean.icon)
        helper.setText(R.id.planet_recommend_name_txt, bean.name)
        helper.setText(R.id.planet_recommend_desc_txt, bean.introduction)
    }
}
