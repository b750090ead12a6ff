/*
 * Second step of turning the mode on. The retyped code is compared with the one the setting
 * fragment stored in the shared view model. On a match, the code and the teenager_mode flag are
 * saved, the room state is reset and the app restarts from the splash screen in a new task. On a
 * mismatch a toast appears and nothing is stored.
 */
package cn.lannenia.peanut.module.user.teenager

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import cn.lannenia.peanut.R
import cn.lannenia.peanut.SplashActivity
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.util.UiUtils
import com.lannenia.base.fragment.BaseFragment
import app.ui.binding.FragmentTeenagerPasswordConfirmBinding
import app.util.SpUtils

class TeenagerModePassWordConfirmFragment : BaseFragment() {

    private lateinit var binding: FragmentTeenagerPasswordConfirmBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentTeenagerPasswordConfirmBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.verificationCodeView.apply {
            setInputType(InputType.TYPE_CLASS_NUMBER)
        }

        binding.nextStepView.setOnClickListener {
            onConfirmClick()
        }
    }

    private fun onConfirmClick() {
        val lastPassword = requireActivity().run {
            // Written by TeenagerModePassWordSettingFragment before it switches the mode. This is
            // null if that step never ran in this view model.
            ViewModelProvider(this)[TeenagerModeViewModel::class.java].password.value
        }

        val password = binding.verificationCodeView.content
        if (TextUtils.equals(lastPassword, password)) {
            SpUtils.putString("teenager_password", password)
            // TeenagerModeActivity reads this flag in onCreate to start in the closing flow.
            SpUtils.putBoolean("teenager_mode", true)
            LantaRenManager.getInstance().resetRoomState()
            val i = Intent(context, SplashActivity::class.java).apply {
                // With NEW_TASK, CLEAR_TASK drops the existing task, so the app starts over from
                // SplashActivity.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra("args", "phone_login")
            }
            startActivity(i)
        } else {
            // The stored values stay untouched, so the user can retype the code on this screen.
            UiUtils.showFragmentToast(this, R.string.pass_word_error)
        }
    }

}
