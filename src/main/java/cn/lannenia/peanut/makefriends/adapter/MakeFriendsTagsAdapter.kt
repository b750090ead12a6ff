/*
 * Binds read-only tag labels. Tags whose first_tab equals the tab the adapter was created for get
 * a highlighted rounded background, and all others get the white one.
 */
package cn.lannenia.peanut.makefriends.adapter

import android.graphics.drawable.Drawable
import android.widget.TextView
import com.lannenia.work.bean.AccompanyTagVoListBean
import cn.lannenia.sweet.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class MakeFriendsTagsAdapter(data: List<AccompanyTagVoListBean>, private val currentTab: String) :
    BaseQuickAdapter<AccompanyTagVoListBean, BaseViewHolder>(R.layout.layout_make_friends_tags_item, data) {

    override fun convert(helper: BaseViewHolder, item: AccompanyTagVoListBean) {
        val tag = helper.getView<TextView>(R.id.tv_label)
        tag.text = item.tag_name
        tag.background = when (item.first_tab) {
            currentTab -> tag.resolveDrawable(R.drawable.shape_fff0f0_r12)
            else -> tag.resolveDrawable(R.drawable.shape_white_r12)
        }
    }

    /**
     * Loads the drawable through the view's resources with no theme applied.
     */
    fun TextView.resolveDrawable(resId: Int) :Drawable{
        return context.resources.getDrawable(resId, null)
    }
}
