/*
 * Shows the user's fighting power, score, season rank and a horizontally snapping list of reward
 * levels in a dialog pinned to the bottom of the screen. Once the view is created, the presenter
 * is asked for data and answers through onFightAttack, which stores the bean, fills the header,
 * rebuilds the level list and sets the receive button. The level list is padded with sideCount
 * blank entries on each end so the first and last real levels can reach the middle of the list.
 * smoothCenterTo clamps a position, scrolls that item to centerX and calls selectRewardIndex,
 * which updates the highlight and the reward row below. After a user drag ends, handleScrollState
 * uses the touched flag to pick the item nearest the center and recenter it.
 */
package cn.lannenia.peanut.module.lantaren.module.attack.dialog

import attach.ui.AttachLevelAdapter
import android.annotation.SuppressLint
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.banner.function.showAttachAnimation
import cn.ralvitor.image.ImageLoader as ImageProvider
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.module.attack.bean.AttackFightBean
import cn.lannenia.peanut.module.lantaren.module.attack.bean.AttachRewardBean
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.lannenia.base.fragment.MVPBaseDialogFragment
import app.ui.binding.FightingPowerRewardItemBinding
import app.ui.binding.MyFightingPowerBinding
import app.util.Logger3
import app.sorting.ScrollPositionHelper
import cn.ralvitor.image.ImageLoader
import weldarel.AttackFightPresenter
import app.lantaren.attack.AttackFightListener
import kotlin.math.abs

/**
 * Implements AttackFightListener so the presenter's onFightAttack and onFightCleared callbacks
 * land on this dialog.
 */
