/*
 * Dialog that shows a finished game's name, conundrum, answer, duration and clues, then collects a
 * star rating plus either an MVP pick or a host rating. An end state of 1 shows the MVP list and
 * hides the host rating; any other value does the reverse. The star listeners and MVP taps only
 * store values in fields. The confirm button checks those fields, builds a GaldaZoScoreBody and
 * hands it to the presenter. When the presenter answers through onScoreSubmitted, the reward and
 * the chosen MVP go to the callback set by show, and the dialog closes.
 */
package cn.lannenia.peanut.module.lantaren.mode.galdazo.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.GaldaZoScoreBean
import cn.lannenia.peanut.bean.GaldaZoScoreBody
import cn.lannenia.peanut.bean.GaldaZoWholeInfoBean
import cn.lannenia.peanut.bean.LantaRenStaffInfo
import cn.lannenia.peanut.module.lantaren.mode.galdazo.adapter.SelectGameMvpAdapter
import cn.lannenia.peanut.module.lantaren.mode.galdazo.adapter.GaldaZoThreadAdapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.ft.sdk.FTAutoTrack
import com.lannenia.base.fragment.BaseMvpDialogFragment

import cn.lannenia.peanut.util.ToastUtils

import format.TimeFormatter

import databinding.DialogTurtleGameScoreBinding

import callback.IGameScore

import presenter.GaldaZoScorePresenter

import view.ITurtleGameScoreView

