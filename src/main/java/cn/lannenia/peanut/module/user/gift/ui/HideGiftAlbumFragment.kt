/*
 * Shows two pages of GiftRecipientFragment under a tab strip, with a header that highlights a
 * count inside its title and a description line below it. The fragment is subscribed to the
 * default EventBus from onViewCreated to onDestroyView. HiddenGalleryHolder and GalleryOptEvent
 * posts refresh the header and pass their data to every GiftRecipientFragment child.
 * Pull-to-refresh reloads only the child at the pager's current index, and finishRefresh is public
 * so the spinner can be stopped from outside. The GalleryView presenter callbacks are empty here,
 * so none of the on-screen data comes through them.
 */
package cn.lannenia.peanut.module.user.gift.ui

import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.viewpager.widget.ViewPager

import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.GalleryHiddenHistoryBean
import cn.lannenia.peanut.bean.GalleryOptResponse
import cn.lannenia.peanut.bean.HiddenGalleryBaseListBean
import cn.lannenia.peanut.ext.onClickN as onClick

import com.lannenia.base.fragment.MVPBaseFragment

import contract.GalleryView

import app.ui.binding.HideGiftAlbumBinding

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import presenter.GalleryPresenter

import app.route.RouteUtil

import tabs.FragmentTabBuilder
import tabs.TabInfo
import tabs.TabPagerAdapter

import app.models.GalleryOptEvent
import app.models.HiddenGalleryHolder

import app.util.SystemUtils

class HideGiftAlbumFragment : MVPBaseFragment<GalleryPresenter, GalleryView>(), GalleryView {

    /**
     * Set in onCreateView, so every view access must come after it or the lateinit access throws.
     */
    private lateinit var mBinding: HideGiftAlbumBinding

    override fun getPresenterClass(): Class<GalleryPresenter> = GalleryPresenter::class.java

