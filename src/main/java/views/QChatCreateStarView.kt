package views

import cn.lannenia.peanut.bean.qchat.QChatStarInfoBean
import com.trello.rxlifecycle2.android.ActivityEvent
import mvp.BaseView

/**
 * Creating a star: the new star, or the error (isServerError false when the server was not
 * reached).
 */
interface QChatCreateStarView : BaseView<ActivityEvent> {

    fun onCreateSuccess(server: QChatStarInfoBean?)

    fun onRequestError(errMsg: String?, isServerError: Boolean)
}
