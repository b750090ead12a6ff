/*
 * Calls the AI music write endpoints through HttpClient: it loads the write config for a tone,
 * fetches the cost of a song and posts a song to be written. Each request is built with the
 * private params helper, subscribed through BaseModel.subscribe with the view's lifecycleProvider,
 * and answered by a NetErrorSubscriber. The view always receives a non-null value: a missing reply
 * becomes a default bean or a failed Result, and an error is passed on after NetErrorSubscriber's
 * own onError has run.
 */
package presenter

import aiwrite.AIWritePresenter
import app.net.SignParams
import app.observer.NetErrorSubscriber
import app.util.AppContextHolder
import cn.lannenia.peanut.bean.ai.AICost
import cn.lannenia.peanut.bean.ai.AIWriteConfig
import cn.lannenia.peanut.bean.ai.AIWritePost
import cn.lannenia.peanut.module.ai.bean.AIMusicBaseInfo
import com.google.gson.Gson
import com.lannenia.base.mvp.model.BaseModel
import contract.WriteSongView
import net.gardanex.ApiException
import network.api.GenericType
import network.api.HttpClient

/**
 * The write-a-song page's presenter: the write config (styles, moods, timbres), the cost of a
 * song, and writing the song.
 */
class WriteSongPresenter(private val view: WriteSongView) : AIWritePresenter {

    // No file names the write-a-song paths: these take the prefix of the AI music requests.
    fun getAIWriteConfig(toneId: Long) {
        BaseModel.subscribe(
            view.lifecycleProvider,
            HttpClient.getInstance().request(
                "api/auth/ai/music/write/config",
                params { put("tone_id", toneId) },
                GenericType(AIWriteConfig::class.java)
            ),
            object : NetErrorSubscriber<AIWriteConfig?>() {
                override fun onNext(t: AIWriteConfig?) {
                    // A null reply is replaced by an empty AIWriteConfig, so u4 gets a non-null
                    // config on success.
                    view.u4(t ?: AIWriteConfig())
                }

                override fun onError(e: ApiException?) {
                    // super.onError runs first so NetErrorSubscriber's handling happens before the
                    // view is told; a null e becomes a plain Exception.
                    super.onError(e)
                    view.u4(e ?: Exception())
                }
            }
        )
    }

    override fun getAICost(createSongType: String, scene: Int) {
        BaseModel.subscribe(
            view.lifecycleProvider,
            HttpClient.getInstance().request(
                "api/auth/ai/music/cost",
                params {
                    put("create_song_type", createSongType)
                    put("scene", scene)
                },
                GenericType(AICost::class.java)
            ),
            object : NetErrorSubscriber<AICost?>() {
                override fun onNext(t: AICost?) {
                    // A null cost is reported as Result.failure(NullPointerException()), so v0
                    // sees a missing body as a failure, not as a success without a value.
                    view.v0(if (t != null) Result.success(t) else Result.failure(NullPointerException()))
                }

                override fun onError(e: ApiException?) {
                    super.onError(e)
                    view.v0(Result.failure(e ?: Exception()))
                }
            }
        )
    }

    fun writeSong(post: AIWritePost) {
        // The post goes out as JSON text made by Gson, and the empty params block adds no keys, so
        // the query holds only what ParamsBuilder.build puts in.
        BaseModel.subscribe(
            view.lifecycleProvider,
            HttpClient.getInstance().post(
                "api/auth/ai/music/write",
                Gson().toJson(post),
                params { },
                GenericType(AIMusicBaseInfo::class.java)
            ),
            object : NetErrorSubscriber<AIMusicBaseInfo?>() {
                override fun onNext(t: AIMusicBaseInfo?) {
                    view.t2(t ?: AIMusicBaseInfo())
                }

                override fun onError(e: ApiException?) {
                    super.onError(e)
                    view.t2(e ?: Exception())
                }
            }
        )
    }

    /**
     * Runs block on the builder's params map, then builds with the app context; for example,
     * params { put("tone_id", 7L) } yields a map with tone_id=7 plus whatever build adds.
     */
    private fun params(block: MutableMap<String, Any?>.() -> Unit): Map<String, Any?> =
        SignParams.ParamsBuilder().apply { params.block() }.build(AppContextHolder.getContext())
}
