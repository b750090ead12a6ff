/*
 * Loads the truth-game info for the users currently on seats. It joins their UIDs from
 * LantaRenManager's seat list into one comma-separated string and asks TruthModel to fetch it. The
 * outcome is routed to TruthSeatView. clear() releases the model's resources.
 */
package truth.presenter

import android.text.TextUtils
import mvp.BasePresenter
import app.net.HttpObserver
import app.truth.TruthSeatView
import app.lantaren.truth.TruthModel
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.module.game.truth.bean.TruthInfoBean

/**
 * 心动真心话 麦上用户真心话信息 p层
 */
class ChooseMcTruthPresenter(private val mView: TruthSeatView) : BasePresenter {

    private val mTruthModel: TruthModel = TruthModel()

    override fun clear() {
        mTruthModel.clear()
    }

    fun getTruthSeatInfo() {
        val uidStringBuilder = StringBuilder()
        val onWheatData = LantaRenManager.getInstance().seatList
        // Seats with no user or a UID of 0 are skipped, and a comma is added only between kept
        // UIDs. Example: seats 12, empty, 34 give "12,34". A null or empty seat list still sends a
        // request with an empty string.
        onWheatData?.forEach { data ->
            val uid: Long = data.user?.uid ?: 0L
            if (uid != 0L) {
                if (!TextUtils.isEmpty(uidStringBuilder)) {
                    uidStringBuilder.append(",")
                }
                uidStringBuilder.append(uid)
            }
        }
        // A network failure calls showSeatInfoFail with no arguments, while a server error passes
        // the message and code.
        mTruthModel.fetchTruthInfo(uidStringBuilder.toString(), object : HttpObserver<TruthInfoBean>() {
            override fun onNetworkError() {
                mView.showSeatInfoFail()
            }

            override fun onError(code: String?, msg: String?) {
                mView.showSeatInfoFail(msg, code)
            }

            override fun onSuccess(t: TruthInfoBean?) {
                mView.showTruthInfo(t)
            }

        })
    }

}
