/*
 * Runs the union call confirmation through CallPresenter. When the view is created it shows a
 * count of 0 and asks the presenter to check. onCallCheckResult then fills in the remaining call
 * count. When none are left, the dialog becomes a single wide acknowledge button. Confirm calls
 * presenter.call() and disables itself until onCallResult reports back, which dismisses on success
 * or shows a toast on failure.
 */
package cn.lannenia.peanut.module.union.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import app.ui.binding.UnionCallDialogBinding
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.union.bean.UnionCallCheckBean
import cn.lannenia.peanut.util.UiUtils
import com.lannenia.base.fragment.MVPBaseDialogFragment
import union.presenter.CallPresenter
import union.view.UnionCallView

/**
 * 召集令弹窗
 */
class UnionCallDialog : MVPBaseDialogFragment<CallPresenter, UnionCallView>(), UnionCallView {
    /**
     * Assigned in onCreateView; must not be read before that.
     */
    lateinit var binding: UnionCallDialogBinding

    override fun getPresenterClass(): Class<CallPresenter> {
        return CallPresenter::class.java
    }

    override fun getViewClass(): Class<UnionCallView> {
        return UnionCallView::class.java
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = UnionCallDialogBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Placeholder count until onCallCheckResult supplies the real value.
        binding.contentTv.text = getString(R.string.txt_union_call_content, 0)

        binding.cancelTv.setOnClickListener { dismissAllowingStateLoss() }
        binding.confirmTv.setOnClickListener(this@UnionCallDialog::onCallClick)

        // The answer arrives through onCallCheckResult.
        presenter.callCheck()
    }

    private fun onCallClick(view: View) {
        presenter.call()
        // Blocks repeat calls while one is pending; onCallResult re-enables the button for either
        // outcome.
        view.setEnabled(false)
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.CENTER
    }

    override fun onCallCheckResult(result: Result<Any>) {
        when {
            result.isFailure -> {
                UiUtils.toastError(result.exceptionOrNull())
            }

            else -> {
                // The success value must be a non-null UnionCallCheckBean, because this unchecked
                // cast throws otherwise.
                val userCount = result.getOrNull() as UnionCallCheckBean
                // With no calls left, the cancel button is hidden and confirm turns into a single
                // wide button that only dismisses.
                if (userCount.left_assemble_times == 0) {
                    binding.contentTv.text = getString(R.string.txt_union_call_content_zero)
                    binding.cancelTv.visibility = View.GONE
                    binding.confirmTv.setBackgroundResource(R.drawable.bg_union_confirm_button_wide)
                    // Applies only when the parent is a LinearLayout. Weight 0 lets the fixed
                    // 150dp width take effect instead of sharing space in the row.
                    val layoutParam =
                        binding.confirmTv.layoutParams as? LinearLayout.LayoutParams?
                    layoutParam?.let {
                        layoutParam.width = UiUtils.dp2px(150)
                        layoutParam.weight = 0f
                    }
                    binding.confirmTv.text = getString(R.string.i_know)
                    // Replaces the call listener, so tapping no longer reaches the presenter.
                    binding.confirmTv.setOnClickListener { dismissAllowingStateLoss() }
                    // Skips the count text below.
                    return
                }
                // Example: left_assemble_times 3 formats the content string with 3.
                binding.contentTv.text =
                    getString(R.string.txt_union_call_content, userCount.left_assemble_times)
            }
        }
    }

    override fun onCallResult(result: Result<Any>) {
        binding.confirmTv.isEnabled = true
        when {
            result.isFailure -> {
                UiUtils.toastError(result.exceptionOrNull())
            }

            else -> {
                dismissAllowingStateLoss()
            }
        }
    }
}
