package app.attention

import mvp.BasePresenter
import app.net.HttpObserver
import app.social.AttentionModel
import app.view.AttentionView
import cn.lannenia.peanut.bean.AttentionsBatchBody

class AttentionPresenter(private val mView: AttentionView) : BasePresenter {
    private val mModel: AttentionModel = AttentionModel()
    override fun clear() {
        mModel.clear()
    }

    /**
     * 批量关注用户
     */
    fun postAttentionsBatch(attentionsBatchBody: AttentionsBatchBody) {
        // The response body is ignored; the view learns only success or failure.
        mModel.postAttentionsBatch(attentionsBatchBody, object : HttpObserver<Any>() {
            override fun onSuccess(t: Any) {
                mView.onAttentionsBatchSuccess()
            }

            override fun onError(errCode: String?, errMsg: String) {
                // Argument order flips here: message first, then a possibly null code.
                mView.onAttentionsBatchError(errMsg, errCode)
            }
        })
    }
}
