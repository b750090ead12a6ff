/*
 * Shows a full-screen "more" panel for the current room: a grid of menu actions, plus banners and
 * a list of other rooms loaded from the server. onViewCreated reads shared room state from the
 * LantaRenManager singleton, builds the menu through the lazy wrapperList, and starts the
 * room-flow request, whose callback fills the banner and flow sections. Clicks from both the menu
 * grid and the flow list go to onItemClick, which picks the handler by adapter type and then
 * dismisses. Close and quit actions end in manager.updateRoomState, for anchors only after a
 * CommonDialog whose callback checks auction state.
 */
package cn.lannenia.peanut.dialog

import analytics2.AnalyticsReporter
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import loader.ImageLoader
import app.dialog.support.ConfirmDialogCallback
import cn.ralvitor.image.ImageLoader as ImageHelper
import cn.lannenia.analytics.view.ETADLayout
import cn.lannenia.common.CommonUtils2
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.common.image.NetImageView
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.BannerBean
import cn.lannenia.peanut.bean.NewRoom
import cn.lannenia.peanut.bean.LantaRenCombineInfo
import cn.lannenia.peanut.bean.LantaRenFlowBean
import cn.lannenia.peanut.bean.LantaRenListBean
import cn.lannenia.peanut.bean.song.SongTaskItem
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.dialog.report.ReportDialog
import cn.lannenia.peanut.module.user.SettingsActivity
import cn.lannenia.peanut.module.lantaren.LantaRenActivity
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.LantaRenModel
import cn.lannenia.peanut.module.lantaren.adapter.PribeRexQuitAdapter
import cn.lannenia.peanut.module.lantaren.adapter.Icon
import cn.lannenia.peanut.module.lantaren.adapter.LantaRenSetAdapter
import cn.lannenia.peanut.module.lantaren.adapter.LantaRenSetWrapper
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import app.ui.binding.LantaRenMoreDialogBinding
import decoration.ItemDecorations
import eventbus.EventBus
import app.notch.AndroidPNotchUtils
import app.notch.LayoutParamsUtils
import app.observer.NetErrorSubscriber
import app.route.RouteUtil

/**
 * Serves as the item-click listener for both the menu adapter and the flow-room adapter, so
 * onItemClick has to tell them apart by type.
 */
class LantaRenMoreDialog : BaseDialogFragment(), BaseQuickAdapter.OnItemClickListener {

    lateinit var adapter: LantaRenSetAdapter
    /**
     * Set in onCreateView; onStart and the insets listener read it, so neither may run before the
     * view exists.
     */
    lateinit var mBinding: LantaRenMoreDialogBinding

    private var songTask: SongTaskItem? = null

    /**
     * Snapshot taken in onViewCreated. When it is null, the anchor check in showQuitConfirm is
     * false and the report ids fall back to 0 or null.
     */
    private var combineInfo: LantaRenCombineInfo? = null

    /**
     * Built on first access, which happens in onViewCreated. Room type is therefore read only once
     * per dialog instance, and getString needs the fragment attached.
     */
    private val wrapperList: List<LantaRenSetWrapper> by lazy { buildMoreItems() }