    override fun getViewClass(): Class<GalleryView> = GalleryView::class.java

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater and no parent, ignoring the inflater and
        // container passed in.
        mBinding = HideGiftAlbumBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in onViewCreated; EventBus throws if an object registers
        // twice, so a recreated view could not register again without this.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread because the handler writes to views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGalleryHiddenEvent(event: HiddenGalleryHolder) {
        val dataBean = event.data
        setHeaderInfo(
            dataBean.num_title,
            dataBean.num_used,
            event.data.info_txt
        )
        updateRecipientGallery(event.data)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGalleryOptEvent(event: GalleryOptEvent) {
        // A null payload is ignored completely, leaving the header as it was.
        event.data?.apply {
            setHeaderInfo(this.num_title, this.num_used, this.info_txt)
            updateRecipientOptions(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        initView()
    }

    private fun initView() {
        // Sizes the spacer view to the status bar height so the content starts below it.
        mBinding.statusBarView.layoutParams.height = SystemUtils.getStatusBarHeight(mContext)
        mBinding.backBtn.setOnClickListener {
            activity?.finish()
        }
        mBinding.hideGiftAlbumTv.onClick {
            RouteUtil.navigate("/me/hidden_gift_album")
        }
        setupRefresh()
        setupTabs()
    }

    private fun setupTabs() {
        val titles = ArrayList<String>().apply {
            add(getString(R.string.txt_naming_rights))
            add(getString(R.string.txt_first_light))
        }
        // Index-aligned with titles: page 0 gets "MAX" under the naming-rights title and page 1
        // gets "FIRST".
        val types = arrayOf("MAX", "FIRST")
        FragmentTabBuilder.Builder(mContext).apply {
            titles.forEachIndexed { index, item ->
                add(
                    TabInfo(
                        item,
                        1.0f,
                        GiftRecipientFragment::class.java.name,
                        bundleOf().apply { putString("type", types[index]) }
                    )
                )
            }
            mBinding.viewPager.adapter = TabPagerAdapter(childFragmentManager, tabs)
        }
        setupNavigator(mContext, mBinding.magicIndicator, mBinding.viewPager, titles)
        // Selects the first page without a scroll animation.
        mBinding.viewPager.setCurrentItem(0, false)
    }

    private fun setupNavigator(
        context: Context,
        indicator: MagicIndicator,
        pager: ViewPager,
        list: List<String>
    ) {
        val commonNavigator = CommonNavigator(context).apply {
            adapter = TitleAdapter(list, pager)
            // With adjust mode off, titles keep their own widths instead of sharing the full
            // width, which is why centerIndicator centers them afterwards.
            isAdjustMode = false
        }
        indicator.navigator = commonNavigator
        ViewPagerHelper.bind(indicator, pager)
        // Posting defers the call until after layout, once the navigator has added its title
        // container as the indicator's child.
        indicator.post { centerIndicator(indicator) }
    }

    // Centers the tab titles inside the indicator once it has been laid out
    private fun centerIndicator(indicator: MagicIndicator) {
        // If the first child is missing or is not a LinearLayout, the gravity is left unchanged.
        val layout = indicator.getChildAt(0) as? LinearLayout
        layout?.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
    }

    override fun onTipReceived(tip: String?, extra: String?) {}

    override fun onGalleryListLoaded(bean: HiddenGalleryBaseListBean?) {}

    override fun onHistoryLoaded(page: BasePageBean<GalleryHiddenHistoryBean>?) {}

    override fun onResultReceived(result: String?, extra: String?) {}

    /**
     * Reaches every GiftRecipientFragment child, so both pages get the data once both exist. A
     * null bean skips all of them, and any exception is printed and swallowed.
     */
    fun updateRecipientGallery(bean: HiddenGalleryBaseListBean?) {
        try {
            childFragmentManager.fragments.forEach {
                if (it is GiftRecipientFragment && bean != null) it.updateQuotaFrom(bean)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun updateRecipientOptions(bean: GalleryOptResponse?) {
        try {
            childFragmentManager.fragments.forEach {
                if (it is GiftRecipientFragment && bean != null) it.updateQuota(bean)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setupRefresh() {
        mBinding.pullRefresh.setOnRefreshListener {
            reloadCurrentRecipient()
        }
    }

    fun finishRefresh() {
        mBinding.pullRefresh.finishRefresh()
    }

    /**
     * The index is a position in childFragmentManager.fragments, so it matches the pager page only
     * while that list holds exactly the pages in pager order.
     */
    fun reloadCurrentRecipient() {
        try {
            val current = mBinding.viewPager.currentItem
            childFragmentManager.fragments.forEachIndexed { index, fragment ->
                if (fragment is GiftRecipientFragment && index == current)
                    fragment.resetAndReload()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // The spinner is stopped here only on failure; on success it keeps running until
            // finishRefresh is called.
            mBinding.pullRefresh.finishRefresh()
        }
    }

    /**
     * An empty or null title hides the count line, but the description is still set either way.
     */
    fun setHeaderInfo(title: String?, number: Int?, desc: String?) {
        if (title.isNullOrEmpty()) {
            mBinding.timesTv.visibility = View.GONE
        } else {
            // A null number is treated as "0" for the search.
            val text = number?.toString() ?: 0.toString()
            val spanString = SpannableString(title)
            // Highlights the used count where it appears in the title
            Regex(text).find(title)?.let { result ->
                val start = result.range.first
                val end = result.range.last + 1
                val color = ContextCompat.getColor(mContext, R.color.color_17d2de)
                spanString.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            mBinding.timesTv.visibility = View.VISIBLE
            mBinding.timesTv.text = spanString
        }
        // A null description clears the text rather than keeping the old value.
        mBinding.descTv.text = desc ?: ""
    }

    /**
     * Sums selectedCount over all recipient children. If one throws, the total counted up to that
     * point is returned.
     */
    fun countRecipientGifts(): Int {
        var count = 0
        try {
            childFragmentManager.fragments.forEach {
                if (it is GiftRecipientFragment) count += it.selectedCount()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return count
    }

    /**
     * Builds one HideGiftAlbumTitleView per title and draws no indicator line.
     */
    class TitleAdapter(private val list: List<String>, private val pager: ViewPager) :
        CommonNavigatorAdapter() {
        override fun getCount(): Int {
            return list.size
        }

        override fun getTitleView(context: Context, i: Int): IPagerTitleView {
            val item = HideGiftAlbumTitleView(context, list[i])
            // The initial selected state comes from the pager's current page, and a click jumps
            // straight to that page.
            item.isSelected = pager.currentItem == i
            item.setOnClickListener { pager.currentItem = i }
            return item
        }

        override fun getIndicator(context: Context): IPagerIndicator? {
            return null
        }
    }
}
