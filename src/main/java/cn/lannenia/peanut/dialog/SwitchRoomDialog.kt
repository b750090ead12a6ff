/*
 * Shows a full-height, non-cancelable progress dialog while a room setting update runs, then
 * closes itself. With "load" set in the arguments it only plays the progress animation up to 100
 * and closes. Otherwise it sends the VRInfoUpdate from "object" through
 * LantaRenModel.updateRoomV2. It then hands the returned settings to LantaRenManager and sets
 * progress to 100, which dismisses the dialog. The view binding is created lazily. The animator is
 * a Clearable held through autoClearFrom, and its clear() drops listeners before cancelling. Any
 * failure shows the error and dismisses.
 */
package cn.lannenia.peanut.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import net.gardanex.ApiException
import app.clear.Clearable
import app.clear.autoClearFrom
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.im.bean.keep.LantaRenInfoSetting
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.VRBaseInfo
import cn.lannenia.peanut.bean.VRInfoUpdate
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.LantaRenModel
import cn.lannenia.peanut.util.UiUtils
import com.gyf.immersionbar.ImmersionBar
import app.ui.binding.DialogCreateRoomBinding
import app.ui.binding.DialogSwitchRoomBinding
import app.ui.binding.SwitchGameBinding
import app.observer.NetErrorSubscriber

class SwitchRoomDialog : BaseDialogFragment() {
    /**
     * The factory inflates with the dialog's layoutInflater on first access, which is getView.
     */
    private val binding by lazy(createBinding(this))
    private var stubBinding: SwitchGameBinding? = null
    /**
     * The holder gets a factory rather than an animator; the factory reads isLoading when it runs,
     * so isLoading must be set before mProgressAnimator is first read.
     */
    private val progressAnimatorHolder = autoClearFrom(createAnimator(this))
    private val mProgressAnimator by progressAnimatorHolder

    private var roomBinding: DialogCreateRoomBinding? = null
    /**
     * Set before startLoading in the load path so the animator is built to run all the way to
     * MAX_PROGRESS.
     */
    private var isLoading = false

    /**
     * No layout id is needed because getView returns the binding's root.
     */
    override fun getLayout(): Int = 0

    override fun getView(inflater: LayoutInflater, parent: ViewGroup?): View {
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside taps do not close it; only progress reaching 100, an empty
        // stub, or an error dismisses it.
        isCancelable = false
        ImmersionBar.with(this).init()
        val data: VRInfoUpdate? = arguments?.getParcelable("object")
        val edit: Boolean? = arguments?.getBoolean("type")
        if (arguments?.getBoolean("load", false) == true) {
            isLoading = true
            startLoading()
            return
        }
        // edit is null only when there are no arguments, since getBoolean on a Bundle returns
        // false for a missing key.
        if (edit == null || data == null) {
            dismissAllowingStateLoss()
            return
        }
        startLoading()
        LantaRenModel().updateRoomV2(data, object : NetErrorSubscriber<VRBaseInfo>() {
            override fun onNext(bean: VRBaseInfo?) {
                bean?.also {
                    LantaRenManager.getInstance().onRoomSettingChanged(
                        LantaRenInfoSetting(
                            it.voice_room_id, it.room_name, it.room_announcement,
                            it.welcome_msg, it.room_bg_img, it.dynamic_bg_img, it.serving_type,
                            it.authority_type, it.password, it.topic, it.game_type
                        )
                    )
                }
                stubBinding?.also {
                    // While the animation runs, the jump to 100 waits for its end so the bar
                    // visibly fills first; updateProgress(100) then dismisses.
                    if (mProgressAnimator.isRunning) {
                        mProgressAnimator.addListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                super.onAnimationEnd(animation)
                                updateProgress(MAX_PROGRESS)
                            }
                        })
                    } else {
                        updateProgress(MAX_PROGRESS)
                    }
                } ?: dismissAllowingStateLoss()

            }

            override fun onError(e: ApiException?) {
                super.onError(e)
                UiUtils.showError(e)
                dismissAllowingStateLoss()
            }
        })
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.gravity = Gravity.CENTER
    }

    private fun startLoading() {
        with(binding) {
            gameMode.setOnInflateListener { _, view ->
                stubBinding = SwitchGameBinding.bind(view)
            }
            gameMode.visibility = View.VISIBLE
            // The inflate listener fires during the visibility change, so on the first call
            // stubBinding is set here; if it is still null, no animation starts.
            if (stubBinding == null) return
            mProgressAnimator.start()
        }
    }

    private fun updateProgress(progress: Int) {
        stubBinding?.apply {
            progressBar.progress = progress
            descTv.text = getString(R.string.progress_holder, progress)
        }
        // Both the animation in load mode and onNext end here, so hitting 100 from either path
        // closes the dialog.
        if (progress == MAX_PROGRESS) {
            // 更新进度条 - 结束
            dismissAllowingStateLoss()
        }
    }


    @SuppressLint("Recycle")
    inner class AutoCancelValueAnimator : ValueAnimator(), Clearable {
        /**
         * Listeners are removed before cancel(), so cancelling does not fire the onAnimationEnd
         * listener added in onNext and trigger updateProgress.
         */
        override fun clear() {
            removeAllListeners()
            removeAllUpdateListeners()
            cancel()
        }
    }

    companion object {
        private const val MAX_PROGRESS: Int = 100
        private inline fun createBinding(
            o: SwitchRoomDialog
        ): () -> DialogSwitchRoomBinding = {
            DialogSwitchRoomBinding.inflate(o.layoutInflater)
        }

        private inline fun createAnimator(
            o: SwitchRoomDialog
        ): () -> AutoCancelValueAnimator = {
            o.AutoCancelValueAnimator().apply {
                // Without a preloaded room the animation stops one step short and waits for the update result
                setIntValues(0, MAX_PROGRESS - if (o.isLoading) 0 else 1)
                // Over 1500 ms the value climbs from 0 to 99, or to 100 in load mode, and each
                // frame writes it to the bar and the text.
                duration = 1500
                addUpdateListener {
                    // The cast holds because the values were set with setIntValues.
                    o.updateProgress(it.animatedValue as Int)
                }
            }
        }
    }
}
