/*
 * A dialog fragment that loads sign-in data, shows its rewards in a four-column grid through the
 * list base class, and lets the user sign in. loadData asks the presenter for the data, and the
 * result comes back in onSignInDataLoaded. bindData then sets the adapter's selected day and
 * enable flag, the texts, the sign button and a view report, and finally hands the rewards to
 * onDataSuccess. A tap on the button disables it and calls the presenter's signIn. onSignInResult
 * re-enables the button, opens SignInResultDialog when rewards came back, and dismisses this
 * dialog whether the call succeeded or failed.
 */
package cn.lannenia.peanut.module.newcomer.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import priberex.SignInPresenter

import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.home.sign.Rewards
import cn.lannenia.peanut.bean.home.sign.SignInData
import cn.lannenia.peanut.module.newcomer.adapter.SignInAdapter
import cn.lannenia.peanut.util.UiUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lannenia.base.fragment.MVPBaseListDialogFragment

import app.util.JsonParams

import app.ui.binding.SignInBinding

import analytics2.AnalyticsReporter

import contract.SignInView

/**
 * 签到 展示弹窗
 *
 */
class SignInDialog : MVPBaseListDialogFragment<SignInPresenter, SignInView, Rewards, BaseViewHolder>(),
    SignInView {

    private lateinit var mBinding: SignInBinding

    private var signInData: SignInData? = null

    override fun getPresenterClass(): Class<SignInPresenter> = SignInPresenter::class.java

    override fun getViewClass(): Class<SignInView> = SignInView::class.java

    override fun getAdapter(): BaseQuickAdapter<Rewards, BaseViewHolder> {
        return SignInAdapter()
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        return GridLayoutManager(requireContext(), 4)
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        return UiUtils.createSpaceItemDecoration(requireContext(), 5)
    }

    override fun loadData(isRefresh: Boolean, page: Int, isLoadMore: Boolean) {
        mPresenter.getSignInData(0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = SignInBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dialog is cancelable unless the caller passes false under "args"; a missing bundle
        // or key keeps the default of true.
        this.isCancelable = arguments?.getBoolean("args", true) ?: true
        // The close icon is made visible and wired only for cancelable dialogs.
        if (this.isCancelable) {
            mBinding.closeIv.visibility = View.VISIBLE
            mBinding.closeIv.setOnClickListener { dismissAllowingStateLoss() }
        }
        startLoadData()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.CENTER
    }

    override fun onSignInDataLoaded(result: Result<SignInData>) {
        result.onSuccess { data ->
            this.signInData = data
            bindData(data)
        }.onFailure {
            // On failure bindData is not called, so the grid and button stay as inflated and only
            // the error is shown.
            UiUtils.showError(it)
        }
    }

    private fun bindData(data: SignInData) {
        // The enable-flag logic runs only when the adapter really is a SignInAdapter; the texts
        // and the button are bound either way.
        val signInAdapter = mAdapter as? SignInAdapter
        if (signInAdapter != null) {
            // A null day is treated as 0.
            signInAdapter.selectedPosition = data.day ?: 0
            data.rewards?.let {
                val size = it.size
                if (size == 8) {
                    // Every reward before the current day must be claimed. For day 3 the limit is
                    // 2, so rewards 0 and 1 must both have status 1 for signing to be enabled. For
                    // day 0 or 1 the loop is empty and the flag stays true. Only an eight-item
                    // list sets the flag; any other size leaves the adapter's previous value.
                    val limit = signInAdapter.selectedPosition - 1
                    var enabled = true
                    for (i in 0 until limit) {
                        enabled = enabled && it[i].status == 1
                    }
                    signInAdapter.signInEnabled = enabled
                }
            }
        }
        if (!data.title.isNullOrEmpty()) {
            mBinding.tipTv.text = data.title
        }
        mBinding.descTv.text = data.desc
        // Status 1 means the day is already signed: the button switches to the done image and is
        // disabled.
        val isSigned = data.status == 1
        mBinding.btSign.setImageResource(if (isSigned) R.drawable.pop_btn_qiandao_ed else R.drawable.pop_btn_qiandao)
        mBinding.btSign.isEnabled = !isSigned
        val jsonParams = JsonParams()
        jsonParams.put("day", data.day)
        // The same day JSON is reused for the view report and for every later click report.
        val json = jsonParams.json.toString()
        AnalyticsReporter.reportViewWithExtra(context, -161, 30, json)
        mBinding.btSign.setOnClickListener {
            // The button is disabled at once so repeated taps cannot send several sign-in requests
            // before onSignInResult re-enables it.
            mBinding.btSign.isEnabled = false
            mPresenter.signIn(0)
            AnalyticsReporter.reportClickWithExtra(context, -161, 30, json)
        }
        // This runs after selectedPosition and signInEnabled are set, so the adapter already holds
        // them when the rewards list arrives.
        onDataSuccess(data.rewards, false)
    }

    override fun onSignInResult(result: Result<List<Rewards>?>) {
        mBinding.btSign.isEnabled = true
        result.onSuccess { rewardsList ->
            if (!rewardsList.isNullOrEmpty()) {
                // The result dialog is shown on the activity's fragment manager, so it stays up
                // after this dialog is dismissed just below.
                SignInResultDialog().apply {
                    // The key "object" must match the one SignInResultDialog reads.
                    arguments = bundleOf("object" to rewardsList)
                }.show(requireActivity().supportFragmentManager, SignInResultDialog::class.java.name)
            }
            dismissAllowingStateLoss()
        }.onFailure {
            // On failure the dialog closes first, then the error is shown.
            dismissAllowingStateLoss()
            UiUtils.showError(it)
        }
    }
}
