/*
 * Shows the guardian-beast call queue in a centered dialog at 70% of screen width and offers a
 * recall button. When the view is created, it attaches a member-list adapter and observes
 * DravoTraManager.viewModel.callQueue. Each emission is redrawn through
 * GuardianCallingDialogHelper and re-evaluates the button. It can also schedule its own dismissal.
 * A tap asks the presenter for a recall only when the current queue allows it, and onGiftReceived
 * consumes the Result, stores the new call info and closes the dialog. Tearing down the view stops
 * the animation, flags dismissState and drops pending delayed work.
 */
package cn.lannenia.peanut.module.lantaren.mode.guardian.ui.dialog

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.common.util.AnimViewHelper
import cn.lannenia.peanut.module.union.adapter.UnionCallMemberAdapter
import cn.lannenia.peanut.module.union.bean.UnionCallQueueBean
import cn.lannenia.peanut.module.lantaren.mode.guardian.bean.GuardianRequestCallSuccessBean
import cn.lannenia.peanut.util.ToastUtils
import com.lannenia.base.fragment.MVPBaseDialogFragment
import app.ui.binding.GuardianDialogCallIngAuthorBinding
import guardian.GuardianPresenter
import lantaren.guardian.DravoTraManager
import app.guardian.GuardianCallingDialogHelper
import app.room.events.RoomEventListener

/**
 * 作者召唤弹窗
 */
class GuardianCallingAuthorDialog : MVPBaseDialogFragment<GuardianPresenter, RoomEventListener>(), RoomEventListener {

    /**
     * Set in onCreateView and lateinit, so onDestroyView wraps its first use in runCatching; a
     * failure there then cannot skip the cleanup steps after it.
     */
    private lateinit var mBinding: GuardianDialogCallIngAuthorBinding
    /**
     * Main-looper handler that carries only the auto-close runnable; onDestroyView clears it.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun getPresenterClass() = GuardianPresenter::class.java
    override fun getViewClass() = RoomEventListener::class.java

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = GuardianDialogCallIngAuthorBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onDestroyView() {
        runCatching { AnimViewHelper.stop(mBinding.guardianPetPag) }
        // onDestroyView runs however the dialog closed (auto-close, recall success or a user
        // dismiss), so observers of the shared view model always see this flag.
        DravoTraManager.viewModel.dismissState.value = true
        // Drops a pending auto-close so it cannot run after the view is gone.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        bindClickListeners()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.CENTER
        // 70%宽度，高度自适应
        val windowWidth = resources.displayMetrics.widthPixels
        // For example, a 1080 px wide screen gives 756 px; toInt truncates any fraction.
        attributes.width = (windowWidth * 0.7).toInt()
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
    }

    // 初始化界面，观察队列变化，并在需要时延时自动关闭
    private fun initView() {
        val bind = mBinding
        val adapter = UnionCallMemberAdapter(ToastUtils.dp2px(36))
        bind.memberList.adapter = adapter
        bind.memberList.addItemDecoration(ToastUtils.createItemDecoration(requireContext(), 8))
        val manager = DravoTraManager
        manager.viewModel.callQueue.observe(this) { refreshCallView(it, adapter) }
        // The flag comes from show(); a null closeDialog is stored as null and reads back as
        // false, so the dialog then stays open.
        if (arguments?.getBoolean("object") == true) {
            // A positive auto_close_call_time is used as the delay in milliseconds; null, 0 or
            // negative falls back to 3000, e.g. 0 gives 3000 and 5000 stays 5000.
            val closeDelayMs = manager.getGuardianBeastCallInfo()?.auto_close_call_time?.takeIf { it > 0 } ?: 3_000L
            handler.postDelayed({ dismissAllowingStateLoss() }, closeDelayMs)
        }
    }

    // 绑定再次召唤按钮点击事件
    private fun bindClickListeners() {
        mBinding.guardianTry.setOnClickListener { requestRecall() }
    }

    // 根据当前召唤队列刷新界面
    private fun refreshCallView(queue: UnionCallQueueBean?, adapter: UnionCallMemberAdapter) {
        val bind = mBinding
        GuardianCallingDialogHelper.instance.show(requireContext(), bind.guardianPetPag, bind.unionNameTxt, bind.assemblerTxt, adapter, queue)
        // The button state depends on the current queue, so it is recomputed on every queue
        // change.
        updateRecallButton()
        bind.guardianTryTip.text = queue?.recall_hint_tip
    }

    // 发起重新召唤请求
    private fun requestRecall() {
        val queue = DravoTraManager.getCurrentCallQueue()
        // This is the same test updateRecallButton uses to select the button, so a tap on an
        // unselected button sends nothing.
        if (queue?.isReCallState() == true && queue.canClickRecall()) {
            presenter.postGuardianBeastCall(queue.call_id)
        }
    }

    private fun updateRecallButton() {
        try {
            // With no current queue the button keeps its last state; any exception below is
            // swallowed.
            val queue = DravoTraManager.getCurrentCallQueue() ?: return
            val shouldBeActive = queue.isReCallState() && queue.canClickRecall()
            if (mBinding.guardianTry.isSelected != shouldBeActive) {
                mBinding.guardianTry.isSelected = shouldBeActive
            }
        } catch (_: Exception) {
        }
    }

    /**
     * These room events are ignored here; only onGiftReceived reacts.
     */
    override fun onSeatChanged(data: Any) {}
    override fun onUserJoined(data: Any) {}
    override fun onUserLeft(data: Any) {}
    override fun onTextReceived(msg: String?, userId: String?) {}
    override fun onNotificationShown(text: String?, userId: String?) {}
    override fun onRoomClosed(data: Any) {}
    override fun onGameStarted(data: Any) {}
    override fun onMicChanged(data: Any) {}

    // 处理再次召唤接口返回，成功后更新召唤信息并关闭弹窗
    override fun onGiftReceived(data: Any) {
        @Suppress("UNCHECKED_CAST")
        val result = data as Result<GuardianRequestCallSuccessBean>
        if (result.isFailure) {
            // On failure the dialog stays open so the user can tap again.
            ToastUtils.showErrorToast(result.exceptionOrNull())
            return
        }
        result.getOrNull()?.guardian_beast_call_info?.let {
            DravoTraManager.setGuardianBeastCallInfo(it)
        }
        // The queue is marked as recalled before the button refresh so the refresh reads the new
        // value.
        DravoTraManager.getCurrentCallQueue()?.click_recall = 1
        updateRecallButton()
        dismissAllowingStateLoss()
    }

    companion object {
        const val TAG = "GuardianCallingAuthorDialog"

        fun show(fragmentManager: FragmentManager?, closeDialog: Boolean? = false) {
            if (fragmentManager == null) return
            // Exceptions such as committing after state is saved are swallowed, so the dialog
            // simply does not appear.
            try {
                (fragmentManager.findFragmentByTag(TAG) as? GuardianCallingAuthorDialog)?.dismissAllowingStateLoss()
                val dialog = GuardianCallingAuthorDialog()
                dialog.arguments = bundleOf(Pair("object", closeDialog))
                dialog.show(fragmentManager, TAG)
            } catch (_: Exception) {
            }
        }
    }
}
