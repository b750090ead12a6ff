/*
 * Keeps eight seats split into an upper group (seeds 0..3) and a lower group (seeds 4..7), four
 * seats each, and displays one group at a time. updateUpperSeats and updateLowerSeats place
 * incoming players into their group by mike_index. They then hand that group list to setNewData,
 * so the adapter displays the same list these methods mutate. Until the first update call, the
 * constructor's list is displayed.
 */
package cn.lannenia.peanut.module.home.playground.adapter

import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.home.playground.PlayersBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

/**
 * 海龟汤座位
 */
class SeaTurtleSeatAdapter(
    playerList: MutableList<PlayersBean>
) : BaseQuickAdapter<PlayersBean, DefaultViewHolder>(R.layout.item_sea_turtle_seat, playerList) {

    var upperSeats = arrayListOf<PlayersBean>()
    var lowerSeats = arrayListOf<PlayersBean>()

    /**
     * Each seat is seeded with PlayersBean(index, index.toLong()). Seeds 0..3 go to upperSeats and
     * 4..7 go to lowerSeats.
     */
    init {
        upperSeats.clear()
        lowerSeats.clear()
        for (index in 0..7) {
            if (index in 0..3) {
                val player = PlayersBean(index, index.toLong())
                upperSeats.add(player)
            }

            if (index in 4..7) {
                val player = PlayersBean(index, index.toLong())
                lowerSeats.add(player)
            }
        }
    }

    public override fun convert(helper: DefaultViewHolder, t: PlayersBean?) {
        t ?: return
        bindSeat(helper, t)
    }

    fun getUpperSeatList(): ArrayList<PlayersBean> {
        return upperSeats
    }

    fun getSeatList(): ArrayList<PlayersBean> {
        return upperSeats
    }

    /**
     * An empty avatar clears the image and shows the default seat background. An empty name shows
     * the waiting-to-sit text; otherwise the text is formatted with the seat's mike_index.
     */
    fun bindSeat(holder: DefaultViewHolder, info: PlayersBean) {
        val avatarIv: RoundedImageView = holder.getView(R.id.sea_turtle_seat_avatar_iv)
        if (info.avatar.isNullOrEmpty()) {
            avatarIv.setImageDrawable(null)
            avatarIv.setBackgroundResource(R.drawable.bg_sea_turtle_seat_def)
        } else {
            ImageLoader.getInstance().loadSimpleImage(mContext, avatarIv, info.avatar)
        }
        val textT = if (info.name.isEmpty()) {
            mContext.getString(R.string.sea_turtle_wait_up_seat_txt)
        } else {
            mContext.getString(R.string.sea_turtle_seat_up_text, info.mike_index.toString())
        }
        holder.setText(R.id.sea_turtle_seat_state_txt, textT)
    }

    /**
     * The first element of dataList is always skipped. mike_index is treated as 1-based:
     * mike_index 3 fills upperSeats[2], and only values 1..4 are used. Unmatched seats keep their
     * previous player, and null or empty input still re-applies the current upper seats.
     */
    fun updateUpperSeats(dataList: MutableList<PlayersBean>?) {
        if (!dataList.isNullOrEmpty()) {
            dataList.forEachIndexed { index, player ->
                // 跳过第一个元素
                if (index == 0) return@forEachIndexed
                val mikeIndex = player.mike_index - 1
                if (mikeIndex in 0..3 && mikeIndex < upperSeats.size) {
                    upperSeats[mikeIndex] = player
                }
            }
        }
        setNewData(upperSeats)
    }

    /**
     * The lower group uses mike_index 5..8, which map to lowerSeats[0..3]. For example, mike_index
     * 6 becomes lowerSeats[1]. As in the upper version, the first element is skipped.
     */
    fun updateLowerSeats(dataList: MutableList<PlayersBean>?) {
        if (!dataList.isNullOrEmpty()) {
            dataList.forEachIndexed { index, player ->
                // 跳过第一个元素
                if (index == 0) return@forEachIndexed
                val mikeIndex = player.mike_index - 1
                if (mikeIndex in 4..7 && (mikeIndex - 4) < upperSeats.size) {
                    lowerSeats[mikeIndex - 4] = player
                }
            }
        }
        setNewData(lowerSeats)
    }
}
