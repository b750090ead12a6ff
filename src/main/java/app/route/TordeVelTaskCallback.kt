/*
 * Routes to an effect-video page according to the state of the fetched task. A missing task opens
 * the effect_video page, SUCCESS opens the result page and PROCESS opens the creating page. Each
 * bundle carries taskId and templateId as longs, plus jump_from. Any other status navigates
 * nowhere.
 */
package app.route

import android.os.Bundle
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.bean.tordevel.TordeVelInfoBean
import app.net.HttpObserver

/**
 * WeryAI任务回调实例
 */
class TordeVelTaskCallback(
    private val taskId: String?,
    private val templateId: String?,
    private val jumpFrom: String?
) : HttpObserver<TordeVelInfoBean>() {
    override fun onNext(t: HttpResponse<TordeVelInfoBean>) {
        super.onNext(t)
        val data = t.data
        val record = data?.task
        if (record == null) {
            val bundle = Bundle().apply {
                // A null id becomes 0, while a non-numeric id makes toLong throw
                // NumberFormatException.
                putLong("PARAM_TASK_ID", taskId?.toLong() ?: 0L)
                putLong("PARAM_TEMPLATE_ID", templateId?.toLong() ?: 0L)
                putString("jump_from", jumpFrom)
            }
            RouteScheme.navigate3("/trend/effect_video", bundle)
            return
        }
        when (record.status) {
            "SUCCESS" -> {
                val bundle = Bundle().apply {
                    putLong("PARAM_TASK_ID", taskId?.toLong() ?: 0L)
                    putLong("PARAM_TEMPLATE_ID", templateId?.toLong() ?: 0L)
                    // data.task here is the same object as record, so this is the task's
                    // videoCover.
                    putString("video_cover", data.task?.videoCover)
                    // On SUCCESS, the task result is passed on as the video URL.
                    putString("PARAM_VIDEO_URL", record.result)
                    putString("jump_from", jumpFrom)
                }
                RouteScheme.navigate3("/trend/effect_video_create_result", bundle)
            }
            "PROCESS" -> {
                val bundle = Bundle().apply {
                    putLong("PARAM_TASK_ID", taskId?.toLong() ?: 0L)
                    putLong("PARAM_TEMPLATE_ID", templateId?.toLong() ?: 0L)
                    putString("jump_from", jumpFrom)
                    // The creating page receives the task photo as image_url.
                    putString("image_url", record.photo)
                }
                RouteScheme.navigate3("/trend/effect_video_creating", bundle)
            }
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
    }
}
