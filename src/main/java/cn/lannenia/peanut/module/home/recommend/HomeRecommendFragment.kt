/*
 * Shows a home recommendation screen made of a banner carousel above a paged list of hot rooms,
 * with data supplied by a HomePresenter through the HomeView callbacks. A pull-to-refresh resets
 * the page to 1 and asks the presenter for recommend data. showRecommend then fills the banner and
 * the first list page, and can auto-join a room or pop a newcomer dialog. Scrolling to the end
 * raises the page and asks for more hot rooms, which showHotRoomList appends. The page counter is
 * shared by refresh, load-more and the error callbacks, which roll it back. Visibility changes
 * send page start and end analytics tagged with the channel.
 */
package cn.lannenia.peanut.module.home.recommend

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.chat.safe.AccountManager
import app.home.presenter.HomePresenter
import app.main.ui.MeClickListener
import app.route.RouteScheme
import app.route.RouteUtil
import app.ui.binding.HomeRecommendBinding
import app.util.ParamMap
import analytics2.AnalyticsReporter
import cn.lannenia.common.image.NetImageView
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.BannerBean
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.home.makefriend.RoomBean
import cn.lannenia.peanut.bean.home.recommend.RecommendBean
import cn.lannenia.peanut.dialog.popup.NewComerPackagerDialog
import cn.lannenia.peanut.module.home.recommend.adapter.HotRoomAdapter
import cn.lannenia.peanut.module.lantaren.JumpLantaRen
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.util.applyHomePageInsets
import com.lannenia.base.fragment.MVPBaseFragment
import contract.HomeView
import loader.ImageLoader as ImageLoaderInterface
import decoration.ItemDecorations

class HomeRecommendFragment : MVPBaseFragment<HomePresenter, HomeView>(), HomeView, MeClickListener {
    /**
     * Lazily inflated once and kept for the fragment's lifetime, so onCreateView hands back the
     * same root view each time it is called.
     */
    private val binding by lazy { inflateBinding() }
    private val adapter by lazy { newHotRoomAdapter() }

    /**
     * One-based index of the last hot-room page requested. onRefresh resets it, loadNextPage
     * raises it before fetching, and onLoadMoreError lowers it again, so a failed page 3 fetch
     * leaves it at 2.
     */
    private var page: Int = 1
    private var channel = ""

    private var recommendBean: RecommendBean? = null

    private fun inflateBinding() = HomeRecommendBinding.inflate(layoutInflater)

    private fun newHotRoomAdapter() = HotRoomAdapter(arrayListOf())

    private fun initView() {
        initBanner()
        initRecyclerView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reads the "bundle_is_home_page" flag, which is false when arguments are null or the key
        // is absent.
        binding.rootLayout.applyHomePageInsets(mContext, arguments?.getBoolean("bundle_is_home_page", false) ?: false)
        arguments?.let {
            // Falls back to an empty channel when the argument is missing; the value only feeds
            // the analytics params in pageReport.
            channel = it.getString("bundle_from_home") ?: ""
        }
        initView()
        bindListeners()
    }

    private fun bindListeners() {
        binding.run {
            recommendPullRefresh.run {
                autoRefresh()
                setPullRefreshEnable(true)
                setOnRefreshListener { onRefresh() }
            }
            recommendMoreTxt.setOnClickListener(::openMainTab)
        }
    }

    /**
     * Resetting page means the next load-more asks for page 2, while showRecommend replaces the
     * list with the feed's first page.
     */
    private fun onRefresh() {
        page = 1
        presenter.fetchHomeRecommend()
    }

    private fun openMainTab(view: View) {
        // Routes to the main screen with query parameter index=2.
        RouteScheme.navigate(Uri.parse("wlpeanut://main/tab").buildUpon().appendQueryParameter("index", "2").build().toString(), null)
    }

    override fun onPageVisible() {
        super.onPageVisible()
        pageReport(true)
    }

