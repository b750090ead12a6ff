/*
 * Binds each FansTask to one row, loading its icon and filling in the title, description and
 * button label.
 */
package cn.lannenia.peanut.module.lantaren.fans

import android.widget.ImageView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.room.fans.FansTask
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class FansTaskAdapter(tasks: MutableList<FansTask>?) :
    BaseQuickAdapter<FansTask, BaseViewHolder>(R.layout.item_fans_task, tasks) {
    override fun convert(helper: BaseViewHolder, item: FansTask) {
        val iconIv = helper.getView<ImageView>(R.id.gift_icon)
        ImageLoader.getLoader().loadBasic(mContext, iconIv, item.icon)
        helper.setText(R.id.gift_name_tv, item.title)
            .setText(R.id.gift_hint, item.desc)
            .setText(R.id.action_bt, item.button_desc)
            .setEnabled(R.id.action_bt, item.status != 1)
            .addOnClickListener(R.id.action_bt)
    }
}
