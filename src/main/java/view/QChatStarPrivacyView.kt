package view

import cn.lannenia.peanut.bean.qchat.QChatIdentifyDetailInfoBean
import cn.lannenia.peanut.bean.qchat.QChatStarInfoBean
import com.trello.rxlifecycle2.android.ActivityEvent
import mvp.BaseView

/**
 * A star's privacy settings: the list of settings, the star after they are saved;
 * onRequestFailed when the server answered with an error, onRequestError when it was not reached.
 */
interface QChatStarPrivacyView : BaseView<ActivityEvent> {

    fun onPrivacyDetailLoaded(bean: QChatIdentifyDetailInfoBean?)

    fun onUpdateStarSuccess(bean: QChatStarInfoBean?)

    fun onRequestFailed(msg: String?, isCodeFailed: Boolean)

    fun onRequestError(msg: String?, isCodeError: Boolean)
}
