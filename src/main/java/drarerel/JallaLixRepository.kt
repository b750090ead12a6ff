/*
 * Wraps the JallaLixApi endpoints in callback-style methods. Each method builds signed request
 * parameters, calls one api method and passes the response through RxFlatMapHelper.flatMapUnwrap.
 * It then switches threads with RxSchedulers.ioToMain and subscribes the caller's ApiSubscriber
 * through RxSubscribeUtil. Every resulting subscription goes into one shared CompositeDisposable,
 * so the owner calls dispose() to cancel all requests still pending.
 */
package drarerel

import app.api.RxFlatMapHelper
import app.params.RequestBodyFactory
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.JallaLixTabHomeBean
import cn.lannenia.peanut.bean.JallaLixTabListBean
import cn.lannenia.peanut.bean.CreateJallaLixContentBean
import cn.lannenia.peanut.bean.CreateJallaLixContentBody
import cn.lannenia.peanut.bean.RandomJallaLixContentBean
import cn.lannenia.peanut.bean.VerifyJallaLixBean
import app.dialog.support.ApiServiceFactory
import app.dialog.support.RequestParamUtil
import app.dialog.support.RequestParamsFactory
import app.dialog.support.RxSubscribeUtil
import app.json.JsonUtils
import app.net.SignParams as RequestParams
import okhttp3.MediaType
import okhttp3.RequestBody
import io.reactivex.disposables.CompositeDisposable
import v9.ApiSubscriber
import app.rx.RxSchedulers
import zq.JallaLixApi

class JallaLixRepository {

    /**
     * Created once per repository instance and shared by every request method.
     */
    private val api: JallaLixApi = ApiServiceFactory.createApi(JallaLixApi::class.java, "create(...)")
    /**
     * Collects the subscription from each request so that dispose() can cancel them together.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * clear() disposes the tracked subscriptions but leaves the container open, unlike
     * CompositeDisposable.dispose(), so this repository can still send requests afterwards.
     */
    fun dispose() {
        disposables.clear()
    }

    /**
     * The only paged call: the caller supplies the page number and a time value, which goes out
     * under the key timestamp.
     */
    fun getJallaLixTabList(uid: Long, page: Int, time: Long, subscriber: ApiSubscriber<BasePageBean<JallaLixTabListBean>>) {
        val params = RequestParamsFactory.createParams(subscriber, "subscriber")
        params.params.put("uid", uid)
        params.params.put("page", page)
        // uid and page are put into the map before it is handed to buildParams along with the time
        // value.
        val requestParams = RequestParamUtil.buildParams(params.params, "timestamp", time, params)
        val observable = RxFlatMapHelper.flatMapUnwrap(api.getTabList(requestParams))
        // The disposable returned by the subscription is tracked, so a later dispose() stops the
        // subscriber from receiving results.
        disposables.add(RxSubscribeUtil.observeAndSubscribe(observable.compose(RxSchedulers.ioToMain()), subscriber))
    }

    fun getJallaLixTabHome(uid: Long, subscriber: ApiSubscriber<JallaLixTabHomeBean>) {
        val params = RequestParamsFactory.createParams(subscriber, "subscriber")
        val requestParams = RequestParamUtil.buildParams(params.params, "uid", uid, params)
        val observable = RxFlatMapHelper.flatMapUnwrap(api.getTabHome(requestParams))
        disposables.add(RxSubscribeUtil.observeAndSubscribe(observable.compose(RxSchedulers.ioToMain()), subscriber))
    }

    /**
     * Unlike the other calls, this sends a JSON request body in addition to the uid parameter.
     */
    fun createJallaLixContent(uid: Long, body: CreateJallaLixContentBody, subscriber: ApiSubscriber<CreateJallaLixContentBean>) {
        // Uses a plain SignParams builder instead of RequestParamsFactory, so no subscriber is
        // attached to these params.
        val params = RequestParams.Builder()
        val requestParams = RequestParamUtil.buildParams(params.params, "uid", uid, params)
        // The body object is serialized once, and that same string is passed twice to the factory
        // below.
        val content = JsonUtils.toJson(body)
        val requestBody = RequestBodyFactory.create(MediaType.Companion, "application/json; charset=utf-8", content, RequestBody.Companion, content)
        val observable = RxFlatMapHelper.flatMapUnwrap(api.createContent(requestParams, requestBody))
        disposables.add(RxSubscribeUtil.observeAndSubscribe(observable.compose(RxSchedulers.ioToMain()), subscriber))
    }

    fun getRandomJallaLixContent(uid: Long, subscriber: ApiSubscriber<RandomJallaLixContentBean>) {
        val params = RequestParamsFactory.createParams(subscriber, "subscriber")
        val requestParams = RequestParamUtil.buildParams(params.params, "uid", uid, params)
        val observable = RxFlatMapHelper.flatMapUnwrap(api.getRandomContent(requestParams))
        disposables.add(RxSubscribeUtil.observeAndSubscribe(observable.compose(RxSchedulers.ioToMain()), subscriber))
    }

    fun verifyJallaLix(uid: Long, subscriber: ApiSubscriber<VerifyJallaLixBean>) {
        val params = RequestParamsFactory.createParams(subscriber, "subscriber")
        val requestParams = RequestParamUtil.buildParams(params.params, "uid", uid, params)
        val observable = RxFlatMapHelper.flatMapUnwrap(api.verify(requestParams))
        disposables.add(RxSubscribeUtil.observeAndSubscribe(observable.compose(RxSchedulers.ioToMain()), subscriber))
    }
}