    override fun onPageInVisible() {
        super.onPageInVisible()
        pageReport(false)
    }

    /**
     * Start and end events share the same ids and the same channel JSON, so a visible/invisible
     * pair can be matched.
     */
    private fun pageReport(isStart: Boolean) {
        val paramMap = ParamMap().apply { put("channel", channel) }
        val params = paramMap.json.toString()
        if (isStart) {
            AnalyticsReporter.reportFragmentPageStartFull(this, -1, 26, "", params, 0)
        } else {
            AnalyticsReporter.reportFragmentPageEndWithExtra(this, -1, 26, "", params)
        }
    }

    /**
     * Jumps back to the top before refreshing, so the reloaded first page is what the user sees.
     */
    override fun onMeClick() {
        binding.run {
            recommendHotRoomRv.scrollToPosition(0)
            recommendPullRefresh.run {
                autoRefresh()
            }
        }
    }

    override fun getViewClass(): Class<HomeView> = HomeView::class.java

    override fun getPresenterClass(): Class<HomePresenter> = HomePresenter::class.java

    /**
     * Zero because the view comes from the binding in onCreateView rather than from a layout id.
     */
    override fun layoutId(): Int = 0

    override fun showRecommend(recommendBean: RecommendBean?) {
        this.recommendBean = recommendBean
        binding.run {
            recommendPullRefresh.finishRefresh()
            AccountManager.saveModes(recommendBean?.getModes())
            // The banner is shown only when the ad list has entries, otherwise it is removed from
            // layout.
            if (!recommendBean?.getAd_list().isNullOrEmpty()) {
                homeBanner.update(recommendBean?.getAd_list())
                homeBanner.visibility = View.VISIBLE
            } else {
                homeBanner.visibility = View.GONE
            }
            // Takes the list branch when new feeds arrived or rows already exist. An empty
            // response after an earlier load keeps the old rows instead of showing the empty view.
            if (!recommendBean?.getFeeds()?.content.isNullOrEmpty() || adapter.data.size != 0) {
                showEmptyState(false)
                // Rows are replaced only by non-empty content, so an empty feed never wipes the
                // current list.
                if (!recommendBean?.getFeeds()?.content.isNullOrEmpty()) {
                    adapter.setNewData(recommendBean?.getFeeds()?.content)
                }
                if (recommendBean?.getFeeds()?.has_next == true) {
                    adapter.loadMoreComplete()
                } else {
                    adapter.loadMoreEnd()
                }
                // Enter the room the server asks to join automatically
                recommendBean?.autoJoinInfo?.run {
                    joinRoom(voice_room_id, switchSource)
                }
                // The dialog needs both non-empty content and a non-zero room id.
                recommendBean?.new_comer_package?.run {
                    if (content.isNotEmpty() && voice_room_id != 0L) {
                        NewComerPackagerDialog.show(childFragmentManager, content, voice_room_id, switchSource)
                    }
                }
            } else {
                // Reached only when the feed is empty and the adapter holds no rows.
                showEmptyState(true)
            }
        }
    }

    /**
     * Marks the entry as "auto" so the room bundle tells it apart from an item tap, which uses
     * page "MAKE_FRIEND".
     */
    private fun joinRoom(roomId: Long, switchSource: String? = "") {
        val bundle = JumpLantaRen.buildBundle(enterType = "auto", switchSource = switchSource)
        JumpLantaRen.enterRoom(activity, roomId, bundle) { }
    }

    /**
     * Stops the refresh spinner and undoes a pending page increment before telling the user to
     * check the network.
     */
    override fun showNetError() {
        binding.recommendPullRefresh.finishRefresh()
        onLoadMoreError()
        UiUtils.toastRes(this, R.string.check_net)
    }

