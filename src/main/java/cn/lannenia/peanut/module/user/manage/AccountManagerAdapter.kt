/*
 * Adds to the shared account row a current-account tip whose visibility follows whether the row's
 * uid equals AccountManager.getUid4().
 */
package cn.lannenia.peanut.module.user.manage

import app.chat.safe.AccountManager
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.account.AccountInfos
import com.chad.library.adapter.base.BaseViewHolder

class AccountManagerAdapter : AccountAdapter() {

    override fun convert(helper: BaseViewHolder, item: AccountInfos) {
        super.convert(helper, item)
        helper.setGone(R.id.current_tip_tv, item.uid == AccountManager.getUid4())
    }
}
