/*
 * Lists lucky gifts in a three-column grid using data the fragment never fetches itself: loadData
 * is empty and pull-to-refresh is turned off. initView runs from onViewCreated. It adds a hint
 * header, pads the list horizontally, then reads the lucky_gifts list from an activity-scoped
 * PrinoLiaViewModel. A non-empty list goes to onDataSuccess, otherwise onDataFail is called. The
 * base list fragment builds the list from the overridden adapter, empty view, decoration and
 * layout manager getters and supplies mAdapter and mRecyclerView.
 */
package cn.lannenia.peanut.module.user.gift.ui.wall

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.user2.EmptyView2
import app.gift.wall.PrinoLiaViewModel
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.LuckyGiftsBean
import cn.lannenia.peanut.module.user.gift.ui.adapter.LuckyGiftAdapter
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.EmptyViewFactory
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lannenia.base.fragment.BaseListFragment

/**
 * Lucky gift wall fragment.
 */
class LuckyPavilionFragment : BaseListFragment<LuckyGiftsBean, BaseViewHolder>() {

    private fun initView() {
        val hintTv = TextView(mContext)
        hintTv.run {
            gravity = Gravity.CENTER
            val padding = UiUtils.dpToPx(10)
            setPadding(padding, padding, padding, padding)
            setTextColor(UiUtils.getResColor(R.color.color_999999))
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.0f)
            setBackgroundResource(R.drawable.shape_1ac691f9_r9)
            text = getString(R.string.txt_lucky_pavilion_hint)
        }
        mAdapter.addHeaderView(hintTv)
        // Only left and right padding are set, so the grid's top and bottom edges keep no extra
        // inset.
        mRecyclerView?.setPadding(UiUtils.dpToPx(15), 0, UiUtils.dpToPx(15), 0)
        getPullRefresh()?.setPullRefreshEnable(false)
        // Scoping the provider to the activity returns the view model instance the host activity
        // holds, so this reads wall data already stored there rather than starting a request.
        val viewModel = ViewModelProvider(requireActivity()).get(PrinoLiaViewModel()::class.java)
        // A null wall or a null list both fall back to an empty list, which takes the onDataFail
        // branch below.
        val luckyGiftList = viewModel.wall.value?.lucky_gifts ?: arrayListOf()
        if (luckyGiftList.size > 0) {
            onDataSuccess(luckyGiftList, false, false)
        } else {
            onDataFail()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * Left empty because the list is filled once from the shared view model in initView, and
     * refresh is disabled.
     */
    override fun loadData(isRefresh: Boolean, page: Int, isShowLoading: Boolean) {
    }

    override fun getAdapter(): BaseQuickAdapter<LuckyGiftsBean, BaseViewHolder> {
        // Starts empty; rows arrive only through onDataSuccess.
        return LuckyGiftAdapter(arrayListOf())
    }

    override fun getEmptyView(): EmptyView2 {
        return EmptyViewFactory(mContext, UiUtils.getResString(R.string.txt_lucky_pavilion_no), R.drawable.default_img_no_people)
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        return UiUtils.createItemDecoration(mContext, 12, false, false, 12, null)
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        // Three items per row.
        return GridLayoutManager(mContext, 3)
    }

}
