/*
 * Serializes the issue bean to a JSON request body, signs a query map with the application
 * context, and posts both through the service's issueSmallNote call. The unwrapped response's data
 * then goes to the view's onPublishSuccess. Every post's subscription joins one
 * CompositeDisposable, which clear empties when the presenter is released.
 */
package ha

import app.api.flatMapUnwrap
import app.api.subscribeWithCompose
import app.dialog.support.ApiServiceFactory
import app.json.JsonUtils
import app.net.HttpObserver
import app.net.SignParams
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.IssueSmallNoteBody
import cn.ralvitor.retrofit.response.HttpResponse
import ka.IssueSmallNoteView
import mvp.BasePresenter
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import io.reactivex.disposables.CompositeDisposable

/**
 * The drifting bottle issue screen's presenter: throws the bottle and tells the screen once it is
 * published.
 */
class SmallNotePresenter(val view: IssueSmallNoteView) : BasePresenter {

    private val api = ApiServiceFactory.createApi(SmallNoteService::class.java)
    private val disposables = CompositeDisposable()

    fun postSmallNoteInfo(body: IssueSmallNoteBody) {
        val params = SignParams.ParamsBuilder().create(MainApplication.getAppContext())
        val requestBody = RequestBody.create(
            "application/json; charset=utf-8".toMediaTypeOrNull(),
            JsonUtils.objToJsonString(body)
        )
        // The subscription is kept so that clear can dispose it. params!! throws a
        // NullPointerException before any request is sent if create returned null.
        disposables.add(
            api.issueSmallNote(params!!, requestBody).flatMapUnwrap()
                .subscribeWithCompose(object : HttpObserver<Any?>() {
                    override fun onNext(t: HttpResponse<Any?>) {
                        super.onNext(t)
                        // The base observer's onNext runs first. Only then is the view told, with
                        // data that may be null.
                        view.onPublishSuccess(t.data)
                    }
                })
        )
    }

    override fun clear() {
        // clear disposes the pending requests but leaves the container usable, so later posts can
        // still be added.
        disposables.clear()
    }
}