class GaldaZoScoreDialog(
    private val mContext: Context,
    private val mEndState: Int,
    private val mGaldaZoWholeInfoBean: GaldaZoWholeInfoBean
) :
    BaseMvpDialogFragment<GaldaZoScorePresenter, ITurtleGameScoreView>(),
    ITurtleGameScoreView, View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    companion object {
        /**
         * Dismisses any earlier instance found under the class-name tag before showing a new one,
         * so only one dialog with that tag stays up. The callback is assigned after show(). It is
         * only read in onScoreSubmitted, which follows a confirm tap. If show throws, the stack
         * trace is printed and the callback is never set.
         */
        fun show(
            mContext: Context,
            endState: Int,
            mGaldaZoWholeInfoBean: GaldaZoWholeInfoBean,
            mFragmentManager: FragmentManager,
            iGameScore: IGameScore
        ) {
            val newFragment =
                mFragmentManager.findFragmentByTag(GaldaZoScoreDialog::class.java.name)
            if (newFragment != null && newFragment is GaldaZoScoreDialog) {
                newFragment.dismissAllowingStateLoss()
            }
            GaldaZoScoreDialog(mContext, endState, mGaldaZoWholeInfoBean).run {
                try {
                    show(mFragmentManager, GaldaZoScoreDialog::class.java.name)
                    scoreCallback = iGameScore
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Inflated lazily on first access, which onCreateView triggers once the fragment's
     * layoutInflater is available.
     */
    private val binding by lazy { DialogTurtleGameScoreBinding.inflate(layoutInflater) }
    /**
     * A score of 0 means no star chosen yet; the confirm checks treat any value <= 0 as missing.
     */
    private var turtleScore = 0f
    private var hostScore = 0f
    /**
     * 0 means no MVP picked; it is set from the tapped item's uid, falling back to 0.
     */
    private var mvpUid: Long = 0
    private var selectedMvp: LantaRenStaffInfo? = null
    var scoreCallback: IGameScore? = null

    override fun getPresenterClass(): Class<GaldaZoScorePresenter> {
        return GaldaZoScorePresenter::class.java
    }

    override fun getViewClass(): Class<ITurtleGameScoreView> {
        return ITurtleGameScoreView::class.java
    }

    override fun onClick(view: View?) {
        FTAutoTrack.trackViewOnClick(view)
        when (view?.id) {
            binding.closeIv.id -> dismiss()
            binding.confirmIv.id -> {
                // Outside end state 1, confirm is refused only when both the turtle and host
                // ratings are still 0. For example, turtle 0 and host 3 passes.
                if (turtleScore <= 0 && mEndState != 1 && hostScore <= 0) {
                    ToastUtils.showToast(this, getString(R.string.not_mark_text))
                    return
                }
                // In end state 1, confirm is refused only when there is neither a turtle rating
                // nor a picked MVP. So a turtle rating of 4 with no MVP still submits, with
                // mvp_uid 0.
                if (turtleScore <= 0 && mEndState == 1 && mvpUid <= 0) {
                    ToastUtils.showToast(this, getString(R.string.not_checked_mvp))
                    return
                }
                val body = GaldaZoScoreBody()
                body.game_id = mGaldaZoWholeInfoBean.galdaZoInfoBean.game_id
                body.turtle_score = turtleScore
                // Exactly one of mvp_uid and host_score is filled and the other is set to null,
                // matching the layout that initListeners made visible.
                if (mEndState == 1) {
                    body.mvp_uid = mvpUid
                    body.host_score = null
                } else {
                    body.host_score = hostScore
                    body.mvp_uid = null
                }
                // The dialog stays open here; it closes only when the presenter calls
                // onScoreSubmitted.
                mPresenter.postGaldaZoScore(body)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    /**
     * Clearing the callback stops the dialog from holding the caller once its view is gone. A
     * result arriving after this still dismisses but reports to no one.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        this.scoreCallback = null
    }

    /**
     * Both bean and its reward may be null. The MVP passed on is the last one tapped, or null in
     * host-rating mode.
     */
    override fun onScoreSubmitted(bean: GaldaZoScoreBean?) {
        scoreCallback?.onScoreReward(bean?.reward, selectedMvp)
        dismiss()
    }

    /**
     * Only SelectGameMvpAdapter is handled, and only bindData registers this listener on it.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (adapter == null) return
        when (adapter) {
            is SelectGameMvpAdapter -> {
                adapter.run {
                    // Marks only the tapped item as selected and clears all others. The whole list
                    // is then redrawn so the earlier highlight disappears. A position with no item
                    // gives a null MVP and mvpUid 0.
                    data.forEachIndexed { index, bean ->
                        bean.isSelect = position == index
                    }
                    selectedMvp = getItem(position)
                    mvpUid = selectedMvp?.uid ?: 0
                }
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Sizing is applied in onResume because the dialog's window exists by then. The edited
        // attributes only take effect once they are assigned back to the window.
        dialog?.window?.run {
            attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes?.gravity = Gravity.CENTER
            attributes = attributes
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        isCancelable = true
        initListeners()
        bindData()
    }

    private fun initListeners() {
        binding.closeIv.setOnClickListener(this)
        binding.confirmIv.setOnClickListener(this)
        if (mEndState == 1) {
            binding.mvpLayout.visibility = View.VISIBLE
            binding.hostScoreLayout.visibility = View.GONE
        } else {
            binding.hostScoreLayout.visibility = View.VISIBLE
            binding.mvpLayout.visibility = View.GONE
        }
        // Both star bars write into the same scoreTv, so it shows whichever rating changed last.
        // Each bar has its own label view and text set: the turtle bar passes true, the host bar
        // false.
        binding.turtleScoreStar.setOnStarChangeListener { choose: Float, _: Int ->
            updateScoreViews(choose, binding.scoreTv, binding.turtleScoreTextTv, true)
            turtleScore = choose
        }
        binding.hostScoreStar.setOnStarChangeListener { choose: Float, _: Int ->
            updateScoreViews(choose, binding.scoreTv, binding.hostScoreHintTv, false)
            hostScore = choose
        }
    }

    private fun bindData() {
        // Without the info bean nothing is bound, including the clue and MVP lists.
        if (mGaldaZoWholeInfoBean.galdaZoInfoBean == null) {
            return
        }
        binding.gameNameTv.text = mGaldaZoWholeInfoBean.galdaZoInfoBean.name
        binding.conundrumTv.text = mGaldaZoWholeInfoBean.galdaZoInfoBean.conundrum
        binding.answerTv.text = mGaldaZoWholeInfoBean.galdaZoInfoBean.answer
        if (mGaldaZoWholeInfoBean.hgtGame != null) {
            // The duration is endTime minus startTime, passed to TimeFormatter.formatDuration. If
            // either bound is missing, the text is blanked. If hgtGame itself is null, the view
            // keeps its layout default.
            if (mGaldaZoWholeInfoBean.hgtGame.startTime == null || mGaldaZoWholeInfoBean.hgtGame.endTime == null) {
                binding.gameTimeTv.text = ""
            } else {
                binding.gameTimeTv.text = getString(
                    R.string.game_timer,
                    TimeFormatter.formatDuration(mGaldaZoWholeInfoBean.hgtGame.endTime - mGaldaZoWholeInfoBean.hgtGame.startTime)
                )
            }
        }

        if (!mGaldaZoWholeInfoBean.galdaZoInfoBean.clues.isNullOrEmpty()) {
            // Vertical scrolling is switched off so the clue list does not take vertical drags
            // itself.
            binding.cluesRv.layoutManager = object : LinearLayoutManager(mContext) {
                override fun canScrollVertically(): Boolean = false
            }
            val adapter = GaldaZoThreadAdapter(mGaldaZoWholeInfoBean.galdaZoInfoBean.clues)
            binding.cluesRv.adapter = adapter
        }

        // The MVP list is built and wired to onItemClick only in end state 1 with a non-empty
        // list. Otherwise mvpUid stays 0.
        if (mEndState == 1 && !mGaldaZoWholeInfoBean.list.isNullOrEmpty()) {
            binding.mvpRv.layoutManager =
                LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
            val adapter =
                SelectGameMvpAdapter(
                    mGaldaZoWholeInfoBean.list
                )
            binding.mvpRv.adapter = adapter
            adapter.onItemClickListener = this
        }
    }

    private fun updateScoreViews(
        choose: Float,
        tvScore: TextView?,
        tvScoreText: TextView?,
        isMvpText: Boolean
    ) {
        // choose is truncated, so 3.5 stars falls in case 3, shows "3.5" and uses the shared 3–4
        // text. Values below 1, including 0, clear both views.
        when (choose.toInt()) {
            1 -> {
                tvScore?.text = choose.toString()
                tvScoreText?.text =
                    getString(if (isMvpText) R.string.score_1_text else R.string.score_1_hint)
            }

            2 -> {
                tvScore?.text = choose.toString()
                tvScoreText?.text =
                    getString(if (isMvpText) R.string.score_2_text else R.string.score_2_hint)
            }

            3 -> {
                tvScore?.text = choose.toString()
                tvScoreText?.text =
                    if (isMvpText) getString(R.string.score_3_4_text) else getString(R.string.score_3_4_hint)
            }

            4 -> {
                tvScore?.text = choose.toString()
                tvScoreText?.text =
                    if (isMvpText) getString(R.string.score_3_4_text) else getString(R.string.score_3_4_hint)
            }

            5 -> {
                tvScore?.text = choose.toString()
                tvScoreText?.text =
                    getString(if (isMvpText) R.string.score_5_text else R.string.score_5_hint)
            }

            else -> {
                tvScore?.text = ""
                tvScoreText?.text = ""
            }
        }
    }

}
