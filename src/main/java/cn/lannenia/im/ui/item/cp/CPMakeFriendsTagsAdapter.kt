/*
 * Binds each tag bean to a list row by writing its tag_name into the tv_label text view of the row
 * layout passed to the constructor.
 */
package cn.lannenia.im.ui.item.cp

import androidx.annotation.LayoutRes
import cn.lannenia.im.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lannenia.work.bean.AccompanyTagVoListBean

class CPMakeFriendsTagsAdapter(
    @LayoutRes layoutResId: Int,
    data: List<AccompanyTagVoListBean>? = null
) : BaseQuickAdapter<AccompanyTagVoListBean, BaseViewHolder>(layoutResId, data) {
    public override fun convert(helper: BaseViewHolder, item: AccompanyTagVoListBean?) {
        // A null item leaves the recycled row unchanged, so it keeps the label from the item it
        // last showed.
        if (item != null) {
            helper
                .setText(R.id.tv_label, item.tag_name)
        }
    }
}
