/*
 * Shows the reward list as a long looping strip. The item count is fixed at 300 whenever there is
 * data, and positions are folded back onto the real rewards with modulo. Each row shows a reward
 * image and title.
 */
package cn.lannenia.peanut.module.club.adapter.bingo

import android.widget.ImageView

import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.HonourClubRewardBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

class VipClubBingoRewardAdapter : BaseQuickAdapter<HonourClubRewardBean, DefaultViewHolder>(R.layout.club_dialog_bingo_reward_item) {

    override fun getItemViewType(position: Int): Int {
        // Position wraps by header count plus data size; an empty total falls back to 1 so the
        // modulo never divides by zero.
        val size = headerLayoutCount + data.size
        return super.getItemViewType(position % if (size <= 0) 1 else size)
    }

    override fun getItemCount(): Int {
        // A fixed 300 rows, when there are rewards, lets the list keep scrolling through the same rewards over and over.
        val temp = 150 * 2
        return if (data.isEmpty()) 0 else temp
    }

    override fun getItem(position: Int): HonourClubRewardBean? {
        // With 4 rewards, position 9 maps to 9 % 4 = 1; an empty list would divide by zero here.
        val newPosition = position % data.size
        return data[newPosition]
    }

    public override fun convert(helper: DefaultViewHolder, bean: HonourClubRewardBean?) {
        if (bean == null) {
            return
        }
        val giftIV = helper.getView<ImageView>(R.id.clubBingoRewardGiftIv)
        ImageLoader.getInstance().loadImage(giftIV.context, giftIV, bean.image)
        helper.setText(R.id.clubBingoRewardGiftNameTxt, bean.title)
    }
}
