/*
 * Shows a full-screen dialog for feeding a union pet: it loads the pet's feed data for a call id,
 * lets the user pick the ordinary or senior tier and a count, and sends the feed request after a
 * limit check and a cost confirmation. Presenter callbacks drive it. onFeedInfo stores a
 * UnionPetFeedInfo in feedInfo and fills costs, tier styling, reward lists, count options, feed
 * records and the explain icon. onFeedResponse refreshes records, crit progress and the remaining
 * count, then chains the crit and reward dialogs. The selected tier lives in ordinary, and every
 * tier-dependent view is re-derived from it and feedInfo whenever either changes, while
 * pendingFeedNum and pendingOrdinary pin the tier and count of the request in flight.
 */
package cn.lannenia.peanut.module.union.dialog

import android.graphics.Typeface
import android.os.Bundle
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.view.click.setClickListener

import cn.lannenia.common.utils.span.replaceSpan
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.union.FeedAward
import cn.lannenia.peanut.bean.union.FeedRecordInfo
import cn.lannenia.peanut.bean.union.FeedTypeInfo
import cn.lannenia.peanut.bean.union.UnionPetFeedInfo
import cn.lannenia.peanut.bean.union.UnionPetFeedResponse
import cn.lannenia.peanut.module.union.adapter.UnionPetFeedCountAdapter
import cn.lannenia.peanut.module.union.adapter.UnionPetFeedCritRewardAdapter
import cn.lannenia.peanut.module.union.adapter.UnionPetFeedRecordAdapter
import cn.lannenia.peanut.module.union.adapter.UnionPetFeedRewardAdapter
import cn.lannenia.peanut.module.lantaren.LantaRenActivity
import cn.lannenia.peanut.util.colorRes
import cn.lannenia.peanut.util.dp2px
import cn.lannenia.peanut.util.showToast
import cn.lannenia.peanut.util.spaceItemDecoration
import cn.lannenia.peanut.util.stringRes

import com.lannenia.base.fragment.MVPBaseDialogFragment

import view.UnionPetView

import app.ui.binding.UnionPetFeedBinding

import app.alliance.PetFeedType

import union.presenter.UnionPetPresenter

import app.route.RouteScheme

import app.util.ActivityStack

/**
 * Implements UnionPetView itself, so the UnionPetPresenter named by getPresenterClass reports its
 * results into the override methods at the end of this class.
 */
class UnionPetFeedDialog : MVPBaseDialogFragment<UnionPetPresenter, UnionPetView>(), UnionPetView {

    /**
     * Inflated lazily on first access; every later view access goes through this same binding
     * instance.
     */
    private val binding by lazy { UnionPetFeedBinding.inflate(layoutInflater) }

    /**
     * Id for all presenter requests; it stays 0 when the argument is missing, and any value not
     * above 0 closes the dialog before loading.
     */
    private var callId = 0L

    /**
     * Created in initRecyclerViews with empty lists and filled later through setNewData; they are
     * null only before onViewCreated runs, which is why every use is a safe call.
     */
    private var rewardAdapter: UnionPetFeedRewardAdapter? = null
    private var recordAdapter: UnionPetFeedRecordAdapter? = null
    private var critRewardAdapter: UnionPetFeedCritRewardAdapter? = null
    private var countAdapter: UnionPetFeedCountAdapter? = null

    /** 暂存的宠物数据 */
    private var feedInfo: UnionPetFeedInfo? = null

    /** 当前是否选中普通档 */
    private var ordinary = false

    /** 奖励展开状态 */
    private var rewardExpanded = true

    /** 最近一次发出喂养请求时的个数与档次 */
    private var pendingFeedNum = 1
    /**
     * These change only when requestFeed actually sends, so applyCrit, deductRemaining and
     * showCritReward target the tier and count that were fed even if the user switched tiers while
     * waiting for the response.
     */
    private var pendingOrdinary = false

