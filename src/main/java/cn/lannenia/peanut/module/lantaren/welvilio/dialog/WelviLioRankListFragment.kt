/*
 * Shows one paginated ranking list for the id passed in the arguments, with an optional row for
 * the viewer's own rank and a bottom tip footer. onViewCreated sets up the pull-refresh layout and
 * the list, then calls refresh, which goes through requestPage to the presenter. Results come back
 * through onRequestResult, which hands successful ones to bindRankInfo. The loading flag lets only
 * one request run at a time. page and hasNextPage change only when a response arrives, and rule
 * text and summary come from first-page responses for the parent dialog or fragment to read.
 */
package cn.lannenia.peanut.module.lantaren.welvilio.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ralvitor.image.ImageLoader as ImageLoaderProvider
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.welvilio.WelviLioRankInfo
import cn.lannenia.peanut.bean.welvilio.WelviLioRankMember
import cn.lannenia.peanut.module.lantaren.welvilio.adapter.WelviLioIntimacyRankAdapter
import cn.lannenia.peanut.util.UiUtils
import com.lannenia.base.fragment.MVPBaseFragment
import app.ui.binding.FragmentWelviLioRankListBinding
import cn.ralvitor.image.ImageLoader
import app.welvilio.listener.TextSource
import app.lansavio.WelviLioRankPresenter
import app.welvilio.rank.WelviLioIntimacyRankItem
import roomview.WelviLioRankView
import app.route.RouteScheme

open class WelviLioRankListFragment() : MVPBaseFragment<WelviLioRankPresenter, WelviLioRankView>(), WelviLioRankView, TextSource {
    /**
     * Read from "arg_fans_group_id"; zero or a negative value means no request is made and the
     * list is shown empty.
     */
    private var welviLioId: Long = 0L
    var rankType: Int = 0

    /** 规则文案 */
    private var rulePage: String = ""

    /** 粉丝群汇总文案 */
    var summary: String = ""
        private set
    /**
     * One-based number of the last page bound; loadMore asks for the page after it.
     */
    private var page: Int = 1
    private var hasNextPage: Boolean = false
    /**
     * Set just before the presenter call and cleared by finishRefresh, or by onRequestResult when
     * the view is gone; while it is set, new requests only stop the refresh indicator.
     */
    private var loading: Boolean = false
    /**
     * Inflated footer kept for reuse; it is nulled whenever the footer is removed, so
     * fitFooterHeight calls posted earlier can tell they are stale.
     */
    private var bottomTipView: View? = null
    private val defaultTopMarginDp: Int = 10

    private var binding: FragmentWelviLioRankListBinding? = null
    private val adapter: WelviLioIntimacyRankAdapter = WelviLioIntimacyRankAdapter()

    open fun getDefaultRankType(): Int = 0

    override fun getText(): String = rulePage

    override fun getPresenterClass(): Class<WelviLioRankPresenter> = WelviLioRankPresenter::class.java

