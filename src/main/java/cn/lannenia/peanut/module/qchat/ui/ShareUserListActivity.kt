/*
 * Shows two tabs, chat and friend, in a ViewPager. Each tab holds the same share-list fragment,
 * told its list type through an argument. The order inside onCreate matters: setupViews attaches
 * the page listener, addTabTitles fills the titles and then calls setupPager, which builds the
 * pages, wires the indicator and applies the starting tab from the "position" extra.
 */
package cn.lannenia.peanut.module.qchat.ui

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import cn.lannenia.common.view.indicator.IndicatorHelper
import cn.lannenia.peanut.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.ft.sdk.FTAutoTrack
import com.lannenia.base.activity.BaseActivity
import databinding.ActivityShareUserListBinding
import app.util.DensityUtils
import cn.lannenia.peanut.module.share.ui.ShareUserListFragment as ShareListFragment
import pager.FragmentPagerItemAdapter
import pager.FragmentPagerItems

@Route(path = "/main/SHARE_USER_LIST")
class ShareUserListActivity : BaseActivity(), View.OnClickListener {

    /**
     * The -1 default means no extra was passed, and the pager stays on its first tab.
     */
    private var initialPosition = -1
    private lateinit var mBinding: ActivityShareUserListBinding
    private val tabTitles: MutableList<String> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityShareUserListBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        initialPosition = intent.getIntExtra("position", -1)
        setupViews()
        addTabTitles()
    }

    private fun onCloseClick(v: View?) {
        FTAutoTrack.trackViewOnClick(v)
        finish()
    }

    /**
     * Titles must exist before setupPager runs, since the pager builds one page per title and
     * takes the page's type from its index.
     */
    private fun addTabTitles() {
        tabTitles.add(getString(R.string.txt_chat))
        tabTitles.add(getString(R.string.txt_friend))
        setupPager()
    }

    private fun setupViews() {
        mBinding.apply {
            titleBar.tvTitle.text = getString(R.string.txt_share_and_invite)
            titleBar.backButton.setOnClickListener { onCloseClick(it) }
            viewPager.addOnPageChangeListener(PageChangeListener())
        }
    }

    private fun setupPager() {
        val pagerItems = FragmentPagerItems.FragmentPagerItemsBuilder(this)
        // Index 0 becomes the PRIVATE_CHAT list and index 1 the FRIEND list; any further title
        // would get no type.
        tabTitles.forEachIndexed { index, _ ->
            val args = Bundle()
            when (index) {
                0 -> args.putString("SHARE_LIST_TYPE", "PRIVATE_CHAT")
                1 -> args.putString("SHARE_LIST_TYPE", "FRIEND")
                else -> {}
            }
            // All intent extras are copied after the type, so an extra named SHARE_LIST_TYPE would
            // replace the type set just above.
            this.intent.extras?.let { args.putAll(it) }
            pagerItems.add(
                tabTitles[index],
                ShareListFragment::class.java,
                args
            )
        }

        IndicatorHelper.setupMagicIndicator(
            this,
            mBinding.tabIndicator,
            mBinding.viewPager,
            tabTitles,
            false,
            R.color.color_17d2de,
            15,
            R.color.color_666666,
            R.color.text_main_color,
            DensityUtils.dp2px(this, 5f),
            Typeface.DEFAULT_BOLD,
            0,
            false,
            14f,
            14f
        )
        val adapter = FragmentPagerItemAdapter(supportFragmentManager, pagerItems.create())

        mBinding.viewPager.adapter = adapter

        // For example, position=1 opens on the friend tab; any negative value keeps the default
        // page.
        if (initialPosition > -1) {
            mBinding.viewPager.currentItem = initialPosition
        }
    }

    /**
     * Only a view with the id btn_back is handled here; the title back button goes through
     * onCloseClick instead.
     */
    override fun onClick(v: View?) {
        FTAutoTrack.trackViewOnClick(v)
        when (v?.id) {
            R.id.btn_back -> finish()
            else -> {
            }
        }
    }

    /**
     * Reports each selected page index for tracking; scroll events are ignored.
     */
    class PageChangeListener : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        override fun onPageSelected(position: Int) {
            FTAutoTrack.trackViewPagerChange(PageChangeListener::class.java, position)
        }

        override fun onPageScrollStateChanged(state: Int) {
        }
    }
}
