/*
 * Lists the classic gift groups of the user whose id arrives in the target_uid argument, loaded in
 * one request with pull-to-refresh turned off. onViewCreated starts the load, loadData asks
 * CostumePresenter for the groups, and onGiftGroupResult hands them to the list base or reports
 * failure.
 */
package cn.lannenia.peanut.module.user.profile.ui

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import cn.lannenia.peanut.bean.gift.ClassicGiftGroup
import cn.lannenia.peanut.bean.gift.ClassicGiftGroupItem
import cn.lannenia.peanut.module.user.profile.adapter.GiftGroupAdapter
import cn.lannenia.peanut.module.user.profile.adapter.GiftGroupChildAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lannenia.base.fragment.MVPBaseListFragment
import contract.GiftGroupChildView
import presenter.user.CostumePresenter

class ClassicGiftGroupChildFragment :
    MVPBaseListFragment<CostumePresenter, GiftGroupChildView, ClassicGiftGroupItem, BaseViewHolder>(),
    GiftGroupChildView {
    override fun getAdapter(): BaseQuickAdapter<ClassicGiftGroupItem, BaseViewHolder>? {
        // The true default applies only when arguments is null; a bundle that lacks "type" yields
        // false.
        return GiftGroupAdapter(this.arguments?.getBoolean("type") ?: true)
    }

    override fun getPresenterClass(): Class<CostumePresenter> {
        return CostumePresenter::class.java
    }

    override fun getViewClass(): Class<GiftGroupChildView> {
        return GiftGroupChildView::class.java
    }

    override fun loadData(isRefresh: Boolean, pageCount: Int, isPullRefresh: Boolean) {
        // Paging arguments are ignored; a missing bundle or key sends uid 0.
        mPresenter.getGiftClassic(this.arguments?.getLong("target_uid") ?: 0L)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        // Only clicks from a GiftGroupChildAdapter open the preview dialog, which receives the
        // item under "object".
        if (adapter is GiftGroupChildAdapter) {
            val item = adapter.getItem(position) ?: return
            ClassicGiftPreViewDialog().apply {
                arguments = bundleOf("object" to item)
            }.show(requireActivity().supportFragmentManager, "")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setPullRefreshEnable(false)
        startLoadData()
    }

    override fun onGiftGroupResult(result: Result<ClassicGiftGroup>) {
        if (result.isSuccess) {
            val data: ClassicGiftGroup? = result.getOrNull()
            // Both flags are false; null data or null gift_groups is passed on as null.
            this.onDataSuccess(data?.gift_groups, false, false)
        } else onDataFail()
    }

}
