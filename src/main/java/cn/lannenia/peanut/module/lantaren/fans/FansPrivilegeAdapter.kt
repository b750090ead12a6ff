/*
 * Binds each FansPrivilege to one item_fans_privilege row. The title and condition fill the two
 * text views, and the icon is loaded into gift_view through the shared ImageLoader. A null list
 * yields an adapter with no rows.
 */
package cn.lannenia.peanut.module.lantaren.fans

import android.widget.ImageView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.room.fans.FansPrivilege
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class FansPrivilegeAdapter(privilege: MutableList<FansPrivilege>?) :
    BaseQuickAdapter<FansPrivilege, BaseViewHolder>(R.layout.item_fans_privilege, privilege) {
    override fun convert(helper: BaseViewHolder, item: FansPrivilege) {
        helper.setText(R.id.gift_name_tv, item.title)
            .setText(R.id.gift_hint, item.condition)
        val iconIv = helper.getView<ImageView>(R.id.gift_view)
        ImageLoader.getLoader().loadBasic(mContext, iconIv, item.icon)
    }
}
