/*
 * Shows a paged list of room feed items for the roomType read from the fragment arguments, as a
 * two-column grid when it is "SOLO" and as a vertical list otherwise. When the view is created, a
 * non-empty list passed in the arguments is shown at once and then dropped; failing that, the
 * first page is loaded through fetchRoomPage, except for "ALL". Each page goes through
 * decorateFeedList before onDataSuccess, and the first "ALL" page may auto-join a room. Taps on an
 * item's ad_layout join that room, long presses in "COL" offer to remove it from the collection,
 * and visibility, resume and scroll-idle events report analytics.
 */
package cn.lannenia.peanut.module.lantaren

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.safe.AccountManager
import app.dialog.support.ConfirmDialogCallback
import event.MainEvent
import app.observer.NetErrorSubscriber
import app.pk.TimedFlag
import app.user2.EmptyView2
import app.util.JsonParams
import analytics2.AnalyticsReporter
import analytics2.EventReporter
import threading.ThreadMode2
import cn.lannenia.analytics.view.ETADLayout
import cn.lannenia.common.CommonUtils2
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.BannerBean
import cn.lannenia.peanut.bean.NewComerPackage
import cn.lannenia.peanut.bean.LantaRenCombineInfo
import cn.lannenia.peanut.bean.LantaRenFeedBean
import cn.lannenia.peanut.bean.LantaRenFlowV2Bean
import cn.lannenia.peanut.bean.LantaRenListBean
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.dialog.popup.NewComerPackagerDialog
import cn.lannenia.peanut.module.lantaren.adapter.NewLantaRenListAdapter
import cn.lannenia.peanut.module.lantaren.adapter.NewLantaRenSoloListAdapter
import cn.lannenia.peanut.module.lantaren.module.pk.roompk.dialog.RoomInfoCardDialog
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.EmptyViewFactory
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import com.lannenia.base.fragment.BaseListFragment
import net.gardanex.ApiException
import rxbus.RxProducer
import user.tags.Logger2
import java.util.ArrayList

open class LantaRenListFragment : BaseListFragment<LantaRenFeedBean, DefaultViewHolder>() {

    /**
     * Disposed in onDestroyView; every collection toggle and page fetch in this fragment goes
     * through it.
     */
    private val presenter = LantaRenModel(null, this)

    /**
     * Set only in onCreate when arguments exist; without arguments, the first read here
     * (decoration, adapter or layout manager) throws UninitializedPropertyAccessException.
     */
    lateinit var roomType: String
    private var lantaRenInfo: LantaRenListBean? = null
    private var newComerPackage: NewComerPackage? = null
    /**
     * Used by onViewCreated only while non-empty, then cleared and set to null, so a later view
     * creation fetches from the network instead.
     */
    private var feedList: ArrayList<LantaRenFeedBean>? = null
    private var bannerList: ArrayList<BannerBean>? = null
    /**
     * Bundle.getBoolean falls back to false when "has_next" is absent, so the initial true only
     * survives when there are no arguments.
     */
    private var hasNext = true
    /**
     * Applied to rooms by decorateFeedList only when greater than zero.
     */
    private var categoryId: Long = 0
    private var channelName: String? = ""
    private var typeName: String? = ""
    private var fromPage: String? = ""

    override fun canPullRefresh(): Boolean {
        return false
    }

    open fun hasCustomHeader(): Boolean {
        return false
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        return UiUtils.createItemDecoration(mContext, if (roomType == "SOLO") 7 else 4)
    }

