/*
 * Hosts a two-tab screen, follows then fans, for the user id passed as "target_uid".
 * createFragment hands the id to FansAttentionFragment, which fills the pager. onPostCreate then
 * attaches a MagicIndicator title strip to that pager and jumps to the requested tab. Page
 * selections are written to the shared HomeTabState.currentPosition, which onDestroy resets to -1.
 */
package cn.lannenia.peanut.module.user.attention

import android.os.Bundle
import android.view.ViewGroup
import android.graphics.Typeface
import android.content.Context

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import cn.lannenia.common.view.indicator.CommonIndicatorTitleView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.main.BaseFragmentActivity
import cn.lannenia.peanut.util.UiUtils
import com.alibaba.android.arouter.facade.annotation.Route
import net.lucode.hackware.magicindicator.ViewPagerHelper as MagicIndicatorBinder
import pet.ui.TabClickListener
import navigator.IndicatorView
import navigator.NavigatorAdapter
import navigator.PagerTitleView
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import app.util.HomeTabState
import app.util.Logger2

/**
 * describe：粉丝、关注界面
 */
@Route(path = "/main/fans_attentions")
class FansAttentionActivity : BaseFragmentActivity() {

    override fun createFragment(): Fragment {
        // A missing extra becomes 0 and is passed on unchanged.
        val targetUid = intent.getLongExtra("target_uid", 0L)
        return FansAttentionFragment().apply {
            arguments = Bundle().apply {
                putLong("target_uid", targetUid)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Adds the title layout into the fl_contain container of the base activity's layout.
        layoutInflater.inflate(R.layout.include_fans_attention_title, findViewById<ViewGroup>(R.id.fl_contain))
    }

    override fun onDestroy() {
        super.onDestroy()
        HomeTabState.currentPosition = -1
    }

    /**
     * Runs after onCreate and onStart, so views added during those steps, including the pager, can
     * be looked up here.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // The order must match the pages: index 0 is the follow list and index 1 is the fans list.
        val tabs = listOf(
            getString(R.string.attention),
            getString(R.string.fans)

        )
        val viewPager = findViewById<ViewPager>(R.id.view_pager)
        viewPager.addOnPageChangeListener(FansPageChangeListener())
        val magicIndicator = findViewById<MagicIndicator>(R.id.indicator)
        CommonNavigator(this).apply {
            adapter = FansTabAdapter(tabs, viewPager)
            isIndicatorOnTop = false
            // Without adjust mode, titles keep their own widths instead of being stretched across
            // the strip.
            isAdjustMode = false
            magicIndicator.navigator = this@apply
            // Keeps the title strip's selection and scrolling in step with the pager.
            MagicIndicatorBinder.bind(magicIndicator, viewPager)
        }
        // 跳到哪个位置
        val position = intent.getIntExtra("position", 0)
        // The pager already starts at 0, so only other values move it; position 1 opens the fans
        // tab.
        if (position != 0) {
            viewPager.currentItem = position
        }
    }

    class FansTabAdapter(private val titles: List<String>, private val pager: ViewPager) : NavigatorAdapter() {
        override fun getCount(): Int {
            return titles.size
        }

        override fun getIndicator(context: Context): IndicatorView? {
            // Returning null means no indicator line is drawn under the titles.
            return null
        }

        override fun getTitleView(context: Context, index: Int): PagerTitleView {
            return CommonIndicatorTitleView(context, R.color.color_181818_60, R.color.color_181818, 17.0f, 17.0f).apply {
                typeface = Typeface.DEFAULT_BOLD
                text = titles[index]
                // Reflects only the page that is current when this view is built.
                isSelected = pager.currentItem == index
                setOnClickListener(TabClickListener(pager, index))
                // The first title uses dimen_10_dp on its left and dimen_15_dp on its right, and
                // later titles swap them, so the two wider paddings meet between the titles.
                if (index == 0) {
                    setPadding(UiUtils.getDimenPx(R.dimen.dimen_10_dp), 0, UiUtils.getDimenPx(R.dimen.dimen_15_dp), 0)
                } else {
                    setPadding(UiUtils.getDimenPx(R.dimen.dimen_15_dp), 0, UiUtils.getDimenPx(R.dimen.dimen_10_dp), 0)
                }
            }
        }
    }

    class FansPageChangeListener : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        override fun onPageSelected(position: Int) {
            Logger2.logVerbose("fans_attention_page_tag", "FansAttentionPage onPageSelected: $position")
            // Only onPageSelected records anything; scroll callbacks are ignored.
            HomeTabState.currentPosition = position
        }
    }

}
