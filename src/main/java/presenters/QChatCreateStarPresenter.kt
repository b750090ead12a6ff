/*
 * Creates a star through QChatModel. The QChatStarCreateBody becomes the request body under an
 * argument-less query. The returned QChatStarInfoBean goes to onCreateSuccess, and a failure
 * passes its message and server-error flag to onRequestError.
 */
package presenters

import cn.lannenia.peanut.bean.qchat.QChatStarCreateBody
import cn.lannenia.peanut.bean.qchat.QChatStarInfoBean
import cn.lannenia.peanut.module.qchat.api.QChatModel
import mvp.BasePresenter
import views.QChatCreateStarView

/**
 * 创建星球
 */
class QChatCreateStarPresenter(private val mView: QChatCreateStarView) : BasePresenter {

    private val mModel = QChatModel()

    override fun clear() {
        mModel.clear()
    }

    fun postCreateStar(body: QChatStarCreateBody) {
        mModel.request(mModel.service.createStar(mModel.query(), mModel.body(body)), object : QChatModel.Callback<QChatStarInfoBean> {
            override fun onSuccess(data: QChatStarInfoBean?) {
                mView.onCreateSuccess(data)
            }

            override fun onFailed(msg: String?, isServerError: Boolean) {
                mView.onRequestError(msg, isServerError)
            }
        })
    }
}
