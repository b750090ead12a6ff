package wm

import cn.lannenia.peanut.bean.qchat.StarUserListTitleBarBean
import com.trello.rxlifecycle2.android.ActivityEvent
import mvp.BaseView

/**
 * A star's member list: its tabs, or the error (isNetworkOk false when the server was not
 * reached).
 */
interface StarUserListView : BaseView<ActivityEvent> {

    fun showTitleBar(bean: StarUserListTitleBarBean?)

    fun showError(message: String?, isNetworkOk: Boolean)
}
