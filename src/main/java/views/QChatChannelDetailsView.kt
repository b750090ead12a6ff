package views

import cn.lannenia.peanut.bean.qchat.QChatChannelInfoBean
import com.trello.rxlifecycle2.android.ActivityEvent
import mvp.BaseView

/**
 * A channel's settings: the channel after an edit, the outcome of deleting it, and errors
 * (isServerError false when the server was not reached).
 */
interface QChatChannelDetailsView : BaseView<ActivityEvent> {

    fun onChannelInfoLoaded(channelInfo: QChatChannelInfoBean?)

    fun onDeleteResult(result: Result<Any>)

    fun onRequestError(errMsg: String?, isServerError: Boolean)
}
