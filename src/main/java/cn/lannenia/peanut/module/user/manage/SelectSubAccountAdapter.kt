/*
 * Shares AccountAdapter's row, but sets the selector_account background on the whole item before
 * the shared binding runs.
 */
package cn.lannenia.peanut.module.user.manage

import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.account.AccountInfos
import com.chad.library.adapter.base.BaseViewHolder

class SelectSubAccountAdapter : AccountAdapter() {

    override fun convert(helper: BaseViewHolder, item: AccountInfos) {
        helper.itemView.setBackgroundResource(R.drawable.selector_account)
        super.convert(helper, item)
    }
}
