/*
 * Repository for guild API calls: fetching guild details and sending edited guild info. Each call
 * builds signed params from the application context and unwraps the response with flatMapUnwrap.
 * It then composes the stream with RxSchedulers.ioToMain() and registers the subscription in one
 * shared CompositeDisposable, so dispose() cancels every pending request together.
 */
package app.guild

import app.api.GuildApi
import app.rx.RxSchedulers
import app.api.flatMapUnwrap
import app.dialog.support.ApiServiceFactory
import app.dialog.support.RxSubscribeUtil
import app.json.JsonUtils
import v9.ApiSubscriber
import app.net.SignParams
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.EditGuildInfoBody
import cn.lannenia.peanut.bean.GuildDetailsInfoBean
import io.reactivex.disposables.CompositeDisposable
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class GuildRepository {
    /**
     * Created lazily on first use. Once disposed, a CompositeDisposable at once disposes anything
     * added later, so requests made after dispose() never reach their subscriber.
     */
    private val compositeDisposable by lazy { CompositeDisposable() }
    private val api = ApiServiceFactory.createApi(GuildApi::class.java)

    val disposable: CompositeDisposable
        get() = compositeDisposable

    fun dispose() {
        compositeDisposable.dispose()
    }

    fun getGuildDetails(
        subscriber: ApiSubscriber<GuildDetailsInfoBean>
    ) {
        val params = SignParams.ParamsBuilder().build(MainApplication.getAppContext())
        compositeDisposable.add(
            RxSubscribeUtil
                .observeAndSubscribe(
                    api.fetchGuildDetails(params).flatMapUnwrap()
                        .compose(RxSchedulers.ioToMain()),
                    subscriber
                )
        )
    }

    fun updateGuildInfo(
        editGuildInfoBody: EditGuildInfoBody,
        subscriber: ApiSubscriber<Any>
    ) {
        val params = SignParams.ParamsBuilder().build(MainApplication.getAppContext())
        // The edited info travels as a JSON request body, separate from the signed params.
        val json = JsonUtils.toJson(editGuildInfoBody)
        val requestBody = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        compositeDisposable.add(
            RxSubscribeUtil
                .observeAndSubscribe(
                    api.updateGuild(params, requestBody).flatMapUnwrap().compose(RxSchedulers.ioToMain()),
                    subscriber
                )
        )
    }
}
