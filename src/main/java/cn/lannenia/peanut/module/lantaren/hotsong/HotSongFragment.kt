/*
 * Shows the hot-song hall: a collapsing header of entry cards, a notice banner and a tabbed pager
 * of room lists, all filled from one flow request made through the presenter. loadFlow runs on
 * view creation, pull-to-refresh and empty-view retry, and its success path hides the empty view
 * and binds the header cards, the tabs and the banner from the same result. The app bar's scroll
 * offset drives the header MotionLayout's progress, but only after a layout pass has measured the
 * header and sized the placeholder. The first tab load builds the pager adapter; later loads only
 * refresh the visible page, using the position stored by the page listener.
 */
package cn.lannenia.peanut.module.lantaren.hotsong

import app.chat.safe.AccountManager
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import api.ErrorInfo
import args.FragmentArgs
import banner.PageTracker
import cn.ralvitor.image.ImageLoader as ImageLoaderFactory
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.BannerBean
import cn.lannenia.peanut.bean.HotSongFlowBean
import cn.lannenia.peanut.bean.HotSongPop
import cn.lannenia.peanut.bean.StaggeredBannerBean
import cn.lannenia.peanut.bean.LantaRenType
import cn.lannenia.peanut.module.lantaren.module.search.LantaRenSearchActivity
import cn.lannenia.peanut.view.ClickListenerWrapper
import cn.lannenia.peanut.view.EmptyView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ft.sdk.FTAutoTrack
import com.google.android.material.appbar.AppBarLayout
import com.lannenia.base.fragment.BaseFragment
import databinding.HotSongBinding
import decoration.SpaceDecorationHelper
import helper.DialogHelper
import http.HttpCallback
import load.LoadableFragment
import pager.FragmentPagerItemAdapter
import pager.FragmentPagerItems
import rule.RuleDialog
import songroom.HotSongAllFragment
import songroom.HotSongListFragment
import songroom.HotSongPopDialog
import songroom.HotSongPresenter
import songroom.HotSongViewModel
import ga.ActionDispatcher
import json.JsonBuilder2
import app.dialog.support.ScreenUtils
import utils.SimplePageChangeListener
import utils.TabIndicatorHelper
import utils.dpToPx
import utils.openPage
import utils.showError
import utils.spaceItemDecoration
import kotlin.math.abs

class HotSongFragment : BaseFragment() {
    /**
     * Last selected pager index, written by PageChangeListener and read by bindRoomTypes to find
     * which child fragment to refresh.
     */
    private var currentPosition: Int = 0
    private val pageChangeListener: PageChangeListener = PageChangeListener()
    private lateinit var mBinding: HotSongBinding
    private val layoutChangeListener = LayoutChangeListener()
    private val offsetChangedListener = OffsetChangedListener()
    private val presenter = HotSongPresenter(this)

    /**
     * Tabs from the latest flow result, in pager order; stays null until a result with room types
     * arrives.
     */
    private var roomTypes: ArrayList<LantaRenType>? = null

