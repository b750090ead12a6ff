/*
 * Issues the MV page's three requests, each bound to the view's lifecycle provider. Every outcome
 * is reported back through one success and one failure method on the view. Model info is fetched
 * with the song id in the signed params, while generate and save post their body as Gson JSON with
 * signed params that carry no id.
 */
package kf

import app.net.SignParams
import app.observer.NetErrorSubscriber
import app.util.AppContextHolder
import cn.lannenia.peanut.module.ai.bean.AIMusicMakeMVBean
import cn.lannenia.peanut.module.ai.bean.AIMusicMakeMVBody
import cn.lannenia.peanut.module.ai.bean.AIMusicMakeMVBodyBean
import cn.lannenia.peanut.module.ai.bean.AIMusicMakeMVSaveBody
import com.google.gson.Gson
import com.lannenia.base.mvp.model.BaseModel
import mf.AIMusicMakeMvView
import mvp.BasePresenter
import net.gardanex.ApiException
import network.api.GenericType
import network.api.HttpClient

/**
 * The AI song's MV page's presenter: the song's model info (its tabs and draft), asking for an MV
 * and saving the made MV.
 */
class AIMusicMakeMvPresenter(private val view: AIMusicMakeMvView) : BasePresenter {

    // No file names the MV paths: these take the prefix of the AI music requests.
    fun getAIMusicMakeMVModelInfo(songId: Long) {
        BaseModel.subscribe(
            view.lifecycleProvider,
            HttpClient.getInstance().request("api/auth/ai/music/mv/model/info", params(songId), GenericType(AIMusicMakeMVBean::class.java)),
            object : NetErrorSubscriber<AIMusicMakeMVBean?>() {
                // A null result is passed on to the view as it is.
                override fun onNext(t: AIMusicMakeMVBean?) = view.onGetModelInfoSuccess(t)

                override fun onError(e: ApiException?) {
                    super.onError(e)
                    view.onGetModelInfoFailed(e?.message)
                }
            }
        )
    }

    fun postSongAIModelMV(body: AIMusicMakeMVBody) {
        // The model is read before sending so both callbacks can report which model the request
        // was for; a null model becomes an empty string.
        val type = body.model.orEmpty()
        BaseModel.subscribe(
            view.lifecycleProvider,
            HttpClient.getInstance().post("api/auth/ai/music/mv/generate", Gson().toJson(body), params(null),
                GenericType(AIMusicMakeMVBodyBean::class.java)),
            object : NetErrorSubscriber<AIMusicMakeMVBodyBean?>() {
                override fun onNext(t: AIMusicMakeMVBodyBean?) = view.onPostModelMVSuccess(type, t)

                override fun onError(e: ApiException?) {
                    super.onError(e)
                    // The error code is passed as text, and is empty when the exception or its
                    // code is null.
                    view.onPostModelMVFailed(type, e?.message, e?.code?.toString().orEmpty())
                }
            }
        )
    }

    fun postSongAIModelMVSave(body: AIMusicMakeMVSaveBody) {
        BaseModel.subscribe(
            view.lifecycleProvider,
            HttpClient.getInstance().post("api/auth/ai/music/mv/save", Gson().toJson(body), params(null),
                GenericType(Any::class.java)),
            object : NetErrorSubscriber<Any?>() {
                // The save response body is ignored; only a successful arrival is reported.
                override fun onNext(t: Any?) = view.onSaveModelMVSuccess()

                override fun onError(e: ApiException?) {
                    super.onError(e)
                    view.onSaveModelMVFailed(e?.message)
                }
            }
        )
    }

    /**
     * Builds the signed params; id is added only for a non-null songId, so generate and save are
     * signed without an id.
     */
    private fun params(songId: Long?): Map<String, Any?> = SignParams.ParamsBuilder().apply {
        if (songId != null) params["id"] = songId
    }.build(AppContextHolder.getContext())
}