    companion object {
        const val TAG = "UnionPetFeedDialog"
        const val callIdKey = "key_call_id"

        /**
         * Dismisses any dialog already shown under TAG, then shows a new one carrying callId in
         * its arguments; any exception while showing is swallowed and reported as null.
         */
        fun show(fm: FragmentManager, callId: Long): UnionPetFeedDialog? {
            return try {
                (fm.findFragmentByTag(TAG) as? UnionPetFeedDialog)?.dismissAllowingStateLoss()
                UnionPetFeedDialog().apply {
                    arguments = Bundle().apply {
                        putLong(callIdKey, callId)
                    }
                    show(fm, TAG)
                }
            } catch (_: Exception) {
                null
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Returning the binding root here triggers the lazy inflation, and the same view instance
        // serves every later binding access.
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the record list's auto scroll, which startLoading and finishLoading start.
        binding.feedRecordRv.stopAutoScroll()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: callId must be read before loadPetFeedInfo checks it, and the adapters
        // must exist before presenter results populate them.
        readArguments()
        initViews()
        bindEvents()
        loadPetFeedInfo()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        // Both dimensions are MATCH_PARENT so the dialog window fills the screen; a tap on
        // emptyView is the dismiss path wired in bindEvents.
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT
    }

    private fun readArguments() {
        // Missing arguments or a missing key give 0, which loadPetFeedInfo treats as invalid.
        callId = arguments?.getLong(callIdKey) ?: 0L
    }

    private fun initViews() {
        applyTagIcons()
        initRecyclerViews()
    }

    /** 设置普通档与高级档的图标 */
    private fun applyTagIcons() {
        binding.normalFeedContentLayout.tagImage.setImageResource(R.drawable.img_union_pet_feed_tag_normal) // 普通档标签
        binding.seniorFeedContentLayout.tagImage.setImageResource(R.drawable.img_union_pet_feed_tag_senior) // 高级档标签
        binding.normalFeedContentLayout.checkImage.setImageResource(R.drawable.selector_union_pet_feed_gear_normal) // 普通档单选
        binding.seniorFeedContentLayout.checkImage.setImageResource(R.drawable.selector_union_pet_feed_gear_senior) // 高级档单选
    }

    /** 初始化四个列表 */
    private fun initRecyclerViews() {
        initRewardList()
        initFeedRecordList()
        initCritRewardList()
        initFeedCountList()
    }

    private fun initRewardList() {
        binding.rewardRv.context?.let { context ->
            binding.rewardRv.addItemDecoration(spaceItemDecoration(context, 12))
        }
        // Rewards lay out five per row; with seven awards that is one full row of five and a
        // second row of two.
        val layoutManager = GridLayoutManager(binding.rewardRv.context, 5)
        binding.rewardRv.layoutManager = layoutManager
        rewardAdapter = UnionPetFeedRewardAdapter(arrayListOf())
        binding.rewardRv.adapter = rewardAdapter
    }

    private fun initFeedRecordList() {
        recordAdapter = UnionPetFeedRecordAdapter(arrayListOf())
        // feedRecordRv takes its adapter through setAdapter and is driven by its own
        // resetToWrapPosition, startAutoScroll and stopAutoScroll calls below.
        binding.feedRecordRv.setAdapter(recordAdapter)
    }

    private fun initCritRewardList() {
        // Crit rewards sit in a single horizontal row, laid out left to right.
        val layoutManager = LinearLayoutManager(binding.critRewardRv.context, RecyclerView.HORIZONTAL, false)
        binding.critRewardRv.layoutManager = layoutManager
        binding.critRewardRv.context?.let { context ->
            binding.critRewardRv.addItemDecoration(spaceItemDecoration(context, -5))
        }
        critRewardAdapter = UnionPetFeedCritRewardAdapter(arrayListOf())
        binding.critRewardRv.adapter = critRewardAdapter
    }

    private fun initFeedCountList() {
        val layoutManager = LinearLayoutManager(binding.feedNumRv.context, RecyclerView.HORIZONTAL, false)
        binding.feedNumRv.layoutManager = layoutManager
        // The adapter's callback recomputes the total price, keeping priceDiamondTv in step with
        // whatever count getSelectedValue returns.
        countAdapter = UnionPetFeedCountAdapter(arrayListOf()) {
            refreshPrice()
        }
        binding.feedNumRv.adapter = countAdapter
    }

    private fun bindEvents() {
        // Both tier cards route to selectFeedType, which ignores a tap on the tier already
        // selected.
        binding.normalFeedContentLayout.root.setClickListener {
            selectFeedType(true)
        }
        binding.seniorFeedContentLayout.root.setClickListener {
            selectFeedType(false)
        }
        // Show and hide labels share one toggle; updateRewardVisibility and the animations keep at
        // most one of them visible at a time.
        binding.hideRewardTv.setClickListener {
            toggleRewardView()
        }
        binding.showRewardTv.setClickListener {
            toggleRewardView()
        }
        // Starts the limit-check and confirmation flow; the request itself is sent only from the
        // confirm dialog's callback.
        binding.confirmImg.setClickListener {
            confirmFeed()
        }
        binding.emptyView.setClickListener {
            dismissAllowingStateLoss()
        }
    }

    /** 加载宠物和喂养记录信息 */
    private fun loadPetFeedInfo() {
        // Without a positive call id there is nothing to request, so the dialog closes.
        if (callId > 0) {
            presenter?.getUnionPetFeedInfo(callId)
        } else {
            dismissAllowingStateLoss()
        }
    }

    /** 将宠物数据回填到界面 */
    private fun applyFeedInfo(info: UnionPetFeedInfo) {
        // Costs do not depend on the tier, but the later steps read ordinary and feedInfo, so
        // onFeedInfo must store feedInfo before calling this.
        updateCosts(info)
        // Only a selectType that maps to ORDINARY selects the ordinary tier; any other result
        // selects senior.
        ordinary = PetFeedType.fromType(info.selectType) == PetFeedType.ORDINARY
        updateTypeViews()
        updateRewardLists()
        updateCountOptions()
    }

    /** 更新普通档与高级档的消耗文案 */
    private fun updateCosts(info: UnionPetFeedInfo) {
        // A missing tier leaves its cost text as it was.
        info.ordinary?.let { ordinary ->
            binding.normalFeedContentLayout.diamondNumText.text = ordinary.cost.toString()
        }
        info.senior?.let { senior ->
            binding.seniorFeedContentLayout.diamondNumText.text = senior.cost.toString()
        }
    }

    /** 根据当前档次更新样式与暴击提示 */
    private fun updateTypeViews() {
        // Only the senior card's cost and index texts are recoloured; neither branch changes the
        // normal card's text colours.
        if (ordinary) {
            binding.normalFeedContentLayout.contentImage.setImageResource(R.drawable.img_union_pet_feed_gear_normal) // 普通档被选中背景
            binding.normalFeedContentLayout.checkImage.isSelected = true

            binding.seniorFeedContentLayout.contentImage.setImageResource(R.drawable.img_union_pet_feed_gear_default) // 高级档默认背景
            binding.seniorFeedContentLayout.checkImage.isSelected = false

            binding.rewardImg.setImageResource(R.drawable.img_union_pet_feed_reward_normal) // 普通档奖励标题
            binding.confirmImg.setImageResource(R.drawable.img_union_pet_feed_confirm_normal) // 普通档开始喂养按钮

            binding.seniorFeedContentLayout.diamondNumText.setTextColor(colorRes(R.color.white))
            binding.seniorFeedContentLayout.indexText.setTextColor(colorRes(R.color.white))
        } else {
            binding.seniorFeedContentLayout.contentImage.setImageResource(R.drawable.img_union_pet_feed_gear_senior) // 高级档被选中背景
            binding.seniorFeedContentLayout.checkImage.isSelected = true

            binding.normalFeedContentLayout.contentImage.setImageResource(R.drawable.img_union_pet_feed_gear_default) // 普通档默认背景
            binding.normalFeedContentLayout.checkImage.isSelected = false

            binding.rewardImg.setImageResource(R.drawable.img_union_pet_feed_reward_senior) // 高级档奖励标题
            binding.confirmImg.setImageResource(R.drawable.img_union_pet_feed_confirm_senior) // 高级档开始喂养按钮

            binding.seniorFeedContentLayout.diamondNumText.setTextColor(colorRes(R.color.color_614323))
            binding.seniorFeedContentLayout.indexText.setTextColor(colorRes(R.color.color_614323))
        }
        // Called last because the crit tip's template and colours depend on the tier just applied.
        updateCritText()
    }

    /** 更新奖励和暴击奖励列表 */
    private fun updateRewardLists() {
        // Before the first onFeedInfo there is no data, so the lists stay as they are.
        val info = feedInfo ?: return
        // Fresh lists are built on each call, so a missing tier, or missing awards within it,
        // clears the adapters instead of leaving the other tier's rewards on screen.
        val awards = arrayListOf<FeedAward>()
        val critAwards = arrayListOf<FeedAward>()
        if (ordinary) {
            info.ordinary?.let {
                it.awards?.let { list -> awards.addAll(list) }
                it.critAwards?.let { list -> critAwards.addAll(list) }
            }
        } else {
            info.senior?.let {
                it.awards?.let { list -> awards.addAll(list) }
                it.critAwards?.let { list -> critAwards.addAll(list) }
            }
        }
        rewardAdapter?.setNewData(awards)
        critRewardAdapter?.setNewData(critAwards)
        // Only the regular awards decide the reward area's visibility; the crit list is refreshed
        // but has no effect on it.
        updateRewardVisibility(awards.isEmpty())
    }

    /** 根据列表空状态和展开状态更新奖励区域 */
    private fun updateRewardVisibility(isEmpty: Boolean) {
        // An empty list hides both toggles and the list regardless of rewardExpanded, which keeps
        // its value for the next non-empty list.
        if (isEmpty) {
            binding.showRewardTv.visibility = View.GONE
            binding.hideRewardTv.visibility = View.GONE
            binding.rewardRv.visibility = View.GONE
        } else if (rewardExpanded) {
            binding.showRewardTv.visibility = View.GONE
            binding.hideRewardTv.visibility = View.VISIBLE
            binding.rewardRv.visibility = View.VISIBLE
            // Alpha and scaleY are set here so the list always appears at full size and opacity,
            // whatever values an animation left behind.
            binding.rewardRv.alpha = 1f
            binding.rewardRv.scaleY = 1f
        } else {
            binding.showRewardTv.visibility = View.VISIBLE
            binding.hideRewardTv.visibility = View.GONE
            binding.rewardRv.visibility = View.GONE
        }
    }

    /** 播放奖励区的展开或收起动画 */
    private fun toggleRewardAnimation() {
        // Reads the flag after toggleRewardView has flipped it, so true now means the list should
        // open.
        if (rewardExpanded) {
            showRewardAnimated()
        } else {
            hideRewardAnimated()
        }
    }

    /** 更新当前喂养总价 */
    private fun refreshPrice() {
        val info = feedInfo ?: return
        // Example: a cost of 20 with 5 selected gives 100; a missing tier counts as cost 0, and no
        // selection counts as 1.
        val cost = if (ordinary) info.ordinary?.cost else info.senior?.cost
        val count = countAdapter?.getSelectedValue() ?: 1
        val total = (cost ?: 0) * count
        binding.priceDiamondTv.text = getString(R.string.txt_pet_feed_price, total.toString())
    }

    /** 播放奖励区收起动画 */
    private fun hideRewardAnimated() {
        // 先隐藏收起按钮
        binding.hideRewardTv.visibility = View.GONE

        // 设置缩放中心为底部，缩小高度，同时透明度渐隐
        binding.rewardRv.pivotY = binding.rewardRv.height.toFloat()
        // Shrinks toward the bottom edge while fading over 250 ms; the end action hides the list
        // and restores scale and alpha to 1, so the view properties are back to normal once it is
        // hidden.
        binding.rewardRv.animate()
            .alpha(0f)
            .scaleY(0f)
            .setDuration(250L)
            .setInterpolator(AccelerateInterpolator())
            .withEndAction {
                resetRewardView()
            }
            .start()
    }

    /** 播放奖励区展开动画 */
    private fun showRewardAnimated() {
        // 隐藏展开按钮
        binding.showRewardTv.visibility = View.GONE

        // 缩放中心设为底部
        binding.rewardRv.visibility = View.VISIBLE
        binding.rewardRv.alpha = 0f // 从透明开始
        binding.rewardRv.pivotY = binding.rewardRv.height.toFloat() // 底部轴
        binding.rewardRv.scaleY = 0f // Y轴缩放
        binding.rewardRv.translationY = 0f

        // 执行展开动画
        binding.rewardRv.animate()
            .alpha(1f)
            .scaleY(1f)
            .setDuration(250L)
            .setInterpolator(DecelerateInterpolator())
            .withEndAction {
                // 动画结束后显示收起按钮
                showRewardText()
            }
            .start()
    }

    /** 重置奖励区显示状态 */
    fun resetRewardView() {
        // Leaves the same collapsed layout that updateRewardVisibility produces when
        // rewardExpanded is false, with the animation transforms restored.
        binding.rewardRv.visibility = View.GONE
        binding.showRewardTv.visibility = View.VISIBLE
        binding.rewardRv.scaleY = 1f // 重置状态
        binding.rewardRv.alpha = 1f
    }

    /** 在动画完成后展示收起按钮 */
    private fun showRewardText() {
        binding.hideRewardTv.visibility = View.VISIBLE
    }

    /** 更新喂养次数选项 */
    private fun updateCountOptions() {
        val info = feedInfo ?: return
        val maxCount = if (ordinary) {
            info.ordinary?.maxCount
        } else {
            info.senior?.maxCount
        }
        // A tier without maxCount falls back to the counts 1, 2, 3, 5, 8 and 10; the price is
        // refreshed at once because the options have just been replaced.
        countAdapter?.setNewData(maxCount?.toMutableList() ?: arrayListOf(1, 2, 3, 5, 8, 10))
        refreshPrice()
    }

    /** 更新当前类型对应的暴击提示文案 */
    private fun updateCritText() {
        val info = feedInfo ?: return
        if (ordinary) {
            info.ordinary?.let {
                binding.normalFeedContentLayout.diamondNumText.text = it.cost.toString()
                // A crit count of 0 or below hides the tip; if the tier's data is missing, the tip
                // is left untouched.
                if (it.critAcquired > 0) {
                    binding.rewardTipTv.setTextColor(colorRes(R.color.white_70))
                    showCritTip(it.critAcquired)
                } else {
                    binding.rewardTipTv.visibility = View.GONE
                }
            }
        } else {
            info.senior?.let {
                binding.seniorFeedContentLayout.diamondNumText.text = it.cost.toString()
                if (it.critAcquired > 0) {
                    binding.rewardTipTv.setTextColor(colorRes(R.color.color_614323))
                    showCritTip(it.critAcquired)
                } else {
                    binding.rewardTipTv.visibility = View.GONE
                }
            }
        }
    }

    /** 更新喂养记录列表 */
    private fun updateRecords(info: UnionPetFeedInfo) {
        val record = info.feedRecord
        val records = record?.records
        // The group shows only when records are non-empty; otherwise it is hidden and the adapter
        // keeps its previous data.
        val visible = !records.isNullOrEmpty()
        binding.feedRecordGroup.visibility = if (visible) View.VISIBLE else View.GONE
        if (visible && record != null && records != null) {
            binding.feedRecordNumTv.text = getString(R.string.txt_union_pet_feed_num_format, record.totalCount)
            recordAdapter?.setNewData(records.toMutableList())
            // Posted so the scroll setup runs after the new data has been laid out.
            binding.feedRecordRv.post {
                startLoading()
            }
        }
    }

    /** 喂养成功后更新喂养记录列表 */
    private fun showRecords(record: FeedRecordInfo) {
        val records = record.records
        val visible = !records.isNullOrEmpty()
        binding.feedRecordGroup.visibility = if (visible) View.VISIBLE else View.GONE
        if (visible) {
            binding.feedRecordNumTv.text = getString(R.string.txt_union_pet_feed_num_format, record.totalCount)
            records?.let {
                // Auto scroll is stopped before the data is swapped and restarted on the next
                // post, once the new items are laid out.
                binding.feedRecordRv.stopAutoScroll()
                recordAdapter?.setNewData(it.toMutableList())
                binding.feedRecordRv.post {
                    finishLoading()
                }
            }
        }
    }

    private fun startLoading() {
        // Unlike finishLoading, the first load rewinds the list and waits 500 ms before scrolling
        // starts.
        binding.feedRecordRv.resetToWrapPosition()
        binding.feedRecordRv.postDelayed({
            stopLoading()
        }, 500)
    }

    private fun stopLoading() {
        binding.feedRecordRv.startAutoScroll()
    }

    private fun finishLoading() {
        binding.feedRecordRv.startAutoScroll()
    }

    /** 确认喂养，剩余次数不足时先弹出提示 */
    private fun confirmFeed() {
        // Example: with 0 or fewer remaining, or no tier data at all, the limit dialog comes
        // first; with 3 left the flow goes straight to the confirmation.
        val info = currentTypeInfo()
        val remaining = info?.remainingToDailyLimit ?: 0
        if (remaining <= 0) {
            // The limit dialog's confirm action continues to the cost confirmation; if that dialog
            // could not be shown, the confirmation opens directly so the flow does not stall.
            val dialog = showLimitDialog {
                showConfirmDialog(info)
            }
            if (dialog == null) {
                showConfirmDialog(info)
            }
            return
        }
        showConfirmDialog(info)
    }

    /** 获取当前喂养档位信息 */
    private fun currentTypeInfo(): FeedTypeInfo? {
        val info = feedInfo ?: return null
        // Null until onFeedInfo has run, or when the selected tier is absent from the data.
        return if (ordinary) info.ordinary else info.senior
    }

    /** 弹出喂养确认弹窗 */
    fun showConfirmDialog(info: FeedTypeInfo?) {
        // Uses the same cost times count formula as refreshPrice, so the confirmed total matches
        // the price label; for example, a cost of 30 and a count of 2 give 60.
        val feedNum = countAdapter?.getSelectedValue() ?: 1
        val totalCost = (info?.cost ?: 0) * feedNum
        UnionPetFeedConfirmDialog.show(
            childFragmentManager,
            totalCost
        ) { requestFeed() }
    }

    /** 弹出剩余次数不足提示 */
    private fun showLimitDialog(onConfirm: (() -> Unit)?): UnionPetFeedLimitDialog? {
        // Only the first callback is wired to onConfirm, and the second is an empty lambda;
        // returns whatever showDialog returns, which confirmFeed checks for null.
        return UnionPetFeedLimitDialog.showDialog(childFragmentManager, true, {
            onConfirm?.invoke()
        }, {})
    }

    /** 喂养成功后展示暴击奖励弹窗。 */
    private fun showCritReward(
        feedResponse: UnionPetFeedResponse,
        onConfirm: (() -> Unit)? = null
    ) {
        val info = feedInfo
        // The threshold comes from the tier of the request, not the current selection, and falls
        // back to 0 when there is no data.
        val targetCount = if (pendingOrdinary) {
            info?.ordinary?.critThreshold
        } else {
            info?.senior?.critThreshold
        } ?: 0
        // onConfirm runs from the crit dialog's callback; onFeedResponse uses it to open the
        // reward dialog afterwards.
        UnionPetFeedCritRewardDialog.show(childFragmentManager, feedResponse, targetCount, pendingOrdinary) {
            onConfirm?.invoke()
        }
    }

    /** 喂养成功后展示奖励弹窗 */
    fun showRewardDialog(feedResponse: UnionPetFeedResponse) {
        // Its callback is empty, so nothing further happens after this dialog.
        UnionPetFeedRewardDialog.show(
            childFragmentManager, feedResponse
        ) {}
    }

    /** 切换喂养档次 */
    private fun selectFeedType(ordinary: Boolean) {
        // Repeated taps on the selected tier return early, so the lists and price are not rebuilt.
        if (this.ordinary == ordinary) return
        this.ordinary = ordinary
        // Same order as applyFeedInfo: styling first, then rewards, then count options and price.
        updateTypeViews()
        updateRewardLists()
        updateCountOptions()
    }

    /** 展开或收起奖励 */
    private fun toggleRewardView() {
        rewardExpanded = !rewardExpanded
        toggleRewardAnimation()
    }

    /** 扣除剩余次数 */
    private fun deductRemaining(count: Int) {
        // Replaces feedInfo with a copy whose fed tier has the reduced value; for example, 10
        // remaining minus 3 fed gives 7. No lower bound applies, and confirmFeed treats any result
        // at or below 0 as exhausted.
        val info = feedInfo ?: return
        val originRemaining = if (pendingOrdinary) {
            info.ordinary?.remainingToDailyLimit ?: 0
        } else {
            info.senior?.remainingToDailyLimit ?: 0
        }
        val remaining = originRemaining - count
        if (pendingOrdinary) {
            info.ordinary?.let { ordinary ->
                feedInfo = info.copy(ordinary = ordinary.copy(remainingToDailyLimit = remaining))
            }
        } else {
            info.senior?.let { senior ->
                feedInfo = info.copy(senior = senior.copy(remainingToDailyLimit = remaining))
            }
        }
    }

    /** 刷新暴击次数提示 */
    private fun applyCrit(crit: Int) {
        val info = feedInfo ?: return
        if (pendingOrdinary) {
            info.ordinary?.let { ordinary ->
                feedInfo = info.copy(ordinary = ordinary.copy(critAcquired = crit))
            }
        } else {
            info.senior?.let { senior ->
                feedInfo = info.copy(senior = senior.copy(critAcquired = crit))
            }
        }
        // The stored crit changes for the fed tier whenever that tier exists, but the tip is
        // redrawn only when that tier is still the one selected.
        if (pendingOrdinary == ordinary) {
            showCritTip(crit)
        }
    }

    /** 显示带进度数字样式的暴击提示文案。 */
    private fun showCritTip(crit: Int) {
        // The template and highlight colour follow the currently selected tier; both callers pass
        // a crit count that belongs to that tier.
        val template = if (ordinary) {
            R.string.txt_union_pet_feed_normal_crit_tip
        } else {
            R.string.txt_union_pet_feed_crit_tip
        }
        val source = getString(template, crit)
        // Every run of digits in the formatted text gets a 16 dp size, a tier colour and bold, so
        // with a crit of 3 the 3 stands out; any other digits in the template are styled the same
        // way.
        binding.rewardTipTv.text = source.replaceSpan(Regex("\\d+")) {
            listOf(
                AbsoluteSizeSpan(dp2px(16)),
                ForegroundColorSpan(
                    if (ordinary) {
                        colorRes(R.color.color_FFF600)
                    } else {
                        colorRes(R.color.color_FF7B00)
                    }
                ),
                StyleSpan(Typeface.BOLD)
            )
        }
        binding.rewardTipTv.visibility = View.VISIBLE
    }

    /** 发送喂养请求 */
    fun requestFeed() {
        // Reads the tier and count at confirm time; when callId is not positive or the tier has no
        // data, nothing is sent and the pending values keep their previous contents.
        val info = currentTypeInfo()
        val feedNum = countAdapter?.getSelectedValue() ?: 1
        val type = PetFeedType.fromOrdinary(ordinary)
        if (callId > 0 && info != null) {
            pendingFeedNum = feedNum
            pendingOrdinary = ordinary
            presenter?.feedUnionPet(callId, type, feedNum)
        }
    }

    /** 绑定说明文档点击事件 */
    private fun bindExplainIcon(info: UnionPetFeedInfo) {
        // A null or empty URL hides the icon, so no click is left to navigate to an empty route.
        if (info.explainUrl.isNullOrEmpty()) {
            binding.explainImg.visibility = View.GONE
            return
        }

        binding.explainImg.visibility = View.VISIBLE
        binding.explainImg.setClickListener(ExplainClickListener(info))
    }

    /**
     * A nested, not inner, class, so it holds only the info snapshot passed in and no reference to
     * the dialog.
     */
    private class ExplainClickListener(private val info: UnionPetFeedInfo) : View.OnClickListener {
        override fun onClick(v: View) {
            RouteScheme.navigate(info.explainUrl, null)
        }
    }

    /**
     * Generic results are ignored; this dialog reacts only to onFeedInfo, onFeedResponse and the
     * two error callbacks.
     */
    override fun onResult(result: Any) = Unit

    override fun onToastError(msg: String?) {
        // These errors keep the dialog open, unlike onFeedError, which also dismisses it.
        showToast(this, msg ?: stringRes(R.string.server_error))
    }

    override fun onFeedInfo(feedInfo: UnionPetFeedInfo) {
        this.feedInfo = feedInfo
        applyFeedInfo(feedInfo)
        updateRecords(feedInfo)
        bindExplainIcon(feedInfo)
    }

    override fun onFeedResponse(response: UnionPetFeedResponse) {
        // The count comes from the selection at the moment the request was sent, and that count is
        // what deductRemaining subtracts.
        val num = pendingFeedNum // 本次喂养个数
        // Records, crit progress and the remaining count are all updated before any dialog opens.
        response.feedUserInfo?.let { showRecords(it) } // 更新喂养记录信息列表数据
        applyCrit(response.critAcquired) // 更新当前档次 暴击提示文案
        // Only the stored data changes here; the lower remaining count takes effect at the next
        // confirmFeed check.
        deductRemaining(num)
        (ActivityStack.getInstance().getActivity(LantaRenActivity::class.java) as? LantaRenActivity)
            ?.playPetFeedAnimation(response.feedAniUrl, response.upgradeAniUrl)

        // 判断是否需要展示暴击奖励弹窗
        val critAwards = response.critAwards
        // Without crit awards only the reward dialog opens; with them the crit dialog comes first
        // and its confirm callback then opens the reward dialog.
        if (critAwards.isNullOrEmpty()) {
            showRewardDialog(response)
        } else {
            showCritReward(response, { showRewardDialog(response) })
        }
    }

    override fun onFeedError(msg: String?) {
        showToast(this, msg ?: stringRes(R.string.server_error))
        // A failed feed closes the whole dialog after the toast.
        dismissAllowingStateLoss()
    }

    override fun getPresenterClass(): Class<UnionPetPresenter> {
        return UnionPetPresenter::class.java
    }
    override fun getViewClass(): Class<UnionPetView> {
        return UnionPetView::class.java
    }
}
