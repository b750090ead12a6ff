/*
 * Lists gift sets in a three-column grid under a hint header. It takes the data once from the
 * activity-scoped PrinoLiaViewModel and does not load pages itself. Tapping a set remembers its
 * position and opens GiftSuitDetailActivity with the set attached. Two bus events arrive on the
 * main thread while the view exists, and both patch the cached beans in place. A reward claim
 * marks the remembered set as complete and received, and a gift-count change rewrites the matching
 * gifts and refreshes the amount tip of each affected cell.
 */
package cn.lannenia.peanut.module.user.gift.ui.suit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.gift.wall.PrinoLiaViewModel
import app.user2.EmptyView2
import eventbus.EventBusHelper as AppBus
import bus.EventSubscribe as Subscribe
import threading.ThreadMode2
import cn.lannenia.common.CommonUtils2
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.GiftGroupBean
import app.ui.binding.CommGiftBinding
import cn.lannenia.peanut.module.user.gift.ui.adapter.GiftSuitAdapter
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.EmptyViewFactory
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lannenia.base.fragment.BaseListFragment
import event.GiftGetStateEvent
import gift.GiftHolder

class GiftSuitFragment : BaseListFragment<GiftGroupBean, BaseViewHolder>() {

    var uid = 0L
    var mActivity: AppCompatActivity? = null
    /**
     * Index of the last tapped set; onRefreshGiftGetStateEvent applies a claimed reward to the set
     * at this index.
     */
    private var selectedPosition = 0

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        this.mActivity = activity as AppCompatActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Registered together with the view and unregistered in onDestroyView, so bus events only
        // arrive while the view exists.
        AppBus.register(this)
        return CommGiftBinding.inflate(layoutInflater).root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        AppBus.unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        startLoadData()
    }

    private fun initView() {
        // Missing arguments or a missing key give uid 0.
        uid = arguments?.getLong("uid") ?: 0L
        val activity1: FragmentActivity = requireActivity()
        // The list comes from the activity-scoped PrinoLiaViewModel. A missing wall or gift_groups
        // yields an empty list.
        val data = ViewModelProvider(activity1).get(PrinoLiaViewModel::class.java).wall.value?.gift_groups ?: ArrayList()
        //添加header
        mAdapter.addHeaderView(TextView(mContext).apply {
            gravity = Gravity.CENTER
            val padding = UiUtils.dp2px(10)
            setPadding(padding, padding, padding, padding)
            setTextColor(UiUtils.getColor(R.color.color_999999))
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f)
            setBackgroundResource(R.drawable.shape_1ac691f9_r9)
            text = getString(R.string.txt_gift_set_hint)
        })
        // An empty list takes the failure path instead of delivering zero items.
        if (data.size > 0) {
            onDataSuccess(data, false, false)
        } else {
            onDataFail()
        }
    }

    /**
     * Does nothing, because all data comes from the view model in initView, so refresh and
     * load-more fetch nothing.
     */
    override fun loadData(isLoadMore: Boolean, page: Int, isShowDialog: Boolean) {

    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        return GridLayoutManager(mContext, 3)
    }

    override fun getAdapter(): BaseQuickAdapter<GiftGroupBean, BaseViewHolder> {
        // Starts with no items; initView fills it through onDataSuccess.
        return GiftSuitAdapter(ArrayList())
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        val dividerItemDecoration = UiUtils.createGridItemDecoration(requireContext(), 12)
        return dividerItemDecoration
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        view?.let {
            val adapter1 = mAdapter ?: return
            if (adapter1.data.size == 0) return
            selectedPosition = position
            val mAdapter = adapter1.data
            val giftGroupBean = mAdapter[position] as GiftGroupBean? ?: return
            val intent = Intent()
            intent.setClass(view.context, GiftSuitDetailActivity::class.java)
            val bundle = Bundle()
            intent.putExtra("gift_suit_name", giftGroupBean.name)
            // The whole bean travels as an extra under gift_suit_info, the same key
            // GiftSuitDetailFragmentWall reads from its arguments.
            intent.putExtra("gift_suit_info", giftGroupBean)
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }

    override fun getEmptyView(): EmptyView2 {
        return EmptyViewFactory(
            mContext,
            CommonUtils2.getFormattedString(R.string.empty_no_gift_set),
            R.drawable.default_img_no_people
        )
    }

    @Subscribe(thread = ThreadMode2.MAIN_THREAD)
    fun onRefreshGiftGetStateEvent(event: GiftGetStateEvent?) {
        // Posted by GiftSuitDetailFragmentWall.onRewardReceived. The bounds check skips the update
        // when the remembered index is out of range, and reward type 2 is the state
        // updateCompleteState shows as already received.
        event ?: return
        val adapter = mAdapter ?: return
        if (selectedPosition < adapter.data.size) {
            val groupBean = adapter.data[selectedPosition] as GiftGroupBean
            groupBean.complete = true
            groupBean.reward?.let {
                //回来更新已领取状态
                it.type = 2
            }
        }
    }


    @Subscribe(thread = ThreadMode2.MAIN_THREAD)
    fun onUpdatePrinoLiaEvent(event: GiftHolder?) {
        // Events tagged with this fragment's own class are ignored.
        if (event == null || event.clazz == GiftSuitFragment::class.java) return
        //更新列表
        getData()?.forEachIndexed { index, item ->
            item.group_gifts?.forEach {
                // Every gift with the same id in every set is updated, and each match refreshes
                // its set's cell.
                if (it.id == event.giftItem.id) {
                    it.receive_gift_num = event.giftItem.receive_gift_num
                    updateAmountTip(item, index)
                }
            }
        }
    }

    fun updateAmountTip(item: GiftGroupBean, index: Int) {
        // Any exception is printed and swallowed, so one bad group does not stop the loop in
        // onUpdatePrinoLiaEvent.
        try {
            val amount_tip = item.amount_tip
            // Only tips that contain a digit, a slash and a digit are rewritten; for a set of five
            // gifts where two have a positive receive_gift_num, a tip of 1/5 becomes 2/5.
            if (!amount_tip.isNullOrEmpty() && Regex("\\d/\\d").containsMatchIn(amount_tip)) {
                val list = item.group_gifts?.filter { it.receive_gift_num > 0 }
                item.amount_tip = list?.size.toString() + "/" + item.group_gifts?.size
            }
            // Runs even when the tip was left unchanged.
            notifyItemChanged(index)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
