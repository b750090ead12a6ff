/*
 * Last step of turning the mode off. The user types a numeric code that is compared with the
 * stored teenager_password. On a match, both stored keys are removed, the main screen is opened
 * and the hosting activity finishes. On a mismatch an error text appears, and the next keystroke
 * hides it again.
 */
package cn.lannenia.peanut.module.user.teenager

import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.lannenia.peanut.view.verify.VerificationCodeView
import com.lannenia.base.fragment.BaseFragment
import app.ui.binding.FragmentTeenagerCloseConfirmBinding
import app.util.SpUtils
import app.route.RouteUtil

class TeenagerModeCloseConfirmragment : BaseFragment() {

    private lateinit var binding: FragmentTeenagerCloseConfirmBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentTeenagerCloseConfirmBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.verificationCodeView.apply {
            setInputType(InputType.TYPE_CLASS_NUMBER)
            setInputFinishedListener(object : VerificationCodeView.OnInputListener {
                override fun onInput(currentIndex: Int) {
                    // Any new input hides the error left by a failed attempt.
                    binding.passwordErrorTv.visibility = View.INVISIBLE
                }

                // Nothing happens here; the check runs only when the next button is pressed.
                override fun onComplete(complete: String?) {

                }
            })
        }

        binding.nextStepView.setOnClickListener {
            onConfirmClick()
        }
    }

    private fun onConfirmClick() {
        val inputPassword = binding.verificationCodeView.content
        // TextUtils.equals compares the two values without throwing when either one is null.
        if (TextUtils.equals(inputPassword, SpUtils.getString("teenager_password"))) {
            SpUtils.remove("teenager_password")
            SpUtils.remove("teenager_mode")
            // The main screen is opened before the activity finishes, so the user leaves the flow
            // for main.
            RouteUtil.navigateTo("/main/main", null)
            requireActivity().finish()
        } else {
            binding.passwordErrorTv.visibility = View.VISIBLE
        }
    }

}
