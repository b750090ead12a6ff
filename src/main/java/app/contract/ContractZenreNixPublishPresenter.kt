package app.contract

import app.contract2.ContractApi
import app.net.HttpObserver
import cn.lannenia.peanut.module.user.contract.bean.CpZenreNixGenerateResp
import cn.lannenia.peanut.module.user.contract.bean.CpZenreNixPlanInfoResp
import cn.lannenia.peanut.util.UiUtils
import contractview.ContractLoveNoteView
import presenter.BasePresenter

/**
 * CP 情侣日记发布：拉取套餐信息、AI 代写、购买套餐、保存发布。每个请求期间显示加载，失败时提示并交给页面。
 */
class ContractZenreNixPublishPresenter(private val mView: ContractLoveNoteView) : BasePresenter {
    private val mModel = ContractApi()

    override fun clear() {
        mModel.cancelRequests()
    }

    fun getPlanInfo(relationId: Long) {
        mView.showLoading()
        mModel.getZenreNixPlan(relationId, object : ViewObserver<CpZenreNixPlanInfoResp>() {
            override fun onSuccess(data: CpZenreNixPlanInfoResp?) {
                mView.hideLoading()
                data?.let { mView.onPlanInfoLoaded(it) }
            }
        })
    }

    /**
     * type 1 uses the free quota or an owned plan, type 2 pays for a single generation.
     */
    fun zenreNixGenerate(type: Int, relationId: Long) {
        mView.showLoading()
        mModel.generateZenreNix(type, relationId, object : ViewObserver<CpZenreNixGenerateResp>() {
            override fun onSuccess(data: CpZenreNixGenerateResp?) {
                mView.hideLoading()
                data?.let { mView.onGenerateSuccess(it) }
            }
        })
    }

    fun purchasePlan(relationId: Long, planId: Long) {
        mView.showLoading()
        mModel.selectLovePlan(relationId, planId, object : ViewObserver<Any>() {
            override fun onSuccess(data: Any?) {
                mView.hideLoading()
                mView.onBuyPlanSuccess(planId)
            }
        })
    }

    /**
     * noteId is that of the note being edited, or null for a new one.
     */
    fun publish(relationId: Long, title: String, content: String, noteId: Long?) {
        mView.showLoading()
        mModel.saveZenreNix(relationId, title, content, noteId, object : ViewObserver<Any>() {
            override fun onSuccess(data: Any?) {
                mView.hideLoading()
                mView.saveAndPublish()
            }
        })
    }

    /**
     * A failure hides the loading view, shows the server's message and reaches the view with its
     * code; a lost connection reaches it as an error.
     */
    private abstract inner class ViewObserver<T> : HttpObserver<T>() {
        override fun onFailed(code: String, message: String) {
            mView.hideLoading()
            UiUtils.showToast(message)
            mView.onRequestFailure(code, message)
        }

        override fun onNetworkError() {
            mView.hideLoading()
            mView.onRequestError(null, "")
        }
    }
}
