package view

import cn.lannenia.peanut.bean.qchat.QChatIdentifyDetailInfoBean
import cn.lannenia.peanut.bean.qchat.QChatIdentifyInfoBean
import com.trello.rxlifecycle2.android.ActivityEvent
import mvp.BaseView

/**
 * An identity group's permissions: the group's detail, the group after an edit; onRequestFailed
 * when the server answered with an error, onRequestError when it was not reached.
 */
interface QChatStarPermissionsView : BaseView<ActivityEvent> {

    fun onDetailLoaded(bean: QChatIdentifyDetailInfoBean?)

    fun onUpdateSuccess(bean: QChatIdentifyInfoBean?)

    fun onRequestFailed(msg: String?, isCodeFailed: Boolean)

    fun onRequestError(msg: String?, isCodeError: Boolean)
}
