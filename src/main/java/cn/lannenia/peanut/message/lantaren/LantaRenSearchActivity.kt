/*
 * Runs a search screen that finds users and voice rooms and shows recent search terms. onCreate
 * inflates the binding, wires the three lists and the search field in initViews, then asks the
 * presenter for history. The presenter answers through the VoiceRoomSearchView callbacks, which
 * switch visibility between the history group, the loading view and the two result lists. Child
 * clicks from both result lists arrive at one onItemChildClick, which branches on the adapter's
 * type. mBinding is lateinit, so it must be assigned before initViews or any callback touches it.
 */
package cn.lannenia.peanut.message.lantaren

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.lannenia.base.activity.MVPBaseActivity
import cn.lannenia.peanut.bean.Room
import cn.lannenia.peanut.bean.SearchUserResponse
import cn.lannenia.peanut.bean.LantaRenListBean
import cn.lannenia.peanut.dialog.BaseDialog
import cn.lannenia.peanut.message.adapter.SearchHistoryAdapter
import cn.lannenia.peanut.message.lantaren.adapter.SearchUserAdapter
import cn.lannenia.peanut.message.lantaren.adapter.LantaRenListAdapter
import cn.lannenia.sweet.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.flexbox.FlexboxLayoutManager

import core.common.app.databinding.ActivityVoiceRoomSearchBinding
import core.common.app.dialog.ConfirmDialog
import core.common.app.dialog.PackageActionListener
import core.common.app.router.LinkOpener
import core.common.app.util.DialogHelper
import core.common.app.voice.room.RoomJoiner
import core.common.app.voice.room.VoiceRoomSearchPresenter
import core.common.app.voice.room.VoiceRoomSearchView
import core.common.base.stats.StatisticsHelper
import cn.lannenia.peanut.util.ToastUtils

import lib.router.util.params.RouteParams

