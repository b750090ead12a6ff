/*
 * A fragment-bound view with three callbacks, none with a default: the overview, an error with its
 * code and hint, and a network failure.
 */
package contract

import cn.lannenia.peanut.bean.home.makefriend.MakeFriendBean
import com.trello.rxlifecycle2.android.FragmentEvent
import mvp.BaseView

/**
 * 首页交友页：交友总览（分栏和标签）加载结果、请求失败和网络错误
 */
interface MakeFriendsView : BaseView<FragmentEvent> {
    fun onMakeFriendsLoaded(makeFriendBean: MakeFriendBean?)

    fun onRequestError(code: String?, errorHint: String?)

    fun showNetError()
}
