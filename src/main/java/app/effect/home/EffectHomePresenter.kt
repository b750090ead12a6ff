/*
 * Fetches effect template lists from an EffectModel and hands them to an EffectHomeView. Each
 * fetch method passes an anonymous HttpObserver to the model. A successful result goes to
 * view.showEffectList together with the requested page, and every failure is logged and sent to
 * view.showError. clear() disposes the one model that both fetches share.
 */
package app.effect.home

import cn.lannenia.common.utils.LogWriter
import cn.lannenia.peanut.module.effect.bean.EffectTemplateListBean
import app.net.HttpObserver
import effect.model.EffectModel
import effectview.EffectHomeView
import mvp.BasePresenter

class EffectHomePresenter(private val view: EffectHomeView) : BasePresenter{
    private val model: EffectModel = EffectModel()
    override fun clear() {
        model.dispose()
    }

    /**
     * page and pageSize are passed on unchanged and may be null; limit defaults to 20 and only
     * this method sends it.
     */
    fun getEffectList(page: Int? = null , pageSize: Int? = null, limit: Int = 20) {

        try {

            model.getTemplateListFiltered(
                page,
                pageSize,
                limit,
                object : HttpObserver<EffectTemplateListBean>(0) {
                    override fun onSuccess(data: EffectTemplateListBean) {
                        // Exceptions the view throws while rendering are caught here, because they
                        // happen inside the callback and not inside the outer try.
                        try {
                            // A null page is reported as -1, so getEffectList() with no arguments
                            // ends in showEffectList(data, -1).
                            view.showEffectList(data, page ?: -1)
                        } catch (e: Exception) {
                            LogWriter.writeLog("onGetEffectListSuccess error: ", e.message, "EffectHomePresenter")
                            view.showError(e)
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        LogWriter.writeLog("getEffectList error: ", e.message, "EffectHomePresenter")
                        view.showError(e)
                    }
                }
            )
        } catch (e: Exception) {
            // Reached only for exceptions thrown synchronously while the request is set up;
            // results and request errors arrive through the observer instead.
            LogWriter.writeLog("getEffectList exception: ", e.message, "EffectHomePresenter")
            view.showError(e)
        }
    }


    fun getTemplateHistoryList(page :Int?  = null ,pageSize :Int? = null){
        try {
            model.getTemplateList(
                page,
                pageSize,
                object : HttpObserver<EffectTemplateListBean>(0) {
                    override fun onSuccess(data: EffectTemplateListBean) {
                        try {
                            // This uses the same page ?: -1 rule and the same view callback as
                            // getEffectList, so both lists are shown through showEffectList.
                            view.showEffectList(data, page ?: -1)
                        } catch (e: Exception) {
                            LogWriter.writeLog("onGetEffectHistoryListSuccess error: ", e.message, "EffectHomePresenter")
                            view.showError(e)
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        LogWriter.writeLog("postTemplateHistoryList error: ", e.message, "EffectHomePresenter")
                        view.showError(e)
                    }
                }
            )
        } catch (e: Exception) {
            LogWriter.writeLog("postTemplateHistoryList exception: ", e.message, "EffectHomePresenter")
            view.showError(e)
        }
    }
}
