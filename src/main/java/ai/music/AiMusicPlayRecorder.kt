/*
 * Sends one playback record for an AI music track: the play fields go into a JSON body, headers
 * are built by SignParams.ParamsBuilder from the application context, and the request to
 * RECORD_PATH is subscribed with an error subscriber. The object keeps no state between calls.
 */
package ai.music

import android.annotation.SuppressLint
import android.content.Context
import network.api.HttpClient
import cn.lannenia.peanut.MainApplication
import com.lannenia.base.mvp.model.BaseModel
import app.util.JsonParams
import app.net.SignParams
import app.dialog.support.NetworkRequestHelper
import app.observer.NetErrorSubscriber
import java.lang.ref.WeakReference

object AiMusicPlayRecorder {

    const val RECORD_PATH: String = "api/auth/ai/music/play/record"

    /**
     * 上报歌曲播放记录
     *
     * @param context Context，为空时不上报
     * @param aiMusicRecordId Long AI 音乐记录ID
     * @param durationMs Long 播放时长(ms)
     * @param endPlayTime Long 结束播放时间
     * @param rid Long
     * @param scene String 场景 (默认值 POST)
     * @param startPlayTime Long 开始播放时间
     */
    @SuppressLint("CheckResult")
    fun record(
        context: Context?,
        aiMusicRecordId: Long? = 0L,
        durationMs: Long? = 0L,
        endPlayTime: Long? = 0L,
        rid: Long? = 0L,
        scene: String? = "POST",
        startPlayTime: Long? = 0L
    ) {
        // A null context ends the call here, before any body or request is built.
        val ctx = WeakReference(context).get() ?: return
        val jp = JsonParams()
        // Defaults of 0L and "POST" apply only when an argument is omitted; an explicit null is
        // put into the body as given.
        jp.put("ai_music_record_id", aiMusicRecordId)
        jp.put("duration_ms", durationMs)
        jp.put("end_play_time", endPlayTime)
        jp.put("rid", rid)
        jp.put("scene", scene)
        jp.put("start_play_time", startPlayTime)
        // The request body is the string form of the collected params.
        val params = jp.params.toString()
        val headers = SignParams.ParamsBuilder().build(MainApplication.getAppContext())
        // The response is typed as Any, so no field of it is read.
        val api = NetworkRequestHelper.requestWithClass(Any::class.java, HttpClient.getInstance(), RECORD_PATH, params, headers)
        // The subscription result is not kept; errors go to NetErrorSubscriber.
        BaseModel(ctx).subscribe(api, NetErrorSubscriber<Any>())
    }

}
