/*
 * Shows a horizontally auto-scrolling list of stars grouped into screens, plus header buttons for
 * matching, posting and opening the list and personal pages. onViewCreated registers for EventBus,
 * wires the list and clicks, picks draveNoType and a random background, then asks the presenter
 * for data. The presenter answers through the TreeHomeView callbacks: showHomeData groups and
 * partly anonymizes the stars before handing them to the adapter, then starts scrolling.
 * selectedStar links a star click to its match result, and the shared handler drives the scroll
 * loop that the lifecycle methods pause and resume.
 */
package cn.lannenia.peanut.module.draveno.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.anim.PagAssets
import app.brararex.DraveNoHomePresenter
import app.talnevik.TreeHomeView
import event.TreeHolePostEvent as PostResult
import app.models.UnreadClearedEvent
import app.route.RouteScheme
import app.route.RouteUtil
import app.chat.safe.AccountManager
import app.ui.binding.DraveNoHomeBinding2 as TreeHoleHomeBinding
import app.common.util.AnimViewHelper
import analytics2.AnalyticsReporter
import media.MediaLoader
import cn.lannenia.common.bean.draveno.DraveNoHomeDataBean
import cn.lannenia.common.bean.draveno.DraveNoStarBean
import cn.lannenia.common.utils.hideGlobalLoading
import cn.lannenia.common.utils.showGlobalLoading
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.draveno.DraveNoFishingResp
import app.view.click.setClickListener
import cn.lannenia.peanut.module.draveno.adapter.DraveNoHomeStarAdapter
import cn.lannenia.peanut.module.draveno.dialog.DraveNoFishingDialog
import cn.lannenia.peanut.util.showToastRes
import cn.lannenia.peanut.util.toResString
import com.lannenia.base.fragment.MVPBaseFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DraveNoHomeFragment : MVPBaseFragment<DraveNoHomePresenter, TreeHomeView>(), TreeHomeView {

    /**
     * Created on first access in onCreateView and then kept for the fragment's whole life, so a
     * recreated view gets the same binding instance.
     */
    private val binding by lazy { inflateBinding() }
    private val starAdapter by lazy { createStarAdapter() }

    /**
     * Runs the scroll runnable on the main thread; all its pending posts are removed in onDestroy.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var scrollRunnable: Runnable? = null
    /**
     * Stops startAutoScroll from posting a second runnable, and makes an already queued run return
     * without reposting.
     */
    private var autoScrolling = false

    /**
     * At 16 ms per step and 2 px per step, the list moves about 125 px per second when frames keep
     * up.
     */
    private val scrollIntervalMs = 16L // ~60fps
    private val scrollStep = 2          // px step per frame

    /**
     * Passed to getDraveNoList; set by initData from the account's sex or by setDraveNoType.
     */
    private var draveNoType = 0

    // 🔥 记录当前选中的星球
    private var selectedStar: DraveNoStarBean? = null

    // 背景图片列表
    private val bgImageUrls = arrayListOf(
        PagAssets.PagUrls.draveNoNpc1Url,
        PagAssets.PagUrls.draveNoNpc2Url
    )

    private var bgImageUrl: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Unregistered in onDestroyView, so the onEvent handlers only run while this view exists.
        EventBus.getDefault().register(this)
        setupRecyclerView()
        setupClickListeners()
        // Must run before requestDraveNoList, because it sets the draveNoType that the request
        // sends.
        initData()

        // 只请求数据，动画在 showHomeData 中处理
        requestDraveNoList()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the flag and the runnable, then removes anything else still posted to the
        // handler.
        stopAutoScroll()
        handler.removeCallbacksAndMessages(null)

        // 释放当前 View 的动画资源
        binding.animImg.let { imageView ->
            AnimViewHelper.release(imageView)
        }
    }

    override fun onResume() {
        super.onResume()
        // 恢复动画
        if (starAdapter.itemCount > 0) {
            // Only resumes when items exist; with an empty adapter, scrolling is started later by
            // showHomeData's posted scrollToAdapterPosition.
            startAutoScroll()
        }
        binding.animImg.let {
            try {
                // Any exception from the animation view is printed and ignored, so resuming never
                // fails on it.
                it.play()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // 暂停动画
        stopAutoScroll()
        binding.animImg.let {
            try {
                it.pause()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // =====================
    // 私有方法
    // =====================

    private fun loadRandomBackground() {
        if (bgImageUrls.isEmpty()) return
        try {
            // The isEmpty guard above matters because random() throws on an empty list.
            bgImageUrl = bgImageUrls.random()
            loadBackgroundImage()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initData() {
        // Account sex 0 gives type 1, sex 1 gives type 0, and any other value gives -1.
        draveNoType = when (AccountManager.getSex()) {
            0 -> 1
            1 -> 0
            else -> -1
        }
        loadRandomBackground()
    }

    private fun setupRecyclerView() {
        // The adapter is bound to the RecyclerView and also set as its adapter, with a horizontal
        // non-reversed layout.
        starAdapter.bindToRecyclerView(binding.starRv)
        binding.starRv.adapter = starAdapter
        binding.starRv.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    }

    private fun requestDraveNoList() {
        presenter.getDraveNoList(draveNoType)
    }

    override fun showHomeData(bean: DraveNoHomeDataBean?) {
        // The header is bound from the bean before the star list is rebuilt.
        bindHeaderState(bean)
        applyHomeData(bean)
    }

    override fun showFishingResult(resp: DraveNoFishingResp?) {
        // A null response does nothing, so the global loading shown on click stays up.
        resp?.let {
            DraveNoFishingDialog.openDialog(it, parentFragmentManager)
            hideGlobalLoading()

            // 🔥 钓取成功，隐藏选中的星球
            selectedStar?.id?.let { starId ->
                starAdapter.hideStar(starId)
            }
            // 清空选中记录
            selectedStar = null
        }
    }

    override fun showFishingEmpty() {
        hideGlobalLoading()
    }

    override fun showFishingError(error: String?) {}

    override fun showMatchFailed(info: String?) {
        hideGlobalLoading()
        // 钓取失败，清空选中记录
        selectedStar = null
    }

    override fun getPresenterClass(): Class<DraveNoHomePresenter> {
        return DraveNoHomePresenter::class.java
    }

    override fun getViewClass(): Class<TreeHomeView> {
        return TreeHomeView::class.java
    }

    // =====================
    // 工具方法
    // =====================

    private inline fun <T> List<T>.partitionByStep(
        step: Int,
        crossinline op: List<T>.() -> Unit
    ) {
        // Returning when step is not positive also avoids the IllegalArgumentException that an
        // IntProgression step of 0 or less throws.
        if (isEmpty() || step <= 0) return

        // For size 10 and step 8, startIndex is 0 and then 8, giving subLists [0,8) and [8,10);
        // the last chunk may be shorter.
        for (startIndex in indices step step) {
            val endIndex = (startIndex + step).coerceAtMost(size)
            op(subList(startIndex, endIndex))
        }
    }

    // =====================
    // ViewBinding
    // =====================

    private fun inflateBinding(): TreeHoleHomeBinding {
        return TreeHoleHomeBinding.inflate(layoutInflater)
    }

    // =====================
    // RecyclerView & Adapter
    // =====================

    private fun createStarAdapter() = DraveNoHomeStarAdapter()

    // =====================
    // 顶部状态区域
    // =====================

    private fun bindHeaderState(bean: DraveNoHomeDataBean?) {
        // Example: a null bean has null treeHoles, so the inner condition is false and the bubble
        // shows. A sent bean with stars hides it, and an unsent bean always shows it.
        binding.firstBubbleTv.isVisible =
            !((bean == null || bean.isSent()) &&
                    !bean?.treeHoles.isNullOrEmpty())

        binding.firstBubbleTv.text =
            if (bean == null || bean.isSent())
                R.string.txt_first_empty_data.toResString()
            else
                R.string.txt_first_post_tree_hole_desc.toResString()

        // Only the value 1 shows the dot or the entrance; null or any other value hides them.
        binding.myDraveNoRedPoint.isVisible =
            bean?.hasNewNotice == 1
        binding.entranceImg.isVisible =
            bean?.showListEntrance == 1
    }

    // =====================
    // 点击事件
    // =====================

    private fun setupClickListeners() = binding.run {
        myDraveNoBg.setClickListener {
            RouteScheme.navigate("wlpeanut://common/tree_hole/mine", null)
            AnalyticsReporter.reportClick(mContext, -1005, 35)
        }

        // Matches without a star id and leaves selectedStar unchanged.
        matchDraveNoImg.setClickListener {
            showGlobalLoading()
            presenter.matchDraveNo()
            AnalyticsReporter.reportClick(mContext, -1002, 35)
        }

        postDraveNoImg.setClickListener {
            RouteUtil.navigate("/tree_hole/post")
            AnalyticsReporter.reportClick(mContext, -1003, 35)
        }

        entranceImg.setClickListener {
            RouteUtil.navigate("/tree_hole/list")
            AnalyticsReporter.reportClick(mContext, -1006, 35)
        }

        // Records the star before the request, so that showFishingResult or showMatchFailed can
        // act on it.
        starAdapter.setOnStarClickListener { item, isFromFirstGroup, v ->
            // 🔥 记录选中的星球
            selectedStar = item
            showGlobalLoading("", true)
            presenter.matchDraveNo(item.id)
            AnalyticsReporter.reportClick(mContext, -1004, 35)
        }

        // When the adapter reports that every star is hidden, the stars are shown again and the
        // list is requested again.
        starAdapter.setOnAllStarsHidden {
            resetAndReload()
        }
    }

    // =====================
    // 自动滚动
    // =====================

    private fun startAutoScroll() {
        // A second call while already scrolling returns, so only one runnable reposts itself.
        if (autoScrolling) return
        autoScrolling = true

        scrollRunnable = object : Runnable {
            override fun run() {
                // Stops the loop once scrolling has been turned off or the fragment is detached.
                if (!autoScrolling || isDetached) return
                scrollListByStep()
                // Reposts itself every scrollIntervalMs until stopAutoScroll removes it or the
                // check above fails.
                handler.postDelayed(this, scrollIntervalMs)
            }
        }.also { handler.post(it) }
    }

    private fun stopAutoScroll() {
        autoScrolling = false
        scrollRunnable?.let {
            handler.removeCallbacks(it)
            scrollRunnable = null
        }
    }

    private fun scrollToAdapterPosition() {
        // 关键：滚到中间那套星图
        if (starAdapter.itemCount > 0) {
            // Jumps to the position returned by getHalfSize before the loop begins scrolling from
            // there.
            val middle = starAdapter.getHalfSize()
            binding.starRv.scrollToPosition(middle)
            startAutoScroll()
        }
    }

    private fun scrollListByStep() {
        binding.starRv.scrollBy(scrollStep, 0)
    }

    // =====================
    // EventBus
    // =====================

    @Suppress("UNUSED_PARAMETER")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PostResult) {
        // Visibility and text follow only whether the adapter's data is empty; the bean's sent
        // state is not used here.
        binding.firstBubbleTv.isVisible = starAdapter.data.isEmpty()
        binding.firstBubbleTv.text =
            if (starAdapter.data.isEmpty())
                R.string.txt_first_empty_data.toResString()
            else
                R.string.txt_first_post_tree_hole_desc.toResString()
    }

    /***
     *  清除未读消息状态
     * */
    @Suppress("UNUSED_PARAMETER")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UnreadClearedEvent) {
        binding.myDraveNoRedPoint.isVisible = false
    }

    /***
     *  重置并重新加载
     * */
    private fun resetAndReload() {
        // Scrolling stops here, and the next showHomeData restarts it after the new data arrives.
        stopAutoScroll()
        // 显示所有星球
        starAdapter.showAllStars()
        // 重新请求数据
        requestDraveNoList()
    }

    // =====================
    // 顺序分组
    // =====================

    fun partitionStars(list: List<DraveNoStarBean>, screenNum: Int, screenBubbleNum: Int): List<List<DraveNoStarBean>> {
        if (list.isEmpty()) return emptyList()

        val result = mutableListOf<List<DraveNoStarBean>>()

        // Example: 10 stars with screenNum 8 and screenBubbleNum 2 give one group of 8 with 2
        // names kept and one group of 2 with both kept.
        list.partitionByStep(screenNum) {
            result.add(anonymizeStars(this, screenBubbleNum))
        }

        return result
    }

    /**
     * 随机挑选指定数量的星球保持原样，其他匿名
     * @param stars 原始星球列表
     * @param count 要保持原样的星球数量
     * @return 按原顺序排列的星球列表，部分保持原样，部分匿名
     */
    private fun anonymizeStars(
        stars: List<DraveNoStarBean>,
        count: Int
    ): List<DraveNoStarBean> {
        if (stars.isEmpty()) return stars

        // keepNum is min(stars.size, count), so a short group keeps every nickname.
        val keepNum = if (stars.size <= count) stars.size else count

        // 打乱原始列表顺序
        val shuffledStars = stars.shuffled().toMutableList()

        val starsToKeep = mutableListOf<DraveNoStarBean>()

        // Each pass removes the picked star from shuffledStars, so keepNum distinct positions are
        // kept.
        for (i in 0 until keepNum) {
            if (shuffledStars.isNotEmpty()) {
                val randomIndex = (0 until shuffledStars.size).random()
                starsToKeep.add(shuffledStars[randomIndex])
                shuffledStars.removeAt(randomIndex)
            }
        }

        // Output keeps the input order. contains compares with equals, so any star equal to a kept
        // one also keeps its nickname.
        return stars.map { star ->
            if (starsToKeep.contains(star)) {
                // 保持原样
                star
            } else {
                // 匿名处理：nickname设为空字符串
                star.copy(nickname = "")
            }
        }
    }

    private fun applyHomeData(bean: DraveNoHomeDataBean?) {
        // 停止滚动
        stopAutoScroll()

        // Toasts and clears the list when the stars are missing or empty. A non-null empty list
        // still reaches the block below, which sets empty groups.
        if (bean?.treeHoles.isNullOrEmpty()) {
            showToastRes(R.string.toast_tree_hole_star_empty)
            starAdapter.setNewData(emptyList())
            stopAutoScroll()
        }

        // 捞星界面数据
        val treeHoles = bean?.treeHoles
        if (bean != null && treeHoles != null) {
            // Falls back to 8 stars per group and 2 named stars per group when the bean leaves
            // these null.
            val screenNum = bean.screenNum ?: 8
            val screenBubbleNum = bean.screenBubbleNum ?: 2
            val groupedData = partitionStars(treeHoles, screenNum, screenBubbleNum)
            // 设置新星图分组数据
            selectedStar = null
            starAdapter.setGroupedData(groupedData)

            // 使用post确保RecyclerView已经完成布局
            binding.starRv.post {
                scrollToAdapterPosition()
            }
        }
    }

    private fun emptyHook() {}

    private fun loadBackgroundImage() {
        // Returns early when no background was chosen.
        if (bgImageUrl.isNullOrEmpty()) return

        try {
            val pagImageView = binding.animImg
            MediaLoader.withView(pagImageView).apply {
                setUrl(bgImageUrl ?: "")
                loadPagImage(pagImageView)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * initData overwrites draveNoType in onViewCreated. A type set before the view exists is
     * replaced, though the request made here still uses it.
     */
    fun setDraveNoType(type: Int) {
        draveNoType = type
        // Requests immediately with the new type, so calling this before onViewCreated may hit a
        // presenter or view that is not ready.
        requestDraveNoList()
    }
}
