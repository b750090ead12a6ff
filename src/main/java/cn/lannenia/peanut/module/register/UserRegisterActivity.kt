/*
 * Hosts the registration flow and picks its first step from the intent. A user_register_mode above
 * zero shows UserRegisterSexFragment; otherwise UserRegisterSexBirthFragment is shown, and either
 * one gets the intent extras as arguments. The activity picks its background by channel and
 * listens on the default EventBus from onCreate to onDestroy, finishing itself when a
 * ClosePageEvent arrives.
 */
package cn.lannenia.peanut.module.register

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.main.BaseFragmentActivity
import cn.lannenia.peanut.util.UiUtils
import event.ClosePageEvent
import track.TrackPage

@TrackPage
@Route(path = "/register/register")
class UserRegisterActivity : BaseFragmentActivity(), View.OnClickListener {

    /**
     * Set from the intent in handleIntent and read by createFragment, so it only takes effect when
     * handleIntent runs first; a missing extra gives 0.
     */
    private var registerMode = 0

    override fun onClick(v: View?) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setRootBackgroundResource(getBackgroundResId())
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    fun getBackgroundResId(): Int{
        return if (UiUtils.isGpChannel(this)){
            R.drawable.icon_user_register_bg_gp
        }else{
            R.drawable.icon_user_register_bg
        }
    }

    override fun handleIntent(intent: Intent?) {
        intent?.apply {
            registerMode = getIntExtra("user_register_mode", 0)
        }
    }

    override fun createFragment(): Fragment {
        return if (registerMode > 0){
            UserRegisterSexFragment().apply {
                arguments = intent.extras
            }
        }else{
            UserRegisterSexBirthFragment().apply {
                arguments = intent.extras
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun closePage(closePageEvent: ClosePageEvent){
        finish()
    }

    override fun getTitleBar(): View? {
        return topBar
    }
}
