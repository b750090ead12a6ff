/*
 * Turns view actions into ImpressionHallApi requests and reports each outcome back to the
 * ImpressionHallActionView. The three actions are loading initial data, saving a selection and
 * switching the open type. Each method passes an anonymous HttpObserver that calls its super
 * method first. Its onError then forwards the throwable to onRequestFailed, and its onNext calls a
 * view callback. The presenter holds one ImpressionHallApi for all requests, and clear delegates
 * to model.clear.
 */
package app.impression.hall

import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.module.user.profile.impression.bean.ImpressionHallInitBean
import app.net.HttpObserver
import app.user.impression.ImpressionHallApi
import xu0.BasePresenter
import y10.ImpressionHallActionView

class ImpressionHallActionPresenter(private val view: ImpressionHallActionView) : BasePresenter {
    private val model = ImpressionHallApi()

    fun getInit(userId: Long) {
        // Passes the fixed values 1 and 20 with userId, so callers cannot choose them.
        model.getImpressionHallInit(userId, 1, 20, object : HttpObserver<ImpressionHallInitBean>() {
            override fun onError(e: Throwable) {
                super.onError(e)
                view.onRequestFailed(e)
            }

            override fun onNext(t: HttpResponse<ImpressionHallInitBean?>) {
                super.onNext(t)
                // t.data is nullable and is handed to the view unchanged, so the view must handle
                // a null bean.
                view.onImpressionHallInitLoaded(t.data)
            }
        })
    }

    fun send(userId: Long, selectedIds: MutableList<Long>, targetId: Long) {
        model.saveSelectedImpression(userId, selectedIds, targetId, object : HttpObserver<Any>() {
            override fun onError(e: Throwable) {
                super.onError(e)
                view.onRequestFailed(e)
            }

            override fun onNext(t: HttpResponse<Any?>) {
                super.onNext(t)
                // The response body is ignored here.
                view.onRequestSuccess()
            }
        })
    }

    fun switchType(type: Int) {
        model.setImpressionHallOpen(type, object : HttpObserver<Any>() {
            override fun onError(e: Throwable) {
                super.onError(e)
                view.onRequestFailed(e)
            }

            override fun onNext(t: HttpResponse<Any?>) {
                super.onNext(t)
                // Same callback as send, so onRequestSuccess alone does not say which request
                // finished.
                view.onRequestSuccess()
            }
        })
    }


    override fun clear() {
        model.clear()
    }

}
