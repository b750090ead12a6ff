/*
 * Shows a pet's home backgrounds in a three-column grid and lets the user apply, buy or renew
 * them. The list is built once in onViewCreated from the DecorationBgInfo in the arguments, and a
 * trailing "add" item is appended. Child-view clicks either send an apply request through the
 * presenter or open a confirmation dialog whose BuyDecorationCallback sends a purchase request.
 * The presenter's answers return through onReplaceResult and onBuyResult. Those methods patch
 * items in place with the "notify_use_state" payload instead of reloading. decorationBgInfo is
 * read by both request paths for its typeKey.
 */
package cn.lannenia.peanut.module.petv2.ui

import android.os.Bundle
import android.view.View
import android.widget.Space

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.lannenia.peanut.R
import cn.lannenia.peanut.dialog.RechargeDialog
import cn.lannenia.peanut.module.petv2.adapter.PetHomeDecorationAdapter
import cn.lannenia.peanut.module.petv2.bean.DecorationBgInfo
import cn.lannenia.peanut.module.petv2.bean.HomeDecorationItemBean
import cn.lannenia.peanut.module.petv2.bean.PetBgBuyRequest
import cn.lannenia.peanut.module.petv2.bean.PetSettingHomeInfoRequest
import cn.lannenia.peanut.module.petv2.dialog.PetV2BuyConfirmDialog
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.EmptyViewFactory
import cn.lannenia.utils.ScreenUtil

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lannenia.base.fragment.MVPBaseListFragment

import app.user2.EmptyView2
import app.pet6.PetReplaceEvent
import analytics2.AnalyticsReporter
import feed.DecorationView
import pet.PetDecorPresenter
import toast.ToastUtils
import user.tags.Logger2
import network.error.ServerError

