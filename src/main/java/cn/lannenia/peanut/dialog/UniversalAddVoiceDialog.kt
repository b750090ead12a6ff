/*
 * Shows a bottom-anchored dialog that records a voice clip, lets the user play it back or redo it,
 * and hands the saved file to a caller. The companion show first dismisses any existing instance,
 * then opens a fresh one holding the caller's RecordCallback. initView configures the shared
 * RecordManager and attaches recordListener. Button clicks only issue commands to RecordManager,
 * and every UI state change arrives back through the AuditionListener callbacks. When a saved file
 * is ready, its URL, MD5, size and duration in milliseconds go to the callback and the dialog
 * closes; onDestroyView releases the recorder and drops the callback.
 */
package cn.lannenia.peanut.dialog

import android.os.Bundle
import android.os.SystemClock
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.anim.SingAnimationHolder
import audition.AuditionListener
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.record.RecordFileBean
import cn.lannenia.peanut.dialog.comm.CommonDialog
import com.airbnb.lottie.LottieAnimationView
import app.datetime.DateUtils
import app.lottie.LottieHelper
import app.callback.PermissionCallback
import record.RecordManager
import app.dialog.support.DefaultConfirmDialogCallback
import unnamed.FragmentFinder
import app.util.PermissionUtils
import app.ui.binding.AddUniversalVoiceDialogBinding

class UniversalAddVoiceDialog : BaseDialogFragment() {
    private var binding: AddUniversalVoiceDialogBinding? = null

    /**
     * RecordManager is referenced as an object, so every instance of this dialog drives the same
     * recorder; init(context) runs on first access, which happens in initView after the view
     * exists.
     */
    private val audioController: RecordManager by lazy {
        RecordManager.also {
            it.init(context)
        }
    }

    private var callback: RecordCallback? = null

