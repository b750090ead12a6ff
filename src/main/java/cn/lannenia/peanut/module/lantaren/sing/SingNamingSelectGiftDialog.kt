/*
 * Shows a bottom sheet of gifts for the sing naming flow and hands the tapped gift back through
 * GiftSelectListener. onViewCreated registers a balance observer with AccountManager and then
 * builds a four-column grid. The grid comes from the ids in SingNamingSuccessHelper.pickedUserIds,
 * matched against GiftManager's cached gift map. A tap highlights the item, reports it to the
 * listener and closes the sheet, and onDestroyView unregisters the observer.
 */
package cn.lannenia.peanut.module.lantaren.sing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.GridLayoutManager
import app.chat.safe.AccountManager
import app.gift2.GiftManager
import app.ui.binding.SingNamingSelectGiftBinding
import scroll.RecyclerScrollListener
import cn.lannenia.common.CommonUtils2
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.dialog.RechargeDialog
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.wishlist.adapter.GiftAdapter
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.work.bean.GiftBean
import gift.holder.SingNamingSuccessHelper
import java.util.Observable
import java.util.Observer
import filter.ContributionFilter
import bundles.BundleUtils

/**
 * listener is a public var, so it can be set after construction; if it is null, a tap still
 * selects and dismisses but reports nothing.
 */
class SingNamingSelectGiftDialog(var listener: GiftSelectListener? = null) : BaseDialogFragment() {
    private lateinit var mBinding: SingNamingSelectGiftBinding
    /**
     * Adapter index of the highlighted gift; -1 means none, and the range check in selectGift
     * treats that as nothing to clear.
     */
    private var selectedPosition: Int = -1

    /**
     * Reads the current balance from AccountManager on each notification and ignores the pushed
     * data.
     */
    private val balanceObserver = object : Observer {
        override fun update(observable: Observable?, data: Any?) {
            mBinding.tvDiamondCount.setText(AccountManager.getDiamond2().toString())
        }
    }

    override fun getStyle(): Int {
        return R.style.dialog_bottom_anim
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = SingNamingSelectGiftBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with addObserver in onViewCreated so balance updates stop writing to the binding
        // once the view is gone.
        AccountManager.removeObserver(balanceObserver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AccountManager.addObserver(balanceObserver)
        initView()
        loadGifts()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        val metrics = requireContext().resources.displayMetrics
        // The sheet is 42% of screen height; a 2000 px tall display gives 840 px.
        attributes.height = (metrics.heightPixels * 0.42).toInt()
    }

    private fun initView() {
        mBinding.tvDiamondCount.setText(AccountManager.getDiamond2().toString())
        mBinding.llCharge.setOnClickListener { v ->
            openRechargeDialog(v)
        }
    }

    private fun loadGifts() {
        val userIds = SingNamingSuccessHelper.pickedUserIds
        val bean = GiftManager.getCachedBean()
        val giftMap = bean?.gifts
        // With no gifts or no picked ids, the sheet shows a failure toast and closes instead of
        // showing an empty grid.
        if (giftMap.isNullOrEmpty() || userIds.isNullOrEmpty()) {
            UiUtils.showToast(this, getString(R.string.gift_load_fail_text))
            dismissAllowingStateLoss()
            return
        }
        val giftList = userIds.mapNotNullTo(ArrayList<GiftBean>()) { uid ->
            val gid = uid ?: 0L
            // A null id becomes 0 and is dropped, as are ids absent from the map; ids [5, null, 9]
            // with only 5 in the map yield one gift.
            if (gid == 0L || !giftMap.containsKey(gid)) return@mapNotNullTo null
            CommonUtils2.parcelDeepCopy(giftMap[gid], ContributionFilter(0))
        }
        mBinding.scroll.setAlwaysShown(true)
        mBinding.scroll.bindScrollable(RecyclerScrollListener(mBinding.giftRv))
        val adapter = GiftAdapter(giftList, true)
        mBinding.giftRv.setItemAnimator(null)
        val giftLayoutManager = GridLayoutManager(requireContext(), 4)
        giftLayoutManager.setRecycleChildrenOnDetach(true)
        mBinding.giftRv.setLayoutManager(giftLayoutManager)
        mBinding.giftRv.setAdapter(adapter)
        adapter.setOnItemClickListener { a, v, p ->
            selectGift(a, v, p)
        }
    }

    private fun selectGift(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val giftAdapter = adapter as? GiftAdapter ?: return
        if (selectedPosition in 0..<giftAdapter.data.size) {
            giftAdapter.selectedGift = null
            giftAdapter.notifyItemChanged(selectedPosition)
        }
        // An out-of-range tap returns after any old highlight was already cleared, leaving nothing
        // selected.
        if (position !in 0..<giftAdapter.data.size) {
            return
        }
        selectedPosition = position
        giftAdapter.selectedGift = giftAdapter.data[position]
        giftAdapter.notifyItemChanged(position)
        // The listener gets the gift before the sheet dismisses itself, so one opening yields at
        // most one selection.
        listener?.onGiftSelected(gift = giftAdapter.data[position])
        dismissAllowingStateLoss()
    }

    private fun openRechargeDialog(v: View?) {
        val bundle = BundleUtils.of("source", "home_sing_naming_charge")
        bundle.putString("recharge_page_from", LantaRenManager.getInstance().lantaRenId.toString())
        RechargeDialog.showDialog(requireActivity().supportFragmentManager, bundle)
    }

    fun interface GiftSelectListener {
        fun onGiftSelected(gift: GiftBean?)
    }
}
