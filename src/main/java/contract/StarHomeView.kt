package contract

import cn.lannenia.peanut.bean.qchat.QChatStarHomeInfoBean
import com.trello.rxlifecycle2.android.ActivityEvent
import mvp.BaseView

/**
 * A star's page for one who has not joined it: what the visitor may do, and the answer to a
 * request to join. isServerFailed is true when the server answered with an error, false when it
 * was not reached.
 */
interface StarHomeView : BaseView<ActivityEvent> {

    fun onStarInfoLoaded(starHomeInfo: QChatStarHomeInfoBean?)

    fun onJoinSuccess()

    fun onJoinError(msg: String?, isServerFailed: Boolean)

    fun onApplyError(msg: String?, isServerFailed: Boolean)
}
