/*
 * Shows search results as a two-column room grid and a user list. searchKeyword hands the keyword
 * to SearchPresenter, whose replies come back through the SearchView callbacks here:
 * showSearchResult fills the adapters and toggles their groups and the empty view, while the error
 * and empty callbacks switch the placeholders. Room taps and a signal room post a join on the
 * main-thread handler. User avatar and follow taps open profiles or go through the presenter, and
 * the follow callbacks then patch the user adapter data. Presenter callbacks can arrive after
 * onDestroyView has cleared the binding, so most of them first check isViewReady.
 */
package cn.lannenia.peanut.module.lantaren.module.search.fragment

import app.chat.safe.AccountManager
import analytics2.AnalyticsReporter
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.LantaRenSearchResultBinding
import cn.lannenia.peanut.util.UiUtils as ResUtils
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.SearchUserResponse
import cn.lannenia.peanut.bean.LantaRenListBean
import cn.lannenia.peanut.bean.LantaRenSearchResponse
import cn.lannenia.peanut.module.lantaren.JumpLantaRen
import cn.lannenia.peanut.module.lantaren.adapter.SearchUserAdapter
import cn.lannenia.peanut.module.lantaren.module.search.adapter.SearchLantaRenAdapter
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.fragment.MVPBaseFragment
import app.dialog.support.DefaultConfirmDialogCallback
import app.util.JsonParams
import app.common.util.ErrorLogger
import app.route.RouteUtil
import app.search.api.SearchPresenter
import app.search.api.SearchView
import cn.lannenia.peanut.module.lantaren.module.search.bean.SearchRecommendV2Response

/**
 * 搜索结果（房间 + 用户）
 */
