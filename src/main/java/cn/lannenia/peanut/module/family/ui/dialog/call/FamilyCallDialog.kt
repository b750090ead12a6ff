/*
 * A centered confirm dialog lets the user start a family call for the family id read from
 * LantaRenManager's combined info. When the view is created, it sets up the confirm and cancel
 * buttons, shows a count of 0 and asks the presenter to check how many calls are left.
 * onCallCheckResult then shows the real count, or at zero turns the dialog into a single
 * acknowledge button. Confirm disables itself before presenter.call. onCallError re-enables it and
 * then either dismisses or shows the error.
 */
package cn.lannenia.peanut.module.family.ui.dialog.call

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.core.view.isVisible
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.family.bean.FamilyCallCheckBean
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.util.UiUtils
import com.lannenia.base.fragment.MVPBaseDialogFragment
import family.FamilyCallPresenter
import family2.FamilyCallView
import app.ui.binding.FamilyCallBinding

class FamilyCallDialog : MVPBaseDialogFragment<FamilyCallPresenter, FamilyCallView>(), FamilyCallView {

    /**
     * Assigned in onCreateView, so every later use depends on the view having been created first.
     */
    lateinit var mBinding: FamilyCallBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = FamilyCallBinding.inflate(inflater)
        return mBinding.root
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        // Set after super so the centered gravity replaces whatever the base class put there.
        attributes.gravity = Gravity.CENTER
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Falls back to 0 when the combined info, the live family or its id is null, and that 0 is
        // passed on unchanged to both presenter calls.
        val lantaRenId = (LantaRenManager.getInstance() as LantaRenManager).combineInfo?.live_family?.assemble_family_id ?: 0L
        mBinding.bottomButton.confirm.apply {
            text = getString(R.string.family_call_confirm)
            setBackgroundResource(R.drawable.shape_9f93ff_to_4864ec_r16)
            setOnClickListener {
                presenter.call(lantaRenId)
                // Blocks repeated taps until onCallError turns the button back on.
                it.isEnabled = false
            }
        }
        mBinding.bottomButton.cancel.apply {
            text = getString(R.string.cancel)
            setBackgroundResource(R.drawable.shape_f6f6f6_r16)
            setOnClickListener {
                dismissAllowingStateLoss()
            }
        }
        mBinding.titleText.text = getString(R.string.family_call)
        // The count starts at 0 and stays there unless onCallCheckResult replaces it.
        mBinding.tipText.text = getString(R.string.family_call_count_holder, 0)
        presenter.callCheck(lantaRenId)
    }

    override fun getPresenterClass(): Class<FamilyCallPresenter> {
        return FamilyCallPresenter::class.java
    }

    override fun getViewClass(): Class<FamilyCallView> {
        return FamilyCallView::class.java
    }

    override fun onCallCheckResult(data: Result<FamilyCallCheckBean>) {
        if (data.isSuccess) {
            data.onSuccess { bean ->
                if (bean.left_assemble_times == 0) {
                    // With no calls left, the dialog becomes a notice: cancel is hidden and
                    // confirm only closes the dialog.
                    mBinding.tipText.text = getString(R.string.txt_union_call_content_zero)
                    mBinding.bottomButton.cancel.isVisible = false
                    // Confirm is fixed at 150dp with weight 0 so it no longer shares the row by
                    // weight. The width is set again on layoutParams below, so it still applies
                    // when the params are not LinearLayout.LayoutParams.
                    val widthDp = 150
                    (mBinding.bottomButton.confirm.layoutParams as? LinearLayout.LayoutParams)?.apply {
                        this.width = UiUtils.dp2px(widthDp)
                        this.weight = 0f
                    }
                    mBinding.bottomButton.confirm.apply {
                        text = getString(R.string.i_know)
                        // Replaces the listener that called presenter.call, so this button can no
                        // longer start a call.
                        setOnClickListener {
                            dismissAllowingStateLoss()
                        }
                        layoutParams.width = UiUtils.dp2px(widthDp)
                    }
                } else {
                    // For example, 3 remaining calls fills the count placeholder with 3.
                    mBinding.tipText.text = getString(R.string.family_call_count_holder, bean.left_assemble_times)
                }
            }
            // Returns early so a success never reaches the error display.
            return
        }

        UiUtils.showError(data.exceptionOrNull())
    }

    override fun onCallError(data: Result<Any>) {
        // Re-enabled for both outcomes, which undoes the disable from the confirm click.
        mBinding.bottomButton.confirm.isEnabled = true
        if (data.isSuccess) {
            dismissAllowingStateLoss()
        } else {
            UiUtils.showError(data.exceptionOrNull())
        }
    }
}
