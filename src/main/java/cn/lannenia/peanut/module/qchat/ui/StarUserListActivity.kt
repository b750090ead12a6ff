/*
 * Shows the member list of a star as tabbed pages, one StarUserFragment per bar. onCreate inflates
 * the binding, reads star_id from the launching intent, wires the back button and page tracking,
 * and then asks the presenter for the title-bar data using the current user id. When showTitleBar
 * receives that data, it stores the bars and memberAdmin before calling setupTabs, because every
 * tab's arguments are built from those fields. The indicator and the pager are both fed from the
 * same ordered bar list, so labels and pages stay aligned. Presenter failures reach showError,
 * which turns them into toasts.
 */
package cn.lannenia.peanut.module.qchat.ui

import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.viewpager.widget.ViewPager

import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.qchat.BarBean
import cn.lannenia.peanut.bean.qchat.StarUserListTitleBarBean

import com.alibaba.android.arouter.facade.annotation.Route
import com.ft.sdk.FTAutoTrack
import com.lannenia.base.activity.MVPBaseActivity

import app.chat.safe.AccountManager
import cn.lannenia.common.view.indicator.IndicatorHelper
import cn.lannenia.peanut.util.ToastUtils
import jd.StarUserListBinding
import app.util.DensityUtils
import tm.StarUserListPresenter
import pager.FragmentPagerItemAdapter
import pager.FragmentPagerItems
import vm.StarUserFragment
import wm.StarUserListView

@Route(path = "/main/STAR_USER_LIST")
class StarUserListActivity : MVPBaseActivity<StarUserListPresenter, StarUserListView>(), StarUserListView, View.OnClickListener {
    private lateinit var binding: StarUserListBinding
    /**
     * Defaults to 0 when the intent has no "star_id". It is set in onCreate before loadTitleBar
     * reads it.
     */
    private var starId: Long = 0
    /**
     * Taken from the title-bar bean and copied into every tab's bundle as "member_admin".
     */
    private var memberAdmin: Int = 0
    /**
     * Stays null until showTitleBar runs. While it is null, setupTabs does nothing.
     */
    private var bars: List<BarBean>? = null
    /**
     * Appended in bar order by setupTabs, matching the order in which fragment pages are added, so
     * indicator label i names page i.
     */
    private val tabNames = ArrayList<String>()

    override fun showError(message: String?, isNetworkOk: Boolean) {
        // When the network is up, the server message is shown, falling back to server_error if it
        // is null or empty. When the network is down, the message is ignored and check_net is
        // shown.
        if (isNetworkOk) {
            ToastUtils.showToast(if (TextUtils.isEmpty(message)) getString(R.string.server_error) else message)
        } else {
            ToastUtils.showToast(getString(R.string.check_net))
        }
    }

    override fun getPresenterClass(): Class<StarUserListPresenter> {
        return StarUserListPresenter::class.java
    }

    override fun getViewClass(): Class<StarUserListView> {
        return StarUserListView::class.java
    }

    /**
     * 加载用户列表标题Bar
     */
    private fun loadTitleBar() {
        // The response is applied through showTitleBar, which builds the tabs.
        mPresenter.getStarUserTitleBar(AccountManager.getUserId(), starId)
    }

    private fun initView() {
        binding.titleBar.tvTitle.setText(R.string.text_star_user)
        binding.titleBar.tvTitle.textSize = 17f
        binding.titleBar.btnBack.setOnClickListener(this)
        // This only reports selected pages to FTAutoTrack. It does not drive the indicator.
        binding.viewPager.addOnPageChangeListener(PageChangeListener())
    }

    private fun setupTabs() {
        bars?.let { bars ->
            val creator = FragmentPagerItems.FragmentPagerItemsBuilder(this)
            // Each bar becomes one tab and one StarUserFragment with its own bundle, so arguments
            // never carry over between pages.
            bars.forEachIndexed { index, bar ->
                binding.apply {
                    val bundle = Bundle()
                    bundle.putLong("star_id", starId)
                    bundle.putLong("ROLE_ID", bar.role_id)
                    bundle.putString("ROLE_TYPE", bar.type)
                    bundle.putInt("member_admin", memberAdmin)
                    bundle.putBoolean("IS_USER_LIST", true)
                    // The first bar is always labelled "all members" instead of its own name, but
                    // its bundle still carries that bar's role_id and type. For example, bars [A,
                    // B] give the tabs "all members" and B.name.
                    if (index == 0) {
                        tabNames.add(getString(R.string.txt_all_members))
                        creator.add(getString(R.string.txt_all_members), StarUserFragment::class.java, bundle)
                    } else {
                        tabNames.add(bar.name)
                        creator.add(bar.name, StarUserFragment::class.java, bundle)
                    }
                }
            }
            // The indicator receives the same tabNames list that the pager items were built from.
            // Index-based selection between them relies on that shared order.
            IndicatorHelper.initIndicator(this, binding.magicIndicator, binding.viewPager,
                    tabNames, false, R.color.color_17d2de, 15,
                    R.color.color_666666, R.color.text_main_color, DensityUtils.dp2px(this, 5f), Typeface.DEFAULT_BOLD, 0,
                    false, 14f, 14f)
            binding.viewPager.adapter = FragmentPagerItemAdapter(supportFragmentManager, creator.create())
            // The first page is selected 500 ms after posting, rather than immediately after the
            // adapter is set.
            binding.viewPager.postDelayed({ binding.viewPager.currentItem = 0 }, 500)
        }
    }

    override fun showTitleBar(bean: StarUserListTitleBarBean?) {
        // A null bean leaves the screen without any tabs.
        if (bean == null) {
            return
        }
        bars = bean.bar
        memberAdmin = bean.member_admin
        setupTabs()
    }

    override fun onClick(v: View?) {
        FTAutoTrack.trackViewOnClick(v)
        // Only the back button is handled. A null view or any other id does nothing.
        when (v?.id) {
            R.id.btn_back -> finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = StarUserListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        starId = intent.getLongExtra("star_id", 0)
        initView()
        loadTitleBar()
    }

    /**
     * This is a nested class, not an inner one, so it holds no reference to the activity. It only
     * reports the selected position to FTAutoTrack.
     */
    class PageChangeListener : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        override fun onPageSelected(position: Int) {
            FTAutoTrack.trackViewPagerChange(PageChangeListener::class.java, position)
        }
    }
}
