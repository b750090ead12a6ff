/*
 * Shows the seats from LantaRenManager in a grid inside a dialog, lets the user pick occupied
 * seats and one of three durations (30, 60 or 90), then sends the picks as a CountDownBean and
 * closes. loadData fetches the whole seat list once, with no refresh or paging. The grid shape and
 * the spacing both depend on whether any seat has index 10000. updateWindowLayout runs on creation
 * and on every configuration change: landscape docks the dialog to the right at half the screen
 * width, portrait docks it full width at the bottom, and each then reflows the list after layout.
 * Selection is stored on the seat objects themselves, and the duration is stored in the selected
 * flags of three views.
 */
package cn.lannenia.peanut.dialog

import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.statusbar.StatusBarHelper
import app.ui.binding.LantaRenCountDownDialogBinding
import cn.lannenia.common.view.AvatarView
import cn.lannenia.im.bean.keep.CountDownBean
import cn.lannenia.im.bean.keep.CountDownInfo
import cn.lannenia.im.lantaren.model.LantaRenHelper
import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.adapter.LantaRenSeatSelectAdapter
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import com.lannenia.base.fragment.BaseListDialogFragment
import toast.ToastUtils

class LantaRenCountdownSettingDialog :
    BaseListDialogFragment<LantaRenSeat, DefaultViewHolder>(), View.OnClickListener {

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mBinding: LantaRenCountDownDialogBinding

    /**
     * Created on first access, so the fragment keeps one adapter instance for its whole life.
     */
    private val seatAdapter: LantaRenSeatSelectAdapter by lazy {
        createSeatAdapter()
    }

    companion object {
        @JvmStatic
        fun createSeatAdapter(): LantaRenSeatSelectAdapter = LantaRenSeatSelectAdapter(arrayListOf())
    }

    override fun getAdapter(): BaseQuickAdapter<LantaRenSeat, DefaultViewHolder> = seatAdapter

    /**
     * The paging arguments are ignored; the whole list, sorted according to the boss-seat flag, is
     * delivered in a single call.
     */
    override fun loadData(onRefresh: Boolean, page: Int, canLoadMore: Boolean) {
        val manager = LantaRenManager.getInstance()
        val seatList = manager.seatList
        val isBossSeat = manager.isBossSeatEnabled
        val sortedList = LantaRenHelper.handleBossSeatSort(seatList, isBossSeat)
        onDataSuccess(sortedList, false, false)
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        // Nullable: this is null when seatList is null, and the lookup and decoration treat null
        // like false.
        val isBossSeat =
            LantaRenManager.getInstance().seatList?.any { it.index == 10000 }
        return GridLayoutManager(mContext, 4).apply {
            spanSizeLookup = CountdownSpanSizeLookup(isBossSeat)
        }
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        val isBossSeat =
            LantaRenManager.getInstance().seatList?.any { it.index == 10000 }
        return CountdownItemDecoration(isBossSeat)
    }

    class CountdownSpanSizeLookup(private val isBossSeat: Boolean?) : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            // With a boss seat, positions 0 and 1 take 2 of the 4 spans each and share the first
            // row, and the rest take 1 span each. Without one, position 0 fills a row alone. For
            // example, 9 seats with no boss seat gives seat 0 on row one and seats 1 to 8 on two
            // full rows.
            return if (isBossSeat == true) if (position >= 2) 1 else 2
            else if (position != 0) 1 else 4
        }
    }

    class CountdownItemDecoration(private val isBossSeat: Boolean?) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val position = parent.getChildAdapterPosition(view)
            val space = UiUtils.dp(8)
            // Centres the first-row pair by hand. Example: width 1000 px, 8 dp = 24 px, 80 dp =
            // 240 px, so remainW = (1000 - (24 + 480)) / 2 = 248. That gives 248 + 240 + 24 + 240
            // + 248 = 1000.
            if (isBossSeat == true && position < 2) {
                // 横向边距，2左中右看着合理点
                val hSpace = space
                // 顶部需要根据真实roomView的宽度计算边距
                val roomW = parent.width - parent.paddingLeft - parent.paddingRight
                // 计算座位所占宽度之和
                val seatSumW = UiUtils.dp(80) * 2
                // 得到横向的一个空隙大小
                val remainW = (roomW - (hSpace + seatSumW)) / 2
                // 0 is the left seat of the pair and 1 is the right seat; the left seat carries
                // the gap between them as its right seat's left offset.
                val index = position % 2
                // 计算实际边距
                outRect.left = if (index == 0) remainW else hSpace
                outRect.right = if (index == 1) remainW else 0
                outRect.top = hSpace
                outRect.bottom = hSpace
                return
            }
            // 2左中右看着合理点
            outRect.right = space / 2
            outRect.left = space / 2
            outRect.top = space
            outRect.bottom = space
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // After rotation, the status bar is refreshed first, then the window is resized for the
        // new orientation.
        StatusBarHelper.updateFragmentStatusBar(this)
        updateWindowLayout(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
    }

    private fun updateWindowLayout(isLandscape: Boolean) {
        // Screen size is read at call time, so after rotation the values already reflect the new
        // orientation.
        val scrW = resources.displayMetrics.widthPixels
        val scrH = resources.displayMetrics.heightPixels
        if (isLandscape) {
            mBinding.root.setBackgroundResource(R.drawable.shape_191724_98_left_r12)
            // 横屏
            dialog?.window?.apply {
                setWindowAnimations(R.style.dialogWindowRightAnim)
                val lp = attributes
                lp.gravity = Gravity.END
                // Gravity is written into the window's attributes object before setLayout applies
                // the new size, so both take effect together.
                setLayout(scrW / 2, FrameLayout.LayoutParams.MATCH_PARENT)
            }
            // Landscape also rebinds every item, while portrait only re-runs decorations and
            // layout; both are posted so they run after the resized window has been laid out.
            mBinding.rvList.post { refreshRvList(this) }
        } else {
            mBinding.root.setBackgroundResource(R.drawable.shape_191724_top_r10)
            //竖屏
            dialog?.window?.apply {
                setWindowAnimations(R.style.dialogWindowBottomAnim)
                val lp = attributes
                lp.gravity = Gravity.BOTTOM
                setLayout(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
            }
            mBinding.rvList.post { relayoutRv(this) }
        }
    }

    /**
     * Recomputes item offsets with the list's current width and asks for a new layout pass.
     */
    private fun relayoutRv(fragment: LantaRenCountdownSettingDialog) {
        fragment.mBinding.rvList.invalidateItemDecorations()
        fragment.mBinding.rvList.requestLayout()
    }

    /**
     * Same as relayoutRv, but also rebinds every item through notifyDataSetChanged.
     */
    private fun refreshRvList(fragment: LantaRenCountdownSettingDialog) {
        fragment.mBinding.rvList.invalidateItemDecorations()
        fragment.mBinding.rvList.requestLayout()
        fragment.mBinding.rvList.adapter?.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Drops the default dialog frame and applies the bottom animation theme.
        setStyle(STYLE_NO_FRAME, R.style.dialog_bottom_anim)
        setCancelable(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = LantaRenCountDownDialogBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = true
        // Applies the window layout for the orientation the dialog opens in, before the data
        // loads.
        val isLandScreen = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        updateWindowLayout(isLandScreen)
        startLoadData()
        // 30 is the preselected duration, which matches the fallback used in onClick.
        mBinding.tv30.isSelected = true
        mBinding.tv30.setOnClickListener(this)
        mBinding.tv60.setOnClickListener(this)
        mBinding.tv90.setOnClickListener(this)
        mBinding.tvStart.setOnClickListener(this)
        // Runs once the list has been measured, so the centring offsets of the boss pair are
        // computed from a real width.
        mBinding.rvList.post { invalidateRvDecorations(this) }
    }

    private fun invalidateRvDecorations(fragment: LantaRenCountdownSettingDialog) {
        fragment.mBinding.rvList.invalidateItemDecorations()
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        val seat = getData()[position]
        when (view.id) {
            R.id.iv_avatar, R.id.iv_seat_state -> {
                // Only occupied seats can be toggled; tapping an empty seat shows a hint and
                // leaves its select flag unchanged.
                if (seat.isOn) {
                    seat.select = !seat.select
                    // Passes a payload so the bind can refresh only the selection state rather
                    // than the whole item.
                    notifyItemChanged(position, "REFRESH_SELECT")
                } else {
                    ToastUtils.showAppTextToast(getString(R.string.txt_selector_null_seat_hint))
                }
            }
        }
    }

    override fun canPullRefresh(): Boolean = false

    override fun canLoadMore(): Boolean = false

    /**
     * The three duration views act as a radio group: each branch leaves exactly one of them
     * selected.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_30 -> {
                mBinding.tv30.isSelected = true
                mBinding.tv60.isSelected = false
                mBinding.tv90.isSelected = false
            }

            R.id.tv_60 -> {
                mBinding.tv30.isSelected = false
                mBinding.tv60.isSelected = true
                mBinding.tv90.isSelected = false
            }

            R.id.tv_90 -> {
                mBinding.tv30.isSelected = false
                mBinding.tv60.isSelected = false
                mBinding.tv90.isSelected = true
            }

            R.id.tv_start -> {
                // Reads the duration back from the selected flags; 30 is used if somehow none is
                // selected.
                val time: Int = when {
                    mBinding.tv30.isSelected -> 30

                    mBinding.tv60.isSelected -> 60

                    mBinding.tv90.isSelected -> 90

                    else -> 30
                }
                val targetCountDownInfoList: MutableList<CountDownInfo> = arrayListOf()
                val selectedSeatList: MutableList<LantaRenSeat> = arrayListOf()
                // Collects every seat whose select flag was set in onItemChildClick.
                for (vrs in getData()) {
                    if (vrs.select) {
                        selectedSeatList.add(vrs)
                    }
                }
                val countDownInfoList: List<CountDownInfo> = selectedSeatList.map {
                    // A selected seat with no user is sent with uid 0.
                    CountDownInfo(it.index, it.user?.uid ?: 0L)
                }
                targetCountDownInfoList.addAll(countDownInfoList)
                // With nothing selected, a hint is shown and the dialog stays open without sending
                // anything.
                if (targetCountDownInfoList.isEmpty()) {
                    ToastUtils.showAppTextToast(getString(R.string.txt_selector_time_seat_hint))
                    return
                }
                val countDownBean = CountDownBean(targetCountDownInfoList, time)
                LantaRenManager.getInstance().sendCountdown(countDownBean)
                // Closes the dialog only after the countdown has been handed to the manager.
                dismiss()
            }

            else -> {
                // do nothing
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after super.onDestroyView while mBinding still holds the old views, so the visible
        // avatars can still be reached.
        resetAvatarStates()
    }

    /**
     * 释放列表中当前可见条目的头像控件
     */
    private fun resetAvatarStates() {
        // Only children currently attached to the list are visited; any exception, such as a
        // missing view, is swallowed so view teardown is never interrupted.
        try {
            val rv = mBinding.rvList
            val childCount = rv.childCount
            for (i in 0 until childCount) {
                val viewHolder = rv.getChildViewHolder(rv.getChildAt(i))
                if (viewHolder is DefaultViewHolder) {
                    val avatarView = viewHolder.getView<AvatarView>(R.id.iv_avatar)
                    avatarView?.release(true)
                }
            }
        } catch (_: Exception) {
        }
    }
}
