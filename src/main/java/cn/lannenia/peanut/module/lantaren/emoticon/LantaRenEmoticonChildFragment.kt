/*
 * Shows one emoticon tab's items in a 4-column grid. The items come from the serialized tab passed
 * in the arguments under "object", and are pushed into the list once instead of through paged
 * loading. onViewCreated reads that argument, adjusts the grid's margins, then fills the adapter.
 * A click looks the item up by position in the same tab list. A sendable item goes to the parent
 * fragment's listener; otherwise the tab's disabled text is shown and any non-blank scheme is
 * forwarded.
 */
package cn.lannenia.peanut.module.lantaren.emoticon

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.lannenia.im.bean.keep.EmoticonBean
import cn.lannenia.peanut.module.lantaren.adapter.LantaRenEmotionAdapter
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import com.lannenia.base.fragment.BaseListFragment

/**
 * 单个表情 Tab 的子内容页：展示参数传入的 Tab 的表情列表
 * [EmoticonTabBean.emoticonItems]，不走列表分页接口。
 *
 * 点击回调转发到父 Fragment（[OnEmoticonActionListener]）。
 */
class LantaRenEmoticonChildFragment : BaseListFragment<EmoticonBean, DefaultViewHolder>() {

    private var emoticonData: EmoticonTabBean? = null

    /** 表情点击回调：携带点击的 bean，以及当前 Tab 的 [EmoticonTabBean.typeValue]；不可发送时回调跳转 scheme */
    interface OnEmoticonActionListener {
        fun onEmoticonSelected(bean: EmoticonBean, scheme: String?)
        fun onSchemeSelected(scheme: String)
    }

    /**
     * Order matters: arguments must be read before initData, or emoticonData is still null and a
     * null list is handed to onDataSuccess.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadArguments()
        setupRecyclerMargins()
        initData()
    }

    fun loadArguments() {
        emoticonData = arguments?.getSerializable("object") as EmoticonTabBean?
    }

    /**
     * Pull-to-refresh is turned off because loadData does nothing, so there would be nothing to
     * refresh. The margins are 10dp on the top and sides and 20dp at the bottom. The params are
     * assigned back so the view applies the change.
     */
    fun setupRecyclerMargins() {
        setPullRefreshEnable(false)
        val view = recyclerView ?: return
        (view.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            topMargin = UiUtils.dpToPx(10)
            bottomMargin = UiUtils.dpToPx(20)
            marginStart = UiUtils.dpToPx(10)
            marginEnd = UiUtils.dpToPx(10)
            view.layoutParams = this
        }
    }

    private fun initData() {
        // If the argument was missing, emoticonItems is null here and that null is passed on
        // unchanged.
        onDataSuccess(emoticonData?.emoticonItems, false, false)
    }

    // 不走列表分页接口：直接用传入的 Tab 数据填充
    override fun loadData(isReset: Boolean, filter: Int, isLoadMore: Boolean) {}

    override fun getAdapter(): BaseQuickAdapter<EmoticonBean, DefaultViewHolder> =
        LantaRenEmotionAdapter(arrayListOf())

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        return UiUtils.createGridDecoration(mContext, 10, true)
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        return GridLayoutManager(context, 4)
    }

    /**
     * position indexes emoticonItems directly, so the adapter must hold the same items in the same
     * order; getOrNull ignores positions outside the list. prepareSend runs only when a listener
     * exists.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val data = emoticonData ?: return
        val item = data.emoticonItems?.getOrNull(position) ?: return
        if (item.canSend()) {
            listener?.let {
                data.prepareSend(item)
                it.onEmoticonSelected(item, data.typeValue)
            }
        } else {
            UiUtils.showToast(this, data.disableRemindTextValue)
            data.disableSchemeValue?.takeIf { it.isNotBlank() }?.let {
                listener?.onSchemeSelected(it)
            }
        }
    }

    /**
     * Resolved from parentFragment on every access. When the host does not implement the
     * interface, it is null and clicks on sendable items do nothing.
     */
    val listener: OnEmoticonActionListener?
        get() = parentFragment as? OnEmoticonActionListener
}
