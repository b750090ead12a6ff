/*
 * Shows room seat types from RoomSeatTypeBean: each row loads bgImg, sets typeName, and marks the
 * name, a status view and a tag icon as selected when selected == 1. Full binds and the
 * PAYLOAD_REFRESH_ROOM_TYPE payload both go through bindSeatType, so a payload refresh also
 * reloads the image.
 */
package cn.lannenia.peanut.module.lantaren.module.creator.adapter

import android.widget.ImageView
import android.widget.TextView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.room.RoomSeatTypeBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

class RoomSeatTypeAdapter(roomSeatTypeList: ArrayList<RoomSeatTypeBean>) :
    BaseQuickAdapter<RoomSeatTypeBean, DefaultViewHolder>(R.layout.item_create_room_seat_type, roomSeatTypeList) {
    override fun convert(helper: DefaultViewHolder, bean: RoomSeatTypeBean?) {
        bindSeatType(helper, bean)
    }

    /**
     * Any payload other than PAYLOAD_REFRESH_ROOM_TYPE is ignored here.
     */
    override fun convertPayloads(helper: DefaultViewHolder, bean: RoomSeatTypeBean?, payloads: MutableList<Any>) {
        super.convertPayloads(helper, bean, payloads)
        payloads.forEach {
            when (it) {
                "PAYLOAD_REFRESH_ROOM_TYPE" -> {
                    bindSeatType(helper, bean)
                }
            }
        }
    }

    fun bindSeatType(holder: DefaultViewHolder, bean: RoomSeatTypeBean?) {
        // A null bean is skipped, which leaves the row's previous content in place.
        bean ?: return
        val selected = bean.selected == 1
        val bgIv = holder.getView<ImageView>(R.id.roomSeatTypeBgIv)
        ImageLoader.getInstance().loadImage(bgIv.context, bgIv, bean.bgImg)
        val nameTxt = holder.getView<TextView>(R.id.roomSeatTypeNameTxt)
        nameTxt.text = bean.typeName
        nameTxt.isSelected = selected
        holder.setVisible(R.id.roomSeatTypeSelectStatusView, selected)
        holder.setVisible(R.id.roomSeatTypeSelectTagIv, selected)
    }
}
