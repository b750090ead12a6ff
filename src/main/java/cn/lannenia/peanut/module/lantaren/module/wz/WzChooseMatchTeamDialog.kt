/*
 * Bottom-sheet dialog that lists rival teams for one team and mode, page by page, and lets the
 * user challenge one of them. onViewCreated reads the arguments that show() stored, binds the
 * header, wires the list and starts the first load. The presenter replies through the
 * BriviBexRivalTeamView callbacks. The isRequesting and isChallenging flags allow only one list
 * request and one challenge at a time, and isRefresh records whether the pending list reply
 * replaces or appends rows. A successful challenge opens a matching dialog and a countdown invite
 * dialog on the activity's fragment manager.
 */
package cn.lannenia.peanut.module.lantaren.module.wz

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import analytics2.AnalyticsReporter
import app.ui.binding.WzChooseMatchTeamDialogBinding
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.module.wz.bean.BriviBexTeamChallengeBean
import cn.lannenia.peanut.module.lantaren.module.wz.bean.BriviBexTeamRivalPageBean
import cn.lannenia.peanut.util.ToastUtils
import cn.lannenia.peanut.view.EmptyViewFactory
import com.lannenia.base.fragment.MVPBaseDialogFragment
import app.util.ParamMap
import app.lantaren.team.WzMatchContacts
import brivibex.teamview.BriviBexRivalTeamView
import tracking.RoomTrackHelper
import unnamed.FragmentFinder
import app.lantaren.wzteam.WzTeamChallengePresenter

class WzChooseMatchTeamDialog : MVPBaseDialogFragment<WzTeamChallengePresenter, BriviBexRivalTeamView>(), BriviBexRivalTeamView {

    companion object {
        const val ARG_TEAM_ID = "team_id"
        const val ARG_MODE = "mode"
        const val ARG_DIALOG_HEIGHT = "dialog_height"

        @JvmStatic
        @JvmOverloads
        fun show(manager: FragmentManager, teamId: Long, mode: String, heightPx: Int = 0) {
            // The class name serves as the tag, so a later call can find the earlier instance and
            // dismiss it before showing a new one.
            val tag = WzChooseMatchTeamDialog::class.java.name
            (manager.findFragmentByTag(tag) as? WzChooseMatchTeamDialog)?.dismissAllowingStateLoss()
            WzChooseMatchTeamDialog().apply {
                arguments = bundleOf(
                    ARG_TEAM_ID to teamId,
                    ARG_MODE to mode,
                    ARG_DIALOG_HEIGHT to heightPx
                )
            }.show(manager, tag)
        }

        @JvmStatic
        fun dismiss(manager: FragmentManager): Boolean {
            // The instance is looked up through FragmentFinder, not by tag, and true is returned
            // only when one was found and dismissed.
            val dialog = FragmentFinder.findFragment(
                manager,
                "fragmentManager",
                WzChooseMatchTeamDialog::class.java
            ) as? WzChooseMatchTeamDialog
            return if (dialog == null) {
                false
            } else {
                dialog.dismissAllowingStateLoss()
                true
            }
        }
    }

    private var binding: WzChooseMatchTeamDialogBinding? = null
    /**
     * Zero means no team: both loadRivalTeams and handleChallenge reject ids that are not positive
     * and show a toast instead.
     */
    private var teamId: Long = 0L
    private var mode: String = "TM6182"
    /**
     * This holds the page value last passed to updateRivalList, and each load-more requests one
     * past it.
     */
    private var currentPage = 0
    private var hasMore = true
    private var isRequesting = false
    private var isChallenging = false
    /**
     * This holds the clicked row until the challenge reply arrives, so showChallenge knows which
     * leader and team the result belongs to.
     */
    private var pendingItem: WzChooseMatchTeamBean? = null
    /**
     * This is set by each request, so the reply stops the matching spinner and either replaces the
     * rows or appends to them.
     */
    private var isRefresh = true

    val adapter: WzChooseMatchTeamAdapter by lazy {
        WzChooseMatchTeamAdapter()
    }

    override fun getPresenterClass(): Class<WzTeamChallengePresenter> = WzTeamChallengePresenter::class.java
    override fun getViewClass(): Class<BriviBexRivalTeamView> = BriviBexRivalTeamView::class.java
    override fun getStyle(): Int = R.style.dialog_bottom_anim

