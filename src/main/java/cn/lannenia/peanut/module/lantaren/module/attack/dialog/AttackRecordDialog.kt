package cn.lannenia.peanut.module.lantaren.module.attack.dialog

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.module.lantaren.module.attack.adapter.AttackRecordAdapter
import cn.lannenia.peanut.module.lantaren.module.attack.bean.AttackRecordBean
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lannenia.base.fragment.BaseListDialogFragment
import app.user2.EmptyView2
import app.net.HttpObserver
import presenter.AttackRecordPresenter
import app.ui.binding.DialogAttackRecordBinding

/**
 * Record list shown in a centred dialog and paged through the list base class.
 */
class AttackRecordDialog : BaseListDialogFragment<AttackRecordBean, BaseViewHolder>() {

    private lateinit var mBinding: DialogAttackRecordBinding

    private val presenter: AttackRecordPresenter = AttackRecordPresenter()

    override fun getAdapter(): BaseQuickAdapter<AttackRecordBean, BaseViewHolder> {
        return AttackRecordAdapter()
    }

    override fun loadData(isLoadMore: Boolean, page: Int, isRefresh: Boolean) {
        presenter.requestList(mPage, object : HttpObserver<BasePageBean<AttackRecordBean>>() {
            override fun onNext(t: HttpResponse<BasePageBean<AttackRecordBean>>) {
                super.onNext(t)
                t.data.run {
                    // has_next tells the base class whether to keep offering further pages.
                    onDataSuccess(content, isLoadMore, has_next)
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                onDataFail()
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        mBinding = DialogAttackRecordBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the presenter together with the view, not the fragment, so a later recreated
        // view reuses the same presenter instance.
        presenter.release()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.closeIv.setOnClickListener {
            // Unlike dismiss(), this does not throw if the host state has already been saved.
            dismissAllowingStateLoss()
        }
        // Runs after the close listener is set, so the dialog can be closed while the first page
        // loads.
        startLoadData()
    }

    override fun getEmptyView(): EmptyView2 {
        return RecordEmptyView()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.CENTER
    }

    companion object {
        fun showDialog(fragmentManager: FragmentManager, rankName: String) {
            AttackRecordDialog().apply {
                arguments = bundleOf(Pair("type", rankName))
            }.show(fragmentManager, AttackRecordDialog::class.java.name)
        }
    }

    /**
     * Text-only placeholder that gives the user no retry action.
     */
    private inner class RecordEmptyView : EmptyView2 {
        private var emptyView: View? = null

        /**
         * Hidden while loading and shown again on hideLoading or showEmpty.
         */
        override fun showLoading() {
            emptyView?.visibility = View.GONE
        }

        override fun getView(): View {
            // Each call builds a new TextView and only the latest one is kept, so visibility calls
            // affect only the view returned last.
            emptyView = TextView(requireContext()).apply {
                text = getString(R.string.empty_record)
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                setTextColor(ContextCompat.getColor(requireContext(), R.color.white_70))
                layoutParams = ViewGroup.LayoutParams(UiUtils.dp2px(100), UiUtils.dp2px(100))
            }

            return emptyView as View
        }

        override fun hideLoading() {
            emptyView?.visibility = View.VISIBLE
        }

        /**
         * Left empty, so clicks on the placeholder do nothing.
         */
        override fun setOnClickListener(l: EmptyView2.ActionListener2?) {

        }

        override fun showEmpty() {
            emptyView?.visibility = View.VISIBLE
        }
    }
}
