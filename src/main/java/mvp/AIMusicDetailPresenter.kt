package mvp

import app.net.SignParams
import app.observer.NetErrorSubscriber
import app.util.AppContextHolder
import cn.lannenia.peanut.bean.ai.AISongDetail
import cn.lannenia.peanut.module.ai.bean.AIMusicBaseInfo
import com.lannenia.base.mvp.model.BaseModel
import contract.AIMusicDetailView
import io.reactivex.Observable
import net.gardanex.ApiException
import network.api.GenericType
import network.api.HttpClient
import network.error.ServerError

/**
 * The AI song detail's presenter: the song's detail, its rating, a new name or cover, and making
 * the song again. A failure reaches the view as a ServerError that carries the server's code.
 */
class AIMusicDetailPresenter(private val view: AIMusicDetailView) : BasePresenter {

    // No file names the AI song detail's paths: these take the prefix of the AI music requests.
    fun getAISongDetail(id: Long) {
        send(HttpClient.getInstance().request(
            "api/auth/ai/music/detail", params("id" to id), GenericType(AISongDetail::class.java)
        ), view::onSongDetailResult)
    }

    /** status: 1 dislike, 2 like; the view gets the status back. */
    fun aiMusicEvaluate(id: Long, status: Int) {
        send(HttpClient.getInstance().post(
            "api/auth/ai/music/evaluate", params("id" to id, "evaluate" to status), GenericType(Any::class.java)
        ).map { status }, view::onEvaluateResult)
    }

    /** mode: 1 an AI-made cover (url empty), 2 the uploaded url. */
    fun aiMusicEditCover(id: Long, url: String, mode: Int) {
        send(HttpClient.getInstance().post(
            "api/auth/ai/music/edit/cover", params("id" to id, "song_cover" to url, "mode" to mode),
            GenericType(AIMusicBaseInfo::class.java)
        ), view::onEditCoverResult)
    }

    fun aiMusicEditName(id: Long, name: String) {
        send(HttpClient.getInstance().post(
            "api/auth/ai/music/edit/name", params("id" to id, "song_name" to name),
            GenericType(AIMusicBaseInfo::class.java)
        ), view::onEditNameResult)
    }

    /** Makes the song again at the given price; the view gets the new song's base info. */
    fun aiMusicArrange(id: Long, type: Int, price: Int) {
        send(HttpClient.getInstance().post(
            "api/auth/ai/music/arrange", params("id" to id, "type" to type, "price" to price),
            GenericType(AIMusicBaseInfo::class.java)
        ), view::onArrangeResult)
    }

    private fun <T : Any> send(observable: Observable<T>, callback: (Result<Any>) -> Unit) {
        BaseModel.subscribe(view.lifecycleProvider, observable, object : NetErrorSubscriber<T>() {
            override fun onNext(t: T) {
                callback(Result.success(t))
            }

            override fun onError(e: ApiException?) {
                super.onError(e)
                callback(Result.failure(ServerError(e?.code?.toString(), e?.message)))
            }
        })
    }

    private fun params(vararg pairs: Pair<String, Any?>): Map<String, Any?> =
        SignParams.ParamsBuilder().apply { pairs.forEach { params[it.first] = it.second } }
            .build(AppContextHolder.getContext())
}
