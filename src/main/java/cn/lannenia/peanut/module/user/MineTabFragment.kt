/*
 * Hosts the signed-in user's profile as a UserProfileChildFragment in root_fl and reports page
 * start and end to analytics. The child is added in onViewCreated with the account uid and
 * from_mine_tab, refreshed once per visible period, and swapped for a fresh instance with the same
 * arguments when a SexChangedEvent arrives. EventBus registration follows the view lifecycle: it
 * registers in onViewCreated and unregisters in onDestroyView.
 */
package cn.lannenia.peanut.module.user

import app.chat.safe.AccountManager
import analytics2.AnalyticsReporter
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.lannenia.im.ui.chatemoji.ReportParams
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.user.profile.ui.UserProfileChildFragment
import com.lannenia.base.fragment.BaseFragment
import app.ui.binding.FragmentMineTabBinding
import app.models.SexChangedEvent
import app.main.ui.MainListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 我的展示界面
 */
class MineTabFragment : BaseFragment(), View.OnClickListener, MainListener {
    private var binding: FragmentMineTabBinding? = null
    /**
     * Whether the child has been refreshed since the page last became visible; onPageInVisible
     * clears it.
     */
    private var isChildLoaded = false
    private var pageTag = ""
    /**
     * Returns 0 because the view comes from FragmentMineTabBinding in onCreateView.
     */
    override fun layoutId(): Int {
        return 0
    }

    override fun getSource(): String {
        return ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMineTabBinding.inflate(inflater)
        return binding?.rootLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun onPageInVisible() {
        super.onPageInVisible()
        isChildLoaded = false
        AnalyticsReporter.reportFragmentPageEndWithExtra(this,-1,23,"",pageTag)
    }

    override fun onPageVisible() {
        super.onPageVisible()
        //设置状态栏字体颜色
        setStatusBarIconColor(false)
        // The add transaction from onViewCreated commits asynchronously, so the child may be
        // missing on the first visit. The flag then stays false, and the refresh is tried again on
        // the next visible call.
        if (!isChildLoaded) {
            val profileFragment = childFragmentManager.findFragmentById(R.id.root_fl)
            if (profileFragment is UserProfileChildFragment) {
                isChildLoaded = true
                profileFragment.refreshProfileFragment()
            }
        }
        AnalyticsReporter.reportFragmentPageStartFull(this,-1,23,"",pageTag,0)
    }

    @SuppressLint("InflateParams")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        val bundle = Bundle()
        bundle.putString("from", "from_mine_tab")
        bundle.putLong("uid", AccountManager.getUid())
        childFragmentManager
            .beginTransaction()
            .add(R.id.root_fl, UserProfileChildFragment::class.java, bundle)
            .commitAllowingStateLoss()
        // Built once per view and sent with both the page-start and page-end reports.
        pageTag = ReportParams.createParams("", if (AccountManager.getSex()==0)"" else "").json.toString()
    }

    override fun onClick(v: View?) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSexChanged(event: SexChangedEvent) {
        val profileFragment = childFragmentManager.findFragmentById(R.id.root_fl)
        if (profileFragment is UserProfileChildFragment) {
            val bundle = profileFragment.arguments
            // A new instance is used instead of a refresh, so the profile is rebuilt from scratch
            // with the original arguments.
            val newFragment = UserProfileChildFragment()
            newFragment.arguments = bundle
            childFragmentManager.beginTransaction().remove(profileFragment)
                .add(R.id.root_fl, newFragment)
                .commitAllowingStateLoss()
        }
    }
}
