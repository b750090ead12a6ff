/*
 * Callbacks for a hold-to-record, release-to-upload control: the recording's start, progress, end
 * or error, then the upload of the file, which gives a RecordFileBean or reports failure.
 */
package app.record.listener

import cn.lannenia.peanut.bean.record.RecordFileBean

/**
 * 按住录音、松手上传的状态回调：录音开始、进度、结束、出错，以及录音文件的上传
 */
interface AuditionListener {
    fun onRecordStart()

    /** 录音进度，millis 为已录时长（毫秒），0 表示刚开始录音 */
    fun onRecordProgress(millis: Long)

    /** 录音结束，millis 为录音时长（毫秒） */
    fun onRecordFinish(millis: Long)

    fun onRecordError()

    fun onUploadStart()

    /** 录音文件已上传 */
    fun onUploadSuccess(beanFile: RecordFileBean)

    fun onUploadFailed()
}
