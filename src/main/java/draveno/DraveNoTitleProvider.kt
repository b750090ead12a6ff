/*
 * Binds the list's header row, view type 100, by filling the title view with a formatted string
 * that embeds repl_num from the DraveNoDetailTitle item.
 */
package draveno

import cn.lannenia.peanut.bean.draveno.DraveNoDetailTitle
import cn.lannenia.sweet.R
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.lannenia.base.adapter.DefaultViewHolder

class DraveNoTitleProvider : BaseItemProvider<DraveNoDetailTitle, DefaultViewHolder>() {

    override fun viewType(): Int {
        return 100
    }

    override fun layout(): Int {
        return R.layout.draveno_comment_title
    }

    override fun convert(helper: DefaultViewHolder, commentNumber: DraveNoDetailTitle, position: Int) {
        helper.setText(R.id.comment_title_tv, mContext.getString(R.string.txt_tree_hole_title_count,commentNumber.repl_num))//评论数
    }
}
