/*
 * Binds user tags as plain text labels, using the same item layout as MakeFriendsTagsAdapter but
 * with no background or selection handling; null items are skipped.
 */
package cn.lannenia.peanut.makefriends.adapter

import com.lannenia.work.bean.AccompanyTagVoListBean
import cn.lannenia.sweet.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class UserTagsAdapter(data: List<AccompanyTagVoListBean>)
    : BaseQuickAdapter<AccompanyTagVoListBean, BaseViewHolder>(R.layout.layout_make_friends_tags_item, data) {

    override fun convert(helper: BaseViewHolder, item: AccompanyTagVoListBean?) {
        if (item == null) return
        helper.setText(R.id.tv_label, item.tag_name)
    }
}
