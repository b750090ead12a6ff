/*
 * Sends the cover page's requests through HttpClient and reports each outcome to AICoverView.
 * Every call builds its params with params() and hands the Observable to send. send subscribes it
 * against the view's lifecycle and wraps the outcome in a Result: success with the decoded body,
 * or failure with a ServerError carrying the ApiException's code and message. Some view methods
 * receive that Result; others receive getOrElse's value.
 */
package presenter

import aiwrite.AIWritePresenter
import app.net.SignParams
import app.observer.NetErrorSubscriber
import app.util.AppContextHolder
import cn.lannenia.peanut.bean.ai.AICost
import cn.lannenia.peanut.bean.ai.AISongCoverDetail
import cn.lannenia.peanut.bean.ai.AIWriteConfig
import cn.lannenia.peanut.bean.ai.CoverLike
import cn.lannenia.peanut.bean.ai.CoverPictureResult
import cn.lannenia.peanut.bean.ai.CoverPost
import cn.lannenia.peanut.module.ai.bean.AIMusicBaseInfo
import com.google.gson.Gson
import com.lannenia.base.mvp.model.BaseModel
import contract.AICoverView
import io.reactivex.Observable
import net.gardanex.ApiException
import network.api.GenericType
import network.api.HttpClient
import network.error.ServerError

/**
 * The cover version page's presenter: the covered song's detail, the write config and cost, an
 * AI-made cover picture, the cover version itself, and liking it. Failures carry the server's
 * code in a ServerError.
 */
class AICoverPresenter(private val view: AICoverView) : AIWritePresenter {

    // No file names the cover version's paths: these take the prefix of the AI music requests.
    fun getAISongCoverDetail(id: Long) {
        send(HttpClient.getInstance().request("api/auth/ai/music/cover/detail", params("id" to id),
            GenericType(AISongCoverDetail::class.java))) { view.onSongDetailLoaded(it) }
    }

    fun getAIWriteConfig(toneId: Long) {
        // getOrElse gives the view the decoded config on success or the Throwable on failure, so
        // onWriteResult receives either one.
        send(HttpClient.getInstance().request("api/auth/ai/music/write/config", params("tone_id" to toneId),
            GenericType(AIWriteConfig::class.java))) { view.onWriteResult(it.getOrElse { e -> e }) }
    }

    override fun getAICost(createSongType: String, scene: Int) {
        send(HttpClient.getInstance().request("api/auth/ai/music/cost",
            params("create_song_type" to createSongType, "scene" to scene), GenericType(AICost::class.java))) {
            view.onCostLoaded(it)
        }
    }

    /** An AI-made cover picture in the picked style and mood. */
    fun generateCoverPicture(songStyle: String?, emotion: String?) {
        // This is a POST. A null style or mood is put into the params as null.
        send(HttpClient.getInstance().post("api/auth/ai/music/cover/picture",
            params("song_style" to songStyle, "emotion" to emotion), GenericType(CoverPictureResult::class.java))) {
            view.onCoverPictureResult(it)
        }
    }

    fun createCoverSong(post: CoverPost) {
        // A new Gson turns the CoverPost into the JSON body. Only the base params from an empty
        // params() go along with it.
        send(HttpClient.getInstance().post("api/auth/ai/music/cover", Gson().toJson(post), params(),
            GenericType(AIMusicBaseInfo::class.java))) { view.onGenerateSuccess(it.getOrElse { e -> e }) }
    }

    /** status: 1 like, 2 unlike. */
    fun aiMusicCoverLike(id: Long, status: Int) {
        // The status is sent as given, so values other than 1 and 2 are not filtered here.
        send(HttpClient.getInstance().post("api/auth/ai/music/cover/like", params("id" to id, "status" to status),
            GenericType(CoverLike::class.java))) { view.onLikeResult(it) }
    }

    /**
     * Every request goes through here. BaseModel ties the subscription to the view's lifecycle
     * provider, and the callback runs once for each onNext or onError.
     */
    private fun <T : Any> send(observable: Observable<T>, callback: (Result<T>) -> Unit) {
        BaseModel.subscribe(view.lifecycleProvider, observable, object : NetErrorSubscriber<T>() {
            override fun onNext(t: T) {
                callback(Result.success(t))
            }

            override fun onError(e: ApiException?) {
                // The parent's error handling runs before the view is told of the failure.
                super.onError(e)
                // A null exception still gives a ServerError, with a null code and message. A code
                // of 401 becomes the string "401".
                callback(Result.failure(ServerError(e?.code?.toString(), e?.message)))
            }
        })
    }

    /**
     * Pairs are copied in order, so a repeated key keeps its last value. params("id" to 5) builds
     * from {id=5}.
     */
    private fun params(vararg pairs: Pair<String, Any?>): Map<String, Any?> =
        SignParams.ParamsBuilder().apply { pairs.forEach { params[it.first] = it.second } }
            .build(AppContextHolder.getContext())
}
