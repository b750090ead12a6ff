/*
 * Bottom sheet dialog that fetches the whole topic list in one TrendModel request and hands the
 * tapped topic to an optional listener. The base list dialog drives loading: startLoadData in
 * onViewCreated leads to loadData, whose callbacks report to onDataSuccess or onDataFail and
 * toggle the empty view, while paging and pull-to-refresh are switched off. Tapping a row, the
 * cancel text or the top area dismisses the dialog, and show replaces any such dialog already
 * found in the manager.
 */
package cn.lannenia.peanut.module.trend.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.trend.TopicInfoBean
import cn.lannenia.peanut.module.trend.adapter.TopicListAdapter
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lannenia.base.fragment.BaseListDialogFragment
import app.ui.binding.DialogTopicListBinding
import app.net.HttpObserver
import trend.model.TrendModel
import unnamed.FragmentFinder

class TopicListDialog(val selectionListener: OnTopicSelectedListener?) :
    BaseListDialogFragment<TopicInfoBean, BaseViewHolder>() {
    private val binding by lazy {
        DialogTopicListBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startLoadData()
        binding.apply {
            topicCancelTv.setOnClickListener {
                onBackClick(it)
            }
            topicTopView.setOnClickListener {
                onCloseClick(it)
            }
        }
    }

    private fun onCloseClick(it: View) {
        dismiss()
    }

    private fun onBackClick(it: View) {
        dismiss()
    }

    override fun getStyle(): Int {
        return R.style.dialog_bottom_anim
    }

    override fun canLoadMore(): Boolean {
        return false
    }

    override fun canPullRefresh(): Boolean {
        return false
    }

    override fun getAdapter(): BaseQuickAdapter<TopicInfoBean, BaseViewHolder> {
        return TopicListAdapter(ArrayList())
    }

    /**
     * reset, page and isPullRefresh go unused, because there is one request and no paging. Empty
     * results and network errors show the empty view. Server errors do the same and also toast the
     * message, or the server_error string when the message is null.
     */
    override fun loadData(reset: Boolean, page: Int, isPullRefresh: Boolean) {
        TrendModel().getTopicList(object : HttpObserver<List<TopicInfoBean>>() {
            override fun onSuccess(bean: List<TopicInfoBean>?) {
                if (bean.isNullOrEmpty()) {//数据为空
                    binding.emptyView.showEmpty()
                    onDataFail()
                    return
                }
                binding.emptyView.hide()
                onDataSuccess(bean, false, false)
            }

            override fun onNetError() {
                binding.emptyView.showEmpty()
                onDataFail()
            }

            override fun onError(code: String?, msg: String?) {
                UiUtils.showToast(this@TopicListDialog, msg ?: getString(R.string.server_error))
                binding.emptyView.showEmpty()
                onDataFail()
            }

        })
    }

    override fun setAttributes(lp: WindowManager.LayoutParams) {
        super.setAttributes(lp)
        val dm = resources.displayMetrics
        // Sheet height is 91% of the screen height, truncated: a display 2000 pixels high gives
        // 1820 pixels.
        lp.height = (dm.heightPixels * 0.91).toInt()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemClick(adapter, view, position)
        (adapter as? TopicListAdapter)?.let {
            val item = it.data[position]
            selectionListener?.onTopicSelected(item)
            dismiss()
        }
    }

    interface OnTopicSelectedListener {
        fun onTopicSelected(topic: TopicInfoBean)
    }

    companion object {
        /**
         * Looks up an existing TopicListDialog through FragmentFinder and dismisses it first, so
         * only the new one remains; any exception thrown by show is caught and printed.
         */
        fun show(manager: FragmentManager, listener: OnTopicSelectedListener?) {
            val fragment = FragmentFinder.findFragment(
                manager,
                "mFragmentManager",
                TopicListDialog::class.java
            )
            if (fragment is TopicListDialog) { // 判断已经存在时处理一下
                fragment.dismissAllowingStateLoss()
            }
            val newFragment = TopicListDialog(listener)
            try {
                newFragment.show(manager, TopicListDialog::class.java.name)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
