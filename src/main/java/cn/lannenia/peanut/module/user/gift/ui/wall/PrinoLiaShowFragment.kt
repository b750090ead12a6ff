/*
 * Shows one tab of a user's gift wall as a three-column grid. The data comes from lists already
 * held in an activity-scoped PrinoLiaViewModel, so the fragment loads no pages of its own. The
 * "all" tab (id -1) gets a filter bar. There, tabType (GET/SHOW) and filterState
 * (LIGHT_UP/NOT_LIGHT_UP) together pick one of four view-model lists, and optional id or price
 * sorting works on a copy. Other tabs show their own gifts with lit ones first; on the viewer's
 * own wall they also show a reward header whose claim request updates the tab and the wall copy.
 * The event bus is registered in onCreateView and released in onDestroyView.
 */
package cn.lannenia.peanut.module.user.gift.ui.wall

import app.chat.safe.AccountManager
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.net.ApiUrls
import app.net.SignParams
import app.util.ResultCallback
import antispam.ChatRoomManager
import click.setDebouncedClickListener
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.view.TypeFontTextView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.GiftItemBean
import cn.lannenia.peanut.bean.PrinoLiaTabBean
import cn.lannenia.peanut.module.user.gift.dialog.PrinoLiaManageDialog
import cn.lannenia.peanut.module.user.gift.ui.adapter.PrinoLiaAdapter
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.module.gift.dialog.GiftPreviewDialog
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.EmptyViewFactory
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember
import com.lannenia.base.fragment.BaseListFragment
import com.lannenia.base.mvp.model.BaseModel
import app.ui.binding.PrinoLiaBinding
import app.ui.binding.PrinoLiaCustomRewardBinding
import app.ui.binding.PrinoLiaSearchViewBinding
import app.user2.EmptyView2 as EmptyView
import eventbus.EventBusHelper as RxBusManager
import bus.EventSubscribe
import threading.ThreadMode2
import gift.GiftHolder
import event.GiftTabChangedEvent
import app.gift.wall.PrinoLiaViewModel
import net.gardanex.ApiException
import network.api.HttpClient
import app.observer.NetErrorSubscriber
import perf.PageLogger
import perf.PageLogger.PageState
import app.social.HttpRequest

/**
 * 礼物墙页面
 */
class PrinoLiaShowFragment : BaseListFragment<GiftItemBean, BaseViewHolder>(), View.OnClickListener {

    /**
     * Only set by addRewardHeader, so it stays null on other users' walls and on the all tab;
     * updateRewardView relies on that null to do nothing.
     */
    private var headerBinding: PrinoLiaCustomRewardBinding? = null
    /**
     * Only created for the all tab, so every filter, sort and indicator helper becomes a no-op on
     * other tabs.
     */
    private var contentBinding: PrinoLiaSearchViewBinding? = null
    private var viewModel: PrinoLiaViewModel? = null
    /**
     * The wall owner's id; comparing it to the logged-in uid decides the manage entry, the reward
     * header and whether progress is shown.
     */
    private var uid: Long = 0L
    private var tab: PrinoLiaTabBean? = null

