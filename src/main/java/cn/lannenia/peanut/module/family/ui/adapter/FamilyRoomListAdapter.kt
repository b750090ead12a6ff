/*
 * Binds family room cards with the cover, the name and the count of users in the room, where a
 * null count shows 0. The constructor drops null entries with filterNotNull before the list
 * reaches the base adapter, and a null list stays null.
 */
package cn.lannenia.peanut.module.family.ui.adapter

import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.family.bean.FamilyRoomBean
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

// 家族房间列表: 房间封面、名称和在房人数
class FamilyRoomListAdapter(list: List<FamilyRoomBean?>?) :
    BaseQuickAdapter<FamilyRoomBean, BaseViewHolder>(R.layout.item_family_room_list, list?.filterNotNull()) {

    override fun convert(helper: BaseViewHolder, item: FamilyRoomBean?) {
        item ?: return
        val coverIv = helper.getView<RoundedImageView>(R.id.family_room_cover_iv)
        ImageLoader.getInstance().loadWithOptions(mContext, coverIv, item.cover, UiUtils.defaultOptions())
        helper.setText(R.id.family_room_name_tv, item.name)
        helper.setText(R.id.room_num_tv, (item.room_user_cnt ?: 0).toString())
    }
}
