/*
 * Edits the fans club name in a centered dialog whose input is restricted by two filters. The
 * current name is read from the "object" argument. Confirm sends the text through
 * FansModel.updateFansName. On success it shows a toast and, if a FansHomeDialog is open, writes
 * the new name into that dialog's FansViewModel before closing. The confirm button is disabled
 * while the request is in flight.
 */
package cn.lannenia.peanut.module.lantaren.fans

import android.os.Bundle
import android.text.InputFilter
import android.text.Spanned
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import app.ui.binding.DialogEditFansNameBinding
import cn.lannenia.peanut.util.showError
import cn.lannenia.peanut.util.showToast
import app.fans2.FansModel
import app.fans2.FansViewModel
import java.util.regex.Matcher
import java.util.regex.Pattern
import app.net.HttpObserver
import app.chat.holder.FragmentViewModelProvider

class EditFansTeamDialog : BaseDialogFragment() {
    lateinit var mBinding: DialogEditFansNameBinding
    /**
     * One FansModel instance serves every update request made from this dialog.
     */
    private val presenter = FansModel()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DialogEditFansNameBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val fansName = arguments?.getString("object")
        mBinding.apply {
            etContent.setText(fansName)
            bottomButton.confirm.setOnClickListener { v ->
                val text = etContent.text
                // Empty input closes the dialog without sending any request.
                if (text.isNullOrEmpty()) {
                    dismissAllowingStateLoss()
                    return@setOnClickListener
                }
                // Disabling the button blocks repeat submissions. Both onNext and onError enable
                // it again.
                v.isEnabled = false
                presenter.updateFansName(text.toString(), object : HttpObserver<Any>() {
                    override fun onNext(t: HttpResponse<Any>) {
                        super.onNext(t)
                        showToast(getString(R.string.txt_edit_fans_team_hint))
                        v.isEnabled = true
                        // The home dialog is looked up by a tag equal to its class name, so the
                        // view model is only updated when that dialog is currently attached to
                        // this activity's fragment manager.
                        val fragment = requireActivity().supportFragmentManager.findFragmentByTag(FansHomeDialog::class.java.name)
                        if (fragment is FansHomeDialog) {
                            val fansViewModel = FragmentViewModelProvider.get(fragment, FansViewModel::class.java)
                            val newName = text.toString()

                            // The name is written in place on the cached summary; the null-safe
                            // chain skips this step when no home data or summary has been loaded.
                            fansViewModel.fansHome.value?.summary?.name = newName

                            fansViewModel.memberCount.value = 1
                        }
                        dismissAllowingStateLoss()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        v.isEnabled = true
                        showError(e)
                    }
                })
            }
            bottomButton.cancel.setOnClickListener {
                dismissAllowingStateLoss()
            }

            // The filters run in array order: LengthFilter caps the text at 3 characters, then
            // SpaceFilter checks what is left.
            etContent.filters = arrayOf(InputFilter.LengthFilter(3), SpaceFilter())
        }

        // The cast requires csContainer to sit in a ConstraintLayout; its width is set to 73% of
        // the constrained space.
        val layoutParams = mBinding.csContainer.layoutParams
        (layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentWidth = 0.73f
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.CENTER
    }

    private class SpaceFilter : InputFilter {
        override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence {
            // Because of the "+" quantifier, an empty source never matches and returns "", which
            // for a deletion is the same as the source.
            val p: Pattern = Pattern.compile("[·|\u4e00-\u9fa5]+")
            val m: Matcher = p.matcher(source.toString())
            return if(!m.matches()) {
                // 非法字符，屏蔽输入
                ""
            } else {
                // 合法字符，正常输入
                source
            }
        }

    }
}
