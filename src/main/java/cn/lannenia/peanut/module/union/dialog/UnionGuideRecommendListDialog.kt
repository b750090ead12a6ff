/*
 * Lists recommended unions passed in as a parcelable list and lets the user apply to join one
 * through UnionApplyJoinPresenter. show() packs the list into arguments, and onViewCreated
 * dismisses at once when it is null or empty. Otherwise it builds the RecyclerView and reports a
 * view event. A join tap posts an apply request, and the presenter answers through
 * onApplyUnionResult, which routes by join_status and then closes both the dialog and its host
 * activity. The "more" link does the same after opening the full union list.
 */
package cn.lannenia.peanut.module.union.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics2.AnalyticsReporter
import app.common.util.AnimViewHelper
import app.route.RouteUtil
import app.util.ClickThrottle
import app.util.JsonParams
import cn.ralvitor.media.view.RendaLorImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.union.adapter.UnionGuideRecommendListAdapter
import cn.lannenia.peanut.module.union.bean.AllianceInfoBean
import cn.lannenia.peanut.module.union.bean.UnionApplyJoinBean
import cn.lannenia.peanut.module.union.bean.UnionApplyJoinBody
import cn.lannenia.peanut.util.createSpaceItemDecoration
import cn.lannenia.peanut.util.showErrorToast
import cn.lannenia.peanut.util.showToast
import com.lannenia.base.fragment.MVPBaseDialogFragment
import app.ui.binding.DialogUnionGuideRecommendListBinding
import union.presenter.UnionApplyJoinPresenter
import union.view.UnionApplyJoinView

/**
 * 推荐的工会列表
 */
class UnionGuideRecommendListDialog : MVPBaseDialogFragment<UnionApplyJoinPresenter, UnionApplyJoinView>(), UnionApplyJoinView {
    companion object {
        /**
         * Unlike the other guide dialogs, the data travels in arguments, so it survives
         * recreation. A null list is stored as is and triggers an immediate dismiss. An existing
         * instance under the same tag is dismissed first.
         */
        fun show(list: ArrayList<AllianceInfoBean>?, mFragmentManager: FragmentManager) {
            (mFragmentManager.findFragmentByTag(UnionGuideRecommendListDialog::class.java.name) as? UnionGuideRecommendListDialog)?.dismissAllowingStateLoss()
            val dialog = UnionGuideRecommendListDialog()
            try {
                dialog.arguments = Bundle().apply {
                    putParcelableArrayList("list", list)
                }

                dialog.show(mFragmentManager, UnionGuideRecommendListDialog::class.java.name)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private val binding by lazy { DialogUnionGuideRecommendListBinding.inflate(layoutInflater) }
    //工会列表数据
    private var allianceList: ArrayList<AllianceInfoBean>? = null
    private var adapter: UnionGuideRecommendListAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun getViewClass(): Class<UnionApplyJoinView> {
        return UnionApplyJoinView::class.java
    }

    override fun getPresenterClass(): Class<UnionApplyJoinPresenter> {
        return UnionApplyJoinPresenter::class.java
    }

    override fun onDestroy() {
        try {
            // Only rows currently attached as children are visited, so views sitting in the
            // RecyclerView pool are not stopped. Any throwable is swallowed so that
            // super.onDestroy always runs.
            for (i in 0..<binding.unionRecommendList.childCount) {
                val itemView = binding.unionRecommendList.getChildAt(i) ?: continue
                val pagView = itemView.findViewById<RendaLorImageView>(R.id.unionPetPagView)
                AnimViewHelper.stop(pagView)
            }
            // Detaching the adapter and clearing the field drops the references to the rows and to
            // the click lambda that captures this dialog.
            binding.unionRecommendList.adapter = null
            adapter = null
        } catch (_: Throwable) {
        }
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        allianceList = arguments?.getParcelableArrayList("list")
        // This returns before the list, listeners and analytics are set up, so an empty list shows
        // nothing and reports no view.
        if (allianceList.isNullOrEmpty()) {
            dismiss()
            return
        }
        isCancelable = false
        initView()
        AnalyticsReporter.reportView(context, -8909, 30)
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT
        attributes.gravity = Gravity.CENTER
    }

    private fun initView() {
        binding.unionRecommendList.run {
            layoutManager = LinearLayoutManager(this@UnionGuideRecommendListDialog.context, RecyclerView.VERTICAL, false)
            addItemDecoration(createSpaceItemDecoration(requireContext(), 10, false))
        }
        adapter = UnionGuideRecommendListAdapter(allianceList).apply {
            setOnItemChildClickListener { adapter, view, position ->
                if (adapter != null && !ClickThrottle.isRepeatClick()) {
                    when (view.id) {
                        R.id.unionGuideJoinIv -> {
                            val item = adapter.getItem(position)
                            if (item is AllianceInfoBean) {
                                // The response arrives later through onApplyUnionResult, and that
                                // is where the dialog closes.
                                presenter.postApplyUnion(UnionApplyJoinBody(item.alliance_id))
                            }
                        }
                    }
                }
            }
        }
        binding.unionRecommendList.adapter = adapter
        binding.toMoreUnion.setOnClickListener {
            val params = JsonParams().apply {
                put("button", 2)
            }
            AnalyticsReporter.reportClickWithExtra(context, -8909, 30, params.json.toString())
            RouteUtil.openUnionList()
            dismiss()
            // The host activity is finished as well, so coming back from the union list does not
            // land on the guide screen again.
            activity?.finish()

        }

    }

    /**
     * The presenter calls this as the UnionApplyJoinView callback and passes back the alliance id,
     * which is used to open that union's home.
     */
    override fun onApplyUnionResult(result: Result<UnionApplyJoinBean?>, alliance_id: Long) {
        if (result.isSuccess) {
            // A success with a null body returns without reporting or closing, which leaves the
            // dialog open.
            val unionBean = result.getOrNull() ?: return
            val params = JsonParams().apply {
                put("button", unionBean.join_status)
            }
            AnalyticsReporter.reportClickWithExtra(context, -8909, 30, params.json.toString())

            // Status 0 shows the apply-success toast and opens the apply record page. Status 1
            // shows the join-success toast and opens the union home for alliance_id. Any other
            // status shows nothing, but the dialog and activity still close below.
            when (unionBean.join_status) {
                0 -> {
                    showToast(this, getString(R.string.tips_union_apply_success))
                    RouteUtil.navigateTo("/me/union_apply_record", null)
                }

                1 -> {
                    showToast(this, getString(R.string.toast_join_union_success))
                    RouteUtil.openUnionHome(alliance_id)
                }
            }
            dismiss()
            activity?.finish()
        } else {
            // On failure the dialog stays open, so the user can tap another join button.
            showErrorToast(result.exceptionOrNull())
        }
    }
}
