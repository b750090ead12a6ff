/*
 * Shows the contract wall: the activity hosts a ValneVoFragment built from the intent's "uid"
 * extra and styles the shared title bar around it. Tapping the right question icon swaps
 * ContractRuleFragment into frame_layout and puts that change on the back stack. A fragment
 * lifecycle callback keeps the title and icon in step with whichever fragment's view was created
 * last, so popping back to the wall restores its title and icon.
 */
package cn.lannenia.peanut.module.user.contract

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.util.SystemUtils
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.main.BaseFragmentActivity
import cn.lannenia.peanut.module.user.contract.ui.ContractRuleFragment
import cn.lannenia.peanut.module.user.contract.ui.ValneVoFragment
import cn.lannenia.peanut.util.UiUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.lannenia.base.fragment.BaseFragment

/**
 * 亲密墙Activity
 */
@Route(path = "/me/contract_wall")
class ValneVoActivity : BaseFragmentActivity() {

    override fun createFragment(): BaseFragment {
        return ValneVoFragment().apply {
            arguments = Bundle().apply {
                // A missing "uid" extra arrives as 0.
                putLong("uid", intent.getLongExtra("uid", 0))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setSecondaryText(UiUtils.getString(R.string.txt_contract_wall))
        setSecondaryTextColor(R.color.white)
        setBackButtonType(3)
        setRightIconRes(R.drawable.bar_icon_question_white)
        setRightIconVisible(true)
        onBtnMoreRightClick { view -> showRuleFragment(this, view) }


        setRootBackgroundResource(R.drawable.shape_contract_bg)
        // Sizes the view_status_bar placeholder to the real status bar height, which goes together
        // with fitsSystemWindows() returning false below.
        findViewById<View>(R.id.view_status_bar).layoutParams.height = SystemUtils.getStatusBarHeight(this)
        // Registered non-recursively (false), so only fragments owned directly by
        // supportFragmentManager trigger it. When the rule page is popped, the ValneVoFragment
        // view is created again, and that switches the title and icon back.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                super.onFragmentViewCreated(fm, f, v, savedInstanceState)
                if (f is ValneVoFragment) {
                    setRightIconVisible(true)
                    setSecondaryText(UiUtils.getString(R.string.txt_contract_wall))
                } else {
                    setRightIconVisible(false)
                    setSecondaryText(UiUtils.getString(R.string.txt_contract_wall_help))
                }
            }
        }, false)
    }

    override fun fitsSystemWindows(): Boolean = false


    companion object {

        private fun showRuleFragment(activity: ValneVoActivity, view: View) {
            val transaction = activity.supportFragmentManager.beginTransaction()
            val ruleFragment = ContractRuleFragment()
            // The fragment is tagged with its class name, and the transaction goes on the back
            // stack so Back removes the rule page and returns to the wall fragment.
            transaction.replace(R.id.frame_layout, ruleFragment, ruleFragment::class.java.name)
            transaction.addToBackStack(null)
            transaction.commit()
        }
    }
}