class NewLantaRenSearchResultFragment : MVPBaseFragment<SearchPresenter, SearchView>(),
    SearchView, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Non-null only between onCreateView and onDestroyView; every access goes through ?. so late
     * calls do nothing.
     */
    private var binding: LantaRenSearchResultBinding? = null
    /**
     * Runs delayed room joins on the main thread; onDestroyView clears it so pending joins are
     * dropped when the view goes away.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Both adapters live as long as the fragment and are attached to each newly created view in
     * initRecyclerViews.
     */
    private val roomAdapter = SearchLantaRenAdapter(ArrayList())
    private val userAdapter = SearchUserAdapter()

    override fun getPresenterClass(): Class<SearchPresenter> = SearchPresenter::class.java
    override fun getViewClass(): Class<SearchView> = SearchView::class.java

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LantaRenSearchResultBinding.inflate(inflater, container, false)
        return binding?.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerViews()
        // Starts every new view with both groups hidden, no placeholders and empty adapters until
        // a result arrives.
        resetViews()
    }

    override fun onDestroyView() {
        handler.removeCallbacksAndMessages(null)
        // Unhooks the fragment-scoped adapters from the RecyclerViews that are being destroyed.
        binding?.roomRv?.adapter = null
        binding?.userRv?.adapter = null
        binding = null
        super.onDestroyView()
    }

    private fun initRecyclerViews() {
        binding?.roomRv?.apply {
            layoutManager = GridLayoutManager(context, 2)
            adapter = roomAdapter
            // Guards against stacking a second 10-unit spacing decoration if this runs again on
            // the same list.
            if (itemDecorationCount == 0) {
                addItemDecoration(UiUtils.createSpaceDecoration(requireContext(), 10))
            }
        }
        binding?.userRv?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = userAdapter
            if (itemDecorationCount == 0) {
                addItemDecoration(UiUtils.createSpaceDecoration(requireContext(), 10))
            }
        }
        // Rooms react to whole-item taps, while users react only to child views (avatar and follow
        // button).
        roomAdapter.onItemClickListener = this
        userAdapter.onItemChildClickListener = this
    }

    // =================================================================
    // 对外入口
    // =================================================================

    fun searchKeyword(keyword: String) {
        // Returns at once; the outcome arrives later through showSearchResult, onSearchError or
        // the other SearchView callbacks.
        presenter.requestSearch(keyword)
    }

    // =================================================================
    // 显示方法
    // =================================================================

    private fun showRooms(rooms: List<LantaRenListBean>?) {
        // Null and empty are treated alike: the group is hidden and the adapter cleared. Only a
        // non-empty list hides the empty view, so one list with data is enough to remove it.
        if (rooms.isNullOrEmpty()) {
            binding?.roomSearchGroup?.visibility = View.GONE
            roomAdapter.setNewData(null)
        } else {
            hideEmpty()
            binding?.roomSearchGroup?.visibility = View.VISIBLE
            roomAdapter.setNewData(rooms)
        }
    }

    private fun showUsers(users: List<SearchUserResponse>?) {
        if (users.isNullOrEmpty()) {
            binding?.userSearchGroup?.visibility = View.GONE
            userAdapter.setNewData(null)
        } else {
            hideEmpty()
            binding?.userSearchGroup?.visibility = View.VISIBLE
            userAdapter.setNewData(users)
        }
    }

    private fun openUserProfile(signalUser: SearchUserResponse) {
        val ctx = context ?: return
        // Reports the click with the extra JSON {"anchor_id": uid} before showing the profile
        // dialog.
        val parameters = JsonParams().apply {
            put("anchor_id", signalUser.uid)
        }
        val json = parameters.json.toString()
        AnalyticsReporter.reportClickWithExtra(ctx, -2201, 21, json)
        RouteUtil.showUserProfileDialog(signalUser.uid)
    }

    private fun scheduleSignalRoom(signalRoom: LantaRenListBean) {
        val ctx = context ?: return
        // Pure members get a 500 ms delay; others get 0 ms, but the join is still posted and so
        // runs after the current message. The context is captured now, and openSecretRoom rechecks
        // isAdded when it runs.
        val isPure = AccountManager.isPureMember()
        handler.postDelayed({
            openSecretRoom(ctx, signalRoom)
        }, if (isPure) 500L else 0L)
    }

    // =================================================================
    // SearchView（MVP）
    // =================================================================

    override fun showNoResult() {
        if (!isViewReady()) return
        showEmpty()
    }

    override fun hideSearchLoading() {
        if (!isViewReady()) return
        binding?.loadingView?.hide()
    }

    /**
     * Hides both result groups as well, so it overrides whatever showRooms or showUsers made
     * visible.
     */
    override fun showEmpty() {
        binding?.roomSearchGroup?.visibility = View.GONE
        binding?.userSearchGroup?.visibility = View.GONE
        binding?.emptyView?.showEmpty()
    }

    override fun hideEmpty() {
        binding?.emptyView?.hide()
    }

    override fun onSearchEmpty() {
        if (!isViewReady()) return
        // Shows the loading view with a background and hides the empty view, leaving the result
        // groups as they were.
        binding?.loadingView?.showWithBackground()
        hideEmpty()
    }

    override fun onSearchError(keyword: String, errMessage: String?, errStatus: String?) {
        if (!isViewReady()) return
        UiUtils.showToast(this, errMessage)
        showEmpty()
        // The log detail combines both values; message "timeout" with status "500" gives
        // "d:timeout c:500".
        ErrorLogger.logSearchError(keyword, "d:$errMessage c:$errStatus")
    }

    override fun showHistory(history: List<String>) {
        super.showHistory(history)
    }

    override fun showSearchResult(result: LantaRenSearchResponse?) {
        if (!isViewReady()) return
        // A null response shows the empty state without touching the adapters' current data.
        if (result == null) {
            showEmpty()
            return
        }
        showRooms(result.rooms)
        showUsers(result.users)
        // A signal user opens the profile at once, and a signal room schedules a secret join; both
        // happen alongside the normal lists.
        result.signal_user?.let { openUserProfile(it) }
        result.signal_room?.let { scheduleSignalRoom(it) }

        // When the response reports itself empty, the empty view replaces any groups just shown
        // and a no-related-content toast appears.
        if (result.isEmpty()) {
            showEmpty()
            UiUtils.showToast(this, ResUtils.getString(R.string.txt_no_related_content_hint))
        }
    }

    override fun showSearchRecommend(result: Result<SearchRecommendV2Response>) {
    }

    override fun onFollowSuccess(member: Long) {
        if (!isViewReady()) return
        updateFollowStatus(member, true)
    }

    override fun onFollowError(errMessage: String?) {
        // Only isAdded is checked because a toast needs no binding.
        if (!isAdded) return
        UiUtils.showToast(this, errMessage)
    }

    override fun onUnfollowSuccess(member: Long) {
        if (!isViewReady()) return
        updateFollowStatus(member, false)
    }

    override fun onUnfollowError(errMessage: String?) {
        if (!isAdded) return
        UiUtils.showToast(this, errMessage)
    }

    override fun onDeleteSuccess() {
    }

    // =================================================================
    // 监听器
    // =================================================================

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        if (adapter is SearchUserAdapter) {
            // Returns if the position has no item or the item is not a SearchUserResponse.
            val resource = adapter.getItem(position) as? SearchUserResponse ?: return
            when (view.id) {
                R.id.iv_avatar -> RouteUtil.openUserProfileById(resource.uid)
                R.id.view_follow_button -> {
                    // A followed user needs the confirm dialog, and the unfollow request is sent
                    // from the callback's onCancelClick.
                    if (resource.collect_status) {
                        UiUtils.showConfirmDialog(
                            requireContext(),
                            object : DefaultConfirmDialogCallback(0) {
                                override fun onCancelClick() {
                                    unFollowUser(resource.uid)
                                }
                            }
                        )
                    } else {
                        // Following needs no confirmation; the button state changes only after
                        // onFollowSuccess updates the adapter data.
                        followUser(resource.uid)
                    }
                }
            }
        }
    }

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val ctx = context ?: return
        if (adapter is SearchLantaRenAdapter) {
            val bean = adapter.getItem(position) ?: return
            val isPure = AccountManager.isPureMember()
            // Uses the same delay rule as scheduleSignalRoom, with the regular home bundle instead
            // of the secret one.
            handler.postDelayed({
                openRoom(ctx, bean)
            }, if (isPure) 500L else 0L)
        }
    }

    // =================================================================
    // 业务方法
    // =================================================================

    fun resetViews() {
        binding?.roomSearchGroup?.visibility = View.GONE
        binding?.userSearchGroup?.visibility = View.GONE
        hideEmpty()
        binding?.loadingView?.hide()
        roomAdapter.setNewData(null)
        userAdapter.setNewData(null)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun updateFollowStatus(member: Long, follow: Boolean) {
        // Updates only the first row whose uid matches and then returns; when no row matches,
        // nothing changes. The full refresh rebinds every row, hence the lint suppression.
        userAdapter.data.forEach {
            if (it.uid == member) {
                it.collect_status = follow
                userAdapter.notifyDataSetChanged()
                return
            }
        }
    }

    private inline fun openRoom(ctx: Context, bean: LantaRenListBean) {
        // Runs after the delay, so the fragment may have been detached by then; in that case no
        // join happens.
        if (!isAdded) return
        JumpLantaRen.joinRoomById(
            ctx, bean.voice_room_id,
            JumpLantaRen.buildBundle("home", switchSource = bean.switchSource)
        )
    }

    private inline fun openSecretRoom(ctx: Context, bean: LantaRenListBean) {
        if (!isAdded) return
        JumpLantaRen.joinRoomById(
            ctx, bean.voice_room_id,
            androidx.core.os.bundleOf(
                "secret" to 1,
                "switch_source" to bean.switchSource
            )
        )
    }

    private fun unFollowUser(member: Long) {
        presenter.unFollowUser(member)
    }

    private fun followUser(member: Long) {
       presenter.followUser(member)
    }

    /**
     * All three must hold: the fragment is attached, the binding is still set and the view still
     * exists.
     */
    private fun isViewReady(): Boolean =
        isAdded && binding != null && view != null
}
