/*
 * Shows the user's own paged list of items from the presenter, with a renew action on each row.
 * loadData records the refresh flag and asks MineValviTraPresenter for a page. The presenter
 * answers through showValviTraList or showError, and showValviTraList hands the rows to the base
 * list's onDataSuccess. A renew tap opens the buy dialog in RENEW mode. While the view exists the
 * fragment is registered with Logger2.impl, so a SeaTurtleListEvent reloads the list through
 * startLoadData.
 */
package cn.lannenia.peanut.module.pretty.ui.mine

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.pretty.MineValviTraBean
import cn.lannenia.peanut.module.pretty.adapter.MineValviTraAdapter
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.EmptyViewFactory
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import com.lannenia.base.fragment.MVPBaseListFragment
import app.user2.EmptyView2
import event.PrettyNumRenewEvent as SeaTurtleListEvent
import app.valvitra.ValviTraHelper
import pretty.shop.MineValviTraPresenter
import prettyview.MineValviTraView
import rxbus.RxProducer
import user.tags.Logger2
import threading.ThreadMode2

class MineValviTraListFragment :
    MVPBaseListFragment<MineValviTraPresenter, MineValviTraView, MineValviTraBean, DefaultViewHolder>(),
    MineValviTraView {

    /**
     * Holds the refresh flag of the most recent loadData call, and showValviTraList reads it, so
     * each response is treated as a refresh or an append according to whichever request came last.
     */
    private var mIsRefresh = false

    override fun getAdapter(): BaseQuickAdapter<MineValviTraBean, DefaultViewHolder> {
        return MineValviTraAdapter()
    }

    override fun getEmptyView(): EmptyView2 {
        // This is the empty state shown when the list has no rows, with its image and text resized
        // and recolored below.
        return EmptyViewFactory.create(
            requireContext(),
            R.string.hint_buy_record_null,
            R.drawable.default_img_no_people_dark
        ).apply {
            setImageSize(R.dimen.dimen_90_dp)
            emptyView.setEmptyTextSize(R.dimen.dimen_12_dp)
            emptyView.setEmptyTextColor(R.color.color_333333)
        }
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        return UiUtils.createSpaceDecoration(requireContext(), 12, false)
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
    }

    override fun getPresenterClass(): Class<MineValviTraPresenter> {
        return MineValviTraPresenter::class.java
    }

    override fun getViewClass(): Class<MineValviTraView> {
        return MineValviTraView::class.java
    }

    /**
     * Only the page index goes to the presenter. The refresh flag waits in mIsRefresh until
     * showValviTraList runs.
     */
    override fun loadData(isRefresh: Boolean, pageIndex: Int, isShowLoading: Boolean) {
        mIsRefresh = isRefresh
        mPresenter.postMineValviTraList(pageIndex)
    }

    /**
     * A null page becomes null content with no next page, since has_next falls back to false; a
     * page whose has_next is true lets the base list ask for more.
     */
    override fun showValviTraList(data: BasePageBean<MineValviTraBean>?) {
        onDataSuccess(
            data?.content,
            mIsRefresh,
            data?.has_next ?: false
        )
    }

    override fun showError(message: String?, code: String?) {
        // A null message falls back to the net_gardanex string resource; the code argument is not
        // used here.
        UiUtils.showToast(this, message ?: UiUtils.getResString(R.string.net_gardanex))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This pairs with the unregister in onDestroyView, so events only trigger a reload while
        // the view exists.
        Logger2.impl.register(this)
        startLoadData()
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemChildClick(adapter, view, position)
        if (view == null) {
            return
        }
        // Only taps on the renew text open the dialog; other child views stop after the base
        // handler.
        if (view.id == R.id.renewValviTraTxt) {
            renewValviTra(adapter, position)
        }
    }

    /**
     * Called on the main thread for each SeaTurtleListEvent and restarts loading through
     * startLoadData.
     */
    @RxProducer(thread = ThreadMode2.MAIN_THREAD)
    fun onRefreshSeaTurtleListEvent(event: SeaTurtleListEvent) {
        startLoadData()
    }

    /** 续费靓号 **/
    fun renewValviTra(adapter: BaseQuickAdapter<*, *>?, position: Int) {
        // If the adapter is not a MineValviTraAdapter, data is null and every bundle value except
        // type_pay is null, yet the dialog still opens.
        val mineAdapter = adapter as? MineValviTraAdapter
        val data = mineAdapter?.data?.get(position)
        ValviTraHelper.showBuyDialog(
            requireActivity().supportFragmentManager,
            bundleOf(
                Pair("valviTraId", data?.good_id),
                Pair("pretty_num", data?.number),
                Pair(
                    "pretty_num_price",
                    data?.diamond
                ),
                Pair("expire_time", data?.expire_time),
                Pair("type_pay", "RENEW")
            )
        )
    }

    override fun onDestroyView() {
        Logger2.impl.unregister(this)
        super.onDestroyView()
    }
}
