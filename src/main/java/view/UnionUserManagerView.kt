package view

import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.module.union.adapter.UnionUserManagerListAdapter
import cn.lannenia.peanut.module.union.bean.UnionUserManagerBean
import com.trello.rxlifecycle2.android.FragmentEvent
import mvp.BaseView

/**
 * A union's members, a page at a time, and a member's new role or removal: the row at position
 * takes the change.
 */
interface UnionUserManagerView : BaseView<FragmentEvent> {

    fun onPageLoaded(bean: BasePageBean<UnionUserManagerBean>?, isRefresh: Boolean)

    fun onMemberTypeChanged(unused: Any?, adapter: UnionUserManagerListAdapter?, position: Int, memberType: String?)

    fun onUserRemoved(unused: Any?, adapter: UnionUserManagerListAdapter?, position: Int)

    fun onLoadErrorMessage(message: String?)

    fun onFailureMessage(message: String?)

    fun onErrorMessage(message: String?)

    fun onUserManagerListSuccess(bean: BasePageBean<UnionUserManagerBean>, isRefresh: Boolean) = onPageLoaded(bean, isRefresh)

    fun onUserManagerListFail(message: String?) = onLoadErrorMessage(message)

    /** A manager or elder set back to an ordinary member. */
    fun onManagerChanged(unused: Any?, adapter: UnionUserManagerListAdapter?, position: Int) =
        onMemberTypeChanged(unused, adapter, position, "MEMBER")

    fun onManagerChanged(unused: Any?, adapter: UnionUserManagerListAdapter?, position: Int, memberType: String?) =
        onMemberTypeChanged(unused, adapter, position, memberType)

    fun onManagerChangeFail(message: String?) = onFailureMessage(message)

    fun onUserRemoveFail(message: String?) = onErrorMessage(message)
}
