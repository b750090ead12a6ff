/*
 * Shows a user's received gifts as a three-column grid, fed by the profile LiveData of the
 * activity-scoped UserProfileViewModel. Each profile the observer receives goes through
 * applyProfile, which stores it and then either renders it with setGifts or, while the page is
 * hidden, sets pendingRefresh so that onPageVisible renders it later. The first call to setGifts
 * sets up the RecyclerView and the adapter, and later calls only replace the adapter data.
 * onDestroyView removes and clears the observer so that onViewCreated registers a new one, and a
 * bus event refreshes a single matching cell.
 */
package cn.lannenia.peanut.module.user.my.profile

import app.chat.safe.AccountManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import cn.lannenia.common.utils.LogWriter
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.GiftItemBean
import cn.lannenia.peanut.bean.UserProfileBean
import cn.lannenia.peanut.bean.toPrinoLiaHeaderPreview
import cn.lannenia.peanut.module.user.gift.ui.adapter.PrinoLiaAdapter
import cn.lannenia.peanut.util.UiUtils
import com.lannenia.base.fragment.BaseFragment
import app.ui.binding.UserGiftBinding
import app.util.Logger3
import gift.GiftHolder
import app.gift2.GiftManager
import app.profile.GiftHelper
import user.tags.Logger2
import user.profile.UserProfileViewModel
import app.route.RouteUtil
import rxbus.RxProducer
import threading.ThreadMode2 as ThreadMode

class UserGiftFragment : BaseFragment() {
    private var binding: UserGiftBinding? = null
    private var uid: Long = 0
    private var isSelf = true

    /**
     * Created once with an empty list; getGiftAdapter returns this same instance, so the
     * RecyclerView, the click listener and the bus handler all work on one list.
     */
    private val adapter: PrinoLiaAdapter by lazy { newPrinoLiaAdapter() }

    private var profile: UserProfileBean? = null        // 当前展示的中心数据
    private var profileObserver: Observer<UserProfileBean>? = null // 观察者对象
    private var pendingRefresh = false                  // 不可见期间是否有新数据

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Logger3.d(TAG, "onCreate - Fragment创建")

        // 初始获取一次数据
        profile = requireActivity().let { ViewModelProvider(it).get(UserProfileViewModel::class.java).getProfile() }

        // 注册LiveData观察者
        profileObserver = androidx.lifecycle.Observer { bean -> applyProfile(bean) }

        // The fragment itself is the lifecycle owner, so LiveData delivers values only while the
        // fragment is active and sends its current value through applyProfile once it becomes
        // active.
        profileObserver?.let { observer ->
            requireActivity().let { ViewModelProvider(it).get(UserProfileViewModel::class.java).profile.observe(this, observer) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Logger2.impl.d(this)
        binding = UserGiftBinding.inflate(layoutInflater)
        return binding?.scrollView // 根布局
    }

    override fun onDestroyView() {
        Logger2.impl.e(this)

        // 移除LiveData观察者
        profileObserver?.let { observer ->
            try {
                // Removal is skipped once the activity is finishing or destroyed, and any
                // exception is only logged.
                val activity = activity
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    ViewModelProvider(activity).get(UserProfileViewModel::class.java).profile.removeObserver(observer)
                }
            } catch (e: Exception) {
                LogWriter.writeLog("移除LiveData观察者失败: ", e.message, TAG)
            }
        }
        // Clearing the field is what lets onViewCreated register a fresh observer when the view is
        // rebuilt.
        profileObserver = null
        super.onDestroyView()
    }

    override fun onPageInVisible() {
        super.onPageInVisible()
        Logger3.f("TAG", "-------Gift----------onPageInVisible-----------------------")
    }

    override fun onPageVisible() {
        super.onPageVisible()
        Logger3.f("TAG", "-------Gift----------onPageVisible-----------------------")

        // 当页面变为可见时，检查是否需要刷新数据
        // 避免不必要的重复刷新
        if (profile != null) {
            // An empty adapter means nothing has been rendered yet. pendingRefresh covers a
            // profile that arrived while hidden, even if an older grid is already shown.
            if (adapter.data.isEmpty() || pendingRefresh) {
                // 设置礼物数据并重置标记
                profile?.gift_wall?.gifts?.let { setGifts(it) }
                pendingRefresh = false
            }
        }
    }

