/*
 * Shows a three-tab notice screen whose starting tab and per-tab arguments come from the launching
 * intent. onCreate runs a fixed sequence: parseIntent reads the "from" and "sub_type" extras, then
 * initData builds one tab per title. Each tab gets a DraveNoNoticeSubFragment bundle that carries
 * from, sub_type, child_type and a per-tab father_type. A MagicIndicator CommonNavigator draws the
 * titles and is bound to the ViewPager, and the tab chosen by "from" is selected last.
 */
package cn.lannenia.peanut.module.draveno.ui

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import cn.lannenia.common.view.indicator.CommonIndicatorTitleView
import cn.lannenia.common.view.indicator.ImageLineIndicator
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.utils.ScreenUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.lannenia.base.activity.BaseActivity
import app.util.SystemUtils
import tabs.FragmentTabBuilder
import tabs.TabInfo
import tabs.TabPagerAdapter
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import app.ui.binding.DraveNoNoticeBinding

@Route(path = "/tree_hole/mine_notice")
class DraveNoNoticeActivity : BaseActivity() {
    /**
     * These defaults apply until parseIntent runs. "from" picks the first tab shown and is also
     * forwarded to every tab.
     */
    private var from = "HI"
    private var subType = "RECEIVED"

    private val binding by lazy {
        DraveNoNoticeBinding.inflate(layoutInflater)
    }

    override fun fitsSystemWindows(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // This must run before initData, because initData reads from and subType to pick the tab
        // and fill each tab's bundle.
        parseIntent()
        initTitle()
        initListener()
        initData()
    }

    private fun parseIntent() {
        from = intent.getStringExtra("from") ?: "HI"
        subType = intent.getStringExtra("sub_type") ?: TYPE_RECEIVED
    }

    private fun initTitle() {
        // The spacer view's height is set to the real status bar height so the title bar sits
        // below the status bar.
        binding.titleLayout.statusBarView.layoutParams.height = SystemUtils.getStatusBarHeight(this)
        binding.titleLayout.titleText.text = UiUtils.getResString(R.string.txt_tree_hole_mine_notice)
    }

    private fun initListener() {
        binding.titleLayout.backButton.setOnClickListener {
            finish()
        }
    }

    private fun initData() {
        val pageList = arrayListOf(
            UiUtils.getResString(R.string.say_hello),
            UiUtils.getResString(R.string.txt_reply),
            UiUtils.getResString(R.string.txt_tree_hole_like)
        )
        // Maps "from" to a tab index in pageList order. For example, "REPLY" gives 1 (the reply
        // tab), while "HI" or any unknown value gives 0.
        val currentItem = when (from) {
            "REPLY" -> 1
            "HUG" -> 2
            else -> 0
        }
        val builder: FragmentTabBuilder.Builder = FragmentTabBuilder.Builder(this)
        pageList.forEachIndexed { index, title ->
            val noticeBundle = Bundle()
            noticeBundle.putString("from", from)
            noticeBundle.putString("sub_type", subType)
            // child_type is given the same value as sub_type; the tab reads child_type to choose
            // between received and sent lists.
            noticeBundle.putString("child_type", subType)
            // father_type follows the pageList order (0 HI, 1 REPLY, 2 HUG), so the titles and
            // this mapping must be reordered together.
            when (index) {
                0 -> noticeBundle.putString("father_type", "HI")
                1 -> noticeBundle.putString("father_type", "REPLY")
                2 -> noticeBundle.putString("father_type", "HUG")
            }
            val tabInfo = TabInfo(
                title,
                1F,
                DraveNoNoticeSubFragment::class.java.name,
                noticeBundle
            )
            builder.addTab(tabInfo)
        }
        val magicAdapter: CommonNavigatorAdapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return pageList.size
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                return ImageLineIndicator(context).apply {
                    setBitmap(R.drawable.img_indicator_tree_hole_notice)
                    setLineWidth(UiUtils.dp2px(20))
                    setLineHeight(UiUtils.dp2px(5))
                    setYOffset(UiUtils.dp2px(4))
                }
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                return CommonIndicatorTitleView(
                    context,
                    R.color.color_181818_60,
                    R.color.color_181818,
                    15F,
                    15F
                ).apply {
                    // Every title gets an equal share of the screen width. For example, a 1080 px
                    // screen with 3 titles gives each title 360 px.
                    val screenWidth = ScreenUtil.getScreenWidth(this@DraveNoNoticeActivity)
                    width = screenWidth / pageList.size
                    gravity = Gravity.CENTER
                    text = pageList[index]
                    // This is the pager position at the moment the title view is built; later page
                    // changes reach the indicator through ViewPagerHelper.bind.
                    isSelected = binding.viewPager.currentItem == index
                    setOnClickListener {
                        binding.viewPager.currentItem = index
                    }
                }
            }
        }
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = magicAdapter
        commonNavigator.isAdjustMode = false
        binding.indicator.navigator = commonNavigator
        // The indicator is bound before the adapter is set. currentItem is assigned last, because
        // ViewPager ignores a selection made before it has an adapter.
        ViewPagerHelper.bind(binding.indicator, binding.viewPager)
        binding.viewPager.adapter =
            TabPagerAdapter(supportFragmentManager, builder.build())
        binding.viewPager.currentItem = currentItem
    }

    companion object {
        /**
         * The sub_type values passed down to the tabs; only TYPE_RECEIVED is read in this
         * activity.
         */
        const val TYPE_RECEIVED = "RECEIVED"
        const val TYPE_SEND = "SEND"
    }
}
