/*
 * Shows a room's background history in a grid where a tap either returns that background to the
 * host activity or, in edit mode, marks it for deletion. The presenter's getRoomBgHistory call
 * answers through onHistoryLoaded or onLoadFailed, which pass the result to the base class's
 * onDataSuccess or onDataFail. selectedUrl is read from the arguments in onViewCreated and marks
 * the background now in use. selectedIds collects the entries chosen in edit mode and is what the
 * delete dialog sends to deleteHistory. onEditMenuReady leaves edit mode, reloads the list and
 * casts the activity to LantaRenBgHistoryActivity to reset its right title text, so the fragment
 * must be hosted there.
 */
package cn.lannenia.peanut.module.lantaren.background

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.support.ConfirmDialogCallback
import app.ui.binding.BgHistoryFragmentBinding
import app.user2.EmptyView2
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.LantaRenBgBean
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.lantaren.module.creator.adapter.LantaRenBgAdapter
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.EmptyViewFactory
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lannenia.base.fragment.MVPBaseListFragment
import roombg.DrawableViewTarget
import roombg.LantaRenBgPresenter

class LantaRenBgHistoryFragment :
    MVPBaseListFragment<LantaRenBgPresenter, DrawableViewTarget, LantaRenBgBean,
            BaseViewHolder>(), DrawableViewTarget {

    /**
     * Decides in onItemClick whether a tap returns the background or toggles it for deletion.
     */
    var isEditMode: Boolean = false
    private val binding by lazy {
        BgHistoryFragmentBinding.inflate(layoutInflater)
    }
    /**
     * Items whose url equals this are marked selected when the list loads and when edit mode ends.
     */
    var selectedUrl: String? = ""
    /**
     * The value the next toggleSelectAll call applies to every item, flipped after each call, so
     * the first tap selects all and the second clears all.
     */
    var selectAll = true
    /**
     * Ids chosen for deletion; items with a null id are never added, and the delete button is
     * enabled only while this holds at least one id.
     */
    private val selectedIds = mutableListOf<Long>()
    override fun onEditMenuReady() {
        exitEditMode()
        startLoadData()
        (activity as LantaRenBgHistoryActivity).setTitleRightText(UiUtils.getResString(R.string.edit))
    }

    override fun getAdapter(): BaseQuickAdapter<LantaRenBgBean, BaseViewHolder> {
        return LantaRenBgAdapter(mutableListOf(), true)
    }

    override fun getEmptyView(): EmptyView2 {
        return EmptyViewFactory(
            requireContext(),
            UiUtils.getResString(R.string.txt_room_bg_upload_null),
            R.drawable.default_img_no_message
        )
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        return UiUtils.createGridItemDecoration(mContext, 10, true)
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        // Three columns per row.
        return GridLayoutManager(mContext, 3)
    }

    override fun getPresenterClass(): Class<LantaRenBgPresenter> = LantaRenBgPresenter::class.java

    override fun getViewClass(): Class<DrawableViewTarget> = DrawableViewTarget::class.java

    /**
     * The view comes from the binding in onCreateView, so no layout id is given here.
     */
    override fun layoutId(): Int = 0

    override fun loadData(isRefresh: Boolean, page: Int, isLoadMore: Boolean) {
        // The paging arguments are ignored and the whole history is fetched in one call; a missing
        // room_id argument sends 0L.
        mPresenter.getRoomBgHistory(mContext, (arguments?.getLong("room_id") ?: 0L))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.rootLayout
    }

    override fun onHistoryLoaded(list: MutableList<LantaRenBgBean>?) {
        // A null list becomes an empty list, which is still passed to onDataSuccess.
        val newList: MutableList<LantaRenBgBean> = mutableListOf()
        list?.let {
            it.forEach { item ->
                if (TextUtils.equals(item.url, selectedUrl)) {
                    item.isSelect = true
                    item.selected = 1
                }
                newList.add(item)
            }
        }
        onDataSuccess(newList, false, false)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val item = getItem(position)
        when (adapter) {
            is LantaRenBgAdapter -> {
                if (!isEditMode) {
                    // Outside edit mode only the tapped item stays marked; its url is returned
                    // under "room_bg_img" with RESULT_OK and the activity closes.
                    adapter.data.forEachIndexed { index, any ->
                        any.isSelect = position == index
                    }
                    adapter.notifyDataSetChanged()
                    val intent = Intent()
                    intent.putExtra("room_bg_img", item?.url)
                    activity?.setResult(android.app.Activity.RESULT_OK, intent)
                    activity?.finish()
                } else {
                    item?.also {
                        // A null choose counts as false, so the first tap selects: null becomes
                        // true and the id is added, and a second tap makes it false and removes
                        // the id.
                        it.choose = !(it.choose ?: false)
                        it.isSelect = it.choose
                        if (it.choose == true) {
                            it.id?.let { id -> selectedIds.add(id) }
                        } else {
                            selectedIds.remove(it.id)
                        }

                        // With one or more ids the button is enabled at full opacity; with none it
                        // is disabled and dimmed to 0.6.
                        binding.tvDelete.isEnabled = selectedIds.size > 0
                        binding.tvDelete.alpha = if (selectedIds.size > 0) 1.0f else 0.6f

                    }
                    adapter.notifyDataSetChanged()
                }
            }
            else -> {}
        }
    }

    override fun onLoadFailed() {
        onDataFail()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        selectedUrl = arguments?.getString("room_bg_img") ?: ""

        binding.tvAll.setOnClickListener { toggleSelectAll() }
        binding.tvDelete.setOnClickListener { showDeleteDialog() }
        startLoadData()

    }

    // Alternates between selecting and clearing every item on each call
    private fun toggleSelectAll() {
        // Rebuilding the list from scratch keeps repeated calls from adding the same id twice.
        selectedIds.clear()
        mAdapter.data.forEach {
            it.choose = selectAll
            it.isSelect = it.choose ?: false;
            if (it.choose == true) {
                it.id?.let { it1 -> selectedIds.add(it1) }
            } else {
                selectedIds.remove(it.id)
            }
        }
        selectAll = !selectAll
        binding.tvDelete.isEnabled = selectedIds.size > 0
        binding.tvDelete.alpha = if (selectedIds.size > 0) 1.0f else 0.6f
        mAdapter.notifyDataSetChanged()
    }

    fun exitEditMode() {
        isEditMode = false
        binding.tvAll.visibility = View.GONE
        binding.tvDelete.visibility = View.GONE
        // Clears every deletion choice and restores the in-use mark on the item whose url matches
        // selectedUrl.
        mAdapter.data.forEach {
            it.choose = false
            selectedIds.clear()
            if (TextUtils.equals(it.url, selectedUrl)) {
                it.selected = 1
            }
            it.isSelect = it.url == selectedUrl
        }
        binding.tvDelete.isEnabled = selectedIds.size > 0
        binding.tvDelete.alpha = if (selectedIds.size > 0) 1.0f else 0.6f
        mAdapter.notifyDataSetChanged()
    }

    fun enterEditMode() {
        isEditMode = true
        binding.tvAll.visibility = View.VISIBLE
        binding.tvDelete.visibility = View.VISIBLE
        // Removes the in-use marks so that while editing only deletion choices are shown.
        mAdapter.data.forEach {
            it.selected = 0
            it.isSelect = false
        }
        mAdapter.notifyDataSetChanged()

    }

    fun showDeleteDialog() {
        CommonDialog(requireActivity()).apply {
            titleStyle.text = UiUtils.getResString(R.string.txt_are_you_sure_delete_room_bg)
            messageStyle.text = UiUtils.getResString(R.string.hint_delete_room_bg)
            messageStyle.center = true
            positiveText = UiUtils.getResString(R.string.confirm)
            negativeText = UiUtils.getResString(R.string.cancel)
            listener = object : ConfirmDialogCallback(0) {
                override fun onConfirmClick() {
                   // Sends the current selectedIds; the button that opens this dialog is enabled
                   // only when that list is non-empty.
                   mPresenter.deleteHistory(mContext,selectedIds)
                }
            }
            show()
        }
    }
}
