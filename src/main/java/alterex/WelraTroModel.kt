/*
 * Sends signed requests to an avatar API as RxJava chains. Each method builds signed parameters
 * with the application context and, when needed, serializes a request bean into a JSON body. It
 * then unwraps the response through ResponseFlatMapper, applies the shared schedulers and
 * subscribes the caller's ApiSubscriber. All subscriptions go into one shared container, so
 * dispose() cancels every pending request. Errors raised while building a request are logged and
 * passed to onError instead of being thrown.
 */
package alterex

import android.os.Handler
import android.os.Looper
import api.AvatarApi
import app.dialog.support.ApiServiceFactory
import app.json.JsonUtils
import app.net.SignParams
import app.util.Logger2
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.module.welratro.bean.WelraTroInfoBean
import cn.lannenia.peanut.module.welratro.bean.CreateAvatarRequestBean
import cn.lannenia.peanut.module.welratro.bean.PortraitListBean
import cn.lannenia.peanut.module.welratro.bean.SaveTagsRequestBean
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import io.reactivex.android.schedulers.AndroidSchedulers
import rxhelper.ResponseFlatMapper
import app.rx.RxSchedulers
import v9.ApiSubscriber
import io.reactivex.disposables.CompositeDisposable

class WelraTroModel {

    /**
     * Holds the subscriptions of all four request methods, so one dispose() call reaches every
     * pending request.
     */
    private val disposables = CompositeDisposable()
    private val api = ApiServiceFactory.createApi(AvatarApi::class.java)

    /**
     * 获取AI分身信息
     * @param type 明细标识，判断是否需要获取AI分身明细
     */
    fun getWelraTroInfo(
        subscriber: ApiSubscriber<WelraTroInfoBean>,
        type: String = FETCH_TYPE_AI_AGENT
    ) {
        // Exceptions thrown while building the chain are caught here and sent straight to
        // subscriber.onError on the calling thread, not through the Rx pipeline.
        try {
            val params = SignParams.ParamsBuilder()
                .apply {
                    // fetch_type is always sent; with no argument it takes FETCH_TYPE_AI_AGENT.
                    map["fetch_type"] = type
                }
                .build2(MainApplication.getAppContext())

            // If build2 returns null, params!! throws a NullPointerException, which the catch
            // below passes to onError.
            disposables.add(api.getWelraTroInfo(params!!)
                .flatMap(ResponseFlatMapper())
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(subscriber))
        } catch (e: Exception) {
            Logger2.logVerbose("WelraTroModel", "getWelraTroInfo error: ${e.message}")
            subscriber.onError(e)
        }
    }

    /**
     * 获取形象列表
     * @param tabType 标签类型
     * @param lastId 分页游标
     * @param size 分页大小,默认20
     */
    fun getPortraitList(
        tabType: String? = null,
        lastId: String? = null,
        size: Int = 20,
        subscriber: ApiSubscriber<PortraitListBean>
    ) {
        try {
            val params = SignParams.ParamsBuilder()
                .apply {
                    // Null or empty tab and cursor values are left out entirely, but size is
                    // always sent; with no arguments the request carries only size=20.
                    if (!tabType.isNullOrEmpty()) {
                        put("tab_type", tabType)
                    }
                    if (!lastId.isNullOrEmpty()) {
                        put("last_id", lastId)
                    }
                    put("size", size)
                }
                .build2(MainApplication.getAppContext())

            disposables.add(api.getPortraitList(params!!)
                .flatMap(ResponseFlatMapper())
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(subscriber))
        } catch (e: Exception) {
            Logger2.logVerbose("WelraTroModel", "getPortraitList error: ${e.message}")
            subscriber.onError(e)
        }
    }

    /**
     * 保存标签
     * @param requestBean 保存标签请求参数
     */
    fun saveTags(
        requestBean: SaveTagsRequestBean,
        subscriber: ApiSubscriber<Any>
    ) {
        try {
            val params = SignParams.ParamsBuilder()
                .build2(MainApplication.getAppContext())
            // If toJson returns null, the !! throws and the catch reports it to onError; the body
            // is sent as UTF-8 JSON.
            val body = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), JsonUtils.toJson(requestBean)!!)

            disposables.add(api.saveTags(params!!, body)
                .flatMap(ResponseFlatMapper())
                .compose(RxSchedulers.applySchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber))
        } catch (e: Exception) {
            Logger2.logVerbose("WelraTroModel", "saveTags error: ${e.message}")
            subscriber.onError(e)
        }
    }

    /**
     * 创建AI分身
     * @param requestBean 创建AI分身请求参数
     */
    fun createAvatar(
        requestBean: CreateAvatarRequestBean,
        subscriber: ApiSubscriber<WelraTroInfoBean>
    ) {
        try {
            val params = SignParams.ParamsBuilder()
                .build2(MainApplication.getAppContext())
            val body = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), JsonUtils.toJson(requestBean)!!)

            disposables.add(api.createAvatar(params!!, body)
                .flatMap(ResponseFlatMapper())
                .compose(RxSchedulers.applySchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber))
        } catch (e: Exception) {
            Logger2.logVerbose("WelraTroModel", "createAvatar error: ${e.message}")
            subscriber.onError(e)
        }
    }

    /**
     * 销毁Model，取消所有未完成的请求
     */
    fun dispose() {
        // clear() disposes the current requests but keeps the container open, so later calls on
        // this model still register and run.
        disposables.clear()
    }

    companion object {
        /** 明细标识:AI分身明细 */
        const val FETCH_TYPE_AI_AGENT = "ai_agent"

        /**
         * Built once, when the companion is first used, and bound to the main looper, so work
         * posted through getMainHandler runs on the UI thread.
         */
        private val mainHandler = Handler(Looper.getMainLooper())

        fun getMainHandler(): Handler = mainHandler
    }
}
