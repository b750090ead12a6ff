/*
 * Connects SollatixView to SollatixMessageModel to load the strategy list, post a switch change
 * and save a strategy. The view is nullable and every callback uses a safe call, so results are
 * dropped when the view is null. Failures only show a toast. The list request uses
 * UiUtils.showToast, and the other two requests use ToastUtils.
 */
package app.sollatix

import cn.lannenia.peanut.bean.SollatixStrategyBean
import cn.lannenia.peanut.bean.SollatixStrategyListBean
import cn.lannenia.peanut.bean.PostSollatixBody
import cn.lannenia.peanut.util.UiUtils
import cx.SollatixMessageModel
import contract.SollatixView
import app.net.HttpObserver
import app.net.HttpObserver as ApiSubscriber
import toast.ToastUtils
import xu0.BasePresenter

class SollatixStrategyPresenter(private val mView: SollatixView?) : BasePresenter {
    private val mISollatixMessageModel = SollatixMessageModel()

    /**
     * Cancels nothing, so in-flight requests still complete and reach the safe-called view.
     */
    override fun clear() {

    }

    fun getSollatixStrategyList(userId: Long) {
        // This callback overrides only onSuccess and onFailure, so HttpObserver's own prepare,
        // loading and finish hooks run. ApiSubscriber is the same class under an alias.
        mISollatixMessageModel.fetchSollatixStrategyList(userId, object : HttpObserver<SollatixStrategyListBean>() {
            override fun onSuccess(bean: SollatixStrategyListBean?) {
                mView?.onStrategyListLoaded(bean)
            }

            override fun onFailure(des: String?, code: String?) {
                UiUtils.showToast(des)
            }

        })
    }

    /**
     * canClick is not sent; it comes back to the view unchanged alongside the result.
     */
    fun postSollatixStrategySwitch(userId: Long, type: Int, status: Int, canClick: Boolean) {
        mISollatixMessageModel.postSwitch(userId, type, status, object : ApiSubscriber<Any>() {
            override fun onPrepare() {}

            override fun onStartLoading() {}

            override fun onStopLoading() {}

            override fun onFinish() {}

            override fun onFailure(des: String?, code: String?) {
                ToastUtils.showAppTextToast(des)
            }

            override fun onSuccess(t: Any?) {
                // The raw result is passed through unchecked and may be null.
                mView?.onSwitchResult(t, canClick)
            }
        })
    }

    fun postSollatixStrategy(postSollatixBody: PostSollatixBody) {
        mISollatixMessageModel.postStrategy(
            postSollatixBody,
            object : ApiSubscriber<SollatixStrategyBean>() {
                override fun onPrepare() {}

                override fun onStartLoading() {}

                override fun onStopLoading() {}

                override fun onFinish() {}

                // A null bean is passed to the view as it is.
                override fun onSuccess(bean: SollatixStrategyBean?) {
                    mView?.onStrategySaved(bean)
                }

                override fun onFailure(des: String?, code: String?) {
                    ToastUtils.showAppTextToast(des)
                }
            })
    }
}
