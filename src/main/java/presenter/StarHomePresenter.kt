/*
 * Fetches what a visitor sees of a star and sends a request to join it, both through QChatModel,
 * with the results passed to StarHomeView. The home info is loaded by server_id. The join request
 * carries the QChatApplyAddStarBody as its body under an argument-less query.
 */
package presenter

import cn.lannenia.peanut.bean.qchat.QChatApplyAddStarBody
import cn.lannenia.peanut.bean.qchat.QChatStarHomeInfoBean
import cn.lannenia.peanut.module.qchat.api.QChatModel
import contract.StarHomeView
import mvp.BasePresenter

/**
 * 未加入的星球：访客能做什么，申请加入
 */
class StarHomePresenter(private val mView: StarHomeView) : BasePresenter {

    private val mModel = QChatModel()

    override fun clear() {
        mModel.clear()
    }

    fun getStarVisitInfo(starId: Long) {
        mModel.request(mModel.service.getStarHome(mModel.query("server_id" to starId)), object : QChatModel.Callback<QChatStarHomeInfoBean> {
            override fun onSuccess(data: QChatStarHomeInfoBean?) {
                mView.onStarInfoLoaded(data)
            }

            override fun onFailed(msg: String?, isServerError: Boolean) {
                mView.onApplyError(msg, isServerError)
            }
        })
    }

    fun postApplyAddStar(body: QChatApplyAddStarBody) {
        // The reply is typed as Any and never read: a successful join calls onJoinSuccess with no
        // argument.
        mModel.request(mModel.service.applyStar(mModel.query(), mModel.body(body)), object : QChatModel.Callback<Any> {
            override fun onSuccess(data: Any?) {
                mView.onJoinSuccess()
            }

            override fun onFailed(msg: String?, isServerError: Boolean) {
                mView.onJoinError(msg, isServerError)
            }
        })
    }
}
