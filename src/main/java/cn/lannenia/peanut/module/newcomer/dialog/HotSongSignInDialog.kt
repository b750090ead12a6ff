/*
 * Loads sign-in data through a presenter, shows the rewards in a four-column grid and lets the
 * user sign in once per day. startLoadData leads to loadData, which asks the presenter; the answer
 * arrives in onSignInDataLoaded and is bound by bindSignInData. Tapping the button disables it and
 * calls the presenter's signIn. onSignInResult re-enables it, shows a toast if rewards came back
 * and closes the dialog whether the call worked or failed. Both calls pass 2 as their argument.
 */
package cn.lannenia.peanut.module.newcomer.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import analytics2.AnalyticsReporter
import app.ui.binding.HotSongSignInBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.home.sign.Rewards
import cn.lannenia.peanut.bean.home.sign.SignInData
import cn.lannenia.peanut.module.newcomer.adapter.HotSongSignInAdapter
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lannenia.base.fragment.MVPBaseListDialogFragment
import contract.SignInView
import priberex.SignInPresenter

class HotSongSignInDialog : MVPBaseListDialogFragment<SignInPresenter, SignInView, Rewards, BaseViewHolder>(),
    SignInView {

    /**
     * Holds the last data loaded without error; it stays null until the first one.
     */
    var signInData:SignInData? = null

    override fun onSignInDataLoaded(result: Result<SignInData>) {
        result.onSuccess { data ->
            signInData = data
            bindSignInData(data)
        }.onFailure {
            UiUtils.showError(it)
        }
    }

    override fun onSignInResult(result: Result<List<Rewards>?>) {
        // Re-enabled before anything else, so a failed call leaves the button usable again.
        binding.btSign.isEnabled = true
        result.onSuccess { rewards ->
            if (rewards?.isNotEmpty() == true){
                UiUtils.showToast(this, R.string.hot_song_sign_result)
            }
            // Stays safe if the result arrives after the fragment's state was saved, where plain
            // dismiss would throw.
            dismissAllowingStateLoss()//签到后关闭弹窗
        }.onFailure {
            dismissAllowingStateLoss()//签到后关闭弹窗
            UiUtils.showError(it)
        }
    }

    override fun getViewClass(): Class<SignInView> {
        return SignInView::class.java
    }

    override fun getPresenterClass(): Class<SignInPresenter> {
        return SignInPresenter::class.java
    }

    lateinit var binding: HotSongSignInBinding
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = HotSongSignInBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startLoadData()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.CENTER
    }

    override fun loadData(isRefresh: Boolean, countPerPage: Int, isLoadMore: Boolean) {
        // The paging arguments are ignored, so each load fetches the whole reward list.
        mPresenter.getSignInData(2)
    }

    override fun getAdapter(): BaseQuickAdapter<Rewards, BaseViewHolder> {
        return HotSongSignInAdapter()
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        // The grid has four spans per row, and RewardSpanSizeLookup widens one cell.
        val layoutManager = GridLayoutManager(requireContext(), 4)
        layoutManager.spanSizeLookup = RewardSpanSizeLookup()
        return layoutManager
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        return UiUtils.createGridItemDecoration(requireContext(), 5)
    }

    class RewardSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            // With seven rewards, positions 0 to 3 fill the first row, and 4, 5 and the two-span 6
            // fill the second.
            return when (position) {
                6 -> 2
                else -> 1
            }
        }
    }

    private fun bindSignInData(it: SignInData) {
        (mAdapter as? HotSongSignInAdapter)?.selectedPosition = it.day ?: 0
        onDataSuccess(it.rewards, false)
        // status == 1 表示今天已签到
        binding.btSign.setImageResource(if (it.status == null || it.status != 1) R.drawable.pop_btn_hot_song_sign else R.drawable.pop_btn_hot_song_signed)
        // A missing status counts as not signed, so the button stays enabled; only status 1
        // disables it.
        binding.btSign.isEnabled = it.status == null || it.status != 1
        binding.btSign.setOnClickListener {
            // Disabled at once to block repeat taps until onSignInResult re-enables it.
            binding.btSign.isEnabled = false
            mPresenter.signIn(2)
            AnalyticsReporter.reportClick(requireContext(), -8112, 30)
        }
    }
}
