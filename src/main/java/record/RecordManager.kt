package record

import android.content.Context
import android.os.CountDownTimer
import app.audio.AudioFile
import audition.AuditionListener
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.record.RecordFileBean
import cn.lannenia.peanut.net.upload.ucloud.UploadResult
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.sweet.R
import app.upload.UploadListener

class RecordManager {
    /**
     * All recording state lives in the companion, so every instance and nested callback shares one
     * recording at a time.
     */
    companion object {
        private var startTime: Long = 0
        private var recordDuration: Long = 0
        private var durationMillis: Long = 0
        private var countDownTimer: RecordCountDownTimer? = null

        private var recordPath: String = ""
        private var auditionListener: AuditionListener? = null
        private val context: Context by lazy { MainApplication.getAppContext() }

        class RecordAudioItem : AudioFile {
            override fun getDuration() = recordDuration

            override fun getPath() = recordPath

            /**
             * Items match when their paths are equal; a null file is compared as an empty path.
             */
            override fun isSameAs(audioFile: AudioFile?): Boolean {
                val audioPath = audioFile?.path ?: ""
                return audioPath == recordPath
            }
        }
    }

    /**
     * Reports through the shared auditionListener; with no listener set, only the toast is shown.
     */
    class UploadCallback : UploadListener {
        override fun onError(e: Exception?) {
            UiUtils.showToast(context.getString(R.string.server_error))
            auditionListener?.onSaveEnabled()
        }

        override fun onSuccess(result: UploadResult?) {
            // The upload counts as failed unless both the URL and the MD5 are non-blank.
            if (result == null
                            || result.clientUrl.isNullOrBlank()
                            || result.contentMd5.isNullOrBlank()
            ) {
                UiUtils.showToast(context.getString(R.string.save_abnormal))
                auditionListener?.onSaveEnabled()
            } else {
                auditionListener?.onRecordFileReady(
                        RecordFileBean(
                                result.clientUrl,
                                result.contentMd5,
                                startTime,
                                (durationMillis / 1000).toInt().toLong()
                        )
                )
            }
        }
    }

    /**
     * Ticks every 1000 ms and passes the milliseconds recorded so far to the listener.
     */
    class RecordCountDownTimer(private val millisInFuture: Long) :
            CountDownTimer(millisInFuture, 1000) {
        override fun onFinish() {
            countDownTimer?.cancel()
        }

        override fun onTick(millisUntilFinished: Long) {
            auditionListener?.onRecordTick(millisInFuture - millisUntilFinished)
        }
    }
}
