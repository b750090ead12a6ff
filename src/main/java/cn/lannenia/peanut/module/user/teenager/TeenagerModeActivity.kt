/*
 * Hosts the teenager mode flow in one activity. An integer in the activity-scoped
 * TeenagerModeViewModel.mode chooses which fragment fills frame_layout. Fragments move the flow on
 * by writing the next state into that LiveData, and the activity, as its observer, swaps the
 * fragment and sets the title and back button. When the stored teenager_mode flag is on, the flow
 * starts at the closing screens and the user info is refreshed.
 */
package cn.lannenia.peanut.module.user.teenager

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.chat.safe.AccountManager
import usercache.UserInfoCache
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.UserInfo
import com.lannenia.base.activity.BaseActivity
import app.ui.binding.FrameLayoutBinding
import app.util.SpUtils
import app.adapter.provider.AccountModel
import app.observer.NetErrorSubscriber

class TeenagerModeActivity : BaseActivity(), Observer<Int> {

    /**
     * Step values held in the view model's mode. Any other value, STATE_MAIN included, shows
     * TeenagerModeSettingFragment.
     */
    companion object {
        const val STATE_MAIN = 0
        const val STATE_PASSWORD_SETTING = 1
        const val STATE_PASSWORD_CONFIRM = 2
        const val STATE_CLOSE_SETTING = 3
        const val STATE_CLOSE_CONFIRM = 4
    }

    private lateinit var binding: FrameLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FrameLayoutBinding.inflate(layoutInflater).apply {
            container.setBackgroundColor(Color.WHITE)
            setContentView(container)
            // Every replaceFragment call here passes keep = false, so there is no fragment back
            // stack for this to pop.
            titleBar.backButton.setOnClickListener { onBackPressed() }
        }

        // Scoped to the activity, so fragments that call ViewModelProvider(requireActivity()) get
        // this same instance.
        val viewModel = ViewModelProvider(this)[TeenagerModeViewModel::class.java]
        // When the mode is already on, the only way forward is closing it, so the flow starts at
        // STATE_CLOSE_SETTING; a step kept across recreation stays. The value is set before
        // observing, so the first dispatch shows that screen.
        if (SpUtils.getBoolean("teenager_mode")) {
            if (viewModel.mode.value == STATE_MAIN) {
                viewModel.mode.value = STATE_CLOSE_SETTING
            }
            // The user info is only refreshed when the mode is already on.
            fetchUserInfo()
        }
        viewModel.mode.observe(this, this)
    }

    override fun getStatusBarColor(): Int {
        return R.color.white
    }

    /**
     * Every value the mode dispatches replaces the visible fragment.
     */
    override fun onChanged(value: Int) {
        showStateFragment(value)
    }

    /**
     * Example: STATE_PASSWORD_CONFIRM (2) shows the confirm fragment with the txt_confirm_pwd
     * title and a visible back button. Only STATE_CLOSE_SETTING hides the back button.
     */
    fun showStateFragment(state: Int) {
        if (state == STATE_PASSWORD_SETTING) {
            replaceFragment(TeenagerModePassWordSettingFragment::class.java, false)
            val title = getString(R.string.teenager_setting_password)
            setTitleAndBackVisible(title, true)
        } else if (state == STATE_PASSWORD_CONFIRM) {
            replaceFragment(TeenagerModePassWordConfirmFragment::class.java, false)
            val title = getString(R.string.txt_confirm_pwd)
            setTitleAndBackVisible(title, true)
        } else if (state == STATE_CLOSE_SETTING) {
            replaceFragment(TeenagerModeCloseSettingFragment::class.java, false)
            val title = getString(R.string.teenager_mode)
            setTitleAndBackVisible(title, false)
        } else if (state == STATE_CLOSE_CONFIRM) {
            replaceFragment(TeenagerModeCloseConfirmragment::class.java, false)
            val title = getString(R.string.teenager_mode_close)
            setTitleAndBackVisible(title, true)
        } else {
            replaceFragment(TeenagerModeSettingFragment::class.java, false)
            val title = getString(R.string.teenager_mode)
            setTitleAndBackVisible(title, true)
        }
    }

    /**
     * Returns without a request when the account is not usable.
     */
    fun fetchUserInfo() {
        if (!AccountManager.isAccountUsable()) {
            return
        }
        AccountModel(this, this).getUserInfo(UserInfoSubscriber())
    }

    fun setTitleAndBackVisible(title: String, isBackVisible: Boolean) {
        binding.titleBar.titleText.text = title
        // INVISIBLE keeps the button's space, so the title does not shift when it is hidden.
        binding.titleBar.backButton.visibility = if (isBackVisible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * The fragment tag is the class name. keep adds the transaction to the back stack.
     * commitAllowingStateLoss does not throw after the state is saved, but such a commit can be
     * lost on restore.
     */
    fun replaceFragment(clazz: Class<out Fragment?>, keep: Boolean) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.frame_layout, clazz, null, clazz.name)
        if (keep) {
            fragmentTransaction.addToBackStack(null)
        }
        fragmentTransaction.commitAllowingStateLoss()
    }

    private class UserInfoSubscriber : NetErrorSubscriber<UserInfo?>() {
        override fun onNext(userInfo: UserInfo?) {
            //当前用户的数据才进行缓存
            if (userInfo != null && userInfo.uid == AccountManager.getUid4()) {
                // The in-memory account and the persisted cache are both updated with the same
                // object.
                AccountManager.updateUserInfo(userInfo)
                UserInfoCache.save(userInfo)
            }
        }
    }
}