class MyFightingPowerDialog : MVPBaseDialogFragment<AttackFightPresenter, AttackFightListener>(),
    AttackFightListener {
    companion object {
        fun show(manager: FragmentManager) {
            // The class name is used as the fragment tag.
            MyFightingPowerDialog().show(manager, MyFightingPowerDialog::class.java.name)
        }
    }

    private val binding by lazy { inflateBinding() }

    private val decelerateInterpolator = DecelerateInterpolator()
    private val rewardAdapter: AttachLevelAdapter by lazy { createRewardAdapter() }
    /**
     * Set once from the list's first layout and used as the horizontal target for every centering
     * scroll.
     */
    private var centerX = 0 //列表中心点x
    /** 左右外部可以展示的item数量 */
    private var sideCount = 0
    /**
     * Set by the touch listener and cleared by handleScrollState, so only scrolls that follow a
     * touch are recalibrated. The dialog's own smoothScrollBy reaches idle with the flag false, so
     * it does not loop back into another correction.
     */
    private var touched = false

    /**
     * Reused buffer of (adapter index, pixel distance to centerX) pairs, cleared before each
     * calibration.
     */
    private val candidates = ArrayList<ScrollPositionHelper.ScoredItem>()
    /**
     * Adapter position of the highlighted level. 0 means nothing has been chosen yet and is read
     * as sideCount when the old highlight is cleared.
     */
    private var selectedIndex = 0
    /**
     * Null until the first onFightAttack. The click handlers read it, so before data arrives they
     * fall back to null text or "0".
     */
    private var fightBean: AttackFightBean? = null

    private fun bindClickListeners() {
        binding.apply {
            powerBackIv.setOnClickListener { onDismissClick(it) }
            powerTitleIv.setOnClickListener { onRuleClick(it) }
            powerUpgradeIv.setOnClickListener { onPowerClick(it) }
            powerRewardBtnIv.setOnClickListener { onReceiveClick(it) }
        }
    }

    private fun onReceiveClick(v: View) {
        //如果有可领取，则领取；否则toast
        if (countRewardStatus(fightBean?.rewards).first <= 0) {
            UiUtils.showToast(
                this@MyFightingPowerDialog,
                R.string.toast_attach_reward_have_all
            )
        } else {
            presenter.getRoomAttackReceive()
        }
    }

    fun onDismissClick(v: View) {
        dismiss()
    }

    fun onRuleClick(v: View) {
        // Opens the rule dialog with an empty title; the rule text is null until data has loaded.
        CommAttachRuleDialog.showDialog(childFragmentManager, "", fightBean?.rule_text)
    }

    fun onPowerClick(v: View) {
        // Uses "0" when no data has arrived or fight_score is null.
        val power = fightBean?.fight_score ?: "0"
        PromoteCombatPowerDialog.show(childFragmentManager, power)
    }

    private fun inflateBinding(): MyFightingPowerBinding =
        MyFightingPowerBinding.inflate(layoutInflater)

    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {
        val rv = binding.powerLevelRv
        rv.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself, so the width is measured only on the first layout
                // pass.
                binding.powerLevelRv.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // Example: a 400px list with 82dp = 164px gives 400/164 = 2, then (2 + 1) / 2 = 1,
                // so one padding item sits on each side.
                centerX = binding.powerLevelRv.width / 2
                //左外部item循环数量=N； item宽82， 可以展示的item数量=控件的宽/82，加1后取一半
                sideCount = (binding.powerLevelRv.width / UiUtils.dp2px(82) + 1) / 2
            }
        })
        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(
                recyclerView: RecyclerView,
                newState: Int
            ) {
                super.onScrollStateChanged(recyclerView, newState)
                handleScrollState(newState, recyclerView)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                for (index in 0..<recyclerView.childCount) {
                    // Forces every attached child to redraw on each scroll step.
                    recyclerView.getChildAt(index).invalidate()
                }
            }
        })

        // Snaps the list so one item settles after a fling.
        PagerSnapHelper().attachToRecyclerView(rv)

        rewardAdapter.setOnItemClickListener { adapter, view, position ->
            onItemSelected(adapter, view, position)
        }
        rv.adapter = rewardAdapter
        //监听是否触摸，来修正静态值
        rv.setOnTouchListener { v, event -> markUserTouched(v, event) }
        // The delay gives layout time to set centerX and sideCount and attach children. If the
        // target child is still detached, smoothCenterTo returns without scrolling.
        rv.postDelayed({ centerInitialItem() }, 200)
    }

    private fun onItemSelected(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Tapping a level centers it, and selection follows inside smoothCenterTo.
        smoothCenterTo(position)
    }

    private fun centerInitialItem() {
        smoothCenterTo(sideCount)
        // Re-marks the current selection, or the first real level when none has been chosen.
        setRewardSelected(if (selectedIndex == 0) sideCount else selectedIndex, true)
    }


    /**
     * Appends views to powerRewardLl without clearing it first; selectRewardIndex removes old
     * views before calling this.
     */
    private fun showRewards(position: Int) {
        val list = rewardAdapter.getItem(position)?.items
        // Covers a null item (for example, a padding entry) and an empty reward list with a single
        // placeholder text.
        if (list.isNullOrEmpty()) {
            binding.powerRewardLl.apply {
                val view = TextView(context).apply {
                    text = UiUtils.getString(R.string.txt_reward_empty)
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                    setTextColor(UiUtils.getColor(R.color.white))
                }
                addView(view)
            }
        } else {
            list.forEach {
                val itemBinding = FightingPowerRewardItemBinding.inflate(layoutInflater)
                ImageProvider.get().loadImageWithOptions(context, itemBinding.rewardGiftIconIv, it.icon, ImageLoader.Options(0, 0, ImageView.ScaleType.FIT_CENTER))
                itemBinding.rewardGiftNameTxt.text = it.name
                itemBinding.rewardDayTxt.apply {
                    // Dress-up rewards show their days; all others show a formatted diamond
                    // amount. A blank result hides the text view.
                    val text = if ("DRESS_UP" == it.type) it.days else getString(
                        R.string.txt_diamond_short_str, it.diamond)
                    visibility = if (!text.isNullOrBlank()) {
                        setText(text)
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
                //添加
                binding.powerRewardLl.addView(itemBinding.rootLayout)
            }
        }
    }

    private fun createRewardAdapter() = AttachLevelAdapter()
    override fun getPresenterClass() = AttackFightPresenter::class.java
    override fun getViewClass() = AttackFightListener::class.java

    override fun onFightAttack(data: AttackFightBean?) {
        // The bean is stored before binding so later clicks see the new data. The list is built
        // before the receive icon, which depends only on the statuses.
        fightBean = data
        bindFightInfo(data)
        bindRewardList(data)
        updateReceiveIcon(data)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // Called after initView so the adapter and scroll listeners are in place before data
        // arrives.
        presenter.getAttackFightInfo()
        bindClickListeners()
    }

    /**
     * Returns (CAN_RECEIVE, HAS_RECEIVE, NOT_LOCK) counts. Unknown statuses are ignored, and a
     * null list yields (0, 0, 0).
     */
    private fun countRewardStatus(rewards: ArrayList<AttachRewardBean>?): Triple<Int, Int, Int> {
        var can = 0
        var has = 0
        var not = 0
        rewards?.forEach {
            when (it.status) {
                "CAN_RECEIVE" -> can++
                "HAS_RECEIVE" -> has++
                "NOT_LOCK" -> not++
                else -> {}
            }
        }
        return Triple(can, has, not)
    }

    private fun updateReceiveIcon(data: AttackFightBean?) {
        val three = countRewardStatus(data?.rewards)
        val b = three.first
        binding.powerRewardBtnIv.apply {
            // The button is hidden only when nothing can be received and nothing has been
            // received. Its selected state marks that a reward is claimable.
            visibility = if (b <= 0 && three.second <= 0) {
                View.GONE
            } else {
                //是否有可领取
                isSelected = b > 0
                View.VISIBLE
            }
        }
    }

    private fun handleScrollState(newState: Int, view: RecyclerView) {
        // Works only when scrolling stops; drag and settle states are ignored.
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return
        val layoutManager = view.layoutManager as LinearLayoutManager?
        val firstItemPosition = layoutManager?.findFirstVisibleItemPosition()?:0
        val lastItemPosition = layoutManager?.findLastVisibleItemPosition()?:0
        Logger3.log("onScrollStateChanged:首个item: $firstItemPosition" + "  末尾item:$lastItemPosition")
        // Positions are logged even when the scroll was not touch-driven.
        if (touched.not()) return // 只有触摸结束，才能校准。
        touched = false
        // Midpoint of the visible range; for example, first 2 and last 6 give 4.
        var needSmoothTo = (lastItemPosition - firstItemPosition) / 2 + firstItemPosition

        candidates.clear()
        // Position 0 skips the neighbour search, since its left neighbour would be -1.
        if (needSmoothTo != 0) {
            for (i in (needSmoothTo - 1)..(needSmoothTo + 1)) {
                val centerView = view.layoutManager?.findViewByPosition(i)!!
                // 计算按钮中心点的位置
                val centerOffset = centerView.left + centerView.width / 2
                // 计算按钮中心点到屏幕中心点的距离
                candidates.add(ScrollPositionHelper.ScoredItem(i, abs((centerX - centerOffset).toDouble()).toInt()))
            }
            // Example: with centerX 540 and child centers 380, 540 and 700, the distances are 160,
            // 0 and 160, so the middle index wins.
            val smallest = ScrollPositionHelper.findSmallest(candidates)
            needSmoothTo = smallest.index // 获取距离中心点最近的item的索引
        }
        smoothCenterTo(needSmoothTo)
    }

    private fun bindFightInfo(d: AttackFightBean?) {
        ImageProvider.get().loadImage(binding.powerLevelIconIv.context, binding.powerLevelIconIv, d?.level_info?.icon)
        binding.powerNameTxt.text = d?.nick_name
        binding.powerValueTxt.text = getString(R.string.txt_my_fighting_power, d?.fight_score)
        binding.powerScoreTxt.text = getString(R.string.txt_competing_points, d?.attack_score)
        val rank: String = d?.order.orEmpty()
        binding.powerRecordTxt.text = when {
            // A missing or blank rank shows the "not on the list" text.
            rank.isEmpty() || rank.isBlank() -> {
                getString(R.string.txt_season_ranking, UiUtils.getString(R.string.txt_not_on_the_list))
            }
            else -> getString(R.string.txt_season_ranking, d?.order)
        }

        val addText = d?.addition?.text.orEmpty()
        binding.powerValueDescTxt.apply {
            if (addText.isEmpty() || addText.isBlank()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                setText(addText)
            }
        }
        // Passes the bean's images to the shared animation helper for the pet image and animation
        // view.
        showAttachAnimation(binding.powerStaticPetIv, binding.powerKoiPagView, d?.images)
    }

    private fun setRewardSelected(position: Int, isSelected: Boolean) {
        rewardAdapter.apply {
            // The payload string lets the adapter run a partial rebind for the selection state.
            getItem(position)?.isSelect = isSelected
            notifyItemChanged(
                position,
                "notify_refresh_attach_level_selector"
            )
        }
    }

    private fun selectRewardIndex(newIndex: Int) {
        // The first call fills the empty reward row even when the index has not changed.
        if (binding.powerRewardLl.childCount == 0) {
            showRewards(newIndex)
        }
        // After that first fill, reselecting the same index changes nothing.
        if (selectedIndex == newIndex) return
        //取消上一个选中状态
        setRewardSelected(if (selectedIndex == 0) sideCount else selectedIndex, false)
        //选中当前
        setRewardSelected(newIndex, true)
        selectedIndex = newIndex

        binding.powerRewardLl.apply {
            if (childCount > 0) {
                removeAllViews()
            }
        }
        showRewards(newIndex)
    }

    private fun smoothCenterTo(position: Int) {
        var needSmoothTo = position
        // Clamps the position into the real-level range. Example: itemCount 10 with sideCount 2
        // allows positions 2 through 7, which are the six real levels.
        if (needSmoothTo < sideCount) {
            needSmoothTo = sideCount
        }
        //末尾最多只能滑到倒数第 sideCount + 1 个
        if (needSmoothTo >= rewardAdapter.itemCount - sideCount -1) {
            needSmoothTo = rewardAdapter.itemCount - sideCount -1
        }
        //由 前N个item 平衡 后N个 确定一个 distance，使他滑动到屏幕中间
        val centerChild = binding.powerLevelRv.layoutManager?.findViewByPosition(needSmoothTo)
        Logger3.log("滑动后中间View的索引: $needSmoothTo")
        // Returns before selection is updated when the target view is not attached.
        if (centerChild == null) return
        val distance = ("" +
                " \n     居中位置距离左部距离: $centerX" +
                "\n     当前居中控件距离左部距离: ${centerChild.left}" +
                "\n     当前居中控件的一半高度: ${centerChild.width / 2}" +
                "\n     滑动后再次移动距离: ${centerChild.left - centerX + centerChild.width / 2}" +
                "\n     ").trimIndent()
        Logger3.log(distance)
        // The scroll distance is the child's center minus centerX. For example, left 600, width
        // 160 and centerX 540 give 140px, which moves the content left.
        binding.powerLevelRv.smoothScrollBy(centerChild.left - centerX + centerChild.width / 2, 0, decelerateInterpolator)

        // The selection changes at once, without waiting for the scroll to finish.
        selectRewardIndex(needSmoothTo)
    }

    private fun bindRewardList(data: AttackFightBean?) {
        rewardAdapter.apply {
            // 在两端添加空数据
            val rewards: ArrayList<AttachRewardBean> = ArrayList()
            // Example: sideCount 2 and three rewards give [blank, blank, r0, r1, r2, blank,
            // blank], and index 2 is selected. The sideCount value read here is whatever the first
            // layout has set so far.
            for (i in 0 until sideCount) {
                rewards.add(0, AttachRewardBean())
            }
            rewards.addAll(data?.rewards ?: arrayListOf())
            for (i in 0 until sideCount) {
                rewards.add(AttachRewardBean())
            }
            setSelectedPosition(sideCount) //默认选中 1级

            rewards[sideCount].isSelect = true
            replaceRewards(rewards)
            submitList(rewards)

            //指定等级列表到中间
            binding.powerLevelRv.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    binding.powerLevelRv.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    smoothCenterTo(sideCount)
                }
            })
        }
    }

    override fun onFightCleared() {
        // After a claim succeeds, the data is reloaded so the statuses, list and receive button
        // refresh.
        UiUtils.showToast(this, R.string.toast_giving_success)
        presenter.getAttackFightInfo()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        // Anchors the dialog at the bottom at full width, with height following its content.
        attributes.gravity = Gravity.BOTTOM
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    @SuppressLint("ClickableViewAccessibility")
    fun markUserTouched(view: View, event: MotionEvent): Boolean {
        touched = true
        // Returns false so the RecyclerView still receives the event and scrolls normally.
        return false
    }

}
