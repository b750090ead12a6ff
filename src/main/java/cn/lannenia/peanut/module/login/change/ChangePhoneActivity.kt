/*
 * Hosts the phone-number change flow as a single-container activity whose steps are fragments
 * swapped through a shared PhoneChangeViewModel. createFragment picks the first step from the
 * channel_name extra. After that, each step writes the name of the next one into the view model's
 * targetFragment, and the observer here maps that name to a fragment class and replaces the
 * content of frame_layout. A fragment lifecycle callback sets the secondary title whenever a
 * step's view is created, so the title follows whichever fragment is shown.
 */
package cn.lannenia.peanut.module.login.change

import app.chat.safe.AccountManager
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.main.BaseFragmentActivity
import app.account.PhoneChangeViewModel

class ChangePhoneActivity : BaseFragmentActivity() {


    override fun createFragment(): Fragment {
        // TextUtils.equals returns false when the extra is missing, so any launch without
        // channel_name set to CheckPhoneOfflineFragment.TAG starts at OldPhoneFragment.
        if (TextUtils.equals(intent?.getStringExtra("channel_name"), CheckPhoneOfflineFragment.TAG)) {
            return CheckPhoneOfflineFragment()
        }
        return OldPhoneFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        //监听fragment创建 设置标题文本
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {

            // The registration passes false, so only fragments directly in this manager are seen,
            // not their child fragments; the two check steps clear the title.
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View,
                                               savedInstanceState: Bundle?) {
                super.onFragmentViewCreated(fm, f, v, savedInstanceState)
                if (f is OldPhoneFragment) {
                    setSecondaryText(getString(R.string.txt_phone_verification))
                    return
                }
                if (f is NewPhoneFragment || f is NewPhoneOfflineFragment) {
                    setSecondaryText(getString(R.string.txt_new_phone_verification))
                    return
                }
                if (f is ChangePhoneVerifyFragment || f is ChangePhoneVerifyOfflineFragment) {
                    setSecondaryText(getString(R.string.certification_text))
                    return
                }
                if (f is CheckPhoneFragment || f is CheckPhoneOfflineFragment) {
                    setSecondaryText("")
                    return
                }
            }

        }, false)


        // The title callback is registered before this call so it is already in place for any
        // fragment added or restored while the base activity is created.
        super.onCreate(savedInstanceState)

        ViewModelProvider(this).get(PhoneChangeViewModel::class.java).apply {
            this.targetFragment.observe(this@ChangePhoneActivity, { name ->
                if (name.isNullOrEmpty()) return@observe
                // Unknown names map to null and are ignored, so a misspelled step name leaves the
                // current fragment in place.
                val fragmentClass: Class<out Fragment>? = when (name) {
                    CheckPhoneOfflineFragment.TAG -> CheckPhoneOfflineFragment::class.java
                    "NewPhoneOfflineFragment" -> NewPhoneOfflineFragment::class.java
                    CheckPhoneFragment.TAG -> CheckPhoneFragment::class.java
                    ChangePhoneVerifyOfflineFragment.TAG -> ChangePhoneVerifyOfflineFragment::class.java
                    ChangePhoneVerifyFragment.TAG -> ChangePhoneVerifyFragment::class.java
                    "NewPhoneFragment" -> NewPhoneFragment::class.java
                    else -> null
                }
                if (fragmentClass == null) return@observe
                // No addToBackStack is used, so the previous step is not kept on the back stack;
                // LiveData also redelivers the last name to a new observer after recreation, which
                // repeats this replace.
                supportFragmentManager.beginTransaction().replace(R.id.frame_layout, fragmentClass, null)
                        .commitAllowingStateLoss()
            })
        }

        //需要时清空用户信息
        if (intent?.getBooleanExtra("clear_user_info", false) == true) {
            AccountManager.clearAccount()
        }

    }


}
