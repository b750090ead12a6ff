/*
 * Sends a batch follow request through AttentionsBatchModel and reports the outcome to the
 * FollowView; clear() only forwards to the model.
 */
package app.attention

import mvp.BasePresenter
import app.net.HttpObserver
import app.social.AttentionsBatchModel
import oi.FollowView
import cn.lannenia.peanut.bean.AttentionsBatchBody

class AttentionPresenter(private val mView: FollowView) : BasePresenter {
    private val mModel: AttentionsBatchModel = AttentionsBatchModel()
    override fun clear() {
        mModel.clear()
    }

    /**
     * 批量关注用户
     */
    fun postAttentionsBatch(attentionsBatchBody: AttentionsBatchBody) {
        mModel.postAttentions(attentionsBatchBody, object : HttpObserver<Any>() {
            override fun onSuccess(t: Any) {
                mView.onAttentionsBatchSuccess()
            }

            // The view gets the message first and the code second, the reverse of this callback's
            // order, and the code may be null.
            override fun onError(errCode: String?, errMsg: String) {
                mView.onAttentionsBatchError(errMsg, errCode)
            }
        })
    }
}