    /**
     * Each callback goes through binding?., so it does nothing if it fires before onCreateView has
     * inflated the layout.
     */
    private val recordListener = object : AuditionListener {
        override fun onSaveEnabled() {
            binding?.saveIv?.isEnabled = true
        }

        override fun onAuditionStarted() {
            binding?.apply {
                statusTv.text = getString(R.string.txt_audition_ing)//试听中
                actionIv.setImageResource(R.drawable.icon_audio_record_pause_new)
                voiceRecordLeftAnim.visibility = View.VISIBLE
                voiceRecordLeftAnim.playAnimation()
                voiceRecordRightAnim.visibility = View.VISIBLE
                voiceRecordRightAnim.playAnimation()
                retryAndSaveGroup.visibility = View.GONE
            }
        }

        // A tick of 0 ms is taken as the start of a new recording: the chronometer base is reset
        // to now and started, and the recording visuals are shown. Any later tick overwrites the
        // text with the formatted elapsed time.
        override fun onRecordTick(millis: Long) {
            if (millis == 0L) {
                binding?.apply {
                    durationTv.base = SystemClock.elapsedRealtime()
                    durationTv.start()
                    statusTv.text = getString(R.string.recording_play_hint)//正在录制语音
                    actionIv.setImageResource(R.drawable.icon_audio_recording_new)
                    voiceRecordLeftAnim.visibility = View.VISIBLE
                    voiceRecordRightAnim.visibility = View.VISIBLE
                    startWaveAnimation(voiceRecordLeftAnim)
                    startWaveAnimation(voiceRecordRightAnim)
                    retryAndSaveGroup.visibility = View.GONE
                }
            } else {
                binding?.durationTv?.text = DateUtils.formatMinuteSecond(millis)
            }
        }

        // Shows the duration the controller passes in, while onAuditionEnded stops the chronometer
        // and reads recordDuration from the controller; both restore the play icon and reveal the
        // retry/save group.
        override fun onAuditionStopped(duration: Long) {
            binding?.apply {
                durationTv.text = DateUtils.formatMinuteSecond(duration)
                statusTv.text = getString(R.string.audition_hint)
                actionIv.setImageResource(R.drawable.icon_audio_record_play_new)
                voiceRecordLeftAnim.visibility = View.GONE
                voiceRecordLeftAnim.cancelAnimation()
                voiceRecordRightAnim.visibility = View.GONE
                voiceRecordRightAnim.cancelAnimation()
                retryAndSaveGroup.visibility = View.VISIBLE
            }
        }

        override fun onAuditionEnded() {
            binding?.apply {
                durationTv.stop()
                durationTv.text = DateUtils.formatMinuteSecond(audioController.recordDuration)
                statusTv.text = getString(R.string.audition_hint)
                actionIv.setImageResource(R.drawable.icon_audio_record_play_new)
                voiceRecordLeftAnim.visibility = View.GONE
                voiceRecordLeftAnim.cancelAnimation()
                voiceRecordRightAnim.visibility = View.GONE
                voiceRecordRightAnim.cancelAnimation()
                retryAndSaveGroup.visibility = View.VISIBLE
            }
        }

        override fun onRecordReset() {
            resetUi()
        }

        // Re-enables save, which onSaveClick disabled, then converts fileDuration by multiplying
        // by 1000, so 12 becomes 12000 for costTime, before closing the dialog.
        override fun onRecordFileReady(recordFileBean: RecordFileBean) {
            binding?.saveIv?.isEnabled = true
            callback?.onRecordFinished(recordFileBean.fileUrl, recordFileBean.contentMd5, recordFileBean.contentSize, recordFileBean.fileDuration * 1000L)
            dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Back presses and outside touches cannot close the dialog; it closes only through
        // closeIv, a ready file, or the companion's replacement of an old instance.
        this.isCancelable = false
        binding = AddUniversalVoiceDialogBinding.inflate(layoutInflater)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        audioController.auditionListener = recordListener
        // Limits are in milliseconds: 5 * 1000 = 5000 minimum and 60 * 1000 = 60000 maximum,
        // matching the 60-second hint that resetUi shows.
        audioController.setMinDuration(5 * 1000)
        audioController.setMaxDuration(60 * 1000)
        audioController.autoPlay = true
        // Puts the views into the idle state before any listener can fire.
        resetUi()
        binding?.apply {
            actionIv.setOnClickListener {
                onRecordButtonClick(it)
            }
            // The retry button sends the same toggleRecord call to the controller that switches
            // playback.
            retryIv.setOnClickListener {
                /**
                 * 试听
                 */
                onAuditionClick(it)
            }
            saveIv.setOnClickListener {
                onSaveClick(this, it)
            }
            closeIv.setOnClickListener {
                onCloseClick(it)
            }
        }
    }

    private fun onRecordButtonClick(view: View) {
        requestPermissionAndStart()
    }

    private fun onAuditionClick(view: View) {
        audioController.toggleRecord()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    /**
     * Disabling save blocks repeat taps while saveRecord runs; it is enabled again by
     * onSaveEnabled or onRecordFileReady.
     */
    private fun onSaveClick(binding: AddUniversalVoiceDialogBinding, view: View) {
        binding.saveIv.isEnabled = false
        audioController.saveRecord()
    }

    private fun requestPermissionAndStart() {
        // Recording starts immediately only when both the audio and the storage permission are
        // held. Otherwise the permissions are requested, and the result callback acts only on
        // denial, showing a non-cancelable prompt whose confirm button opens the app settings.
        if (PermissionUtils.hasRecordAudioPermission(requireContext()) && PermissionUtils.hasWriteStoragePermission(requireContext())) {
            //开启录制
            audioController.startRecord()
        } else {
            PermissionUtils.requestPermissionsInternal(requireActivity(), null, object : PermissionCallback() {
                override fun onPermissionResult(granted: Boolean) {
                    if (!granted) {
                        CommonDialog(requireContext()).apply {
                            isCancelable = false
                            canceledOnTouchOutside = false
                            messageStyle.text = context.getString(R.string.hint_permission_audio)
                            messageStyle.textSize = 16
                            listener = object : DefaultConfirmDialogCallback() {
                                override fun onConfirmClick() {
                                    dismiss()
                                    PermissionUtils.openAppSettings(context)
                                }
                            }
                            show()
                        }
                    }
                }
            }, *PermissionUtils.getRecordPermissions())
        }
    }

    /**
     * Returns the views to the idle state. It is used at setup and whenever the controller reports
     * onRecordReset, and it also re-enables save.
     */
    private fun resetUi() {
        binding?.apply {
            saveIv.isEnabled = true
            durationTv.stop()
            actionIv.setImageResource(R.drawable.icon_audio_record_new)
            statusTv.text = getString(R.string.start_recording_hint)
            retryAndSaveGroup.visibility = View.GONE
            durationTv.text = getString(cn.lannenia.peanut.R.string.txt_max_time_60)
            durationIv.visibility = View.GONE
            durationTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_333333))
            voiceRecordLeftAnim.visibility = View.GONE
            voiceRecordLeftAnim.cancelAnimation()
            voiceRecordRightAnim.visibility = View.GONE
            voiceRecordRightAnim.cancelAnimation()
        }
    }

    /**
     * Loads the wave animation from the shared online URL each time a recording starts; playback
     * reuses whatever composition the views already hold.
     */
    fun startWaveAnimation(animView: LottieAnimationView?) {
        LottieHelper.loadOnlineLottie(animView, SingAnimationHolder.recordWaveUrl)
    }

    /**
     * costTime is in milliseconds, as produced in onRecordFileReady.
     */
    interface RecordCallback {
        fun onRecordFinished(fileUrl: String, contentMd5: String, contentSize: Long, costTime: Long)
    }

    /**
     * Releases the shared recorder and clears the callback, so results that arrive after the view
     * is gone reach no caller.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        audioController.release()
        callback = null
    }

    /**
     * Pins the window to the bottom edge at full width, with a height that wraps the content.
     */
    override fun setAttributes(lp: WindowManager.LayoutParams) {
        super.setAttributes(lp)
        lp.gravity = Gravity.BOTTOM
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    companion object {
        /**
         * Any existing instance found in the manager is dismissed with state loss allowed, so only
         * one copy stays open. If show throws, the exception is printed and swallowed, and no
         * dialog appears.
         */
        fun show(callback: RecordCallback?, manager: FragmentManager) {
            val instance = FragmentFinder.findFragment<Fragment?>(manager, "mFragmentManager", UniversalAddVoiceDialog::class.java) as? UniversalAddVoiceDialog
            instance?.dismissAllowingStateLoss()
            UniversalAddVoiceDialog().apply {
                try {
                    this.callback = callback
                    show(manager, UniversalAddVoiceDialog::class.java.name)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