    override fun getViewClass(): Class<WelviLioRankView> = WelviLioRankView::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to getDefaultRankType both when there are no arguments and when the key is
        // missing.
        rankType = arguments?.getInt("rank_type", getDefaultRankType())
            ?: getDefaultRankType()
        welviLioId = arguments?.getLong("arg_fans_group_id") ?: 0L
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentWelviLioRankListBinding.inflate(inflater)
        return binding?.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRefreshListeners()
        setupRecyclerView()
        // shouldShowFooter is false only when rankType is 2.
        adapter.setPositionVisible(shouldShowFooter())
        applyTopMargin()
        refresh()
    }

    override fun onDestroyView() {
        // The footer is dropped before super; binding is nulled last, so later results and posted
        // callbacks see null and do nothing.
        adapter.removeAllFooterView()
        bottomTipView = null
        super.onDestroyView()
        binding = null
    }

    private fun setupRecyclerView() {
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.data.getOrNull(position) ?: return@setOnItemClickListener
            RouteScheme.navigate(item.scheme, null)
        }
        binding?.rankRv?.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(UiUtils.createItemDecoration(context, 10, true, true))
            adapter = this@WelviLioRankListFragment.adapter
        }
    }

    /** 设置下拉刷新布局的顶部间距 */
    fun applyTopMargin() {
        val topPx = UiUtils.dp2px(getTopMarginDp())
        // Only ConstraintLayout params are adjusted; with any other parent this does nothing.
        val lp = binding?.rankPullRefresh?.layoutParams as? ConstraintLayout.LayoutParams
        lp?.let {
            it.topMargin = topPx
            binding?.rankPullRefresh?.layoutParams = it
        }
    }

    open fun getTopMarginDp(): Int = defaultTopMarginDp

    fun setupRefreshListeners() {
        binding?.rankPullRefresh?.apply {
            // Load-more stays off until a response reports hasNext.
            setLoadMoreEnable(false)
            setPreloadItemThreshold(0)
            setOnRefreshListener { refresh() }
            setOnLoadMoreListener { loadMore() }
        }
    }

    fun refresh() {
        page = 1
        requestPage(page, false)
    }

    fun loadMore() {
        // With no further page, only the indicator is stopped and nothing is requested.
        if (!hasNextPage) {
            binding?.rankPullRefresh?.finishLoadMore()
            return
        }
        // page is not advanced here; bindRankInfo sets it from the response.
        requestPage(page + 1, true)
    }

    fun requestPage(targetPage: Int, append: Boolean) {
        if (welviLioId <= 0L) {
            adapter.setNewData(mutableListOf())
            setEmptyVisible(true)
            bindSelfRankOrTip(null)
            finishRefresh()
            return
        }
        // A request made while another is pending is dropped, and only that gesture's indicator is
        // stopped.
        if (loading) {
            finishLoading(append)
            return
        }
        loading = true
        // Pages hold 20 items; append comes back as isLoadMore.
        presenter.getWelviLioRank(welviLioId, rankType, targetPage, 20, append)
    }

    override fun onRequestResult(type: Int, isLoadMore: Boolean, result: Result<WelviLioRankInfo?>) {
        // 只处理当前榜单类型的结果
        if (type != rankType) return
        // The view is gone, so loading is cleared so that later requests are not blocked forever.
        if (binding == null) {
            loading = false
            return
        }
        result.onSuccess { bindRankInfo(it, isLoadMore) }
        // 处理异常
        val exception = result.exceptionOrNull()

        // On failure, rows already loaded are kept, and the empty view appears only if nothing has
        // loaded.
        exception?.let {
            val list = adapter.data
            if (list.isNullOrEmpty()) {
                setEmptyVisible(true)
            }
            finishRefresh()
            UiUtils.showToast(this, exception.message)
        }
    }

    fun bindRankInfo(info: WelviLioRankInfo?, append: Boolean) {
        // Rule text and summary are taken only from first-page responses; appended pages keep the
        // earlier values.
        if (!append) {
            rulePage = info?.rulePage ?: ""
            summary = info?.summary ?: ""
            findRankDialog()?.updateRuleText()
        }
        // The summary goes to the parent after every response, appended pages included.
        if (isNormalRank() && isPageVisible()) {
            (parentFragment as? WelviLioIntimacyRankFragment)?.setSummary(summary)
        }
        // Null members are dropped before mapping.
        val newData = (info?.content ?: emptyList()).filterNotNull().map { toListItem(it) }
        if (append) {
            adapter.addData(newData)
        } else {
            adapter.setNewData(newData.toMutableList())
        }
        setEmptyVisible(adapter.data.isNullOrEmpty())
        // Uses the page the server reports if it is positive. Otherwise it is the old page plus
        // one when appending, or 1 on refresh: a missing page after appending to page 2 gives 3.
        page = info?.page?.takeIf { it > 0 } ?: if (append) page + 1 else 1
        hasNextPage = info?.hasNext == true
        binding?.rankPullRefresh?.setLoadMoreEnable(hasNextPage)
        // The self row and tip are worked out again only on refresh.
        if (!append) {
            bindSelfRankOrTip(info)
        }
        updateFooterPosition()
        finishRefresh()
    }

    fun findRankDialog(): WelviLioRankDialog? {
        // The dialog may be the direct parent or the grandparent.
        return parentFragment as? WelviLioRankDialog
            ?: (parentFragment?.parentFragment as? WelviLioRankDialog)
    }

    fun finishRefresh() {
        // Clearing loading here is what lets the next request through, on both the success and the
        // failure path.
        loading = false
        binding?.rankPullRefresh?.setNoMoreData()
        binding?.rankPullRefresh?.finishLoadMore()
    }

    /**
     * Stops only the indicator and leaves loading set, because the earlier request is still
     * pending.
     */
    fun finishLoading(isLoadMore: Boolean) {
        if (isLoadMore) {
            binding?.rankPullRefresh?.finishLoadMore()
        } else {
            binding?.rankPullRefresh?.setNoMoreData()
        }
    }

    open fun bindSelfRankOrTip(info: WelviLioRankInfo?) {
        val self = info?.selfRank
        // The viewer's own rank takes the place of the bottom tip.
        if (self != null) {
            removeFooter()
            bindSelfRank(self)
            return
        }
        binding?.myIntimacyRankVg?.visibility = View.GONE
        // No tip is shown while more pages can still be loaded.
        if (hasNextPage) {
            removeFooter()
            return
        }
        showBottomTip(info?.bottomTip ?: "")
    }

    fun bindSelfRank(self: WelviLioRankMember?) {
        binding?.apply {
            myIntimacyRankVg.visibility = if (self != null) View.VISIBLE else View.GONE
            // apply is inline, so this return leaves bindSelfRank.
            if (self == null) return
            myIntimacyRankPositionTv.text = getRankText(self)
            myIntimacyRankNameTv.text = self.nickName ?: ""
            myIntimacyRankValueTv.text = getIntimacyText(self)
            loadLevelIcon(self)
            ImageLoaderProvider.get().loadInto(
                requireContext(), myIntimacyRankAvatarIv, self.avatar ?: "",
                UiUtils.avatarPlaceholder()
            )
        }
    }

    fun loadLevelIcon(self: WelviLioRankMember) {
        val b = binding ?: return
        val levelIconUrl = self.levelIcon ?: ""
        // A blank URL clears the image, so an icon from an earlier bind does not stay on screen.
        if (levelIconUrl.isBlank()) {
            b.myIntimacyRankLevelIv.setImageDrawable(null)
            return
        }
        ImageLoaderProvider.get().loadInto(
            requireContext(),
            b.myIntimacyRankLevelIv,
            levelIconUrl,
            ImageLoader.ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER)
        )
    }

    fun removeFooter() {
        adapter.removeAllFooterView()
        bottomTipView = null
    }

    fun updateFooterPosition() {
        val b = binding ?: return
        val footerView = bottomTipView ?: return
        // Posted so that positions are read after the list has been laid out.
        b.rankRv.post {
            fitFooterHeight(b, footerView)
        }
    }

    private fun fitFooterHeight(b: FragmentWelviLioRankListBinding, footerView: View) {
        // Skips the work if the view was rebuilt or the footer was removed or replaced before this
        // ran.
        if (binding !== b || bottomTipView !== footerView) return
        val standardHeight = UiUtils.dp2px(BOTTOM_TIP_HEIGHT_DP)
        val targetHeight = if (footerView.isAttachedToWindow) {
            // 列表剩余空间可用时按剩余高度补位
            val rvLocation = IntArray(2)
            val footerLocation = IntArray(2)
            b.rankRv.getLocationInWindow(rvLocation)
            footerView.getLocationInWindow(footerLocation)
            // Example: the list is at y=200 with height 1000 and no bottom padding, so listBottom
            // is 1200. A footer at y=1000 has 200 available, and that beats a standard height of
            // 186 px, so the footer stretches to fill the space below the last row.
            val listBottom = rvLocation[1] + b.rankRv.height - b.rankRv.paddingBottom
            val available = listBottom - footerLocation[1]
            maxOf(standardHeight, available)
        } else {
            standardHeight
        }
        // Skipping an unchanged height avoids setting the same layout params again.
        if (footerView.layoutParams.height == targetHeight) return
        footerView.layoutParams = footerView.layoutParams.also { it.height = targetHeight }
    }

    fun showBottomTip(text: String) {
        // A tip needs both non-blank text and at least one row.
        if (text.isBlank() || adapter.data.isNullOrEmpty()) {
            removeFooter()
            return
        }
        val footerView = bottomTipView ?: LayoutInflater.from(requireContext())
            .inflate(R.layout.item_fans_group_rank_bottom_tip, binding?.rankRv, false)
            .also { bottomTipView = it }
        footerView.findViewById<TextView>(R.id.rankBottomTipTv).text =
            "${dashText} $text $dashText"
        // Resets to the standard height before measuring, so an earlier stretched height does not
        // carry over.
        footerView.layoutParams.height = UiUtils.dp2px(BOTTOM_TIP_HEIGHT_DP)
        adapter.setFooterView(footerView)
        updateFooterPosition()
    }

    fun setEmptyVisible(visible: Boolean) {
        binding?.rankEmptyView?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Only WelviLioLightRankFragment and its subclasses are not normal ranks.
     */
    open fun isNormalRank(): Boolean = this !is WelviLioLightRankFragment

    open fun shouldShowFooter(): Boolean = rankType != 2

    open fun getIntimacyText(self: WelviLioRankMember): String = self.intimacy ?: ""

    /**
     * A null or non-positive rank shows as "-"; rank 5 shows as "5".
     */
    fun getRankText(self: WelviLioRankMember): String = self.rank
        ?.takeIf { it > 0 }
        ?.toString()
        ?: "-"

    /**
     * Null strings become empty and the text fields come from the same helpers the self row uses.
     */
    fun toListItem(self: WelviLioRankMember) = WelviLioIntimacyRankItem(
        rankText = getRankText(self),
        avatar = self.avatar ?: "",
        nickName = self.nickName ?: "",
        level = self.level,
        levelIcon = self.levelIcon ?: "",
        intimacyText = getIntimacyText(self),
        scheme = self.scheme
    )

    companion object {
        const val BOTTOM_TIP_HEIGHT_DP = 62

        // Put on both sides of the bottom tip text.
        const val dashText = "\u2014\u2014"
    }
}