    override fun getAdapter(): BaseQuickAdapter<LantaRenFeedBean, DefaultViewHolder> {
        // Both adapters start with an empty list; rows arrive later through onDataSuccess.
        return if (roomType == "SOLO") NewLantaRenSoloListAdapter(ArrayList(), 0)
        else NewLantaRenListAdapter(ArrayList(), 0)
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        if (roomType == "SOLO") {
            val gridManager = GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false)
            gridManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // If the item lookup yields null, its type is null and the row takes one span
                    // like a room.
                    val baseFeedBean = mAdapter.getItem(position)
                    val type = baseFeedBean?.type
                    if (type != "BANNER" && type != "EMPTY") {
                        return 1
                    }
                    // BANNER and EMPTY rows use the full span count of 2, so a BANNER followed by
                    // four rooms lays out as one full row then two rows of two.
                    return gridManager.spanCount
                }
            }
            return gridManager
        }
        return LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
    }

    override fun getEmptyView(): EmptyView2 {
        return EmptyViewFactory.createEmptyView(requireContext(), R.string.hint_live_record_null, R.drawable.default_img_no_message_dark)
    }

    override fun layoutId(): Int {
        return R.layout.layout_room_list
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing "type" leaves roomType empty, which matches none of the "SOLO", "ALL" or
            // "COL" branches.
            roomType = it.getString("type") ?: ""
            lantaRenInfo = it.getParcelable("voice_room_info")
            newComerPackage = it.getParcelable("new_comer_package")
            feedList = it.getParcelableArrayList<LantaRenFeedBean>("list")
            bannerList = it.getParcelableArrayList<BannerBean>("banner")
            hasNext = it.getBoolean("has_next")
            categoryId = it.getLong("category_id")
            channelName = it.getString("channel_name")
            // Reads the same "type" key as roomType but keeps null instead of an empty string.
            typeName = it.getString("type")
            fromPage = it.getString("from")
        }
    }

    @RxProducer(thread = ThreadMode2.MAIN_THREAD)
    fun onMainEvent(event: MainEvent) {
        startLoadData()
    }

    /**
     * 收藏成功之后, 刷新收藏列表
     */
    @RxProducer(thread = ThreadMode2.MAIN_THREAD)
    fun collectStatusEvent(event: TimedFlag) {
        // Only the "COL" list reloads on this event.
        if ("COL" == roomType) startLoadData()
    }

    override fun onResume() {
        super.onResume()
        CommonUtils2.reportGroupBoundsDelayed(recyclerView, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger2.register(this)

        // SOLO grids use 13 dp of side padding, the other layouts 15 dp; top and bottom stay zero.
        val padding = UiUtils.dp2px(if (roomType == "SOLO") 13 else 15)
        recyclerView?.setPadding(padding, 0, padding, 0)
        if (!feedList.isNullOrEmpty()) {
            decorateFeedList(feedList, categoryId, channelName, typeName)
            onDataSuccess(feedList, false, hasNext)
            // The auto-join and the newcomer package dialog are exclusive; the dialog is
            // considered only when there is no room info.
            if (lantaRenInfo != null && !feedList.isNullOrEmpty()) {
                joinAutoRoom(lantaRenInfo, feedList)
            } else if (newComerPackage != null) {
                val pkg = newComerPackage
                // The dialog needs both non-empty content and a non-zero room id.
                if (pkg!!.content.isNotEmpty() && pkg.voice_room_id != 0L) {
                    NewComerPackagerDialog.show(childFragmentManager, pkg.content, pkg.voice_room_id, pkg.switchSource)
                }
            }
            feedList?.clear()
            feedList = null
            // If the fragment is not yet resumed, onResume makes the same report, so this only
            // covers the already-resumed case.
            if (isResumed) {
                CommonUtils2.reportGroupBoundsDelayed(recyclerView, true)
            }
        } else if ("ALL" != roomType) {
            startLoadData()
        }
    }

    override fun loadData(isRefresh: Boolean, page: Int, isLoadMore: Boolean) {
        // The loading view appears only for an empty list, so load-more and refresh keep the
        // current rows visible.
        if (mAdapter.data.size == 0) showLoadingView()
        fetchRoomPage(page, isLoadMore, object : NetErrorSubscriber<LantaRenFlowV2Bean>() {
            override fun onNext(roomFlowV2Bean: LantaRenFlowV2Bean?) {
                roomFlowV2Bean?.let {
                    AccountManager.setVipTags(it.modes)
                    it.flow?.let { lists ->
                        decorateFeedList(lists, categoryId, channelName, typeName)
                    }
                    // A null flow is still handed to onDataSuccess along with has_next.
                    onDataSuccess(it.flow, isRefresh, it.has_next)
                    // Auto-join is tried only for the first page of "ALL", using the response's
                    // own auto_join_info.
                    if (page == 1 && "ALL" == roomType) {
                        joinAutoRoom(it.auto_join_info, it.flow)
                    }
                    if (isResumed) {
                        CommonUtils2.reportGroupBoundsDelayed(recyclerView, true)
                    }
                }
            }

            override fun onError(e: ApiException?) {
                super.onError(e)
                // The list state is reset before the API error is shown to the user.
                onDataFail()
                UiUtils.handleApiError(e)
            }
        })
    }

    override fun getOnScrollListener(): RecyclerView.OnScrollListener {
        return object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Reported only once scrolling stops, not on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) CommonUtils2.reportGroupBounds(recyclerView)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the auto-join info and stops event delivery before the presenter is disposed.
        lantaRenInfo = null
        Logger2.unregister(this)
        presenter.dispose()
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemChildClick(adapter, view, position)
        // Only taps on the ad_layout child act; all other child views stop here after the base
        // handling.
        if (view.id != R.id.ad_layout) return
        if (view is ETADLayout) view.reportClick()

        // An empty or null fromPage becomes "home".
        val page = if (TextUtils.isEmpty(fromPage)) "home" else fromPage ?: "home"

        val lantaRenFeedBean = getItemWithoutHeader(position) ?: return
        lantaRenFeedBean.room?.let {
            val lantaRenId = it.voice_room_id
            val switchSource = it.switchSource
            val bundle = JumpLantaRen.buildBundle(page, null, false, null, getLantaRenTypeKey(), 0, switchSource)
            // The "category_id" entry carries the roomType string, not the numeric categoryId.
            bundle.putString("category_id", roomType)
            // The join result pair is passed to showRoomInfoCard.
            JumpLantaRen.joinRoomById(requireActivity(), lantaRenId, bundle) { showRoomInfoCard(lantaRenId, lantaRenFeedBean, page, it) }
        }
    }

    private fun showRoomInfoCard(roomId: Long, lantaRenFeedBean: LantaRenFeedBean, from: String, pair: Pair<Boolean, LantaRenCombineInfo?>) {
        val isSuccess = pair.first ?: false
        // The info card opens only when the join did not succeed; the follow state defaults to
        // false when there is no combined room info.
        if (!isSuccess) {
            val isFollow = pair.second?.voice_room?.collect_status ?: false
            RoomInfoCardDialog.show(requireActivity(), roomId, lantaRenFeedBean.room?.name ?: "", from, isFollow, pair.second?.voice_room?.switchSource)
        }
    }

    open fun getLantaRenTypeKey(): String? {
        // Room types not listed here, including "SOLO" and "COL", map to an empty key; subclasses
        // may override the mapping.
        return when (roomType) {
            "ALL" -> "VOICE_REC"
            "SING" -> "VOICE_SING"
            "PLAYING" -> "VOICE_PLAYING"
            "FUN" -> "VOICE_FUN"
            "GODDESS" -> "VOICE_GODDESS"
            "MALEGOD" -> "VOICE_MALEGOD"
            "EXTENSION" -> "VOICE_EXTENSION"
            else -> ""
        }
    }

    override fun onItemChildLongClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int): Boolean {
        // An item with no row returns false first; outside "COL" the press is not consumed and
        // super is not called; in "COL" a press on any view but ad_layout goes to super.
        val lantaRenFeedBean = getItemWithoutHeader(position) ?: return false
        if ("COL" != roomType) return false
        if (view == null || view.id != R.id.ad_layout) return super.onItemChildLongClick(adapter, view, position)
        val dialog = CommonDialog(requireActivity())
        dialog.titleStyle.text = getString(R.string.hint)
        dialog.messageStyle.text = getString(R.string.cancel_voicce_room_text, lantaRenFeedBean.room?.name)
        dialog.messageStyle.center = true
        dialog.positiveText = getString(R.string.confirm)
        dialog.negativeText = getString(R.string.cancel)
        dialog.listener = object : ConfirmDialogCallback() {
            override fun onConfirmClick() {
                // A feed item without a room sends id 0.
                presenter.toggleCollection(lantaRenFeedBean.room?.voice_room_id
                        ?: 0, true, object : NetErrorSubscriber<String>() {
                    override fun onNext(t: String?) {
                        UiUtils.showToast(this@LantaRenListFragment, getString(R.string.cancel_collection_voice_room_text))
                        // The item is removed from the data and the row at the position captured
                        // at long-press time is animated out.
                        data?.remove(lantaRenFeedBean)
                        notifyItemRemove(position)
                    }

                    override fun onError(e: ApiException?) {
                        super.onError(e)
                        // Falls back to the generic network string when the exception or its
                        // message is null.
                        UiUtils.showToast(this@LantaRenListFragment, e?.message
                                ?: getString(R.string.net_gardanex))
                    }

                })
            }
        }
        dialog.show()
        return true
    }

    private fun joinAutoRoom(lantaRenList: LantaRenListBean?, feedList: ArrayList<LantaRenFeedBean>?) {
        // Joins nothing unless there is auto-join info and at least one feed item.
        lantaRenList ?: return
        if (feedList.isNullOrEmpty()) return
        // The join result is ignored; no info card is shown for auto joins.
        JumpLantaRen.joinRoomById(activity, lantaRenList.voice_room_id, JumpLantaRen.buildBundle("auto", null, false, null, null, 0, lantaRenList.switchSource)) { }
        EventReporter.reportEventChecked(mContext, "auto", -3L, 26, 0, "", "")
    }

    /**
     * Overridable page source; this implementation ignores isLoadMore and asks the presenter for
     * the given page of roomType.
     */
    open fun fetchRoomPage(page: Int, isLoadMore: Boolean, netErrorSubscriber: NetErrorSubscriber<LantaRenFlowV2Bean>) {
        presenter.fetchRoomFlowV2(page, 0, roomType, netErrorSubscriber)
    }

    companion object {
        /**
         * Mutates the list in place and returns the same instance, or null for null. Example:
         * [BANNER, BANNER] has no ROOM, so an EMPTY item with the same names is appended and the
         * list grows to 3; [BANNER, ROOM] gets no EMPTY; an empty list stays empty.
         */
        fun decorateFeedList(flow: ArrayList<LantaRenFeedBean>?, categoryId: Long, channelName: String?, typeName: String?): ArrayList<LantaRenFeedBean>? {
            var taggedCategoryId = false
            if (flow != null) {
                for (items in flow) {
                    // A zero or negative categoryId leaves each room's own value untouched.
                    if (categoryId > 0) {
                        items.room?.categoryId = categoryId
                    }
                    if (items.type == "ROOM") {
                        taggedCategoryId = true
                    }
                    // Every item, whatever its type, gets the channel and type names, and these
                    // may be null.
                    items.category_name = channelName
                    items.type_name = typeName
                }
                if (!taggedCategoryId && !flow.isNullOrEmpty()) {
                    val bean = LantaRenFeedBean()
                    bean.type = "EMPTY"
                    bean.category_name = channelName
                    bean.type_name = typeName
                    flow.add(bean)
                }
            }
            return flow
        }

    }

    /**
     * The start and end reports share page id 21 and a JSON extra whose "channel" is roomType, so
     * they pair up per channel.
     */
    override fun onPageVisible() {
        super.onPageVisible()
        val jsonParams = JsonParams()
        jsonParams.put("channel", roomType)
        val param = jsonParams.json.toString()
        AnalyticsReporter.reportFragmentPageStartFull(this, -1, 21, "", param, 0)
    }

    /**
     * Mirrors onPageVisible but reports the page end.
     */
    override fun onPageInVisible() {
        super.onPageInVisible()
        val jsonParams = JsonParams()
        jsonParams.put("channel", roomType)
        val param = jsonParams.json.toString()
        AnalyticsReporter.reportFragmentPageEndWithExtra(this, -1, 21, "", param)
    }
}
