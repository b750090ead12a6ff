/*
 * Shows the progress of a union call in a centered dialog. It observes
 * UnionCallManager.callViewModel.callQueue and, on each value, redraws the union name, the
 * caller's nickname and up to six followers. When the boolean "object" argument is true, a
 * main-thread Handler dismisses the dialog after 3000 ms. When the view is destroyed, it sets
 * dismissEvent to true and drops pending Handler callbacks, so the delayed dismiss cannot run
 * after that.
 */
package cn.lannenia.peanut.module.union.dialog

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.ui.binding.UnionCallingDialogBinding
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.union.adapter.UnionCallMemberAdapter
import cn.lannenia.peanut.util.UiUtils
import union.presenter.UnionCallManager

/**
 * 召集加载中
 */
class UnionCallingDialog : BaseDialogFragment() {

    private lateinit var mBinding: UnionCallingDialogBinding
    /**
     * Bound to the main looper so the delayed dismiss runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = UnionCallingDialogBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Set on every view destruction, whether the dialog closed by timer, by the user or
        // otherwise.
        UnionCallManager.callViewModel.dismissEvent.value = true
        // Cancels the pending 3000 ms dismiss so it cannot fire after the view is gone.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 召集人列表
        val adapter = UnionCallMemberAdapter()
        mBinding.memberList.adapter = adapter
        mBinding.memberList.addItemDecoration(UiUtils.spaceDecoration(requireContext(), 8))

        // Runs for each callQueue value while the fragment is active; null values change nothing.
        UnionCallManager.callViewModel.callQueue.observe(this) {
            if (it == null) return@observe
            // The background is set only while the view has no drawable, so later values do not
            // reload it; a null or empty URL falls back to the local resource.
            if (mBinding.callBackground.drawable == null) {
                if (!it.assemble_bg_img.isNullOrEmpty()) {
                    ImageLoader.instance().loadBasic(
                        requireContext(),
                        mBinding.callBackground,
                        it.assemble_bg_img
                    )

                } else {
                    mBinding.callBackground.setImageResource(R.drawable.union_calling_bg)
                }
            }
            // 刷新
            mBinding.unionNameText.text = it.alliance?.name
            // A null caller or nickname is formatted as an empty string.
            mBinding.assemblerText.text =
                getString(
                    R.string.txt_union_call_owner_holder, it.assemble_user?.nick_name ?: ""
                )
            // With 9 followers only the first 6 are shown; with 6 or fewer, or null, the list is
            // passed as is. subList is a view over the original list.
            adapter.setNewData(
                if (!it.assemble_follower.isNullOrEmpty() && it.assemble_follower!!.size > 6) {
                    it.assemble_follower?.subList(0, 6)
                } else {
                    it.assemble_follower
                }
            )
        }

        // 3秒后自动关闭弹框
        if (true == arguments?.getBoolean("object")) {
            // Missing arguments count as false, because of the true == comparison, so no timer is
            // posted.
            handler.postDelayed({
                dismissAllowingStateLoss()
            }, 3000)
        }

    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        // Centers the window after the base attributes are applied.
        attributes.gravity = Gravity.CENTER
    }

    companion object {
        const val TAG = "UnionCallingDialog"
    }

}