    /**
     * Page 1 replaces the rows, and later pages append. A null content on a later page leaves the
     * list unchanged but still updates the load-more state from has_next.
     */
    override fun showHotRoomList(bean: BasePageBean<RoomBean?>?) {
        if (page == 1) {
            adapter.setNewData(bean?.content)
        } else {
            bean?.content?.let { adapter.addData(it) }
        }
        if (bean?.has_next == true) {
            adapter.loadMoreComplete()
        } else {
            adapter.loadMoreEnd()
        }
    }

    override fun showError(msg: String?, code: String?) {
        binding.recommendPullRefresh.finishRefresh()
        onLoadMoreError()
        UiUtils.toast(this, msg)
    }

    private fun showEmptyState(isEmpty: Boolean) {
        // Never hides existing rows in favour of the empty view. Showing content (isEmpty false)
        // always applies.
        if (adapter.data.isNotEmpty() && isEmpty) {
            return
        }
        binding.run {
            recommendEmptyView.visibility = if (isEmpty) View.VISIBLE else View.GONE
            recommendHotRoomRv.visibility = if (isEmpty) View.GONE else View.VISIBLE
        }
    }

    private fun initBanner() {
        binding.run {
            homeBanner.run {
                setImages(arrayListOf<BannerBean>())
                setImageLoader(BannerImageLoader())
                setOnBannerListener { onBannerClick(it) }
            }
        }
    }

    /**
     * Builds each banner slide as a 24-radius, center-cropped rounded image and loads the slide's
     * path into it.
     */
    private class BannerImageLoader : ImageLoaderInterface<NetImageView> {
        override fun displayImage(context: Context, path: Any, isGif: Boolean, imageView: NetImageView) {
            cn.ralvitor.image.ImageLoader.getInstance().loadImage(context, imageView, path)
        }

        override fun createImageView(context: Context, bannerBean: Any): NetImageView {
            return RoundedImageView(context).apply {
                setRadius(24)
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
        }
    }

    private fun onBannerClick(position: Int) {
        recommendBean?.let {
            // position indexes the ad list of the last stored recommendBean, which is the same
            // list passed to homeBanner.update.
            it.getAd_list()?.get(position)?.run {
                AnalyticsReporter.reportClickWithId(mContext, id, 26)
                RouteUtil.openBanner(this)
            }
        }
    }

    private fun initRecyclerView() {
        binding.recommendHotRoomRv.run {
            // Adds the 10dp spacing only when none is present, so a repeated setup does not stack
            // the spacing.
            if (itemDecorationCount == 0) addItemDecoration(
                ItemDecorations.builder(context).run {
                    isFreeStyle = true
                    space(UiUtils.dp2px(10))
                    build()
                }
            )
            this@HomeRecommendFragment.adapter.setOnLoadMoreListener({ loadNextPage() }, binding.recommendHotRoomRv)
            this@HomeRecommendFragment.adapter.setOnItemClickListener { _, _, position ->

                val paramMap = ParamMap().apply { put("room_id", this@HomeRecommendFragment.adapter.data[position]?.voice_room_id ?: "0") }
                val params = paramMap.json.toString()
                AnalyticsReporter.reportClickWithExtra(context, -402, 26, params)

                val bundle = JumpLantaRen.buildBundle(
                    page = "MAKE_FRIEND",
                    switchSource = this@HomeRecommendFragment.adapter.data[position]?.switchSource
                )
                JumpLantaRen.enterRoom(
                    context,
                    this@HomeRecommendFragment.adapter.data[position]?.voice_room_id?.toLongOrNull() ?: 0L,
                    bundle
                ) { }
            }
            adapter = this@HomeRecommendFragment.adapter
        }
    }

    private fun loadNextPage() {
        // The pre-increment makes page exceed 1 before the presenter replies, so showHotRoomList
        // appends instead of replacing.
        presenter.fetchHomeHotRoomList(++page)
    }

    private fun onLoadMoreError() {
        // Only load-more pages are rolled back. A failed refresh at page 1 keeps page at 1 and has
        // no load-more footer to fail.
        if (page > 1) {
            page--
            adapter.loadMoreFail()
        }
    }

}