    // GET(0)/SHOW(1) 得到/展示
    private var tabType = GET
    /**
     * Selects between the lit and unlit list in getDisplayGifts; lastFilterState lets
     * setFilterSelected skip a reload when the same filter is tapped twice.
     */
    private var filterState: Int = LIGHT_UP
    /**
     * Each sort flag flips between 0 and 1 on every tap and is not reset by tab or filter
     * switches, so the next tap continues from the last value.
     */
    private var timerSortOrder: Int = 0
    private var moneySortOrder: Int = 0
    private var lastFilterState = LIGHT_UP
    private var isTargetOnline: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Paired with the unregister in onDestroyView so onUpdatePrinoLiaEvent only fires while
        // this view exists.
        RxBusManager.instance.register(this)
        // 使用 ViewBinding
        val root = PrinoLiaBinding.inflate(layoutInflater).root
        PageLogger.log(PageState.CHILD_VIEW_CREATED)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order matters: uid must be read before showProgress is computed, the view model must
        // exist before initView reads its lists, and bindClickListeners must come after initView,
        // which creates contentBinding.
        initData()
        viewModel = activity?.let {
            // Scoped to the activity, so this fragment sees the same instance, and the same wall
            // data, as the host and its sibling tabs.
            ViewModelProvider(it).get(PrinoLiaViewModel::class.java)
        }
        val wallData = viewModel?.wall?.value
        val adapter = mAdapter as PrinoLiaAdapter
        // Progress is shown when the wall data enables it or when the viewer owns the wall,
        // whatever the flag says.
        val showProgress = (wallData?.show_progress == 1) || (uid == AccountManager.getUid())
        adapter.setLevelConfigs(wallData?.gift_level_configs, showProgress)
        initView()
        bindClickListeners()
    }

    /**
     * 绑定搜索栏点击监听
     */
    private fun bindClickListeners() {
        contentBinding?.apply {
            receiveGiftTxt.setOnClickListener(this@PrinoLiaShowFragment)
            giveGiftTxt.setOnClickListener(this@PrinoLiaShowFragment)
            searchLightUpTxt.setOnClickListener(this@PrinoLiaShowFragment)
            searchNotLightTxt.setOnClickListener(this@PrinoLiaShowFragment)
            searchTimerTxt.setOnClickListener(this@PrinoLiaShowFragment)
            searchMoneyTxt.setOnClickListener(this@PrinoLiaShowFragment)
            // 管理入口：仅自己可见
            val isSelf = uid == AccountManager.getUid()
            // The entry is hidden, and not just disabled, for visitors.
            manageLayout.visibility = if (isSelf) View.VISIBLE else View.GONE
            // The 1000 ms debounce keeps rapid taps from stacking several manage dialogs.
            manageLayout.setDebouncedClickListener(1000) {
                val wallData = viewModel?.wall?.value
                // Reads the wall value at click time, so the dialog gets the current settings even
                // if the wall changed after the view was built.
                PrinoLiaManageDialog.LAUNCHER.show(
                    childFragmentManager,
                    wallData?.show_progress,
                    wallData?.nobleSwitchTitle
                )
            }
        }
    }

    /**
     * EmptyView
     */
    override fun getEmptyView(): EmptyView {
        return EmptyViewFactory(requireContext(), UiUtils.getString(R.string.empty_gift_null), R.drawable.default_img_no_people_dark)
    }

    /**
     * 适配器
     */
    override fun getAdapter(): BaseQuickAdapter<GiftItemBean, BaseViewHolder> = PrinoLiaAdapter(ArrayList(), true)

    /**
     * 列表间距
     */
    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        return UiUtils.createGridDecoration(mContext, 4)
    }

    /**
     * 列表布局管理器
     */
    override fun getLayoutManager(): RecyclerView.LayoutManager {
        return GridLayoutManager(mContext, 3)
    }

    /**
     * 数据来自 ViewModel，此处不加载
     */
    override fun loadData(refresh: Boolean, page: Int, loadMore: Boolean) {
    }

    /**
     * 读取页面参数
     */
    private fun initData() {
        // Falls back to 0 when arguments are absent; Bundle.getLong also returns 0 for a missing
        // key.
        uid = arguments?.getLong("uid") ?: 0L
        tab = arguments?.getParcelable("bundle_gift_wall_tab")
    }

    /**
     * 初始化布局
     */
    private fun initView() {
        // Tab id -1 marks the all tab, which gets the filter bar instead of the hint and reward
        // headers.
        val isAllTab = tab?.id == -1
        val giftList = if (isAllTab) {
            val allGifts = viewModel?.receivedGifts?.value ?: ArrayList()
            // 全部 Tab 添加筛选栏并直接设置数据
            val searchBinding = PrinoLiaSearchViewBinding.inflate(layoutInflater)
            contentBinding = searchBinding
            mAdapter.addHeaderView(searchBinding.root)
            // The negative left padding pulls the filter bar 15dp left of the header container.
            mAdapter.headerLayout.setPadding(UiUtils.dp2px(-15), 0, 0, 0)
            // Resetting the state here keeps it in step with receivedGifts, the list shown first,
            // so later getDisplayGifts calls start from GET and LIGHT_UP.
            tabType = GET
            filterState = LIGHT_UP
            lastFilterState = LIGHT_UP
            timerSortOrder = 0
            moneySortOrder = 0
            contentBinding?.apply {
                receiveGiftStatusIv.visibility = View.VISIBLE
                searchLightUpTxt.isSelected = true
            }
            resetSortIndicators()
            allGifts
        } else {
            val headerView = TypeFontTextView(mContext)
            headerView.apply {
                setTextColor(UiUtils.getColor(R.color.white_40))
                typeface = Typeface.createFromAsset(resources.assets, "fonts/oswald_regular.ttf")
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
                setPadding(0, 0, 0, UiUtils.dp2px(15))
                gravity = Gravity.CENTER
                text = getString(R.string.txt_gift_reward_hint)
            }
            mAdapter.addHeaderView(headerView)
            // 自己显示完成任务，他人不显示
            if (AccountManager.getUid() == uid) {
                addRewardHeader()
            }
            // 非全部 Tab，在所有礼物中过滤当前 Tab 的礼物
            buildGiftList()
        }
        // An empty list goes to onDataFail, which lets the base class show the empty view from
        // getEmptyView.
        if (giftList.isNotEmpty()) {
            onDataSuccess(giftList, false, false)
        } else {
            onDataFail()
        }
        PageLogger.logDetail(PageState.CHILD_CONTENT_SHOWN, "items=${giftList.size} tabId=${tab?.id}")
        // 查询在线状态
        fetchOnlineStatus()
    }

    /**
     * 根据当前 filterState 获取要显示的礼物列表
     */
    private fun getDisplayGifts(): ArrayList<GiftItemBean> {
        // Four lists, one per combination; for example SHOW with NOT_LIGHT_UP returns unsentGifts.
        // A missing view model or list yields an empty list, and any other tabType falls to the
        // same empty list.
        return when (tabType) {
            GET -> {
                if (filterState == LIGHT_UP) {
                    viewModel?.receivedGifts?.value ?: arrayListOf()
                } else {
                    viewModel?.unreceivedGifts?.value ?: arrayListOf()
                }
            }
            SHOW -> {
                if (filterState == LIGHT_UP) {
                    viewModel?.sentGifts?.value ?: arrayListOf()
                } else {
                    viewModel?.unsentGifts?.value ?: arrayListOf()
                }
            }
            else -> arrayListOf()
        }
    }

    /**
     * 查询目标用户在线状态
     */
    private fun fetchOnlineStatus() {
        // The result only sets isTargetOnline; on failure the flag keeps its previous value, which
        // starts as false.
        ChatRoomManager.fetchMembers(
            LantaRenManager.getInstance().chatRoomId.toString(),
            uid.toString(),
            object : ResultCallback<ChatRoomMember> {
                override fun onSuccess(member: ChatRoomMember?) {
                    isTargetOnline = member?.isOnline ?: false
                }
                override fun onFail() {}
            }
        )
    }

    /**
     * 从所有礼物中筛选当前 Tab 的礼物：已点亮的在前，两组各按原价降序
     */
    private fun buildGiftList(): List<GiftItemBean> {
        // Gifts with receive_gift_num above zero go into sent, and the rest into unsent.
        val sent = mutableListOf<GiftItemBean>()
        val unsent = mutableListOf<GiftItemBean>()
        val allGifts = viewModel?.allGifts?.value ?: arrayListOf()
        val tabGiftIds = tab?.gifts ?: emptyList()
        // Ids not found in allGifts are skipped. A duplicated id in the tab adds the same gift
        // twice. Example: tab ids [5,7,9], with 7 (num 2, price 100), 9 (num 1, price 500) and 5
        // (num 0, price 300), gives [9,7,5].
        for (giftId in tabGiftIds) {
            val gift = allGifts.firstOrNull { it.id == giftId }
            if (gift != null) {
                if (gift.receive_gift_num > 0) {
                    sent.add(gift)
                } else {
                    unsent.add(gift)
                }
            }
        }
        if (sent.size > 1) sent.sortByDescending { it.originPrice }
        if (unsent.size > 1) unsent.sortByDescending { it.originPrice }
        val result = arrayListOf<GiftItemBean>()
        result.addAll(sent)
        result.addAll(unsent)
        return ArrayList(result)
    }

    /**
     * 切换标题显示
     */
    private fun switchTab(mode: Int = -1, isReceived: Boolean = true, setMode: Boolean = true) {
        // Mode -1 keeps the current tabType and adapter mode, and only reloads the data.
        if (mode != -1) {
            tabType = mode
            (mAdapter as PrinoLiaAdapter).setMode(mode)
        }
        // Reloads the unsorted list for the current tabType and filterState; the filter state is
        // kept across tab switches.
        mAdapter.setNewData(getDisplayGifts())
        if (setMode) {
            setGiftActionMode(isReceived)
        }
        // 切换tab重置排序标记
        resetSortIndicators()
        // 通知 Tab 切换
        RxBusManager.instance.post(GiftTabChangedEvent(mode))
    }

    private fun setFilterSelected(isFilterUp: Boolean = true) {
        // filterState is assigned before the duplicate check, so it always equals the tapped
        // filter even when no reload follows.
        filterState = if (isFilterUp) LIGHT_UP else NOT_LIGHT_UP
        if(lastFilterState == filterState) return
        contentBinding?.apply {
            searchLightUpTxt.isSelected = isFilterUp
            searchNotLightTxt.isSelected = !isFilterUp
        }
        // setMode is false so the receive/give indicator stays as it is, while the list reloads
        // for the same tabType with the new filter.
        switchTab(tabType, true, false)
        lastFilterState = filterState
    }

    /**
     * 添加成就小组件
     */
    private fun addRewardHeader() {
        // Nothing is added without a tab or without a reward name, and headerBinding then stays
        // null.
        val reward = tab ?: return
        if (reward.reward_name.isNullOrBlank()) return
        headerBinding = PrinoLiaCustomRewardBinding.inflate(layoutInflater)
        val binding = headerBinding!!
        binding.infoText.text = getString(R.string.txt_gift_wall_light_num, tab?.reward_num)
        binding.rewardFxt.text = getString(R.string.txt_gift_wall_have_num, tab?.reward_name)
        // 加载奖励图标
        ImageLoader.getInstance().loadBasic(mContext, binding.previewImage, tab?.reward_icon)
        // 刚添加 header 时更新状态
        updateRewardView()
        binding.giveText.setOnClickListener { onRewardViewClick(it) }
        mAdapter.addHeaderView(binding.root)
    }

    /**
     * 设置礼物按钮模式
     */
    private fun setGiftActionMode(isUp: Boolean = true) {
        contentBinding?.apply {
            // Exactly one of the two status icons is visible, matching whichever title is active.
            receiveGiftStatusIv.visibility = if (isUp) View.VISIBLE else View.GONE
            giveGiftStatusIv.visibility = if (!isUp) View.VISIBLE else View.GONE
            if (isUp) {
                applyGradient(receiveGiftTxt)
                applyGradient(giveGiftTxt, status = false)
            } else {
                applyGradient(giveGiftTxt)
                applyGradient(receiveGiftTxt, status = false)
            }
        }
    }

    /**
     * 光效文字设置
     */
    private fun applyGradient(targetText: TypeFontTextView, status: Boolean = true) {
        // The gradient spans textSize multiplied by the character count; for example, 14px text
        // with 4 characters spans 0 to 56px. CLAMP repeats the end colour past that width, and
        // POSITIONS puts the two colours at the start and end.
        val shader = LinearGradient(
            0f,
            0f,
            targetText.paint.textSize * targetText.length(),
            0f,
            if (status) intArrayOf(
                UiUtils.getColor(R.color.color_c6fffe),
                UiUtils.getColor(R.color.color_f7c5ff)
            ) else intArrayOf(
                UiUtils.getColor(R.color.white_50),
                UiUtils.getColor(R.color.white_50)
            ),
            POSITIONS,
            Shader.TileMode.CLAMP
        )
        // The shader is set on the paint, so it lasts until the next applyGradient call on this
        // view; invalidate forces a redraw with it.
        targetText.paint.shader = shader

        // 刷新视图以应用新的渐变效果
        targetText.invalidate()
    }


    /**
     * 设置标签排序和筛选图标
     */
    private fun setSortIcon(targetText: TypeFontTextView, @DrawableRes drawableId: Int = -1){
        val drawable = UiUtils.getDrawableWithSize(
            mContext,
            if(drawableId == -1) R.drawable.ic_filter_nor else drawableId,
            UiUtils.dp2px(10),
            UiUtils.dp2px(10)
        )
        // Without explicit bounds setCompoundDrawables would not show the icon, so it relies on
        // getDrawableWithSize giving the 10dp bounds.
        targetText.setCompoundDrawables(null, null, drawable, null)
    }

    private fun resetSortIndicators() {
        contentBinding?.apply {
            setSortIcon(searchTimerTxt)
            setSortIcon(searchMoneyTxt)
        }
    }

    private fun toggleTimerSort() {
        val binding = contentBinding ?: return
        // The first tap sets 1, which sorts by id descending with the up icon; the second tap sets
        // 0, which sorts ascending with the down icon.
        timerSortOrder = if (timerSortOrder == 0) 1 else 0
        val drawableId = if(timerSortOrder == 0) R.drawable.ic_filter_down else R.drawable.ic_filter_up
        setSortIcon(binding.searchTimerTxt, drawableId)
        // Sorting a fresh copy leaves the view-model list in its original order for later tab and
        // filter reloads.
        val data = arrayListOf<GiftItemBean>()
        data.addAll(getDisplayGifts())
        if(timerSortOrder == 0) {
            if (data.size > 1) data.sortBy { it.id }
        }else{
            if (data.size > 1) data.sortByDescending { it.id }
        }
        mAdapter.setNewData(data)
        // Only one sort is shown as active at a time, so the other column's icon goes back to
        // neutral.
        setSortIcon(binding.searchMoneyTxt)
    }

    private fun toggleMoneySort() {
        val binding = contentBinding ?: return
        // The first tap sets 1, which sorts by originPrice ascending with the up icon; the second
        // tap sets 0, which sorts descending with the down icon.
        moneySortOrder = if (moneySortOrder == 0) 1 else 0
        val drawableId = if(moneySortOrder == 0) R.drawable.ic_filter_down else R.drawable.ic_filter_up
        setSortIcon(binding.searchMoneyTxt, drawableId)
        val data = arrayListOf<GiftItemBean>()
        data.addAll(getDisplayGifts())
        if(moneySortOrder == 0) {
            if (data.size > 1) data.sortByDescending { it.originPrice }
        }else{
            if (data.size > 1) data.sortBy { it.originPrice }
        }
        mAdapter.setNewData(data)
        setSortIcon(binding.searchTimerTxt)
    }

    /**
     * 可领取成就点击事件
     */
    private fun onRewardViewClick(v: View) {
        // Only status 1 (claimable) starts a request; 0, 2 and null do nothing.
        when (tab?.status) {
            1 -> claimReward()
        }
    }

    /**
     * 领取成就奖励
     */
    private fun claimReward() {
        val body = SignParams.ParamsBuilder().apply {
            // The tab id is signed into the request body; a null tab sends a null value.
            params["tab"] = tab?.id
        }.build(mContext)
        BaseModel(mContext, this).subscribe(
            HttpRequest.create(
                Any::class.java,
                HttpClient.getService(),
                ApiUrls.RECEIVE_TAB_REWARD,
                body
            ),
            object : NetErrorSubscriber<Any>() {
                override fun onError(e: ApiException?) {
                    super.onError(e)
                    // Shows the server's error message; the tab status stays unchanged, so the
                    // button can be tapped again.
                    UiUtils.showToast(this@PrinoLiaShowFragment, e?.message)
                }

                override fun onNext(t: Any?) {
                    // A null response is treated as no result: nothing changes and no toast is
                    // shown.
                    if (t != null) {
                        // Status 2 makes updateRewardView show the finished text and makes
                        // onRewardViewClick ignore further taps.
                        tab?.status = 2
                        // 已领取后同步更新墙数据中对应标签的状态
                        viewModel?.wall?.value?.let { wall ->
                            val targetIndex = wall.tabs?.indexOfFirst { it.id == tab?.id } ?: -1
                            // When the tab id is not in the wall list only the wall copy is
                            // skipped; the button text and the success toast still update.
                            if (targetIndex == -1) {
                                return@let
                            }
                            // Updates the tab object held in the shared wall data, so other
                            // readers of the view model see the claimed state.
                            wall.tabs?.get(targetIndex)?.status = 2
                        }
                        updateRewardView()
                        UiUtils.showToast(this@PrinoLiaShowFragment, UiUtils.getString(R.string.toast_giving_success))
                    }
                }
            }
        )
    }

    /**
     * 根据状态更新领取按钮的文案与选中态
     */
    private fun updateRewardView() {
        val b = headerBinding ?: return
        val status = tab?.status
        // Status 0 shows the unsatisfied text, and 1 shows the collect text with the button
        // selected; every other value, including 2 and null, shows finished and is not selectable.
        val (text, canClick) = when (status) {
            0 -> getString(R.string.txt_unsatisfied) to false
            1 -> getString(R.string.txt_click_collect) to true
            else -> getString(R.string.task_finished) to false
        }
        b.giveText.apply {
            setText(text)
            isSelected = canClick
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // 点击礼物打开预览弹窗
        val viewModel = viewModel
        val data = viewModel?.wall?.value
        // The last argument tells the dialog whether the list currently shows the SHOW side; the
        // uid comes from the wall's user info, not from this fragment's uid.
        GiftPreviewDialog.LAUNCHER.show(
            activity,
            mAdapter.data[position],
            data?.gift_level_configs,
            data?.user_info?.uid,
            tabType == SHOW
        )
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Receive shows the receive indicator and uses isReceived true; give uses false, which
            // flips the gradients and icons.
            R.id.receiveGiftTxt -> switchTab(GET, true)
            R.id.giveGiftTxt-> switchTab(SHOW, false)
            R.id.searchLightUpTxt -> setFilterSelected(true)
            R.id.searchNotLightTxt -> setFilterSelected(false)
            R.id.searchTimerTxt -> toggleTimerSort()
            R.id.searchMoneyTxt -> toggleMoneySort()
        }
    }

    override fun onDestroyView() {
        (mAdapter as? PrinoLiaAdapter)?.releaseAll()
        RxBusManager.instance.unregister(this)
        headerBinding?.previewImage?.let {
            ImageLoader.getInstance().clearView(mContext.applicationContext, it)
        }
        headerBinding = null
        contentBinding = null
        super.onDestroyView()
    }

    /**
     * 根据页面可见且已 resume 的状态同步 adapter
     */
    private fun syncAdapterVisibility() {
        val adapter = mAdapter as? PrinoLiaAdapter ?: return
        // Idle layout is enabled only when the page is both visible and resumed; onPause and
        // onPageInVisible turn it off directly.
        adapter.setLayoutWhenIdle(isPageVisible() && isResumed)
    }

    /**
     * 页面不可见时暂停 adapter
     */
    override fun onPageInVisible() {
        super.onPageInVisible()
        (mAdapter as? PrinoLiaAdapter)?.setLayoutWhenIdle(false)
    }

    /**
     * 页面可见时同步 adapter
     */
    override fun onPageVisible() {
        super.onPageVisible()
        syncAdapterVisibility()
    }

    /**
     * Fragment 暂停时同步暂停 adapter
     */
    override fun onPause() {
        (mAdapter as? PrinoLiaAdapter)?.setLayoutWhenIdle(false)
        super.onPause()
    }

    /**
     * Fragment 恢复时按可见状态同步 adapter
     */
    override fun onResume() {
        super.onResume()
        syncAdapterVisibility()
    }

    /**
     * 滚动状态变化时同步 adapter
     */
    override fun getOnScrollListener(): RecyclerView.OnScrollListener {
        return object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Every scroll state change re-applies the same visibility and resume check.
                syncAdapterVisibility()
            }
        }
    }

    /**
     * 礼物更新事件
     */
    @EventSubscribe(thread = ThreadMode2.MAIN_THREAD)
    fun onUpdatePrinoLiaEvent(event: GiftHolder) {
        // The match uses equals against the current adapter list, so updates for gifts not shown
        // in this tab or filter are ignored.
        val itemIndex = mAdapter.data.indexOf(event.giftItem)
        if(itemIndex == -1) return
        // The payload lets the adapter update the changed item in place instead of rebinding it
        // fully.
        mAdapter.refreshNotifyItemChanged(itemIndex, PAYLOAD_REFRESH_GIFT)
    }

    companion object {
        // GET(0)/SHOW(1) 得到/展示
        const val GET = 0
        const val SHOW = 1
        /**
         * Values stored in filterState and lastFilterState.
         */
        const val LIGHT_UP = 0      // 过滤标记
        const val NOT_LIGHT_UP = 1

        private const val PAYLOAD_REFRESH_GIFT = "payload_refresh_gift"
        private val POSITIONS = floatArrayOf(0f, 1f)
    }
}