    override fun getView(inflater: LayoutInflater, container: ViewGroup?): View? {
        binding = WzChooseMatchTeamDialogBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument yields 0, which later blocks every load and challenge.
        teamId = arguments?.getLong(ARG_TEAM_ID, 0L) ?: 0L
        // Unsupported or missing modes fall back to the default mode
        mode = arguments?.getString(ARG_MODE)?.takeIf { WzMatchContacts.isSupportedMode(it) } ?: "TM6182"
        bindHeader()
        setupList()
        loadRivalTeams(true)
    }

    override fun onDestroyView() {
        // The waiting dialog lives on the activity's manager, not this dialog's, so it has to be
        // removed explicitly when this view goes away.
        activity?.supportFragmentManager?.let { manager ->
            WzBattleWaitingDialog.dismissByTag(manager)
        }
        // Later presenter callbacks still run after this, which is why every view access uses
        // binding?. or returns early.
        binding = null
        super.onDestroyView()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.BOTTOM
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        val h = arguments?.getInt(ARG_DIALOG_HEIGHT, 0) ?: 0
        // A height of 0 or less, which is also the default from show(), wraps the content; 800
        // gives a fixed height of 800 px.
        attributes.height = if (h <= 0) WindowManager.LayoutParams.WRAP_CONTENT else h
    }

    fun bindHeader() {
        val viewBinding = binding ?: return
        viewBinding.subtitleText.text = getString(R.string.txt_wz_choose_match_team_subtitle, getModeName(mode))
        viewBinding.backIcon.setOnClickListener { dismissAllowingStateLoss() }
    }

    fun setupList() {
        val viewBinding = binding ?: return
        viewBinding.teamList.layoutManager = LinearLayoutManager(requireContext())
        viewBinding.teamList.adapter = adapter
        // The adapter displays this view whenever it holds no rows.
        context?.let {
            val emptyView = EmptyViewFactory(
                it,
                getString(R.string.txt_wz_no_battle_teams),
                R.drawable.default_img_empty_tran
            )
            emptyView.showEmpty()
            adapter.setEmptyView(emptyView.view)
        }
        adapter.itemClickListener = { item -> handleChallenge(item) }
        viewBinding.pullRefreshLayout.setLoadMoreEnable(true)
        viewBinding.pullRefreshLayout.setOnRefreshListener { loadRivalTeams(true) }
        viewBinding.pullRefreshLayout.setOnLoadMoreListener { loadRivalTeams(false) }
    }

    fun loadRivalTeams(refresh: Boolean) {
        // A second pull while a request is in flight only stops its spinner, and the running
        // request's reply is applied as normal.
        if (isRequesting) {
            finishRefreshing(refresh)
            return
        }
        if (teamId <= 0L) {
            ToastUtils.showToast(this, R.string.toast_wz_team_invalid)
            finishRefreshing(refresh)
            return
        }
        // When no further pages remain, load-more stops its spinner and disables itself without
        // calling the presenter.
        if (!refresh && !hasMore) {
            binding?.pullRefreshLayout?.finishLoadMore()
            binding?.pullRefreshLayout?.setLoadMoreEnable(false)
            return
        }
        isRequesting = true
        isRefresh = refresh
        // A refresh always asks for page 1, and load-more asks for the next page, so after
        // currentPage 3 it requests 4.
        val page = if (refresh) 1 else currentPage + 1
        presenter?.loadRivalTeams(teamId, page)
    }

    fun handleChallenge(item: WzChooseMatchTeamBean) {
        if (isChallenging) return
        // Both our team id and the target team id must be positive.
        if (teamId <= 0L || item.teamId <= 0L) {
            ToastUtils.showToast(this, R.string.toast_wz_team_invalid)
            return
        }
        // Rows that cannot be challenged ignore the click without any message.
        if (!item.isChallengeable) return
        val context = requireContext()
        // The click is reported with both team ids and the room id before the request goes out.
        val params = ParamMap()
        params.put("self_team_id", teamId)
        params.put("target_team_id", item.teamId)
        RoomTrackHelper.appendRoomId(LantaRenManager.getInstance(), params, "room_id")
        AnalyticsReporter.reportClickWithExtra(context, -2714, 25, params.json.toString())
        // This stays set until showChallenge or updateChallengeUser clears it, so extra taps in
        // the meantime are dropped.
        isChallenging = true
        pendingItem = item
        presenter?.challengeTeam(teamId, item.teamId)
    }

    /**
     * The mode is normalised by getModeOrDefault first, and any value not matched here gets the
     * same label as TM6182.
     */
    fun getModeName(mode: String): String = when (WzMatchContacts.getModeOrDefault(mode)) {
        "TM6182" -> getString(R.string.txt_wz_mode_5v5)
        "TM4728" -> getString(R.string.txt_wz_mode_3v3)
        "TM3851" -> getString(R.string.txt_wz_mode_2v2)
        else -> getString(R.string.txt_wz_mode_5v5)
    }

