/*
 * First step of turning the mode on: it collects a numeric code. The next button only moves on
 * after the input view has reported completion. It then saves the code in the shared view model's
 * password and sets the mode to STATE_PASSWORD_CONFIRM, so the activity shows the confirm
 * fragment.
 */
package cn.lannenia.peanut.module.user.teenager

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.verify.VerificationCodeView
import com.lannenia.base.fragment.BaseFragment
import app.ui.binding.TeenagerPasswordBinding

class TeenagerModePassWordSettingFragment : BaseFragment() {

    private lateinit var binding: TeenagerPasswordBinding
    /**
     * Set to true by onComplete and back to false by any later input event. A recreated view
     * starts incomplete.
     */
    private var inputCompleted = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = TeenagerPasswordBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.verificationCodeView.apply {
            setInputType(InputType.TYPE_CLASS_NUMBER)
            setInputFinishedListener(object : VerificationCodeView.OnInputListener {
                override fun onInput(currentIndex: Int) {
                    // Any edit after completion marks the code incomplete until onComplete fires
                    // again.
                    inputCompleted = false
                }

                override fun onComplete(complete: String?) {
                    inputCompleted = true
                }
            })
        }

        binding.nextStepView.setOnClickListener {
            onSetClick()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        inputCompleted = false
    }

    private fun onSetClick() {
        if (inputCompleted) {
            requireActivity().let { activity ->
                val model = ViewModelProvider(activity)[TeenagerModeViewModel::class.java]
                // The password is stored before the mode changes, so the confirm fragment finds it
                // in place.
                model.password.value = binding.verificationCodeView.content
                model.mode.value = TeenagerModeActivity.STATE_PASSWORD_CONFIRM
            }
        } else {
            // Incomplete input stores nothing and leaves the step unchanged.
            UiUtils.showFragmentToast(this, R.string.hint_please_input_password)
        }
    }
}
