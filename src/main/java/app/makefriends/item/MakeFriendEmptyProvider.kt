/*
 * Fills the list's empty-state row, view type 2, by inflating a fixed layout; convert binds no
 * data, so the item's content never changes what is shown.
 */
package app.makefriends.item

import cn.lannenia.peanut.bean.home.makefriend.FeedsBean
import cn.lannenia.sweet.R

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.lannenia.base.adapter.DefaultViewHolder

class MakeFriendEmptyProvider : BaseItemProvider<FeedsBean, DefaultViewHolder>() {

    override fun layout(): Int {
        return R.layout.item_make_friends_empty
    }

    override fun viewType(): Int {
        return 2
    }

    override fun convert(helper: DefaultViewHolder, data: FeedsBean?, position: Int) {
    }
}
