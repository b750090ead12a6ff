/*
 * Binds topic entries to cards. Each card's root gets one of four rotating background images,
 * chosen from the card's position. The card also shows the topic cover and icon, a "#"-prefixed
 * title and the scan count.
 */
package cn.lannenia.peanut.module.trend.adapter

import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.trend.TopicsBean
import cn.lannenia.peanut.util.UiUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

import app.anim.ImageUrls

class TrendTopicAdapter(
    topicList: ArrayList<TopicsBean>
) :
        BaseQuickAdapter<TopicsBean, DefaultViewHolder>(R.layout.item_trend_topic, topicList) {

    override fun convert(helper: DefaultViewHolder, bean: TopicsBean?) {
        bean?.let {
            helper.apply {
                val rootLayout = getView<ConstraintLayout>(R.id.rootCl)
                // The background depends only on position, not on the topic, so a topic that moves
                // in the list gets a different background.
                val backgroundIndex = getTopicTag(helper.position)
                // BackgroundLoadCallback sets the background only when a drawable arrives;
                // otherwise the recycled view keeps the background it already had.
                ImageLoader.getInstance()
                        .loadWithCallback(mContext,
                                backgroundIndex,
                                UiUtils.defaultImageOptions(),
                                BackgroundLoadCallback(rootLayout))

                getView<RoundedImageView>(R.id.trendTopicAvatarIv).apply {
                    ImageLoader.getInstance().displayImage(context, this, bean.cover, UiUtils.getAvatarOptions())
                }

                getView<RoundedImageView>(R.id.trendTopicTagIv).apply {
                    ImageLoader.getInstance().displayImage(context, this, bean.icon, ImageLoader.ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER))
                }

                setText(R.id.trendTopicNameTxt, "# ${bean.title}")
                setText(R.id.trendTopicDescTxt, bean.scan_count)

            }
        }
    }

    /**
     * Cycles through four background URLs by position. Position 5 gives 5 % 4 = 1, so
     * postTopicBg2; position 8 gives 0, so postTopicBg1. A negative position yields a negative
     * remainder and falls to postTopicBg4.
     */
    fun getTopicTag(currentPosition: Int): String {
        return when (currentPosition % 4) {
            0 -> ImageUrls.instance.postTopicBg1
            1 -> ImageUrls.instance.postTopicBg2
            2 -> ImageUrls.instance.postTopicBg3
            else -> ImageUrls.instance.postTopicBg4
        }
    }

}
