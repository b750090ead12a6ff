package wm

import cn.lannenia.peanut.bean.qchat.QChatStarInfoBean
import com.trello.rxlifecycle2.android.FragmentEvent
import mvp.BaseView

/**
 * A star's details dialog: the star, the star after an edit of the given type (NAME, ICON, DESC,
 * COVER), leaving or dissolving it, and the errors of each (isServer false when the server was
 * not reached).
 */
interface StarDetailsView : BaseView<FragmentEvent> {

    fun onStarInfoLoaded(data: QChatStarInfoBean?)

    fun onLoadFailed(errorMsg: String?, isServer: Boolean)

    fun onUpdateSuccess(data: QChatStarInfoBean?, type: String)

    fun onUpdateFailed(errorMsg: String?, isServer: Boolean)

    fun onExitStarSuccess(data: Any?)

    fun onLeaveFailed(errorMsg: String?, isServer: Boolean)

    fun onDissolveSuccess(data: Any?)

    fun onDeleteFailed(errorMsg: String?, isServer: Boolean)
}
