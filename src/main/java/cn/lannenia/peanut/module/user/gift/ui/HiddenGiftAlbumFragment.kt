/*
 * Hosts a ViewPager with two HiddenAlbumChildFragment tabs, one created with type "MAX" and one
 * with "FIRST", under a MagicIndicator title strip. initView sizes a status-bar spacer, makes the
 * back button finish the activity and calls setupTabs. setupTabs builds the tab list and pager
 * adapter, then calls setupIndicator to link the title strip to the pager. The GalleryView
 * callbacks are empty, so all loading happens in the child fragments.
 */
package cn.lannenia.peanut.module.user.gift.ui

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.viewpager.widget.ViewPager
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.GalleryHiddenHistoryBean
import cn.lannenia.peanut.bean.HiddenGalleryBaseListBean
import com.lannenia.base.fragment.MVPBaseFragment
import contract.GalleryView
import app.ui.binding.HiddenGiftAlbumBinding
import app.util.SystemUtils
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import presenter.GalleryPresenter
import tabs.FragmentTabBuilder
import tabs.TabInfo
import tabs.TabPagerAdapter

class HiddenGiftAlbumFragment : MVPBaseFragment<GalleryPresenter, GalleryView>(), GalleryView {

    lateinit var binding: HiddenGiftAlbumBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = HiddenGiftAlbumBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun getPresenterClass(): Class<GalleryPresenter> {
        return GalleryPresenter::class.java
    }

    override fun getViewClass(): Class<GalleryView> {
        return GalleryView::class.java
    }

    private fun initView() {
        // The spacer takes the status bar's height so the content below starts beneath it.
        binding.statusBarView.layoutParams.height = SystemUtils.getStatusBarHeight(mContext)
        binding.backButton.setOnClickListener { activity?.finish() }
        setupTabs()
    }

    private fun initData() {
    }

    override fun onPageLoaded(bean: BasePageBean<GalleryHiddenHistoryBean>?) {}

    override fun onLoadError(message: String?, code: String?) {
    }

    override fun onActionFailed(message: String?, code: String?) {
    }

    override fun onHiddenOptResult(bean: HiddenGalleryBaseListBean?) {}

    fun setupTabs() {
        // Titles and types are paired by index, so both lists must keep the same length and order;
        // index 0 gets "MAX".
        val titles = arrayListOf(
            getString(R.string.txt_naming_rights),
            getString(R.string.txt_first_light)
        )
        val types = arrayListOf("MAX", "FIRST")
        val builder = FragmentTabBuilder.Builder(mContext)
        titles.forEachIndexed { index, title ->
            val args = bundleOf(Pair("type", types[index]))
            builder.addTab(
                TabInfo(
                    title, 1f,
                    HiddenAlbumChildFragment::class.java.name, args
                )
            )
        }
        // Using childFragmentManager nests the tab fragments under this fragment.
        val adapter = TabPagerAdapter(childFragmentManager, builder.tabs)
        binding.viewPager.adapter = adapter
        setupIndicator(mContext, binding.magicIndicator, binding.viewPager, titles)
        // Passing false jumps to the first tab without a scroll animation.
        binding.viewPager.setCurrentItem(0, false)
    }

    fun setupIndicator(
        context: Context,
        indicator: MagicIndicator,
        viewPager: ViewPager,
        titles: List<String>
    ) {
        val navigator = CommonNavigator(context)
        navigator.adapter = TitleNavigatorAdapter(titles, viewPager)
        // With adjust mode off, the titles are not stretched to share the full width.
        navigator.isAdjustMode = false
        indicator.navigator = navigator
        // Forwards the pager's scroll and selection changes to the indicator so the highlighted
        // title follows the page.
        ViewPagerHelper.bind(indicator, viewPager)
        // Center the tab titles once the navigator has laid out its container
        indicator.post {
            val mgLayout = indicator.getChildAt(0) as? LinearLayout
            mgLayout?.gravity = Gravity.CENTER
        }
    }

    /**
     * Supplies one title view per entry in list and no indicator view.
     */
    private class TitleNavigatorAdapter(
        val list: List<String>,
        val pager: ViewPager,
    ) : CommonNavigatorAdapter() {

        override fun getCount(): Int {
            return list.size
        }

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            return HideGiftAlbumTitleView(context, list[index]).apply {
                // The selected state comes from the pager's current item at the moment the view is
                // created.
                isSelected = pager.currentItem == index
                // Tapping a title switches the pager to that page.
                setOnClickListener { pager.currentItem = index }
            }
        }

        override fun getIndicator(context: Context): IPagerIndicator? {
            return null
        }
    }
}
