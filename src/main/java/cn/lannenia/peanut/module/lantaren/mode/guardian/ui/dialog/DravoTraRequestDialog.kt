/*
 * Shows a centered dialog for requesting a guardian beast call, filled from call info cached in
 * DravoTraManager. On view creation it reads that cache, asks the presenter to fetch fresh info,
 * renders the texts and buttons, and then wires the clicks. The dialog is also the presenter's
 * RoomEventListener view. onSeatChanged stores fetched info back into the cache, and
 * onGiftReceived toasts any failure and closes the dialog. Views are filled once from the info
 * cached when the dialog opened, so info cached later by onSeatChanged appears only when the
 * dialog is shown again.
 */
package cn.lannenia.peanut.module.lantaren.mode.guardian.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import cn.lannenia.common.span.SpannableStringUtils
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.mode.guardian.bean.GuardianBeastCallInfoBean
import cn.lannenia.peanut.util.ToastUtils
import com.lannenia.base.fragment.MVPBaseDialogFragment
import app.room.events.RoomEventListener
import app.ui.binding.GuardianDialogCallRequestBinding
import guardian.GuardianPresenter
import lantaren.guardian.DravoTraManager

class DravoTraRequestDialog : MVPBaseDialogFragment<GuardianPresenter, RoomEventListener>(), RoomEventListener {

    private var callInfo: GuardianBeastCallInfoBean? = null
    var binding: GuardianDialogCallRequestBinding? = null

    companion object Launcher {
        const val TAG = "DravoTraRequestDialog"

        /**
         * Any instance already registered under TAG is dismissed before a new one is shown.
         * Repeated calls therefore replace the dialog rather than stacking copies.
         */
        fun show(fragmentManager: FragmentManager) {
            (fragmentManager.findFragmentByTag(TAG) as? DravoTraRequestDialog)
                ?.dismissAllowingStateLoss()

            DravoTraRequestDialog().show(fragmentManager, TAG)
        }
    }

    override fun getPresenterClass() = GuardianPresenter::class.java

    override fun getViewClass() = RoomEventListener::class.java

    override fun onUserJoined(data: Any) = Unit

    override fun onUserLeft(data: Any) = Unit

    override fun onNotificationShown(data: String?, roomId: String?) = Unit

    override fun onTextReceived(data: String?, roomId: String?) = Unit

    override fun onGameStarted(data: Any) = Unit

    override fun onMicChanged(data: Any) = Unit

    /**
     * Only a successful result carrying a non-null value is cached in DravoTraManager, which
     * is where initData reads it from.
     */
    override fun onSeatChanged(data: Any) {
        // The cast throws if data is not a Result. A failed Result is ignored and leaves the cache
        // unchanged.
        val msg = data as Result<*>
        if (msg.isSuccess) {
            (msg.getOrNull() as GuardianBeastCallInfoBean?)?.let {
                DravoTraManager.setGuardianBeastCallInfo(it)
            }
        }
    }

    override fun onRoomClosed(data: Any) = Unit

    /**
     * Whether the result succeeded or failed, the dialog closes. Only a failure shows the error
     * toast first. Anything thrown while toasting or dismissing is swallowed.
     */
    override fun onGiftReceived(data: Any) {
        val msg = data as Result<*>
        try {
            if (msg.isFailure) {
                ToastUtils.showErrorToast(msg.exceptionOrNull())
            }
            dismissAllowingStateLoss()
        } catch (e: Throwable) {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = GuardianDialogCallRequestBinding.inflate(layoutInflater)
        return binding?.rootLayout
    }

    /**
     * The order matters here: initData must set callInfo before initView reads it, and
     * bindClickListeners relies on binding set in onCreateView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initView()
        bindClickListeners()
    }

    override fun setAttributes(lp: WindowManager.LayoutParams) {
        super.setAttributes(lp)
        lp.gravity = Gravity.CENTER
        // The width is 70% of the screen, truncated to whole pixels. For example, a 1080 px wide
        // screen gives 756 px.
        lp.width = (resources.displayMetrics.widthPixels * 0.7).toInt()
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    /**
     * callInfo holds whatever was cached before this call, possibly null. The presenter request
     * only refreshes the cache for later openings.
     */
    private fun initData() {
        callInfo = DravoTraManager.getGuardianBeastCallInfo()
        presenter.getGuardianBeastCallInfo()
    }

    private fun initView() {
        binding?.let { b ->
            b.contentText.text = callInfo?.getDisplayTxtByState()
            // -1 stands for "no count", either because callInfo is null or the count is missing.
            // It hides the hint line below.
            val onlineCount = callInfo?.alliance_online_count ?: -1

            // The hint reads as the tip text followed by the online count, with each part given
            // its own color.
            val tipText = SpannableStringUtils.SpannableBuilder().apply {
                append(callInfo?.request_hint_tip.toString())
                setForegroundColor(ToastUtils.getColor(R.color.white_70))
                append(callInfo?.alliance_online_count.toString())
                setForegroundColor(ToastUtils.getColor(R.color.color_deaf74))
            }.create()

            b.hintText.let {
                it.text = tipText
                it.visibility = if (onlineCount > -1) View.VISIBLE else View.GONE
            }

            // A null callInfo counts as not able to request. The dialog then shows a single
            // confirm button.
            val canRequest = callInfo?.canRequestCall() == true
            b.cancelText.visibility = if (canRequest) View.VISIBLE else View.GONE

            // When no request is possible, the confirm button is widened to 150 dp, relabeled, and
            // given the large background, so it replaces the hidden cancel button.
            if (!canRequest) {
                (b.confirmText.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                    it.width = ToastUtils.dp2px(150)
                }
                b.confirmText.apply {
                    text = ToastUtils.getString(R.string.i_know)
                    setBackgroundResource(R.drawable.guardian_dialog_call_confirm_big_bg)
                }
            }
        }
    }

    private fun bindClickListeners() {
        binding?.let { b ->
            b.cancelText.setOnClickListener { dismissAllowingStateLoss() }
            b.confirmText.setOnClickListener { requestCall() }
        }
    }

    fun requestCall() {
        // Only an explicit false from canRequestCall closes the dialog. A null callInfo does not
        // equal false, so in that case the call is still posted.
        if (callInfo?.canRequestCall() == false) {
            dismissAllowingStateLoss()
            return
        }
        presenter.postGuardianBeastCall()
    }
}
