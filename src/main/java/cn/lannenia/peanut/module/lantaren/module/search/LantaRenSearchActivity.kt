package cn.lannenia.peanut.module.lantaren.module.search

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.SearchUserResponse
import cn.lannenia.peanut.bean.SignalUserBean
import cn.lannenia.peanut.bean.LantaRenListBean
import cn.lannenia.peanut.bean.qchat.QChatStarInfoBean
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.qchat.adapter.QchatSearchAdapter
import cn.lannenia.peanut.module.lantaren.LantaRenRouter
import cn.lannenia.peanut.module.lantaren.adapter.SearchUserAdapter
import cn.lannenia.peanut.module.lantaren.module.search.adapter.SearchHistoryAdapter
import cn.lannenia.peanut.module.lantaren.module.search.adapter.SearchLantaRenAdapter
import cn.lannenia.peanut.module.lantaren.module.search.bean.SearchRecommendBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ft.sdk.FTAutoTrack
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.lannenia.base.activity.MVPBaseActivity
import utils.ToastUtils
import ga.ActionDispatcher
import databinding.ActivityVoiceRoomSearchBinding
import databinding.PrettyNumberLayoutBinding
import json.JsonBuilder2
import callback.ConfirmCallback
import mn0.e0_2
import config.PrettyNumberConfig
import app.chat.safe.AccountManager
import router.PageTracker
import router.TrackHelper
import cn.lannenia.common.SoftInputUtils
import recommend.SearchResultAdapter
import roomsearch.VoiceRoomSearchPresenter
import roomsearch.VoiceRoomSearchView

