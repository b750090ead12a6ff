/*
 * Shows one paged, pull-to-refresh list of notices for a father_type/child_type pair read from the
 * fragment arguments. Requests go through the presenter's getDraveNoNoticeList, and results come
 * back through showMessageList or showMessageError. The fields page, loading and hasMore are
 * shared between the request methods and those callbacks: they keep requests from overlapping and
 * make failed pages retry. Taps on parts of an item open the post detail, the author's profile or
 * a chat, or ask the presenter to findHim, depending on the tab type and direction. Anonymous
 * items block the profile view and, in some cases, the chat.
 */
package cn.lannenia.peanut.module.draveno.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.lannenia.common.bean.draveno.DraveNoMessageItem
import cn.lannenia.common.bean.draveno.DraveNoMessageListResponse
import cn.lannenia.common.pullrefresh.PullRefreshLayout
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.draveno.adapter.DraveNoNoticeAdapter
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.EmptyViewFactory
import com.lannenia.base.fragment.MVPBaseFragment
import app.brararex.DraveNoNoticePresenter
import app.talnevik.DraveNoMessageView
import app.route.RouteUtil
import analytics2.AnalyticsReporter
import app.ui.binding.DraveNoNoticeChildBinding

class DraveNoNoticeChildFragment :
    MVPBaseFragment<DraveNoNoticePresenter, DraveNoMessageView>(), DraveNoMessageView,
    PullRefreshLayout.OnRefreshListener,
    PullRefreshLayout.OnLoadMoreListener {
    private var fatherType = "HI"
    private var childType = DraveNoNoticeActivity.TYPE_RECEIVED
    /**
     * The page number starts at 1. onLoadMore raises it before its request, and showMessageError
     * lowers it again when a later page fails.
     */
    private var page = 1
    /**
     * This is true from the moment a request is sent until its callback arrives, and while it is
     * true no new request starts.
     */
    private var loading = false
    /**
     * This becomes false once a page comes back with no content, and from then on onLoadMore sends
     * no request.
     */
    private var hasMore = true
    /**
     * binding is lazy, so the same root view survives a rebuilt fragment view. This flag keeps the
     * adapter and item decoration from being attached again, which would stack the spacing.
     */
    private var initialized = false
    private val binding: DraveNoNoticeChildBinding by lazy {
        DraveNoNoticeChildBinding.inflate(layoutInflater)
    }

    private val adapter: DraveNoNoticeAdapter by lazy {
        DraveNoNoticeAdapter()
    }

    override fun getPresenterClass(): Class<DraveNoNoticePresenter> =
        DraveNoNoticePresenter::class.java

    override fun getViewClass(): Class<DraveNoMessageView> = DraveNoMessageView::class.java

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The arguments are read again on every view creation; the trailing ?: covers a fragment
        // that has no arguments at all.
        fatherType = arguments?.getString("father_type", "HI") ?: "HI"
        childType = arguments?.getString("child_type", DraveNoNoticeActivity.TYPE_RECEIVED)
            ?: DraveNoNoticeActivity.TYPE_RECEIVED
        if (!initialized) {
            // Without a context the setup is skipped and initialized stays false, so the next
            // onViewCreated tries again.
            context?.let {
                adapter.setFrom(fatherType)
                adapter.setSubType(childType)
                binding.contentRv.adapter = adapter
                binding.contentRv.addItemDecoration(UiUtils.createSpaceDecoration(it, 12, true))
                showEmptyView()
                initialized = true
            }
            binding.pullRefresh.setOnRefreshListener(this)
            binding.pullRefresh.setOnLoadMoreListener(this)
            // Load-more starts disabled; showList turns it on only after a page arrives with
            // content.
            binding.pullRefresh.setLoadMoreEnable(false)
        }
        // Both calls run on every view creation. initData does nothing while an earlier request is
        // still loading.
        setupListener()
        initData()
    }

    private fun setupListener() {
        adapter.setOnItemChildClickListener { ad, view, i ->
            val item = ad.getItem(i) as? DraveNoMessageItem
            item?.let {
                when (view.id) {
                    R.id.contentLayout -> {
                        val draveNoId = it.draveNoId
                        draveNoId?.let {
                            RouteUtil.openDraveNoDetail(draveNoId)
                        }
                    }
                    R.id.nicknameTv, R.id.avatarImg -> {
                        // A profile stays hidden when the relevant side is anonymous, as
                        // isAnonymous decides.
                        if (isAnonymous(item)) {
                            UiUtils.showToast(this, R.string.toast_anonymous_can_not_see_profile)
                            return@setOnItemChildClickListener
                        }
                        val uid = it.uid
                        uid?.let {
                            RouteUtil.openUserProfileById(uid)
                        }
                    }
                    R.id.commentNumTv, R.id.replyTv -> {
                        val draveNoId = it.draveNoId
                        draveNoId?.let {
                            RouteUtil.openDraveNoDetail(draveNoId, item.commentId)
                        }
                    }
                    R.id.findHimTv -> {
                        // On REPLY and HUG tabs, received notices open a chat, while sent notices
                        // report the click and hand the item to the presenter's findHim. On any
                        // other tab, only received notices open a chat.
                        when (fatherType) {
                            "REPLY" -> {
                                if (isReceivedChild()) {
                                    openChat(item)
                                } else {
                                    AnalyticsReporter.reportClick(mContext, -1032, 35)
                                    presenter.findHim(it, this)
                                }
                            }
                            "HUG" -> {
                                if (isReceivedChild()) {
                                    // The uid is checked here as well as inside openChat.
                                    item.uid?.run {
                                        openChat(item, false)
                                    }
                                } else {
                                    AnalyticsReporter.reportClick(mContext, -1032, 35)
                                    presenter.findHim(it, this)
                                }
                            }
                            else -> {
                                if (isReceivedChild()) {
                                    openChat(item, false)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun isAnonymous(item: DraveNoMessageItem): Boolean {
        // Which flag counts depends on direction. On received lists only the commenter's flag
        // matters, so for example commentAnonymousStatus 1 gives true even when anonymousStatus is
        // 0. On sent lists only the post's anonymousStatus matters.
        if ((item.anonymousStatus == 1 && !isReceivedChild()) || (item.commentAnonymousStatus == 1 && isReceivedChild())) {
            return true
        }
        return false
    }

    private fun openChat(item: DraveNoMessageItem, showToast: Boolean = true) {
        // The click is reported before the anonymity check, so blocked attempts are counted too.
        AnalyticsReporter.reportClick(mContext, -1031, 35)
        // When showToast is false, this check is skipped and the chat opens even for an anonymous
        // item.
        if (isAnonymous(item) && showToast) {
            UiUtils.showToast(this, R.string.toast_anonymous_can_not_to_chat)
            return
        }
        item.uid?.let {
            RouteUtil.openSingleChatWithSource("", "", null, it.toLong())
        }
    }

    private fun isReceivedChild(): Boolean =
        childType == DraveNoNoticeActivity.TYPE_RECEIVED

    private fun initData() {
        // This keeps the initial load from duplicating a request that is still in flight.
        if (loading) {
            return
        }
        loading = true
        presenter.getDraveNoNoticeList(fatherType, childType, page)
    }

    override fun onRefresh() {
        // A refresh during a request returns without changing page, so the request in flight
        // decides the result.
        if (loading) {
            binding.pullRefresh.setNoMoreData()
            return
        }
        // Resetting hasMore lets load-more work again after an earlier empty page had switched it
        // off.
        page = 1
        hasMore = true
        loading = true
        presenter.getDraveNoNoticeList(fatherType, childType, page)
    }

    override fun onLoadMore() {
        if (loading || !hasMore) {
            binding.pullRefresh.finishLoadMore()
            return
        }
        // For example, page 2 becomes 3 here; if page 3 fails, showMessageError sets it back to 2.
        page++
        loading = true
        presenter.getDraveNoNoticeList(fatherType, childType, page)
    }

    private fun showEmptyView() {
        // requireContext throws when the fragment is detached; the exception is caught here and
        // only logged.
        try {
            val emptyViewFactory =
                EmptyViewFactory(
                    requireContext(),
                    getString(R.string.txt_data_null),
                    R.drawable.default_img_no_people_dark
                )
            emptyViewFactory.setTipsTextColor(R.color.color_181818_60)
            emptyViewFactory.showEmpty()
            adapter.setEmptyView(emptyViewFactory.rootView)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun showMessageError(msg: String?) {
        loading = false
        binding.pullRefresh.setNoMoreData()
        binding.pullRefresh.finishLoadMore()
        // A failed later page rolls the page number back so the next load-more asks for the same
        // page again. A failed first page clears the list instead.
        if (page > 1) {
            page--
        } else {
            adapter.setNewData(null)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * A null response clears the loading state but leaves the list, page and hasMore as they were.
     */
    override fun showMessageList(response: DraveNoMessageListResponse?, isLoadMore: Boolean) {
        loading = false
        binding.pullRefresh.setNoMoreData()
        binding.pullRefresh.finishLoadMore()
        response?.let {
            showList(it, isLoadMore)
        }
    }

    private fun showList(data: DraveNoMessageListResponse, isLoadMore: Boolean = false) {
        // A load-more response appends its items and skips null content; otherwise the list is
        // replaced, and null content clears it.
        if (isLoadMore) {
            val content = data.content
            content?.let {
                adapter.addData(it)
            }
        } else {
            adapter.setNewData(data.content)
        }
        // Any non-empty page keeps load-more on, while an empty page turns it off. For example, 5
        // items leave it on, and 0 items, even on a refresh, switch it off.
        hasMore = UiUtils.isNotEmpty(data.content)
        binding.pullRefresh.setLoadMoreEnable(hasMore)
    }
}
