/*
 * Binds one hot-song rank entry into item_trend_v2_hot_rank_child. It loads the tag, cover, author
 * avatar and grade icon, sets the author nickname and song name, and toggles the online-state
 * view. It then attaches analytics event data keyed by the post id. No list is passed to the base
 * constructor, so rows appear only once data is given to the adapter later.
 */
package cn.lannenia.peanut.module.trend.adapter

import android.widget.ImageView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.analytics.view.ETADLayout
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.trend.TrendRankPostItemBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import app.util.JsonParams

/**
 * Describe : 热歌的Adapter
 */
class TrendListV2HotRankAdapter
    : BaseQuickAdapter<TrendRankPostItemBean, DefaultViewHolder>(R.layout.item_trend_v2_hot_rank_child) {

    override fun convert(helper: DefaultViewHolder, rankPost: TrendRankPostItemBean) {
        // A single ImageOptions with FIT_CENTER is shared by the tag, cover and grade-icon loads.
        // The avatar uses loadBasic without it.
        val imageOption = app.image2.ImageLoader.ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER)
        helper.getView<ImageView>(R.id.hotRankItemTagIv).let {
            ImageLoader.getInstance().loadInto(it.context, it, rankPost.tag, imageOption)
        }
        helper.getView<RoundedImageView>(R.id.hotRankItemCoverIv).let {
            ImageLoader.getInstance().loadInto(it.context, it, rankPost.cover, imageOption)
        }
        helper.getView<RoundedImageView>(R.id.hotRankItemUserAvatarIv).let {
            ImageLoader.getInstance().loadBasic(it.context, it, rankPost.author?.avatar)
        }
        helper.getView<ImageView>(R.id.hotRankLevelIv).let {
            ImageLoader.getInstance().loadInto(it.context, it, rankPost.grade_icon, imageOption)
        }

        helper.setText(R.id.hotRankUserNameTxt, rankPost.author?.nick_name)
        helper.setText(R.id.hotRankSongNamext, rankPost.source_name)

        // A null author or a non-true isOnLine both yield false here.
        helper.setGone(R.id.hotRankStateV, rankPost.author?.isOnLine() == true)

        helper.getView<ETADLayout>(R.id.parentEl).let {
            if (it != null) {
                // The post id is sent under the "uid" key, and a null post_id becomes 0L.
                val jsonParams = JsonParams().apply {
                    put("uid", rankPost.post_id ?: 0L)
                }.json.toString()
                // Event data and args are set on every bind, so a reused row reports the current
                // post rather than the one it showed before.
                it.setAdEventData(-140L, 20, 0)
                it.setEventArgs("", "", jsonParams)
            }
        }
    }
}
