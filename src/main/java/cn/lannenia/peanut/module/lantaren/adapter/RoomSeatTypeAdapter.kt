/*
 * Lists seat-type options, writing typeName into the label. The label and the check image are both
 * marked selected when selected equals 1. Full binds and partial refreshes share bindTypeView, so
 * notifying with the "PAYLOAD_REFRESH_ROOM_TYPE" payload rebinds these views without a full
 * convert.
 */
package cn.lannenia.peanut.module.lantaren.adapter

import android.widget.ImageView
import android.widget.TextView

import com.lannenia.base.adapter.DefaultViewHolder
import cn.lannenia.peanut.bean.room.RoomSeatTypeBean
import cn.lannenia.sweet.R

import com.chad.library.adapter.base.BaseQuickAdapter

import java.util.ArrayList

class RoomSeatTypeAdapter(roomSeatTypeList: ArrayList<RoomSeatTypeBean>) : BaseQuickAdapter<RoomSeatTypeBean, DefaultViewHolder>(
        R.layout.item_create_room_seat_type, roomSeatTypeList
) {
    override fun convert(helper: DefaultViewHolder, item: RoomSeatTypeBean?) {
        bindTypeView(helper, item)
    }

    override fun convertPayloads(helper: DefaultViewHolder, item: RoomSeatTypeBean?, payloads: MutableList<Any>) {
        super.convertPayloads(helper, item, payloads)
        // Each matching payload rebinds once, and other payloads are ignored here. Selected values
        // other than 1, such as 0 or 2, show as unselected.
        payloads.forEach {
            if (it == "PAYLOAD_REFRESH_ROOM_TYPE") {
                bindTypeView(helper, item)
            }
        }
    }


    fun bindTypeView(helper: DefaultViewHolder, item: RoomSeatTypeBean?) {
        item?.let {
            // 类型
            helper.getView<TextView>(R.id.room_type_name_txt).run {
                text = item.typeName
                isSelected = item.selected == 1
            }
            helper.getView<ImageView>(R.id.room_type_select_iv).run {
                isSelected = item.selected == 1
            }
        }
    }

}