    // Sizes the placeholder to the measured top content, then re-attaches the offset listener
    private inner class LayoutChangeListener : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            v: View,
            p1: Int,
            p2: Int,
            p3: Int,
            p4: Int,
            p5: Int,
            p6: Int,
            p7: Int,
            p8: Int
        ) {
            // A zero height means the header has not been laid out yet, so the listener stays
            // attached and waits for the next pass; with 200 px measured the placeholder becomes
            // 200 + dpToPx(15).
            if (v.measuredHeight != 0) {
                mBinding.topPlaceholder.layoutParams.height = v.measuredHeight + dpToPx(15)
                mBinding.topContentView.motionLayout.removeOnLayoutChangeListener(this)
                // Removing before adding keeps the offset listener registered once, even if this
                // runs again after a rebind.
                mBinding.appBarLayout.removeOnOffsetChangedListener(offsetChangedListener)
                mBinding.appBarLayout.addOnOffsetChangedListener(offsetChangedListener)
            }
        }
    }

    private inner class OffsetChangedListener : AppBarLayout.OnOffsetChangedListener {
        override fun onOffsetChanged(appBarLayout: AppBarLayout, i: Int) {
            // Skips the division when nothing can scroll; otherwise offset -150 with a range of
            // 300 gives progress 0.5, and a fully collapsed bar gives 1.0.
            if (appBarLayout.totalScrollRange > 0) {
                val progress = abs(i).toFloat() / appBarLayout.totalScrollRange.toFloat()
                mBinding.topContentView.motionLayout.progress = progress
            }
        }
    }

    private inner class PageChangeListener : SimplePageChangeListener() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            currentPosition = position
            // The size check keeps a position beyond the loaded tab list from indexing out of
            // range; the event carries the tab value as a small JSON object under the key "tab".
            roomTypes?.let {
                if (it.size > position) {
                    val value = it[position].value
                    val extras = JsonBuilder2.build().add("tab", value).create().toString()
                    ActionDispatcher.trackEvent(
                        requireContext(),
                        -1002,
                        21,
                        extras
                    )
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = HotSongBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is created once per fragment instance and released with each view.
        presenter.release()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val height = ScreenUtils.getStatusBarHeight(context)
        mBinding.statusBarView.layoutParams.height = height
        setupListeners()
        loadFlow()

        // The ViewModel is scoped to the activity, so other parts of the same activity can ask for
        // a tab; observing with viewLifecycleOwner stops delivery once the view is destroyed.
        ViewModelProvider(requireActivity()).get(HotSongViewModel::class.java).getSelectedTab().observe(viewLifecycleOwner) {
            selectTabByValue(it)
        }
    }

    private fun selectTabByValue(value: String?) {
        if (value.isNullOrEmpty()) return
        // A tab value that arrives before room types are loaded is ignored here.
        if (roomTypes.isNullOrEmpty()) return
        roomTypes?.forEachIndexed { index, lantaRenType ->
            if (lantaRenType.value == value) {
                mBinding.viewPager.currentItem = index
                // This return leaves selectTabByValue itself, because forEachIndexed is inline, so
                // only the first matching tab is selected.
                return
            }
        }
    }

    private fun loadFlow() = presenter.requestFlow(
        "", "",
        object : HttpCallback<HotSongFlowBean>() {
            override fun onError(err: ErrorInfo?) {
                mBinding.refreshLayout.finishRefresh()
                // The empty view appears only when the pager has no pages yet, so a failed refresh
                // keeps the tabs that are already shown.
                if (mBinding.viewPager.childCount == 0) {
                    mBinding.emptyView.visibility = View.VISIBLE
                }
                showError(err)
            }

            override fun onSuccess(result: HotSongFlowBean?) {
                mBinding.refreshLayout.finishRefresh()
                if (result == null) {
                    mBinding.emptyView.visibility = View.VISIBLE
                    return
                }
                val hasRuleLabel = result.sign_button == 1
                mBinding.signButton.visibility = if (hasRuleLabel) View.VISIBLE else View.GONE
                // Clearing the image when the button is hidden means a later result without the
                // flag leaves no stale icon.
                mBinding.signButton.setImageResource(if (hasRuleLabel) R.drawable.icon_xyqd else 0)
                if (hasRuleLabel) ActionDispatcher.trackShow(
                    requireContext(),
                    -8111,
                    30
                )
                if (result.pop_ups == 1) {
                    // Clicking the sign button programmatically opens the same rule dialog a user
                    // tap would open.
                    mBinding.signButton.performClick()
                }
                loadPop()

                mBinding.emptyView.visibility = View.GONE
                bindTopContentView(result.top_ad_list)
                bindRoomTypes(result)
                bindBanner(result.scroll_ad)
            }
        })

    //加载热唱大厅弹窗
    private fun loadPop() = presenter.requestPop(object : HttpCallback<HotSongPop?>() {
        override fun onSuccess(pop: HotSongPop?) {
            // The dialog is shown only for a non-null result; a null pop-up leaves the screen
            // unchanged.
            super.onSuccess(pop)
            if (pop != null) {
                DialogHelper.showDialog(
                    requireActivity(), HotSongPopDialog::class.java,
                    FragmentArgs.build(
                        "object" to pop
                    )
                )
            }
        }
    })

    private fun bindTopContentView(entryData: List<StaggeredBannerBean>?) {

        with(mBinding.topContentView.expandRecyclerView) { //展开式
            if (entryData.isNullOrEmpty()) {
                visibility = View.GONE
                adapter = null
            } else {
                visibility = View.VISIBLE
                // Rebinding runs on every refresh, so the decoration count check adds the spacing
                // only once and it does not pile up.
                if (itemDecorationCount == 0) {
                    addItemDecoration(
                        SpaceDecorationHelper.from(requireContext())
                            .space(10, 1)
                            .create()
                            .build()
                    )
                }
                // Click callbacks index entryData directly, which works because the adapter is
                // built from that same list.
                val mAdapter = EntryExpandItemAdapter(entryData)
                mAdapter
                    .setOnItemClickListener { adapter, view, position ->
                        onTopItemClick(
                            entryData, adapter, view, position
                        )
                    }
                adapter = mAdapter
            }
        }

        with(mBinding.topContentView.foldRecyclerView) { //折叠式
            if (entryData.isNullOrEmpty()) {
                visibility = View.GONE
                adapter = null
            } else {
                visibility = View.VISIBLE
                if (itemDecorationCount == 0) {
                    addItemDecoration(
                        requireContext().spaceItemDecoration(6, false, true)
                    )
                }
                val mAdapter = EntryFoldItemAdapter(entryData)
                mAdapter
                    .setOnItemClickListener { adapter, view, position ->
                        onFoldItemClick(
                            entryData,
                            adapter,
                            view,
                            position
                        )
                    }
                adapter = mAdapter
            }
        }
        // Resetting the placeholder and re-arming the layout listener makes the next header layout
        // re-measure it for the new cards; the offset listener stays off until then, so the
        // MotionLayout is not driven against a stale height.
        mBinding.topPlaceholder.layoutParams.height = 0
        mBinding.topContentView.motionLayout.removeOnLayoutChangeListener(layoutChangeListener)
        mBinding.appBarLayout.removeOnOffsetChangedListener(offsetChangedListener)
        mBinding.topContentView.motionLayout.addOnLayoutChangeListener(layoutChangeListener)
    }

    /**
     * Folded cards only open their target, while expanded cards also report the click.
     */
    private fun onFoldItemClick(
        entryData: List<StaggeredBannerBean>,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val item = entryData[position]
        PageTracker.open(item)
    }

    private fun onTopItemClick(
        entryData: List<StaggeredBannerBean>,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val item = entryData[position]
        PageTracker.open(item)
        ActionDispatcher.trackItemClick(
            activity,
            item.id,
            30
        )
    }

    /**
     * 房间列表
     */
    private fun bindRoomTypes(data: HotSongFlowBean) {
        // A result without room_types leaves the existing tabs and roomTypes untouched.
        val types = data.room_types ?: return
        roomTypes = types
        var hitIndex = -1
        val builder = FragmentPagerItems.FragmentPagerItemsBuilder(activity)
        val titles = arrayListOf<String>()
        for (index in types.indices) {
            val lantaRenType = types[index]
            val name = lantaRenType.name
            val value = lantaRenType.value
            val bundle = Bundle()
            // Every page receives its type, channel name and category id; only the HOT_SONG_ALL
            // page also gets the first flow page, has_next and cursor, so it can show data without
            // a request of its own.
            bundle.putString("type", value)
            bundle.putString("from", "hising")
            bundle.putLong("category_id", lantaRenType.cid)
            bundle.putString("channel_name", name)
            if (TextUtils.equals(value, "HOT_SONG_ALL")) {
                bundle.putParcelableArrayList("list", data.flow)
                bundle.putBoolean("has_next", data.has_next)
                bundle.putString("page_cursor", data.page_cursor)
                builder.add(
                    name,
                    HotSongAllFragment::class.java,
                    bundle
                )
                // If several types were HOT_SONG_ALL, the last one would become the starting tab.
                hitIndex = index
            } else {
                builder.add(
                    name,
                    HotSongListFragment::class.java,
                    bundle
                )
            }
            titles.add(name)
        }
        val viewPager = mBinding.viewPager
        // After the first load the pager is never rebuilt, so the titles and builder made above
        // are discarded and only the visible page at currentPosition is refreshed.
        if (viewPager.adapter != null) {
            val fragments = childFragmentManager.fragments
            fragments.forEach {
                if (it.isVisible) {
                    // Each page's index is read back from the position argument that the pager
                    // item stores, then matched against the stored selection.
                    val position = it.arguments?.getInt("FragmentPagerItem:Position")
                    if (position == currentPosition) {
                        if (it is LoadableFragment) {
                            it.startLoadData()
                        } else {
                            if (it is HotSongAllFragment) it.setFlowData(data)
                        }
                        // Returning here leaves bindRoomTypes as soon as the current page is
                        // handled, because forEach is inline.
                        return
                    }
                }
            }
            return
        }
        TabIndicatorHelper.setupIndicator(
            requireContext(),
            titles,
            viewPager,
            mBinding.indicator,
            0,
            R.color.color_333333,
            R.color.color_717375,
            16f,
            13f,
            true
        )
        // The adapter is created after the indicator setup, and setCurrentItem with false jumps
        // straight to the HOT_SONG_ALL tab without a scroll animation.
        viewPager.adapter = FragmentPagerItemAdapter(
            childFragmentManager,
            builder.create()
        )
        viewPager.setCurrentItem(hitIndex, false)
    }

    private fun bindBanner(banner: BannerBean?) {

        // A missing banner hides the notice and clears its background so that nothing from an
        // earlier result stays visible.
        if (null == banner) {
            mBinding.hotSongNotice.root.visibility = View.GONE
            mBinding.hotSongNotice.root.setBackgroundResource(0)
            return
        }
        mBinding.hotSongNotice.root.visibility = View.VISIBLE
        mBinding.hotSongNotice.root.setBackgroundResource(R.drawable.home_bg_ai_music)
        mBinding.hotSongNotice.noticeTitle.text = banner.title
        ImageLoaderFactory.getLoader().loadImage(
            requireActivity(),
            mBinding.hotSongNotice.noticeImage,
            banner.images?.firstOrNull() ?: ""
        )
        // The click listener is replaced on each bind, so a click always opens the banner from the
        // latest result.
        mBinding.hotSongNotice.root.setOnClickListener { onBannerClick(banner, it) }
        ActionDispatcher.trackShow(
            requireContext(),
            -16,
            30
        )
    }

    private fun onBannerClick(it: BannerBean, view: View) {
        FTAutoTrack.trackViewOnClick(view)
        PageTracker.open(it)
        ActionDispatcher.trackClick(
            requireContext(),
            -16,
            30
        )
    }

    private fun setupListeners() = with(mBinding) {
        // The room-type entry is shown only when the account's room entry flag is nonzero; the
        // check runs once, when the view is created.
        roomTypeButton.visibility = if (AccountManager.getRoomEntryFlag() != 0) View.VISIBLE else View.GONE
        backButton.setOnClickListener {
            FTAutoTrack.trackViewOnClick(it)
            requireActivity().finish()
        }
        searchButton.setOnClickListener(
            ClickListenerWrapper {
                FTAutoTrack.trackViewOnClick(it)
                startActivity(Intent(context, LantaRenSearchActivity::class.java))
            }
        )
        signButton.setOnClickListener(
            ClickListenerWrapper {
                FTAutoTrack.trackViewOnClick(it)
                RuleDialog().show(requireActivity())
            }
        )
        roomTypeButton.setOnClickListener(
            ClickListenerWrapper {
                FTAutoTrack.trackViewOnClick(it)
                openPage(
                    requireActivity(),
                    params = FragmentArgs.build(
                        Pair("selected_type", "HOT_SONG")
                    )
                )
            }
        )
        // Both retry and a tap on the empty view repeat the full flow request.
        emptyView.setOnClickListener(object : EmptyView.EmptyListener {
            override fun onRetry() {
                loadFlow()
            }

            override fun onEmptyClick() {
                loadFlow()
            }
        })
        refreshLayout.setOnRefreshListener {
            loadFlow()
        }

        // The listener is added once per view, so its currentPosition bookkeeping starts fresh on
        // each recreated view.
        viewPager.addOnPageChangeListener(pageChangeListener)
    }

}
