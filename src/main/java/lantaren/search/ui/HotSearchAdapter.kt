/*
 * Binds each hot-search item into a search_item_hot row: a rank badge, an image, the name, and an
 * in-room marker. Rows 0 to 2 show a drawable from getHotRankIcon; later rows show their 1-based
 * number as text. Type 0 shows the room layout. Any other type, including a null item, shows the
 * user layout with the avatar.
 */
package lantaren.search.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter4.viewholder.QuickViewHolder as BaseViewHolder2

import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.common.view.TypeFontTextView
import cn.lannenia.peanut.module.lantaren.module.search.bean.SearchRecommendBean
import cn.lannenia.sweet.R

import com.chad.library.adapter4.BaseQuickAdapter

/**
 * 文件描述：热门搜索列表适配器
 */
class HotSearchAdapter : BaseQuickAdapter<SearchRecommendBean, BaseViewHolder2>() {

    override fun onBindViewHolder(holder: BaseViewHolder2, position: Int, item: SearchRecommendBean?) {
        val ivNo = holder.getView<ImageView>(R.id.hotSearchNoIv)
        val txtNo = holder.getView<TypeFontTextView>(R.id.hotSearchNoTxt)
        // Only the first three positions have badge icons; position 4, for example, shows the text
        // "5".
        if (position <= 2) {
            ivNo.setImageResource(getHotRankIcon(position))
            ivNo.visibility = View.VISIBLE
            txtNo.visibility = View.GONE
        } else {
            txtNo.text = "${position + 1}"
            txtNo.visibility = View.VISIBLE
            ivNo.visibility = View.GONE
        }

        val roomCover = holder.getView<RoundedImageView>(R.id.hotSearchRoomCoverTv)
        // The cover is loaded for every row, whichever layout ends up visible.
        ImageLoader.getLoader().loadBasic(roomCover.context, roomCover, item?.img)

        val roomCL = holder.getView<ConstraintLayout>(R.id.hotSearchRoomCl)
        val userCL = holder.getView<ConstraintLayout>(R.id.hotSearchUserCl)

        holder.setText(R.id.hotSearchNameTxt, item?.name)

        // A null item has a null type, which is not 0, so it falls into the user branch.
        if (item?.type == 0) {
            ImageLoader.getLoader().loadBasic(roomCover.context, roomCover, item?.img)
            roomCL.visibility = View.VISIBLE
            userCL.visibility = View.GONE
        } else {
            val avatar = holder.getView<RoundedImageView>(R.id.hotSearchAvatarIv)
            ImageLoader.getLoader().loadBasic(avatar.context, avatar, item?.img)
            userCL.visibility = View.VISIBLE
            roomCL.visibility = View.GONE
        }

        // A null item counts as not 2, so the lottie and space stay hidden.
        val inRoom = item?.status == 2
        holder.setVisible(R.id.userInRoomLottie, inRoom)
        holder.setVisible(R.id.userInRoomSpace, inRoom)
    }

    /**
     * The else value 0 is never reached from onBindViewHolder, which calls this only for positions
     * 0 to 2.
     */
    fun getHotRankIcon(position: Int): Int {
        return when (position) {
            0 -> R.drawable.search_hot_ic_no_1
            1 -> R.drawable.search_hot_ic_no_2
            2 -> R.drawable.search_hot_ic_no_3
            else -> 0
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder2 = BaseViewHolder2(R.layout.search_item_hot, parent)

}