class LantaRenSearchActivity :
    MVPBaseActivity<VoiceRoomSearchPresenter, VoiceRoomSearchView>(),
    VoiceRoomSearchView, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    private lateinit var binding: ActivityVoiceRoomSearchBinding
    private var searchResultAdapter: SearchResultAdapter? = null
    //历史记录adapter
    private val historyAdapter by lazy { SearchHistoryAdapter() }

    //语音房adapter
    private val lantaRenAdapter by lazy { SearchLantaRenAdapter(arrayListOf()) }

    //搜索用户adapter
    private val userAdapter by lazy { SearchUserAdapter() }

    //搜索小队adapter
    private val qchatAdapter by lazy { QchatSearchAdapter() }

    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVoiceRoomSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val hint = intent.getStringExtra("search_hint")
        binding.etSearch.setHint(hint)
        presenter.getSearchRecommend()
        initViews()
        presenter.getHistory()
    }

    override fun getBackgroundColorRes(): Int {
        return R.color.color_f4f8fb
    }

    override fun onDestroy() {
        // Drops any room entry still queued by onItemClick or onSecretRoomRequested, so nothing
        // opens a room after this activity is gone.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun getPresenterClass(): Class<VoiceRoomSearchPresenter> {
        return VoiceRoomSearchPresenter::class.java
    }

    override fun getViewClass(): Class<VoiceRoomSearchView> {
        return VoiceRoomSearchView::class.java
    }

    private fun initViews() {
        initPrettyNumberView()
        initRecyclerViews()
        initListeners()
    }

    private fun initRecyclerViews() {
        val flexboxLayoutManager = FlexboxLayoutManager(this)
        flexboxLayoutManager.flexDirection = FlexDirection.ROW
        flexboxLayoutManager.flexWrap = FlexWrap.WRAP
        binding.historyRv.layoutManager = flexboxLayoutManager
        binding.historyRv.clipToPadding = false
        binding.historyRv.adapter = historyAdapter
        historyAdapter.setOnItemClickListener { adapter, view, position ->
            onHotSearchItemClick(adapter, view, position)
        }
        binding.userRv.layoutManager = LinearLayoutManager(this)
        binding.userRv.adapter = userAdapter
        binding.userRv.n(ToastUtils.createItemDecoration(this, 10))
        userAdapter.setOnItemChildClickListener(this)
        // Rooms are laid out in two columns.
        binding.roomRv.layoutManager = GridLayoutManager(this, 2)
        binding.roomRv.adapter = lantaRenAdapter
        binding.roomRv.n(ToastUtils.createItemDecoration(this, 10))
        lantaRenAdapter.setOnItemClickListener(this)
    }

    private fun initListeners() {
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    // The listener returns true whatever performSearch reports, so the search key
                    // is always consumed, even when the keyword is empty and only a toast is
                    // shown.
                    performSearch()
                    true
                }
                else -> false
            }
        }
        binding.tvSearch.setOnClickListener { onSearchClick(it) }
        binding.ivBack.setOnClickListener { onBackClick(it) }
        binding.ivClear.setOnClickListener { onClearClick(it) }
        binding.ivClearHistory.setOnClickListener { onClearHistoryClick(it) }
    }

    // ==================== User interaction ====================

    private fun onSearchClick(view: View) {
        FTAutoTrack.trackViewOnClick(view)
        performSearch()
    }

    private fun onBackClick(view: View) {
        FTAutoTrack.trackViewOnClick(view)
        finish()
    }

    private fun onClearClick(view: View) {
        FTAutoTrack.trackViewOnClick(view)
        // The presenter is cleared before the views are reset. Then the pretty-number layout,
        // history and hot search are restored, because clearSoftKeyboard may have hidden them.
        presenter.clear()
        hideLoading()
        binding.etSearch.setText("")
        clearResults()
        hideEmpty()
        initPrettyNumberView()
        presenter.getHistory()
        setHotSearchVisible(true)
    }

    private fun onClearHistoryClick(view: View) {
        FTAutoTrack.trackViewOnClick(view)
        showClearHistoryDialog()
    }

    private fun onPrettyNumberClick(view: View) {
        FTAutoTrack.trackViewOnClick(view)
        PageTracker.navigate("/pretty/num/shop", null)
    }

    private fun onHotSearchItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Goes straight to the presenter and skips performSearch. There is no empty check, no
        // trackSearch call, and the history group stays visible until a non-empty result hides it.
        val keyword = adapter.data[position] as String
        binding.etSearch.setText(keyword)
        // Moves the cursor to the end of the text that was just set.
        binding.etSearch.setSelection(keyword.length)
        presenter.postSearch(keyword)
    }

    override fun showHotSearchResult(result: Result<MutableList<SearchRecommendBean>?>) {
        if (result.isSuccess) {
            // The adapter and its item decoration are created once. Later results only replace the
            // data, which stops the decoration from being added again.
            if (searchResultAdapter == null) {
                searchResultAdapter = SearchResultAdapter()
                binding.hotSearchRv.apply {
                    n(ToastUtils.createItemDecoration(context, 8, false, false))
                    adapter = searchResultAdapter
                }
                searchResultAdapter?.p0 { adapter, view, position ->
                    onRecommendItemClick(adapter, view, position)
                }
            }
            searchResultAdapter?.v0(result.getOrNull())
            setHotSearchVisible(true)
        } else {
            setHotSearchVisible(false)
        }
        // A failed result gives null from getOrNull, which counts as no data. The view event is
        // tracked only when at least one item is shown.
        val hasData = result.getOrNull().orEmpty().isNotEmpty()
        binding.hotSearchTxt.visibility = if (hasData) View.VISIBLE else View.GONE
        binding.hotSearchRv.visibility = if (hasData) View.VISIBLE else View.GONE
        if (hasData) {
            ActionDispatcher.trackView(this, -14, 21)
        }
    }

    private fun setHotSearchVisible(visible: Boolean) {
        binding.hotSearchGroup.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun onRecommendItemClick(
        adapter: com.chad.library.adapter4.b_2<*, *>,
        view: View,
        position: Int
    ) {
        // A null item ends the click. The scheme is opened before the click is tracked.
        val bean = adapter.getItem(position) as SearchRecommendBean? ?: return
        TrackHelper.openScheme(bean.getScheme(), null)
        val attrsJson = JsonBuilder2.build()
            .add("content", bean.getType())
            .add("id", bean.getId())
            .create().toString()
        ActionDispatcher.trackClick(this, -14, 21, attrsJson)
    }

    //历史搜索
    override fun showSearchHistory(history: MutableList<String>) {
        // The group is shown even when the history list is empty.
        binding.historyGroup.visibility = View.VISIBLE
        e0_2.X4(history)
        historyAdapter.setNewData(history)
    }

    // ==================== Pretty number ====================

    private fun initPrettyNumberView() {
        // A switch value of 0 leaves the layout untouched, so whatever visibility it already has
        // remains.
        if (PrettyNumberConfig.getPrettyNumberSwitch() == 0) {
            return
        }
        if (binding.prettyNumberLayout.visibility != View.VISIBLE) {
            binding.prettyNumberLayout.visibility = View.VISIBLE
        }
        // The guard keeps repeated calls (onClearClick calls this again) from adding a second
        // inflated layout. A later call only makes the existing layout visible again.
        if (binding.prettyNumberLayout.childCount > 0) {
            return
        }
        val viewBinding = PrettyNumberLayoutBinding.inflate(layoutInflater)
        val view = viewBinding.root
        binding.prettyNumberLayout.setOnClickListener { onPrettyNumberClick(it) }
        binding.prettyNumberLayout.addView(view)
    }

    // ==================== Search results ====================

    // Returns true when the keyword is empty and no search was started
    private fun performSearch(): Boolean {
        // Surrounding spaces are trimmed, so an input of only spaces counts as empty and starts no
        // search.
        val keyword = binding.etSearch.text?.toString()?.trim().orEmpty()
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.showToast(ToastUtils.getResString(R.string.input_search))
            return true
        }
        binding.historyGroup.visibility = View.GONE
        presenter.postSearch(keyword)
        ActionDispatcher.trackSearch(applicationContext, keyword)
        return false
    }

    override fun clearSoftKeyboard() {
        binding.prettyNumberLayout.visibility = View.GONE
        val mSearchView = binding.etSearch
        SoftInputUtils.hideSoftInput(mSearchView)
        setHotSearchVisible(false)
    }

    //房间列表
    override fun showLantaRenResult(list: MutableList<LantaRenListBean>?) {
        // A null or empty list hides this section and clears its old rows. The empty view is left
        // to showEmpty.
        if (list.isNullOrEmpty()) {
            binding.roomGroup.visibility = View.GONE
            lantaRenAdapter.setNewData(null)
        } else {
            hideEmpty()
            binding.historyGroup.visibility = View.GONE
            binding.roomGroup.visibility = View.VISIBLE
            lantaRenAdapter.setNewData(list)
        }
    }

    //小队列表
    override fun showQChatResult(list: MutableList<QChatStarInfoBean>?) {
        if (list.isNullOrEmpty()) {
            binding.qchatRv.visibility = View.GONE
            qchatAdapter.setNewData(null)
        } else {
            hideEmpty()
            binding.historyGroup.visibility = View.GONE
            binding.qchatRv.visibility = View.VISIBLE
            qchatAdapter.setNewData(list)
            // The adapter is attached to qchatRv on every non-empty result. clearResults only
            // clears its data.
            qchatAdapter.setOnItemClickListener(this)
            binding.qchatRv.adapter = qchatAdapter
        }
    }

    //搜索用户结果
    override fun showUserResult(list: MutableList<SearchUserResponse>?) {
        if (list.isNullOrEmpty()) {
            binding.userGroup.visibility = View.GONE
            userAdapter.setNewData(null)
        } else {
            hideEmpty()
            binding.historyGroup.visibility = View.GONE
            binding.userGroup.visibility = View.VISIBLE
            userAdapter.setNewData(list)
        }
    }

    /**
     * Only the first item with this uid is updated, and the whole list is redrawn. An unknown uid
     * changes nothing.
     */
    override fun updateFollowStatus(uid: Long, collectStatus: Boolean) {
        userAdapter.data.forEachIndexed { _, item ->
            if (item.uid == uid) {
                item.collect_status = collectStatus
                userAdapter.notifyDataSetChanged()
                return
            }
        }
    }

    override fun onSignalUserClick(bean: SignalUserBean) {
        val attrsJson = JsonBuilder2.build()
            .add("anchor_id", bean.uid)
            .create().toString()
        ActionDispatcher.trackClick(this, -2201, 21, attrsJson)
        PageTracker.openChat(
            bean.nick_name.orEmpty(), bean.avatar.orEmpty(),
            "", bean.uid ?: 0L
        )
    }

    //从搜索结果进入房间
    private fun openRoomFromSearch(bean: LantaRenListBean) {
        LantaRenRouter.enterRoom(this, bean.voice_room_id, LantaRenRouter.buildEnterArgs("home"))
    }

    override fun onSecretRoomRequested(bean: LantaRenListBean) {
        // Entry is delayed by 500 ms only when AccountManager.isInLantaRen() is true. Otherwise
        // the delay is 0, which still runs on a later main-loop pass and never inside this call.
        val secretDelay = if (AccountManager.isInLantaRen()) 500L else 0L
        handler.postDelayed({ openSecretRoom(bean) }, secretDelay)
    }

    private fun openSecretRoom(bean: LantaRenListBean) {
        LantaRenRouter.enterRoom(this, bean.voice_room_id, bundleOf(
            "secret" to 1,
        ))
    }

    override fun showEmpty() {
        binding.historyGroup.visibility = View.GONE
        binding.userGroup.visibility = View.GONE
        binding.roomGroup.visibility = View.GONE
        binding.emptyView.showEmpty()
    }

    override fun hideEmpty() {
        // The base state is reset first, then the empty view inside this layout is hidden as well.
        super.hideEmpty()
        binding.emptyView.hide()
    }

    private fun clearResults() {
        binding.roomGroup.visibility = View.GONE
        lantaRenAdapter.setNewData(null)
        binding.userGroup.visibility = View.GONE
        userAdapter.setNewData(null)
        binding.qchatRv.visibility = View.GONE
        qchatAdapter.setNewData(null)
    }

    private fun showClearHistoryDialog() {
        // The cancel button is hidden. The history group is hidden right after clearHistory is
        // called, without waiting for its result.
        CommonDialog(
            this,
            object : ConfirmCallback {
                override fun onClick() {}

                override fun onConfirm() {
                    presenter.clearHistory()
                    binding.historyGroup.visibility = View.GONE
                }
            },
        ).setTitleText(getString(R.string.hint))
            .setContentText(getString(R.string.search_clear))
            .setContentCentered(true)
            .setConfirmText(getString(R.string.confirm))
            .setCancelVisible(false)
            .showDialog()
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (adapter) {
            is SearchUserAdapter -> {
                val bean = adapter.getItem(position) as SearchUserResponse
                when (view.id) {
                    R.id.iv_avatar -> {
                        PageTracker.openUserProfile(bean.uid)
                    }
                    R.id.view_follow_button -> {
                        // Unfollowing runs only after the confirm dialog's onClick. Following is
                        // sent at once.
                        if (bean.collect_status) {
                            ToastUtils.showUnfollowDialog(this, object : ConfirmCallback {
                                override fun onClick() {
                                    presenter.unFollow(bean.uid)
                                }
                            })
                        } else {
                            presenter.follow(bean.uid)
                        }
                    }
                }
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (adapter) {
            is QchatSearchAdapter -> {
                val item = adapter.getItem(position) as QChatStarInfoBean
                PageTracker.navigate(
                    "/main/not_add_star",
                    bundleOf(
                        "star_id" to item.server_id,
                        "STAR_AVATAR" to item.getIcon(),
                        "STAR_NAME" to item.getName(),
                        "is_from_creator" to false,
                    ),
                )
            }
            is SearchLantaRenAdapter -> {
                val bean = adapter.getItem(position) as LantaRenListBean
                // Same delay rule as onSecretRoomRequested: 500 ms while already in a voice room,
                // otherwise 0. The bean is captured now, so the room opened is the one tapped even
                // if the list changes during the delay.
                val roomDelay = if (AccountManager.isInLantaRen()) 500L else 0L
                handler.postDelayed({ openRoomFromSearch(bean) }, roomDelay)
            }
        }
    }
}
