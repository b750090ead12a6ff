/*
 * Binds each song in a user profile's song list to user_profile_sing_item and shows only the
 * song's title.
 */
package cn.lannenia.peanut.module.lantaren.sing.adapter

import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.sing.ISing
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 描述:用户主页点歌列表适配器
 */
class UserProfileSingListAdapter : BaseQuickAdapter<ISing, BaseViewHolder>(R.layout.user_profile_sing_item) {
    override fun convert(helper: BaseViewHolder, item: ISing) {
        helper.setText(R.id.item_sing_name_tv, item.title)
    }
}
