/*
 * Binds each tag's name into a label TextView, using an item layout the caller supplies, which
 * must contain a view with id tv_label. It shows no selection state.
 */
package cn.lannenia.peanut.module.home.makefriends.adapter

import androidx.annotation.LayoutRes
import cn.lannenia.peanut.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lannenia.work.bean.AccompanyTagVoListBean

class MakeFriendsTagsAdapter : BaseQuickAdapter<AccompanyTagVoListBean, BaseViewHolder> {

    constructor(@LayoutRes layoutResId: Int, data: MutableList<AccompanyTagVoListBean>?) : super(
        layoutResId,
        data
    )

    override fun convert(helper: BaseViewHolder, item: AccompanyTagVoListBean?) {
        item?.let {
            helper.setText(R.id.tv_label, it.tag_name)
        }
    }

}
