/*
 * Lists sollatix records page by page through SollatixRecordPresenter, for one list type taken
 * from the arguments. loadData asks the presenter for a page, and the presenter answers through
 * onRecordListLoaded or onLoadError, which feed the base list's success or failure handling.
 * Tapping a row opens a chat with that user, and a long press offers deletion. A confirmed delete,
 * single or all, reloads from the start after onDeleteSuccess.
 */
package cn.lannenia.peanut.module.user.sollatix.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView

import app.chat.safe.AccountManager
import chatlist.MenuOption as MediaController
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.SollatixRecordListBean
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.user.sollatix.adapter.SollatixRecordListAdapter
import cn.lannenia.peanut.view.ContextMenuHelper as ActionMenu
import cn.lannenia.peanut.view.EmptyViewFactory
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lannenia.base.fragment.MVPBaseListFragment
import contract.SollatixRecordView
import app.dialog.support.DefaultConfirmDialogCallback as ConfirmDialogListener
import app.user2.EmptyView2
import app.sollatix.SollatixRecordPresenter
import app.route.RouteUtil
import toast.ToastUtils

/**
 * describe： 搭讪消息列表页
 */
class SollatixMessageListFragment : MVPBaseListFragment<SollatixRecordPresenter, SollatixRecordView, SollatixRecordListBean, BaseViewHolder>(), SollatixRecordView {

    /**
     * Overwritten from the arguments in onViewCreated before the first load, and sent with every
     * list and delete request.
     */
    var listType: String = "TODAY"
    var progressDesc: String = ""
    /**
     * Each request asks for 20 items, starting at the offset the base list supplies.
     */
    override fun getPageSize(): Int = 20

    fun showDeleteAllDialog() {
        val dialog = CommonDialog(mContext)
        dialog.titleStyle.text = getString(R.string.hint)
        dialog.messageStyle.apply {
            text = getString(R.string.txt_delete_all_sollatix_record)
            center = true
        }
        dialog.listener = object : ConfirmDialogListener(0) {
            override fun onConfirmClick() {
                // Uid 0 with mode "ALL" covers every record of the current list type.
                mPresenter.deleteSollatixRecordItem(AccountManager.getUid4(), 0L, listType, "ALL")
            }
        }
        dialog.show()
    }

    fun showDeleteRecordDialog(context: Context, uid: Long) {
        val dialog = CommonDialog(context)
        dialog.titleStyle.text = getString(R.string.hint)
        dialog.messageStyle.apply {
            text = getString(R.string.txt_delete_conversation_delete_record)
            center = true
        }
        dialog.listener = object : ConfirmDialogListener(0) {
            override fun onConfirmClick() {
                // The same request, scoped to one user with mode "SINGLE".
                mPresenter.deleteSollatixRecordItem(AccountManager.getUid4(), uid, listType, "SINGLE")
            }
        }
        dialog.show()
    }

    override fun onLoadError() {
        onDataFail()
    }

    override fun onDeleteSuccess() {
        ToastUtils.showAppTextToast(getString(R.string.text_delete_success))
        // Reloads from the first page so the removed rows disappear.
        startLoadData()
    }

    override fun getAdapter(): BaseQuickAdapter<SollatixRecordListBean, BaseViewHolder> {
        return SollatixRecordListAdapter()
    }

    override fun getEmptyView(): EmptyView2 {
        return EmptyViewFactory.create(context, getString(R.string.not_sollatix_info))
    }

    override fun getPresenterClass(): Class<SollatixRecordPresenter> {
        return SollatixRecordPresenter::class.java
    }

    override fun getViewClass(): Class<SollatixRecordView> {
        return SollatixRecordView::class.java
    }

    override fun loadData(isRefresh: Boolean, offset: Int, isFromCache: Boolean) {
        mPresenter.getSollatixRecordList(AccountManager.getUid4(), offset, pageSize, listType, isRefresh)
    }

    override fun onRecordListLoaded(bean: BasePageBean<SollatixRecordListBean>?, isRefresh: Boolean) {
        if (bean != null) {
            // has_next tells the base list whether more pages can be requested.
            onDataSuccess(bean.content, isRefresh, bean.has_next)
        } else {
            onDataFail()
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The position counts the optional header, so the item is looked up without it; a null
        // item makes the tap do nothing.
        val item = getItemWithoutHeader(position)
        if (item != null) {
            val nickName = item.nick_name
            val picUrl = item.avatar
            val uid = item.uid
            // The third argument is empty, and the last one tags the chat as opened from this
            // list.
            RouteUtil.openSingleChatWithSource(nickName, picUrl, "", uid.toLong(), "IS_CHAT_SOLLATIX")
        }
    }

    override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int): Boolean {
        val item = getItemWithoutHeader(position)
        if (item != null) {
            val uid = item.uid
            ActionMenu.show(mContext, view, false, DeleteRecordAction(mContext, uid.toLong()))
            // Consuming the event stops the default long-click handling.
            return true
        }

        // Falls back to the base handling when no item matches the position.
        return super.onItemLongClick(adapter, view, position)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before startLoadData, which reads listType; a missing argument defaults to
        // "TODAY".
        listType = arguments?.getString("type") ?: "TODAY"
        progressDesc = arguments?.getString("progress_desc") ?: ""

        // The header showing the progress text appears only for the TODAY list with non-empty
        // text, and it is added before data loads.
        if (progressDesc.isNotEmpty()) {
            if (listType == "TODAY") {
                // Passing the RecyclerView as parent without attaching gives the header correct
                // layout params.
                val headView = layoutInflater.inflate(R.layout.layout_sollatix_record_head, mRecyclerView, false)
                val tvHintTrumpet = headView.findViewById<TextView>(R.id.tv_hint_trumpet)
                tvHintTrumpet.text = progressDesc
                mAdapter.addHeaderView(headView)
            }
        }
        startLoadData()
    }

    /**
     * describe : 删除聊天记录的ActionMenu
     */
    inner class DeleteRecordAction(val context: Context, oriUid: Long) : MediaController, Runnable {
        var uid = 0L

        init {
            uid = oriUid
        }

        override fun getTitle(): String? {
            return context.getString(R.string.delete_recent_contact)
        }

        override fun getRunnable(): Runnable? {
            return this
        }

        override fun run() {
            showDeleteRecordDialog(context, uid)
        }
    }
}
