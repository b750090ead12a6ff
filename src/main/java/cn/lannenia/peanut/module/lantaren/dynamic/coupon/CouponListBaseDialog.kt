/*
 * Base dialog for coupon pickers. It loads the current dynamic from the network, stores it in an
 * activity-scoped DynamicViewModel and shows its discount_balances in the list. After each load,
 * whether it succeeds or fails, refreshCoupons clears selections, pushes the list and restarts a
 * main-thread timer that asks the adapter to redraw only the expire text each second. Subclasses
 * supply the selection mode, confirm label and confirm action. onViewCreated must obtain the view
 * model before startLoadData so the load callbacks can use it, and onDestroyView stops the timer
 * and disposes the loader.
 */
package cn.lannenia.peanut.module.lantaren.dynamic.coupon

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.room.LantaRenDynamic
import cn.lannenia.peanut.bean.room.coupon.DiscountBalance
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.LantaRenModel
import cn.lannenia.peanut.util.createSpaceDecoration
import cn.lannenia.peanut.util.dpToPx
import cn.lannenia.peanut.view.DebouncedClickListener
import com.chad.library.adapter.base.BaseViewHolder
import com.lannenia.base.fragment.BaseListDialogFragment
import app.lantaren.dynamic.DynamicViewModel
import app.observer.NetErrorSubscriber
import analytics2.AnalyticsReporter
import net.gardanex.ApiException
import app.ui.binding.CouponListBinding

abstract class CouponListBaseDialog : BaseListDialogFragment<DiscountBalance, BaseViewHolder>() {

    private lateinit var binding: CouponListBinding
    private lateinit var dynamicViewModel: DynamicViewModel
    /**
     * A main-looper handler, so the refresh runnable touches the adapter on the UI thread;
     * onDestroyView clears every callback it holds.
     */
    private val timerHandler = Handler(Looper.getMainLooper())
    private val refreshTask = RefreshTask()
    /**
     * Visible to subclasses and disposed in onDestroyView.
     */
    protected val dataLoader = LantaRenModel()

    // Refreshes the expire countdown of all items once per second
    private inner class RefreshTask : Runnable {
        override fun run() {
            // A partial update with the time payload rewrites only each countdown and keeps rows
            // and selection as they are; the task reposts itself, so it runs until it is removed.
            mAdapter.notifyItemRangeChanged(0, mAdapter.itemCount, CouponAdapter.PAYLOAD_TIME_KEY)
            timerHandler.postDelayed(this, 1000)
        }
    }

    override fun getStyle() = R.style.dialog_bottom_anim

    override fun getItemDecoration(): RecyclerView.ItemDecoration? {
        return requireContext().createSpaceDecoration(12)
    }

    override fun setAttributes(params: WindowManager.LayoutParams) {
        super.setAttributes(params)
        // Sets the window to a fixed height of 370 dp, converted to pixels.
        params.height = 370.dpToPx()
    }

    override fun loadData(isRefresh: Boolean, page: Int, isFirst: Boolean) {
        val manager = LantaRenManager.getInstance()
        // Requests the dynamic for the id and session duration held by the manager singleton.
        dataLoader.fetchDynamic(
            manager.getLantaRenId(),
            manager.getSessionDuration(),
            object : NetErrorSubscriber<LantaRenDynamic>() {
                override fun onNext(resultBean: LantaRenDynamic) {
                    dynamicViewModel.dynamicLiveData.value = resultBean
                    refreshCoupons()
                }

                // On error the list is rebuilt from whatever dynamic the view model already holds;
                // if there is none, null is passed on to onDataSuccess.
                override fun onError(e: ApiException?) {
                    super.onError(e)
                    refreshCoupons()
                }
            }
        )
    }

    private fun refreshCoupons() {
        // Clears selection on every coupon object before display, so each reload starts with
        // nothing selected; the same list instances are then handed to onDataSuccess.
        val discountBalances = dynamicViewModel.dynamicLiveData.value?.discount_balances
        discountBalances?.forEach {
            it.isSelected = false
        }
        onDataSuccess(dynamicViewModel.dynamicLiveData.value?.discount_balances, false, false)
        // Removing the task first keeps a single timer chain even when loads finish repeatedly;
        // the first tick comes one second after the list is shown.
        timerHandler.removeCallbacks(refreshTask)
        timerHandler.postDelayed(refreshTask, 1000)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = CouponListBinding.inflate(inflater)
        return binding.rootLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the pending refresh task, so the inner runnable no longer references this dialog
        // or updates the adapter after the view is gone.
        timerHandler.removeCallbacksAndMessages(null)
        dataLoader.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, so the dynamic is shared with other users of that activity's
        // view model and survives reopening this dialog.
        dynamicViewModel = ViewModelProvider(requireActivity()).get(DynamicViewModel::class.java)
        setPullRefreshEnable(false)
        startLoadData()

        binding.confirmTv.visibility = View.VISIBLE
        binding.confirmTv.text = getConfirmText()
        binding.confirmTv.setOnClickListener(DebouncedClickListener {
            onConfirm()
        })

        binding.ruleText.setOnClickListener(DebouncedClickListener {
            // Reports the rule click with fixed event values, then opens the rule dialog on the
            // activity's fragment manager.
            AnalyticsReporter.reportClick(activity, -7606, 25)
            CouponRuleDialog().show(requireActivity().supportFragmentManager, CouponRuleDialog::class.java.name)
        })
    }

    /**
     * Subclass hooks for selection mode, whether confirm is allowed, the confirm action and its
     * label; within this class only getConfirmText and onConfirm are called.
     */
    abstract fun isSingleSelect(): Boolean
    abstract fun isConfirmEnabled(): Boolean
    abstract fun onConfirm()
    abstract fun getConfirmText(): String
}