class HomeDecorationFragment :
    MVPBaseListFragment<PetDecorPresenter, DecorationView, HomeDecorationItemBean, BaseViewHolder>(),
    DecorationView {

    /**
     * Set only in onViewCreated from the "object" argument. While it is null the grid stays
     * unfilled, and every request is sent with a null typeKey.
     */
    private var decorationBgInfo: DecorationBgInfo? = null

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        // Three columns, so the footer check below counts rows of three.
        return GridLayoutManager(mContext, 3)
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        return UiUtils.createGridSpacingDecoration(mContext, 4, false, false)
    }

    override fun getPresenterClass(): Class<PetDecorPresenter> {
        return PetDecorPresenter::class.java
    }

    override fun getViewClass(): Class<DecorationView> {
        return DecorationView::class.java
    }

    override fun getAdapter(): BaseQuickAdapter<HomeDecorationItemBean, BaseViewHolder> {
        return PetHomeDecorationAdapter()
    }

    override fun getEmptyView(): EmptyView2 {
        return EmptyViewFactory.createEmptyView(mContext, R.string.txt_data_null, R.drawable.default_img_no_people_dark)
    }

    /**
     * Pull-to-refresh is off, so the list changes only through the onViewCreated fill and the
     * result callbacks.
     */
    override fun canPullRefresh(): Boolean {
        return false
    }

    override fun loadData(isRefresh: Boolean, page: Int, isUseCache: Boolean) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        decorationBgInfo = arguments?.getParcelable("object")
        mRecyclerView?.setPadding(UiUtils.dpToPx(14), UiUtils.dpToPx(0), UiUtils.dpToPx(14), 0)
        // When the info or its petHomeBgInfos list is null, onDataSuccess is never called and the
        // grid stays as the base class left it.
        decorationBgInfo?.petHomeBgInfos?.let { list ->
            val newList = java.util.ArrayList<HomeDecorationItemBean>()
            // Null entries are dropped, and the add-background item always goes last; for example,
            // 4 backgrounds plus one null give 5 cells.
            newList.addAll(list.filterNotNull())
            newList.add(HomeDecorationItemBean(isAddBgItem = true))
            onDataSuccess(newList, false, false)
            // Uses the raw list size, nulls included and the add item excluded; 7 backgrounds plus
            // the add item fill three rows of three, which earns the 20dp footer gap.
            if (list.size > 6) {
                addFooterSpace()
            }
        }
    }

    private fun addFooterSpace() {
        val view = Space(context)
        // The minimum width of the full screen makes the spacer take a whole footer row.
        view.minimumWidth = ScreenUtil.getScreenWidth(context)
        view.minimumHeight = UiUtils.dpToPx(20)
        mAdapter.setFooterView(view)
    }

    /**
     * Dispatches on the clicked child's id. A position with no item returns early, and each branch
     * is debounced by isFastClick.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemChildClick(adapter, view, position)
        val item = mAdapter.getItem(position) ?: return
        when (view?.id) {
            R.id.changeTv -> {
                if (UiUtils.isFastClick()) return
                // A priced item with status 0 must be bought first (status 0 goes into the
                // request). Anything else is applied directly; for example, diamond 50 with status
                // 0 opens the dialog, while diamond 50 with status 1, or a null diamond, applies.
                if ((item.diamond ?: 0L) > 0L && item.status == 0) {
                    showBuyConfirm(item, 0)
                } else {
                    applyDecoration(item, position)
                }
            }
            // Applies with no price check, unlike changeTv.
            R.id.changeMinTv -> {
                if (UiUtils.isFastClick()) return
                applyDecoration(item, position)
            }
            // Always goes through the confirmation dialog with status 1, which onBuyResult answers
            // with the renew-success toast.
            R.id.continueMinTv -> {
                if (UiUtils.isFastClick()) return
                showBuyConfirm(item, 1)
            }
        }
    }

    /**
     * The status becomes PetBgBuyRequest.status when the user confirms.
     */
    private fun showBuyConfirm(item: HomeDecorationItemBean, status: Int) {
        PetV2BuyConfirmDialog.show(
            item.diamond ?: 0,
            item.name ?: "",
            BuyDecorationCallback(item, status, this),
            childFragmentManager
        )
    }

    private fun applyDecoration(item: HomeDecorationItemBean, position: Int) {
        // An item already marked in use sends no request.
        if (item.isUse == true) return
        val request = PetSettingHomeInfoRequest()
        request.bgKey = item.bgKey
        request.type = 2
        request.typeKey = decorationBgInfo?.typeKey
        request.homeId = item.homeId
        // The position is handed to the presenter along with the request; onReplaceResult marks
        // whichever position it receives.
        mPresenter.postPetSettingHomeInfo(request, position)
    }

    override fun onBuyResult(result: Result<HomeDecorationItemBean>, request: PetBgBuyRequest?) {
        if (result.isFailure) {
            val throwable = result.exceptionOrNull()
            // Only a ServerError with this code shows the not-enough toast and opens the recharge
            // dialog; every other failure shows a generic error toast.
            if (throwable is ServerError && throwable.code == "6600") {
                ToastUtils.showAppResToast(R.string.diamond_not_enough_tip)
                RechargeDialog.showDialog(requireActivity().supportFragmentManager,
                    bundleOf("source" to "pet_decoration_charge"))
            } else {
                UiUtils.showErrorToast(throwable)
            }
            return
        }
        val bean = result.getOrNull() ?: return
        // Matches by homeId and takes the last match. It gives -1 when nothing matches or data is
        // null, and then nothing is updated and no toast shows.
        val position = mAdapter.data?.indexOfLast { it?.homeId == request?.homeId } ?: -1
        if (position != -1) {
            // The bean returned by the server replaces the old one, so its new price, status and
            // use fields show up in a partial rebind.
            mAdapter.data?.set(position, bean)
            mAdapter.notifyItemChanged(position, "notify_use_state")
            UiUtils.showToastRes(this,
                if (request?.status == 1) R.string.txt_renew_success else R.string.txt_buy_success)
        }
    }

    override fun onReplaceResult(result: Result<Any>, position: Int) {
        if (result.isFailure) {
            UiUtils.showErrorToast(result.exceptionOrNull())
            return
        }
        // Clears every in-use flag before setting the new one, so at most one item ends up marked.
        // Doing it in the other order would clear the item just applied.
        mAdapter.data?.forEachIndexed { index, item ->
            item?.let {
                if (it.isUse == true) {
                    it.isUse = false
                    mAdapter.notifyItemChanged(index, "notify_use_state")
                }
            }
        }
        val item = mAdapter.getItem(position)
        item?.isUse = true
        mAdapter.notifyItemChanged(position, "notify_use_state")
        UiUtils.showToastRes(this, R.string.txt_replace_success)
        // Logs the applied item with the current typeKey; if getItem returned null, the event
        // carries a null item.
        Logger2.log(PetReplaceEvent(item, decorationBgInfo?.typeKey))
        AnalyticsReporter.reportClick(mContext, -109, 36)
    }

    /**
     * Built for each dialog. It keeps the item, the buy-or-renew status and the fragment until the
     * user confirms. typeKey is read from the fragment at confirm time, and the outcome arrives in
     * the fragment's onBuyResult.
     */
    class BuyDecorationCallback(
        private val bean: HomeDecorationItemBean,
        private val status: Int,
        private val fragment: HomeDecorationFragment
    ) : PetV2BuyConfirmDialog.ConfirmListener {
        override fun onConfirm() {
            val request = PetBgBuyRequest()
            request.homeId = bean.homeId
            request.status = status
            request.typeKey = fragment.decorationBgInfo?.typeKey
            fragment.mPresenter.postPetBgBuy(request)
        }
    }
}