    override fun getStyle(): Int = R.style.voice_room_more_dialog

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = LantaRenMoreDialogBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window ?: return
        // Lets the content draw behind the system bars; the insets listener set in onViewCreated
        // adds the padding back.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val attributes = window.attributes
            LayoutParamsUtils.setCutoutMode(attributes, 3)
            // The attributes object is a copy, so it must be assigned back for the cutout mode to
            // take effect.
            window.attributes = attributes
        } else {
            AndroidPNotchUtils.setShortEdgeCutout(window)
        }
        // Asks for a fresh insets pass, so the listener runs again after the window flags change.
        ViewCompat.requestApplyInsets(mBinding.root)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val secondListView = mBinding.rvList
        // Read once, outside the listener, so repeated insets passes do not stack. With a base of
        // 16 and a status inset of 24, every pass gives 40, not 40 and then 64.
        val baseTopMargin = (secondListView.layoutParams as ViewGroup.MarginLayoutParams).topMargin
        // Pad the root for navigation bar and cutout, and keep the list below the status bar
        ViewCompat.setOnApplyWindowInsetsListener(view) { root, insets ->
            val systemInsets = insets.getInsets(
                WindowInsetsCompat.Type.navigationBars() or WindowInsetsCompat.Type.displayCutout()
            )
            // Top padding stays 0 because the status-bar offset is applied only to the list's top
            // margin.
            root.setPadding(systemInsets.left, 0, systemInsets.right, systemInsets.bottom)
            val statusTop = insets.getInsets(
                WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.displayCutout()
            ).top
            secondListView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = baseTopMargin + statusTop
            }
            // Insets are returned unconsumed, so child views still receive them.
            insets
        }

        val info = LantaRenManager.getInstance().combineInfo
        combineInfo = info
        // Tapping the content area outside the menu closes the panel.
        mBinding.clContent.setOnClickListener { dismiss() }

        // The title is "recommend" only when custom_recommend_status is 1. Any other value, or a
        // null userSettingInfo, gives "choiceness".
        mBinding.tvTitle.text = getString((SettingsActivity.userSettingInfo?.let {
            if (it.custom_recommend_status == 1) R.string.txt_recommend else R.string.txt_choiceness
        } ?: R.string.txt_choiceness))

        // This first access to wrapperList builds the menu items.
        adapter = LantaRenSetAdapter(wrapperList)
        adapter.setOnItemClickListener(this)
        mBinding.rvList2.adapter = adapter
        mBinding.rvList2.addItemDecoration(
            ItemDecorations
                .create(requireContext())
                .apply {
                    drawEdges = true
                    spacingVertical(UiUtils.dpToPx(30))
                }
                .build()
        )

        val isKTV = LantaRenManager.getInstance().isKtvRoom
        // KTV rooms get 2 columns because buildMoreItems leaves out minimize there. Two items then
        // fill one row; otherwise three items fill three columns.
        mBinding.rvList2.layoutManager = GridLayoutManager(context, if (isKTV) 2 else 3)

        // roomFlow api
        LantaRenModel(null, this).fetchRoomFlowByRoomId(
            info?.voice_room?.voice_room_id ?: 0L,
            object : NetErrorSubscriber<LantaRenFlowBean>() {
                override fun onNext(roomFlowBean: LantaRenFlowBean?) {
                    // A null body is ignored. Empty lists also leave each section at its layout
                    // default, since both show methods return early.
                    if (roomFlowBean == null) return
                    showBanners(roomFlowBean.ad_list)
                    showFlowRooms(roomFlowBean.flow)
                }
            }
        )
    }

    /**
     * Fills the whole screen and slides in with SlideRightAnimation.
     */
    override fun setAttributes(wlp: WindowManager.LayoutParams) {
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT
        wlp.height = WindowManager.LayoutParams.MATCH_PARENT
        wlp.windowAnimations = R.style.SlideRightAnimation
    }

    /**
     * Returns the confirm message first and the positive-button text second. Offline mode uses the
     * offline message and "quit" wording.
     */
    private fun closeRoomTexts(): Pair<String, String> {
        return if (LantaRenManager.getInstance().isOfflineMode)
            Pair(
                UiUtils.getText(R.string.toast_close_voice_room_offline),
                UiUtils.getText(R.string.txt_quit_room)
            ) else Pair(
            UiUtils.getText(R.string.toast_close_voice_room),
            UiUtils.getText(R.string.text_close)
        )
    }

    private fun minimizeRoom() {
        AnalyticsReporter.reportClick(context, -202, 25)
        val activity = activity
        // Only a LantaRenActivity can minimize; any other host activity is finished.
        if (activity is LantaRenActivity) {
            activity.minimize()
        } else {
            activity?.finish()
        }
    }

    /**
     * Only anchors get a confirmation. Anyone else updates the room state at once, forced.
     */
    private fun showQuitConfirm() {
        val manager = LantaRenManager.getInstance()
        AnalyticsReporter.reportClick(context, -203, 25)
        if (combineInfo?.isAnchor() == true) {
            CommonDialog(requireActivity()).apply {
                titleStyle.text = UiUtils.getText(R.string.hint)
                messageStyle.text = closeRoomTexts().first
                positiveText = closeRoomTexts().second
                negativeText = UiUtils.getText(R.string.cancel)
                // The callback keeps a reference to this fragment for the toast and for
                // toggleRoomState, which itself only uses the manager singleton.
                listener = CloseRoomConfirm(manager, this@LantaRenMoreDialog)
                // Cannot be dismissed from outside, so the user must pick confirm or cancel.
                cancelable = false
                show()
            }
        } else {
            LantaRenManager.getInstance().updateRoomState(second = true, force = true)
        }
    }

    private fun showBanners(ads: ArrayList<BannerBean>?) {
        // With no ads, the banner section keeps its layout-default visibility.
        if (ads.isNullOrEmpty()) return
        mBinding.bannerParent.visibility = View.VISIBLE
        mBinding.banner.setData(ads)
        mBinding.banner.setImageLoader(BannerImageLoader())
        // A banner click dismisses this dialog, then routes to that banner.
        mBinding.banner.setOnItemClick { position ->
            ads.openBanner(this, position)
        }
        mBinding.banner.start()
    }

    /**
     * Called once per flow response, so the decoration and scroll listener are added once.
     */
    private fun showFlowRooms(list: ArrayList<LantaRenListBean>?) {
        if (list.isNullOrEmpty()) return
        mBinding.llRoomFlow.visibility = View.VISIBLE
        PribeRexQuitAdapter(list).also {
            mBinding.rvList.adapter = it
            mBinding.rvList.addItemDecoration(UiUtils.createItemDecoration(requireContext(), 10, false))
            mBinding.rvList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // The list's group bounds are reported again each time scrolling settles, and
                    // once right after the adapter is attached.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        CommonUtils2.reportGroupBoundsDelayed(mBinding.rvList, true)
                    }
                }
            })
            it.setOnItemClickListener(this)
            CommonUtils2.reportGroupBoundsDelayed(mBinding.rvList, true)
        }
    }

    /**
     * Supplies rounded, center-cropped views with a radius of 24. Loading the image is left to the
     * shared ImageHelper instance.
     */
    private class BannerImageLoader : ImageLoader<NetImageView> {
        override fun createImageView(context: Context, bannerBean: Any): RoundedImageView {
            val imageView = RoundedImageView(context)
            imageView.setRadius(24)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            return imageView
        }

        override fun displayImage(context: Context, path: Any, isLongImage: Boolean, imageView: NetImageView) {
            ImageHelper.getInstance().display(context, imageView, path)
        }
    }

    /**
     * On confirm, an anchor whose auction room still has a top user gets a toast and the room
     * stays open. Every other case toggles the room state.
     */
    private class CloseRoomConfirm(
        private val roomManager: LantaRenManager,
        private val dialog: LantaRenMoreDialog
    ) : ConfirmDialogCallback() {
        override fun onConfirmClick() {
            if (roomManager.isAnchorRoom && roomManager.isAuctionRoom() && roomManager.hasAuctionTopUser()) {
                UiUtils.showToast(dialog, R.string.auction_close_room_with_bids)
                return
            }
            dialog.toggleRoomState()
        }
    }

    /**
     * Offline mode sends (first = false, second = true), online mode sends (true, false). Both
     * calls are forced.
     */
    private fun toggleRoomState() {
        val nextState = if (LantaRenManager.getInstance().isOfflineMode) {
            Pair(false, true)
        } else {
            Pair(true, false)
        }
        LantaRenManager.getInstance().updateRoomState(
            first = nextState.first,
            second = nextState.second,
            force = true
        )
    }

    /**
     * The dialog is dismissed after either branch. A null item returns early, and then the dialog
     * stays open.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        when (adapter) {
            is LantaRenSetAdapter -> {
                val wrapper = adapter.data[position] ?: return
                handleMenuItem(wrapper)
            }
            is PribeRexQuitAdapter -> {
                // Reports the click on the item's ad layout before switching rooms.
                view.findViewById<ETADLayout>(R.id.base_view).reportClickEvent()
                val room = adapter.data[position] ?: return
                // Switching rooms is done by posting a NewRoom event that carries the room id and
                // its switch source.
                NewRoom(
                    lantaRenId = room.voice_room_id,
                    extension = bundleOf("switch_source" to room.switchSource)
                ).also { EventBus.getDefault().post(it) }
            }
        }
        dismiss()
    }

    /**
     * The menu always starts with report, adds minimize unless it is a KTV room, and ends with
     * close. Only an anchor of a non-alliance room sees "close room"; everyone else sees "quit
     * room".
     */
    private fun buildMoreItems(): List<LantaRenSetWrapper> {
        val manager = LantaRenManager.getInstance()
        val closeText = if (manager.isAnchorRoom) {
            if (manager.isAllianceRoom()) {
                UiUtils.getText(R.string.txt_quit_room)
            } else {
                UiUtils.getText(R.string.txt_close_room)
            }
        } else {
            UiUtils.getText(R.string.txt_quit_room)
        }
        return buildList {
            add(
                LantaRenSetWrapper(
                    icon = Icon.Res(R.drawable.icon_report_room),
                    title = getString(R.string.report),
                    subtitle = TAG_REPORT
                )
            )
            if (!manager.isKtvRoom) {
                add(
                    LantaRenSetWrapper(
                        icon = Icon.Res(R.drawable.icon_mini_room),
                        title = getString(R.string.txt_minimize),
                        subtitle = TAG_MINIMIZE
                    )
                )
            }
            add(
                LantaRenSetWrapper(
                    icon = Icon.Res(R.drawable.icon_close_room),
                    title = closeText,
                    subtitle = TAG_CLOSE
                )
            )
        }
    }

    /**
     * Alliance rooms skip any confirmation and update the state directly. A tag that matches none
     * of the cases does nothing.
     */
    private fun handleMenuItem(wrapper: LantaRenSetWrapper) {
        when (wrapper.subtitle) {
            TAG_REPORT -> reportRoom()
            TAG_MINIMIZE -> minimizeRoom()
            TAG_CLOSE -> {
                if (LantaRenManager.getInstance().isAllianceRoom()) {
                    LantaRenManager.getInstance().updateRoomState(second = true, force = true)
                } else {
                    showQuitConfirm()
                }
            }
        }
    }

    /**
     * The timestamp is passed as the first argument of showReportWithIds. A missing owner uid is
     * passed as null, and missing record or room ids are passed as 0.
     */
    private fun reportRoom() {
        AnalyticsReporter.reportClick(context, -201, 25)
        val ts = System.currentTimeMillis()
        ReportDialog.showReportWithIds(
            ts, activity?.supportFragmentManager, combineInfo?.room_owner?.uid?.toString(),
            "LantaRen", 0L, combineInfo?.live_record?.live_record_id ?: 0L,
            combineInfo?.voice_room?.voice_room_id ?: 0L, null
        )
    }

    companion object DialogCompanion {
        const val TAG = "LantaRenMoreDialog"
        private const val TAG_CLOSE = "close"
        private const val TAG_MINIMIZE = "minimize"
        private const val TAG_REPORT = "report"

        /**
         * Dismisses before indexing. If the index or the routing call throws, the exception is
         * printed and the dialog is already closed.
         */
        fun ArrayList<BannerBean>.openBanner(dialog: LantaRenMoreDialog, position: Int) {
            try {
                dialog.dismiss()
                val bannerBean = this[position]
                RouteUtil.openBanner(bannerBean)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
