/*
 * Loads a star's privacy settings and saves changes to the star through QChatModel, passing the
 * results to QChatStarPrivacyView. The load is keyed by server_id alone and its reply is typed as
 * QChatIdentifyDetailInfoBean. The save sends an argument-less query with the QChatStarUpdateBody
 * as the body and gets back a QChatStarInfoBean. A failed load goes to onRequestError and a failed
 * save to onRequestFailed.
 */
package presenter

import cn.lannenia.peanut.bean.qchat.QChatIdentifyDetailInfoBean
import cn.lannenia.peanut.bean.qchat.QChatStarInfoBean
import cn.lannenia.peanut.bean.qchat.QChatStarUpdateBody
import cn.lannenia.peanut.module.qchat.api.QChatModel
import mvp.BasePresenter
import view.QChatStarPrivacyView

/**
 * 星球的隐私设置：读取和保存
 */
class QChatStarPrivacyPresenter(private val mView: QChatStarPrivacyView) : BasePresenter {

    private val mModel = QChatModel()

    override fun clear() {
        mModel.clear()
    }

    fun getPrivacyList(starId: Long) {
        // Only server_id is sent; for example, starId 12 gives server_id=12.
        mModel.request(mModel.service.getPrivacy(mModel.query("server_id" to starId)), object : QChatModel.Callback<QChatIdentifyDetailInfoBean> {
            override fun onSuccess(data: QChatIdentifyDetailInfoBean?) {
                mView.onPrivacyDetailLoaded(data)
            }

            override fun onFailed(msg: String?, isServerError: Boolean) {
                mView.onRequestError(msg, isServerError)
            }
        })
    }

    fun putUpdateStar(body: QChatStarUpdateBody) {
        mModel.request(mModel.service.updateStar(mModel.query(), mModel.body(body)), object : QChatModel.Callback<QChatStarInfoBean> {
            override fun onSuccess(data: QChatStarInfoBean?) {
                mView.onUpdateStarSuccess(data)
            }

            override fun onFailed(msg: String?, isServerError: Boolean) {
                mView.onRequestFailed(msg, isServerError)
            }
        })
    }
}