    fun showInviteWaitingDialog(
        fragmentManager: FragmentManager,
        leaderNick: String,
        waitingSeconds: Int
    ) {
        // An empty nickname shows nothing, which is also what happens when showChallenge passes ""
        // for a null leaderNick.
        if (leaderNick.isEmpty()) return
        // Falls back to 30 seconds when no countdown is given
        val seconds = if (waitingSeconds > 0) waitingSeconds else 30
        val builder = WzConfirmDialog.Builder()
        builder.title(getString(R.string.txt_wz_battle_invite))
        val content = getString(R.string.txt_wz_match_operate_battle_invite_sent, leaderNick)
        builder.content(content)
        builder.highlights(leaderNick)
        builder.countdown(seconds)
        builder.tag("WzConfirmDialog_battle_waiting")
        builder.showWithTag(fragmentManager, "WzConfirmDialog_battle_waiting")
    }

    override fun showRivalPage(bean: BriviBexTeamRivalPageBean?, statusCode: Int) {
        isRequesting = false
        bean?.content?.size
        updateRivalList(bean, isRefresh, statusCode)
    }

    /**
     * This is the failure path for list loads. It clears the request flag and stops the spinner,
     * then shows the error text (or a generic server error) when isError is true, and otherwise a
     * check-network toast.
     */
    override fun updateRivalUser(errorMsg: String?, isError: Boolean) {
        isRequesting = false
        finishRefreshing(isRefresh)
        if (isError) {
            ToastUtils.showToastText(this, errorMsg ?: getString(R.string.server_error))
        } else {
            ToastUtils.showToast(this, R.string.check_net)
        }
    }

    override fun showChallenge(result: BriviBexTeamChallengeBean) {
        isChallenging = false
        // The pending row is read and cleared at once, so every reply uses the row that started it
        // and stale rows never leak into a later challenge.
        val item = pendingItem
        pendingItem = null
        result.challengeId
        result.status
        result.battleUids?.size
        // Dialogs open only for a successful result whose row is still known, but the result's
        // toast is shown either way.
        if (item != null && result.isSuccess()) {
            WzMatchOperateHelper.onChallengeStarted(item.leaderUid, teamId, item.teamId, result)
            WzMatchOperateHelper.cacheTeamNickname(result.challengeId, item.leaderNick)
            val activityRef = activity
            // Without an attached activity, the helper state is still updated, but no dialog is
            // shown.
            if (activityRef != null) {
                WzStartTeamDialog.showMatching(activityRef.supportFragmentManager)
                showInviteWaitingDialog(
                    activityRef.supportFragmentManager,
                    item.leaderNick ?: "",
                    result.countdown
                )
            }
        }
        val toast = result.toast
        if (!toast.isNullOrEmpty()) {
            ToastUtils.showToastText(this, toast)
        }
    }

    /**
     * This mirrors updateRivalUser but resets the challenge state, so the user can tap another
     * row.
     */
    override fun updateChallengeUser(errorMsg: String?, isError: Boolean) {
        isChallenging = false
        pendingItem = null
        if (isError) {
            ToastUtils.showToastText(this, errorMsg ?: getString(R.string.server_error))
        } else {
            ToastUtils.showToast(this, R.string.check_net)
        }
    }

    fun updateRivalList(bean: BriviBexTeamRivalPageBean?, refresh: Boolean, page: Int) {
        // A null bean or null content produces an empty list.
        val rawList = bean?.content?.map { WzChooseMatchTeamBean.fromRivalItem(it) } ?: emptyList()
        currentPage = page
        // Only an explicit true keeps load-more enabled, and null counts as false.
        hasMore = bean?.has_next == true
        // A refresh replaces every row, even with an empty list, which reveals the empty view.
        // Load-more appends only when it received rows.
        if (refresh) {
            adapter.setNewData(ArrayList(rawList))
        } else if (rawList.isNotEmpty()) {
            adapter.addData(rawList)
        }
        binding?.pullRefreshLayout?.setLoadMoreEnable(hasMore)
        finishRefreshing(refresh)
    }

    private fun finishRefreshing(refresh: Boolean) {
        // After the view is destroyed this does nothing.
        val layout = binding?.pullRefreshLayout ?: return
        if (refresh) {
            layout.finishRefresh()
        } else {
            layout.finishLoadMore()
        }
    }
}