class LantaRenSearchActivity :
    MVPBaseActivity<VoiceRoomSearchPresenter, VoiceRoomSearchView>(), VoiceRoomSearchView,
    BaseQuickAdapter.OnItemChildClickListener {

    /** 初始化绑定对象 */
    lateinit var mBinding: ActivityVoiceRoomSearchBinding

    /** 初始化“历史搜索列表”适配器 */
    private val historyAdapter by lazy { SearchHistoryAdapter() }

    /** 初始化“房间列表”话配器 */
    private val roomAdapter by lazy { LantaRenListAdapter(ArrayList(), 0) }

    /** 初始化“用户列表”话配器 */
    private val userAdapter by lazy { SearchUserAdapter() }

    /** 绑定需要的presenter */
    override fun getPresenterClass(): Class<VoiceRoomSearchPresenter> {
        return VoiceRoomSearchPresenter::class.java
    }

    /** 绑定需要的view */
    override fun getViewClass(): Class<VoiceRoomSearchView> {
        return VoiceRoomSearchView::class.java
    }

    override fun getStatusBarColor(): Int {
        return R.color.color_f4f8fb
    }

    /**
     * view的初始化操作
     */
    fun initViews() {
        //配置“历史搜索列表”
        val manager = FlexboxLayoutManager(this)
        manager.p(0)
        manager.q(1)
        mBinding.historyRv.layoutManager = manager
        mBinding.historyRv.clipToPadding = false
        mBinding.historyRv.adapter = historyAdapter
        // Tapping a history term searches it directly; unlike the search key, it neither records
        // statistics nor hides the history group here.
        historyAdapter.setOnItemClickListener { adapter, _, position ->
            mPresenter?.postSearch(adapter.data[position] as String)
        }
        //配置“用户列表”
        mBinding.userRv.layoutManager = LinearLayoutManager(this)
        // The header is inflated with no parent, so it has no layout params from a container until
        // the adapter attaches it.
        userAdapter.setHeaderView(layoutInflater.inflate(R.layout.item_search_title, null))
        mBinding.userRv.adapter = userAdapter
        userAdapter.onItemChildClickListener = this
        //配置“房间列表”
        mBinding.roomRv.layoutManager = GridLayoutManager(this, 2)
        mBinding.roomRv.adapter = roomAdapter
        roomAdapter.onItemChildClickListener = this
        //“搜索键”点击事件监听
        mBinding.searchEt.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // A null or blank field after trimming counts as empty, so "   " shows the input
                // prompt instead of searching.
                val key = mBinding.searchEt.text?.toString()?.trim()
                if (!key.isNullOrBlank()) {
                    // History is hidden before the request so it does not sit above results;
                    // onSearchStart hides it again.
                    mBinding.historyGroup.visibility = View.GONE
                    mPresenter?.postSearch(key)
                    StatisticsHelper.recordSearch(this.applicationContext, key)
                } else {
                    ToastUtils.show(getString(R.string.input_search))
                }
                // Returning true consumes the search action; any other IME action returns false
                // and gets its default handling.
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        //“返回按钮”点击事件监听
        mBinding.backButton.setOnClickListener { finish() }
        //“清空搜索”点击事件监听
        mBinding.clearButton.setOnClickListener {
            val dialog: BaseDialog = ConfirmDialog(this, object : PackageActionListener {
                override fun onCancel() {
                }

                override fun onConfirm() {
                    // The confirm branch clears stored history and hides the group at once,
                    // without waiting for a presenter callback.
                    mPresenter.clearHistory()
                    mBinding.historyGroup.visibility = View.GONE
                }

            })
            dialog.setTitleText(getString(R.string.hint))
            dialog.setContent(getString(R.string.search_clear))
            dialog.setCancelVisible(true)
            dialog.setConfirmText(getString(R.string.confirm))
            // Tapping outside does not dismiss the dialog, so the user must choose a button.
            dialog.setCancelableOutside(false)
            dialog.showDialog()
        }
    }

    /**
     * 生命周期 --- 初始化创建
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is inflated before initViews because every step there reads mBinding.
        mBinding = ActivityVoiceRoomSearchBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        initViews()
        // History is requested only after the adapters are attached, so onHistoryLoaded always
        // finds a configured list.
        mPresenter.getHistory()
    }

    /**
     * 生命周期 --- 销毁
     */
    override fun onDestroy() {
        // The presenter is cleared before the activity's own teardown runs.
        mPresenter.clear()
        super.onDestroy()
    }

    /**
     * 获取“历史搜索列表”适配器
     */
    fun getHistoryAdapter(): SearchHistoryAdapter {
        return historyAdapter
    }

    /**
     * 获取“房间列表”适配器
     */
    fun getRoomAdapter(): LantaRenListAdapter {
        return roomAdapter
    }

    /**
     * 获取“用户列表”适配器
     */
    fun getUserAdapter(): SearchUserAdapter {
        return userAdapter
    }

    /**
     * 列表item的子View的点击回调
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (adapter is SearchUserAdapter) {
            // Items of this adapter are cast straight to SearchUserResponse, so any other item
            // type would throw here.
            val user = adapter.getItem(position) as SearchUserResponse
            when (view.id) {
                R.id.iv_avatar -> {
                    // The profile route gets the user's uid and an empty second parameter.
                    LinkOpener.open("/me/info", RouteParams.build(user.uid, ""))
                }
                R.id.view_follow_button -> {
                    // collect_status true means the user is already followed, so this path offers
                    // unfollowing through a dialog.
                    if (user.collect_status) {
                        //取消关注
                        DialogHelper.showUnfollowDialog(this, object : PackageActionListener {
                            override fun onCancel() {
                                mPresenter.unFollow(user.uid)
                            }
                        })
                    } else {
                        //关注
                        mPresenter.follow(user.uid)
                    }
                }
            }
        } else if (adapter is LantaRenListAdapter) {
            // The item is a LantaRenListBean, used here as a Room.
            val room: Room = adapter.getItem(position) as LantaRenListBean
            // Only taps on ad_layout join the room; other child views of a room item do nothing.
            // The join callback is empty.
            if (view.id == R.id.ad_layout) {
                RoomJoiner.joinRoom(this, room.voice_room_id,
                    RoomJoiner.buildParams("home")) {}
            }
        }
    }

    /**
     * 成功获取到历史搜索
     */
    override fun onHistoryLoaded(history: List<String>) {
        mBinding.historyGroup.visibility = View.VISIBLE
        // History is shown in the reverse of the order the presenter supplies; for example, [a, b,
        // c] is shown as c, b, a.
        getHistoryAdapter().setNewData(history.reversed())
    }

    /**
     * 进行搜索前的加载
     */
    override fun onSearchStart() {
        // All three content areas are hidden, so a list whose result never arrives stays hidden.
        mBinding.historyGroup.visibility = View.GONE
        mBinding.userRv.visibility = View.GONE
        mBinding.roomRv.visibility = View.GONE
        mBinding.loadingView.startLoading()
    }

    /**
     * 用户搜索结果
     */
    override fun onUserResult(response: MutableList<SearchUserResponse>) {
        // Each result callback stops loading and reveals only its own list; user and room results
        // can arrive separately.
        mBinding.loadingView.stopLoading()
        mBinding.historyGroup.visibility = View.GONE
        mBinding.userRv.visibility = View.VISIBLE
        getUserAdapter().setNewData(response)
    }

    /**
     * 房间搜索结果
     */
    override fun onRoomResult(response: MutableList<LantaRenListBean>) {
        mBinding.loadingView.stopLoading()
        mBinding.historyGroup.visibility = View.GONE
        mBinding.roomRv.visibility = View.VISIBLE
        getRoomAdapter().setNewData(response)
    }

    /**
     * 刷新关注状态的回调
     */
    override fun onFollowStateChanged(uid: Long, collectStatus: Boolean) {
        // The follow state is patched in place in the adapter's current data rather than by
        // reloading the search.
        val list = getUserAdapter().data
        list.forEachIndexed { _, user ->
            val u = user as SearchUserResponse
            if (u.uid == uid) {
                u.collect_status = collectStatus
                getUserAdapter().notifyDataSetChanged()
                // Returning after the first match means only the first item with this uid is
                // updated and only one refresh is made; if no item matches, nothing changes.
                return
            }
        }
    }
}