    @RxProducer(thread = ThreadMode.MAIN_THREAD)
    fun onUpdatePrinoLiaEvent(event: GiftHolder) {
        val adapter = getGiftAdapter()
        // The lookup relies on GiftItemBean equality and returns -1 when the gift is not on this
        // wall, in which case nothing is redrawn. The payload allows a partial rebind of the cell.
        val position = adapter.data.indexOf(event.giftItem)
        if (position == -1) return
        adapter.notifyItemChanged(position, "payload_refresh_gift")
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The fallback of 0 applies only when there is no arguments bundle at all.
        uid = arguments?.getLong("uid") ?: 0
        isSelf = uid == AccountManager.getUid4()
        adjustTopMargin()

        // 视图重建时重新注册LiveData观察者
        if (profileObserver == null) {
            // This runs only after onDestroyView has cleared the observer. On the first creation
            // the observer from onCreate still exists, so it is not registered twice.
            profileObserver = Observer { bean -> applyProfile(bean) }
            profileObserver?.let { observer ->
                requireActivity().let { ViewModelProvider(it).get(UserProfileViewModel::class.java).profile.observe(this, observer) }
            }
        }

    }

    fun adjustTopMargin() {
        binding?.prinoLiaRecycler?.layoutParams?.let {
            val marginParams = it as? ViewGroup.MarginLayoutParams ?: return@let
            // Layout params are reassigned only when the margin differs from 1dp, so a repeated
            // call causes no extra layout pass.
            if (marginParams.topMargin != UiUtils.dp2px(1)) {
                marginParams.topMargin = UiUtils.dp2px(1)
                binding?.prinoLiaRecycler?.layoutParams = marginParams
            }
        }
    }

    fun getGiftAdapter(): PrinoLiaAdapter {
        return adapter
    }

    private fun reportGiftTabClick() {
        // Opens the gift route for the shown uid with a fixed source tag and a header preview
        // built from the current profile, which is null if no profile has arrived yet.
        RouteUtil.openPrinoLia(
            uid,
            0,
            "profile_gift_tab",
            profile?.toPrinoLiaHeaderPreview()
        )
    }

    fun setGifts(data: List<GiftItemBean>?) {
        // A null list leaves the grid and its data unchanged, and no placeholder is appended.
        if (data == null) return

        // add layout manager
        binding?.prinoLiaRecycler?.let {
            // A missing adapter marks the first render, when the layout manager, decoration and
            // listener are attached exactly once. For example, 12 gifts means 12 items are
            // prefetched.
            if (it.adapter == null) {
                // 创建GridLayoutManager并设置预加载数量
                val gridLayoutManager = GridLayoutManager(mContext, 3)
                // 预加载所有物品视图
                gridLayoutManager.initialPrefetchItemCount = data.size
                it.isNestedScrollingEnabled = false
                it.layoutManager = gridLayoutManager
                it.addItemDecoration(UiUtils.createGridItemDecoration(requireContext(), 4))

                // 设置适配器
                getGiftAdapter().apply {
                    // Progress display is enabled when the profile's show_progress is 1 or when
                    // the viewed uid is the logged-in account.
                    setLevelConfigs(
                        profile?.gift_wall?.gift_level_configs,
                        (profile?.show_progress == 1 || uid == AccountManager.getUid4())
                    )
                    setNewData(
                        GiftHelper.buildGiftItems(
                            GiftManager.getCachedBean()?.gifts, data
                        )
                    )
                }
                it.adapter = getGiftAdapter()

                // Every cell, including the trailing placeholder, opens the same route regardless
                // of position.
                getGiftAdapter().setOnItemClickListener { adapter, view, position ->
                    reportGiftTabClick()
                }
            } else {
                getGiftAdapter().setNewData(
                    GiftHelper.buildGiftItems(
                        GiftManager.getCachedBean()?.gifts, data
                    )
                )
            }
        }

        // A placeholder item is appended after every render. It has an "empty" button and carries
        // the received and total gift-kind counts formatted into giftUniqueId.
        getGiftAdapter()
            .data
            .add(
                GiftItemBean(
                    button = "empty",
                    giftUniqueId = getString(
                        R.string.txt_lit_number_hint_n,
                        profile?.gift_wall?.receive_gift_kind_cnt,
                        profile?.gift_wall?.total_gift_kind_cnt
                    )
                )
            )
    }

    companion object {
        private fun newPrinoLiaAdapter(): PrinoLiaAdapter = PrinoLiaAdapter(ArrayList())

        @JvmStatic
        fun UserGiftFragment.applyProfile(d: UserProfileBean?) {
            // Returns early when the fragment is detached, because setGifts needs a context for
            // getString and requireContext.
            if (!isAdded) return
            profile = d
            if (isPageVisible()) {
                setGifts(d?.gift_wall?.gifts)
            } else {
                // The data is stored but not drawn while hidden, and onPageVisible picks it up
                // from profile.
                pendingRefresh = true
            }
        }

        private const val TAG = "UserGiftFragment"
    }
}
