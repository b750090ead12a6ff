/*
 * Binds a list of VRBaseInfo rooms to rom_item rows, and each row shows only the room's background
 * image.
 */
package cn.lannenia.peanut.module.lantaren.switchroom

import cn.ralvitor.image.ImageLoader as ImageLoaderProvider
import cn.lannenia.common.image.NetImageView
import cn.lannenia.common.utils.loadSequential
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.VRBaseInfo
import com.bumptech.glide.Priority
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import cn.ralvitor.image.ImageLoader

class SwitchRoomAdapter(switchRooms: List<VRBaseInfo>) :
    BaseQuickAdapter<VRBaseInfo, BaseViewHolder>(R.layout.rom_item, switchRooms) {

    /**
     * Loads room_bg_img into cover_iv through loadSequential at high Glide priority, passing
     * img_voice_room_bg for both image options.
     */
    override fun convert(helper: BaseViewHolder, item: VRBaseInfo) {
        ImageLoaderProvider.getInstance().loadSequential(
            mContext,
            helper.getView<NetImageView>(R.id.cover_iv),
            item.room_bg_img,
            ImageLoader.ImageOptions(R.drawable.img_voice_room_bg, R.drawable.img_voice_room_bg),
            Priority.HIGH
        )
    }
}
