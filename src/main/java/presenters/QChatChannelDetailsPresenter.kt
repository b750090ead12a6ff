/*
 * Updates a channel from a QChatChannelUpdateBody and deletes channels through QChatModel,
 * reporting to QChatChannelDetailsView. An update passes the returned channel info to
 * onChannelInfoLoaded, or passes the message and server-error flag to onRequestError. Deletion
 * instead reports a Kotlin Result to onDeleteResult.
 */
package presenters

import cn.lannenia.peanut.bean.qchat.QChatChannelInfoBean
import cn.lannenia.peanut.bean.qchat.QChatChannelUpdateBody
import cn.lannenia.peanut.module.qchat.api.QChatModel
import mvp.BasePresenter
import net.gardanex.ApiException
import views.QChatChannelDetailsView

/**
 * 频道设置：改名、密码和删除频道
 */
class QChatChannelDetailsPresenter(private val mView: QChatChannelDetailsView) : BasePresenter {

    private val mModel = QChatModel()

    override fun clear() {
        mModel.clear()
    }

    fun putUpdateChannel(body: QChatChannelUpdateBody) {
        mModel.request(mModel.service.updateChannel(mModel.query(), mModel.body(body)), object : QChatModel.Callback<QChatChannelInfoBean> {
            override fun onSuccess(data: QChatChannelInfoBean?) {
                mView.onChannelInfoLoaded(data)
            }

            override fun onFailed(msg: String?, isServerError: Boolean) {
                mView.onRequestError(msg, isServerError)
            }
        })
    }

    fun deleteChannel(channelId: Long) {
        // Only channel_id goes in the body; for example, channelId 55 gives {channel_id=55}.
        mModel.request(mModel.service.deleteChannel(mModel.query(), mModel.body(mapOf("channel_id" to channelId))), object : QChatModel.Callback<Any> {
            override fun onSuccess(data: Any?) {
                // A null reply becomes Unit, so a success always holds a non-null value.
                mView.onDeleteResult(Result.success(data ?: Unit))
            }

            override fun onFailed(msg: String?, isServerError: Boolean) {
                // The failure keeps only the message, wrapped in an ApiException with code 0;
                // isServerError is not passed on.
                mView.onDeleteResult(Result.failure(ApiException(Throwable(msg), 0)))
            }
        })
    }
}
