/*
 * Binds room entries for search results; the list given to the constructor may be null. Each row
 * loads its cover with a placeholder, loads the type icon fitted to center with 0 for both
 * placeholder values, and sets the name and the heat text.
 */
package cn.lannenia.peanut.module.lantaren.module.search.adapter

import android.widget.ImageView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.LantaRenListBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import cn.ralvitor.image.ImageLoader as ImageConfig

/**
 * @description 房间搜索自定义adapter
 */
class SearchLantaRenAdapter(list: List<LantaRenListBean>?) :
    BaseQuickAdapter<LantaRenListBean, DefaultViewHolder>(R.layout.item_search_room, list) {
    override fun convert(holder: DefaultViewHolder, item: LantaRenListBean) {
        val view = holder.getView<RoundedImageView>(R.id.roomRecommendCoverIv)
        ImageLoader.getInstance().loadInto(view.context, view, item.cover, ImageConfig.ImageOptions(
            R.drawable.cover_holder, R.drawable.cover_holder
        ))
        val typeTv = holder.getView<ImageView>(R.id.roomRecommendIconTv)
        ImageLoader.getInstance().loadInto(typeTv.context, typeTv, item.icon, ImageConfig.ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER))
        holder.setText(R.id.roomRecommendNameTxt, item.name)
        holder.setText(R.id.roomHotTxt, item.heat_show)
    }

}
