/*
 * Callbacks a recorder gives its caller: ticks and reset while recording, the uploaded file,
 * saving allowed again, and the audition's start, end or stop.
 */
package audition

import cn.lannenia.peanut.bean.record.RecordFileBean

/**
 * 录音和试听的状态回调：录音计时、重录、试听开始/结束/停止，以及录音上传完成后的文件
 */
interface AuditionListener {
    /** 录音中每次计时，duration 为已录时长（毫秒），0 表示刚开始录音 */
    fun onRecordTick(duration: Long)

    fun onRecordReset()

    /** 录音文件已上传，可以交给调用方 */
    fun onRecordFileReady(recordFileBean: RecordFileBean)

    /** 保存失败后重新允许保存 */
    fun onSaveEnabled()

    fun onAuditionStarted()

    /** 试听播放完 */
    fun onAuditionEnded()

    /** 试听被停止，duration 为录音时长（毫秒） */
    fun onAuditionStopped(duration: Long)
}
