/*
 * Records a short voice clip in a bottom dialog, lets the user play it back, retry or save it, and
 * hands the saved file's url and duration to a RecordFinishListener. The recorder is the shared
 * RecordManager. It is initialised with the context on the first getRecorder call in initView,
 * configured there, and released in onDestroyView. RecordManager reports through the
 * AuditionListener, whose callbacks switch the view between idle, recording, playback and finished
 * states. Each callback returns early once the binding is gone. The action button checks
 * permissions before toggling recording.
 */
package cn.lannenia.peanut.module.trend.dialog

import android.os.Bundle
import android.os.SystemClock
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import app.anim.SingAnimationHolder
import app.datetime.DateUtils
import app.dialog.support.DefaultConfirmDialogCallback
import app.lottie.LottieHelper
import app.ui.binding.DialogTrendVoiceRecordBinding
import app.callback.PermissionCallback
import app.util.PermissionUtils
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.record.RecordFileBean
import cn.lannenia.peanut.dialog.comm.CommonDialog
import com.airbnb.lottie.LottieAnimationView
import record.RecordManager
import audition.AuditionListener

class TrendVoiceRecordDialog : BaseDialogFragment() {

    /**
     * The first call runs the lazy block, so init(context) happens once per dialog instance, on
     * the first call from initView.
     */
    private fun getRecorder() = recorder.value
    private val recorder = lazy {
        RecordManager.apply {
            init(context)
        }
    }
    /**
     * Set in onCreateView and cleared in onDestroyView. Recorder callbacks that arrive later find
     * it null and do nothing.
     */
    private var binding: DialogTrendVoiceRecordBinding? = null
    private val recordListener: AuditionListener = object : AuditionListener {
        override fun onRecordTick(duration: Long) {
            val binding = binding ?: return
            // Tick 0 restarts the duration timer from the current elapsed time and switches to the
            // recording look. Every later tick overwrites the timer text with the formatted
            // duration.
            when (duration) {
                // A zero tick marks the start of a recording
                0L -> {
                    binding.apply {
                        tvDuration.apply {
                            base = SystemClock.elapsedRealtime()
                            start()
                        }
                        tvStatus.text = getString(R.string.recording_play_hint)
                        ivAction.setImageResource(R.drawable.icon_trend_audio_recording)
                        ivIconVoiceRecordLeft.visibility = View.VISIBLE
                        ivIconVoiceRecordRight.visibility = View.VISIBLE
                        animateIcon(ivIconVoiceRecordLeft)
                        animateIcon(ivIconVoiceRecordRight)
                        groupRetryAndSave.visibility = View.GONE
                    }
                }
                else -> {
                    binding.apply {
                        tvDuration.text = DateUtils.formatMinuteSecond(duration)
                    }
                }
            }
        }

        override fun onRecordReset() {
            resetRecordView()
        }

        // Save is re-enabled whatever the result, so it can be tapped again when the file is not
        // delivered. Only a non-empty url with a positive duration reaches the listener and closes
        // the dialog.
        override fun onRecordFileReady(recordFileBean: RecordFileBean) {
            binding?.ivSave?.isEnabled = true
            if (recordFileBean.fileUrl.isNotEmpty() && recordFileBean.fileDuration > 0) {
                listener?.onRecordFinished(recordFileBean.fileUrl, recordFileBean.fileDuration)
                dismissAllowingStateLoss()
            }
        }

        override fun onSaveEnabled() {
            val binding = binding ?: return
            binding.ivSave.isEnabled = true
        }

        override fun onAuditionStarted() {
            val binding = binding ?: return
            binding.apply {
                tvStatus.text = getString(R.string.txt_audition_ing)
                ivAction.setImageResource(R.drawable.icon_trend_audio_record_pause)
                ivIconVoiceRecordLeft.visibility = View.VISIBLE
                ivIconVoiceRecordRight.visibility = View.VISIBLE
                animateIcon(ivIconVoiceRecordLeft)
                animateIcon(ivIconVoiceRecordRight)
                groupRetryAndSave.visibility = View.GONE
            }
        }

        override fun onAuditionEnded() {
            val binding = binding ?: return
            // Takes the length from the shared RecordManager after refreshDuration, rather than
            // from a parameter as onAuditionStopped does.
            binding.tvDuration.text = DateUtils.formatMinuteSecond(RecordManager.run {
                refreshDuration()
                recordDuration
            })
            binding.apply {
                ivAction.setImageResource(R.drawable.icon_trend_audio_record_play)
                ivIconVoiceRecordLeft.visibility = View.GONE
                ivIconVoiceRecordRight.visibility = View.GONE
                groupRetryAndSave.visibility = View.VISIBLE
            }
        }

        // Stops the timer and shows the given duration, then brings back the play icon and the
        // retry/save controls.
        override fun onAuditionStopped(duration: Long) {
            val binding = binding ?: return
            binding.apply {
                tvDuration.stop()
                tvDuration.text = DateUtils.formatMinuteSecond(duration)
                tvStatus.text = getString(R.string.audition_hint)
                ivAction.setImageResource(R.drawable.icon_trend_audio_record_play)
                ivIconVoiceRecordLeft.visibility = View.GONE
                ivIconVoiceRecordRight.visibility = View.GONE
                groupRetryAndSave.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Assigned by show before the dialog is displayed and not kept in arguments. An instance
     * recreated by the FragmentManager therefore has no listener, and onRecordFinished is skipped.
     * It is nulled in onDestroyView, so nothing is delivered after the view is gone.
     */
    private var listener: RecordFinishListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates with the fragment's own layoutInflater and no parent; the passed inflater and
        // container are not used.
        binding = DialogTrendVoiceRecordBinding.inflate(layoutInflater)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        getRecorder().release()
        listener = null
        binding = null
    }

    override fun getStyle(): Int = R.style.dialog_bottom_anim

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun animateIcon(lottieView: LottieAnimationView) {
        LottieHelper.loadLottie(lottieView, SingAnimationHolder.SingAnimationUrls.trendVoiceRecord)
    }

    /**
     * Both the record-audio and the write-storage permission must be held before toggleRecord
     * runs. When a request is granted, recording does not start; the user has to tap again. On
     * denial, a dialog offers to open the app settings.
     */
    private fun checkPermissionAndStart() {
        if (PermissionUtils.hasRecordAudioPermission(requireContext())
            && PermissionUtils.hasWriteStoragePermission(requireContext())
        ) {
            getRecorder().toggleRecord()
        } else {
            PermissionUtils.requestPermissions(
                requireActivity(),
                null,
                object : PermissionCallback() {
                    override fun onResult(granted: Boolean) {
                        if (!granted) {
                            CommonDialog(requireContext()).apply {
                                // Back presses and outside touches do not close this permission
                                // dialog.
                                isCancelable = false
                                canceledOnTouchOutside = false
                                val message = getString(R.string.hint_permission_audio)
                                titleStyle.apply {
                                    text = message
                                    textSize = 16
                                }
                                listener = object : DefaultConfirmDialogCallback() {
                                    override fun onConfirmClick() {
                                        dismiss()
                                        PermissionUtils.openAppSettings(requireContext())
                                    }
                                }
                            }.show()
                        }
                    }
                },
                *PermissionUtils.getRecordPermissions()
            )
        }
    }

    /**
     * Idle state: save enabled, timer stopped, the hint text in place of the duration, and the
     * animations and the retry/save group hidden.
     */
    private fun resetRecordView() {
        binding?.apply {
            ivSave.isEnabled = true
            tvDuration.stop()
            ivAction.setImageResource(R.drawable.icon_trend_audio_record)
            tvDuration.text = getString(R.string.text_recoding_hint)
            tvStatus.text = getString(R.string.start_recording_hint)
            ivIconVoiceRecordLeft.visibility = View.GONE
            ivIconVoiceRecordRight.visibility = View.GONE
            groupRetryAndSave.visibility = View.GONE
        }
    }

    private fun initView() {
        // The listener and limits must be set on the recorder before any click can reach it, so
        // they are set here before the click handlers are attached.
        getRecorder().apply {
            auditionListener = recordListener
            maxDuration = 5000L
            isNeedStopAudition = true
        }
        resetRecordView()
        binding?.apply {
            ivAction.setOnClickListener { checkPermissionAndStart() }
            ivRetry.setOnClickListener { getRecorder().retry() }
            // Disabling save blocks repeated taps until onRecordFileReady or onSaveEnabled enables
            // it again.
            ivSave.setOnClickListener {
                ivSave.isEnabled = false
                getRecorder().saveRecord()
            }
        }
    }

    /**
     * Anchors the window to the bottom at full width, with its height following the content.
     */
    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.apply {
            gravity = Gravity.BOTTOM
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
        }
    }

    companion object {
        /**
         * Replaces any instance already under this tag and sets the listener before showing. An
         * exception from show is printed and the dialog is not shown.
         */
        fun show(fragmentManager: FragmentManager, listener: RecordFinishListener) {
            val dialog =
                fragmentManager.findFragmentByTag(TrendVoiceRecordDialog::class.java.name) as? TrendVoiceRecordDialog
            dialog?.dismissAllowingStateLoss()
            TrendVoiceRecordDialog().apply {
                this.listener = listener
            }.apply {
                try {
                    show(fragmentManager, TrendVoiceRecordDialog::class.java.name)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Called only with a non-empty url and a duration above zero, after which the dialog dismisses
     * itself.
     */
    interface RecordFinishListener {
        fun onRecordFinished(url: String, duration: Long)
    }
}
