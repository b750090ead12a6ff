/*
 * A bottom-anchored team dialog shows the leader, a row of member or invite slots, and buttons for
 * the leader to match, disband or kick, or for a member to quit. Companion entry points search the
 * whole fragment tree for an instance under the class-name tag, then reuse it or create one with
 * arguments. Team data comes from arguments or from presenter.loadTeamInfo, whose success and
 * failure callbacks clear teamRequested. Three pending flags allow one disband, quit or kick
 * request at a time and keep the action views disabled until the matching presenter callback
 * clears them. The matching and starting flags lock the battle button until resetMatchState runs.
 */
package cn.lannenia.peanut.module.lantaren.module.wz

import app.chat.safe.AccountManager
import analytics2.AnalyticsReporter
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import click.setDebouncedClickListener
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.module.wz.bean.BriviBexTeamBean
import cn.lannenia.peanut.module.lantaren.module.wz.bean.BriviBexTeamDisbandBean
import cn.lannenia.peanut.util.UiUtils
import com.lannenia.base.fragment.MVPBaseDialogFragment
import app.route.RouteScheme
import app.util.ParamMap
import app.ui.binding.WzStartTeamBinding
import app.lantaren.team.WzMatchContacts
import app.lantaren.team.WzTeamMemberBean
import app.lantaren.wzteam.WzTeamManagePresenter
import brivibex.teamview.BriviBexTeamDisbandView

/** 开始组队弹窗 */
class WzStartTeamDialog : MVPBaseDialogFragment<WzTeamManagePresenter, BriviBexTeamDisbandView>(),
    BriviBexTeamDisbandView {

  /**
   * Every entry point looks the dialog up by the class name as tag. The state-changing ones return
   * false when no instance is found, so the caller knows nothing was updated.
   */
  companion object {
    const val ARG_TEAM_INFO = "team_info"
    const val ARG_FETCH_ON_SHOW = "fetch_on_show"

    /**
     * An existing instance is only asked to refetch its team. A new one is created with
     * ARG_FETCH_ON_SHOW set, so onViewCreated loads the team itself.
     */
    fun show(fragmentManager: FragmentManager) {
      val tag = WzStartTeamDialog::class.java.name
      val existing = findDialogRecursive(fragmentManager)
      if (existing != null) {
        existing.refreshTeamIfAdded()
        return
      }
      WzStartTeamDialog().apply {
        arguments = bundleOf(ARG_FETCH_ON_SHOW to true)
      }.show(fragmentManager, tag)
    }

    /**
     * An existing instance takes the given team at once. A new one carries the team in its
     * arguments with fetching off, so no request is sent unless the parcel reads back as null.
     */
    fun showWithTeam(fragmentManager: FragmentManager, teamInfo: BriviBexTeamBean) {
      val tag = WzStartTeamDialog::class.java.name
      val existing = findDialogRecursive(fragmentManager)
      if (existing != null) {
        existing.applyTeamInfo(teamInfo)
        return
      }
      WzStartTeamDialog().apply {
        arguments = bundleOf(ARG_TEAM_INFO to teamInfo, ARG_FETCH_ON_SHOW to false)
      }.show(fragmentManager, tag)
    }

    fun showStarting(fragmentManager: FragmentManager): Boolean {
      val dialog = findDialogRecursive(fragmentManager) ?: return false
      dialog.showStartingState()
      return true
    }

    fun showMatching(fragmentManager: FragmentManager): Boolean {
      val dialog = findDialogRecursive(fragmentManager) ?: return false
      dialog.showMatchingState()
      return true
    }

    fun resetMatching(fragmentManager: FragmentManager): Boolean {
      val dialog = findDialogRecursive(fragmentManager) ?: return false
      dialog.resetMatchState()
      return true
    }

    fun findDialog(fragmentManager: FragmentManager): WzStartTeamDialog? {
      return fragmentManager.findFragmentByTag(WzStartTeamDialog::class.java.name) as? WzStartTeamDialog
    }

    /**
     * Depth-first search: this manager's tag is checked first, then each child fragment's own
     * manager in list order, and the first match wins.
     */
    private fun findDialogRecursive(fragmentManager: FragmentManager): WzStartTeamDialog? {
      val root = findDialog(fragmentManager)
      if (root != null) {
        return root
      }
      for (child in fragmentManager.fragments) {
        val childDialog = findDialogRecursive(child.childFragmentManager)
        if (childDialog != null) {
          return childDialog
        }
      }
      return null
    }

    /**
     * Returns 0 both when no dialog exists and when it has no team yet, so callers can't tell
     * those cases apart.
     */
    fun getTeamId(fragmentManager: FragmentManager): Long {
      return findDialogRecursive(fragmentManager)?.teamBean?.teamId ?: 0L
    }

    fun dismissIfShown(fragmentManager: FragmentManager): Boolean {
      val dialog = findDialogRecursive(fragmentManager) ?: return false
      dialog.dismissAllowingStateLoss()
      return true
    }

    fun refreshTeam(fragmentManager: FragmentManager): Boolean {
      val dialog = findDialogRecursive(fragmentManager) ?: return false
      dialog.refreshTeamIfAdded()
      return true
    }
  }

  /**
   * Nulled in onDestroyView; all view access goes through binding?, so presenter callbacks that
   * arrive later change state but not views.
   */
  private var binding: WzStartTeamBinding? = null
  private var teamBean: BriviBexTeamBean? = null
  /**
   * Set just before each presenter call and cleared by the paired callback: disband by onDisband
   * or updateDisbandUser, quit by showDisband or updateDisbandState, kick by showDisbandResult or
   * updateDisbandMember.
   */
  private var disbandPending = false
  private var quitPending = false
  private var kickPending = false
  /**
   * Set by showMatchingState or showStartingState and cleared only by resetMatchState; starting
   * picks the "starting" text over "matching".
   */
  private var matching = false
  private var starting = false

  private val memberAdapter by lazy { WzTeamMemberAdapter() }

  override fun getPresenterClass(): Class<WzTeamManagePresenter> = WzTeamManagePresenter::class.java

  override fun getViewClass(): Class<BriviBexTeamDisbandView> = BriviBexTeamDisbandView::class.java

  override fun getView(inflater: LayoutInflater, container: ViewGroup?): View? {
    binding = WzStartTeamBinding.inflate(inflater, container, false)
    return binding?.rootLayout
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Null when opened through show(), which passes no team.
    teamBean = arguments?.getParcelable(ARG_TEAM_INFO)
    // A redirect has already dismissed the dialog, so all view setup is skipped.
    if (handleBindRedirect(teamBean)) return
    // Example: showWithTeam with a team gives false || false, so no request; show() gives true, so
    // the team is loaded.
    val fetchOnShow = arguments?.getBoolean(ARG_FETCH_ON_SHOW, false) == true
        || teamBean == null
    bindLeaderInfo()
    setupMemberList()
    bindClickListeners()
    updateActionButtons()
    refreshMemberSlots()
    if (fetchOnShow) {
      requestTeamInfo()
    }
  }

  /**
   * Blocks duplicate loadTeamInfo calls. Only showDisbandTeam and updateDisbandVoice clear it, so
   * if neither callback arrives, no later request is sent.
   */
  private var teamRequested = false

  fun requestTeamInfo() {
    if (teamRequested) return
    teamRequested = true
    presenter?.loadTeamInfo()
  }

  /**
   * Success callback of loadTeamInfo; the flag is cleared first so a refresh can be requested
   * again even if this data triggers a redirect.
   */
  override fun showDisbandTeam(teamInfo: BriviBexTeamBean) {
    teamRequested = false
    if (handleBindRedirect(teamInfo)) return
    applyTeamInfo(teamInfo)
  }

  /**
   * The team is stored before the guard, so getTeamId and later binds see it even when there is no
   * view to update yet. The redirect check is repeated because showWithTeam calls this directly on
   * a live instance.
   */
  fun applyTeamInfo(teamInfo: BriviBexTeamBean) {
    teamBean = teamInfo
    if (handleBindRedirect(teamInfo) || !isAdded || binding == null) {
      return
    }
    bindLeaderInfo()
    updateActionButtons()
    refreshMemberSlots()
  }

  /**
   * Anchors the window to the bottom edge at full screen width, sized to its content.
   */
  override fun setAttributes(attributes: WindowManager.LayoutParams) {
    super.setAttributes(attributes)
    attributes.apply {
      gravity = Gravity.BOTTOM
      width = ViewGroup.LayoutParams.MATCH_PARENT
      height = ViewGroup.LayoutParams.WRAP_CONTENT
    }
  }

  override fun onDestroyView() {
    binding = null
    super.onDestroyView()
  }

  /**
   * Kick success. The name and uids come from the team as it was before the refresh, so the kicked
   * member is still listed. Example: members [1,2,3] and target 2 give remaining [1,3]. With an
   * empty name no toast is shown. A disbanded result notifies with the pre-kick uids and closes;
   * otherwise the team is refetched.
   */
  override fun showDisbandResult(targetUid: Long, bean: BriviBexTeamDisbandBean?) {
    kickPending = false
    enableActions(true)
    val teamId = teamBean?.teamId ?: 0L
    val removedMember = teamBean?.members?.firstOrNull { it.uid == targetUid }
    val removedName = removedMember?.nick ?: ""
    val currentUids = teamBean?.members?.map { it.uid } ?: emptyList()
    val remainingUids = currentUids - targetUid
    WzMatchOperateHelper.notifyMemberKicked(teamId, remainingUids, targetUid, removedName)
    if (removedName.isNotEmpty()) {
      UiUtils.showToastText(this, getString(R.string.toast_wz_match_operate_kick, removedName))
    }
    if (bean?.isDisbanded() == true) {
      WzMatchOperateHelper.notifyTeamDisbanded(teamId, bean, currentUids)
      dismissAllowingStateLoss()
      return
    }
    refreshTeamIfAdded()
  }

  /**
   * Disband result: the dialog closes in every case, but listeners are notified only when the bean
   * reports the team disbanded.
   */
  override fun onDisband(bean: BriviBexTeamDisbandBean?) {
    disbandPending = false
    enableActions(true)
    if (bean?.isDisbanded() == true) {
      val teamId = teamBean?.teamId ?: 0L
      val currentUids = teamBean?.members?.map { it.uid } ?: emptyList()
      WzMatchOperateHelper.notifyTeamDisbanded(teamId, bean, currentUids)
    }
    dismissAllowingStateLoss()
  }

  /**
   * Quit success. A new leader uid is passed only when self was leader; otherwise it is 0. The uid
   * list still includes the quitting user.
   */
  override fun showDisband(bean: BriviBexTeamDisbandBean?) {
    quitPending = false
    enableActions(true)
    val teamId = teamBean?.teamId ?: 0L
    val currentUids = teamBean?.members?.map { it.uid } ?: emptyList()
    val leaderUid = if (teamBean?.isSelfLeader() == true) {
      bean?.leaderUid ?: 0L
    } else {
      0L
    }
    WzMatchOperateHelper.notifyMemberQuit(
      teamId,
      currentUids,
      AccountManager.getUid(),
      AccountManager.getUserName(),
      newLeaderUid = leaderUid,
    )
    if (bean?.isDisbanded() == true) {
      WzMatchOperateHelper.notifyTeamDisbanded(teamId, bean, currentUids)
    }
    dismissAllowingStateLoss()
  }

  /**
   * Quit failure. A server error shows its own message, or a generic one when null; a network
   * error shows the check-network toast.
   */
  override fun updateDisbandState(error: String?, isServ: Boolean) {
    quitPending = false
    enableActions(true)
    if (isServ) {
      val msg = error ?: getString(R.string.server_error)
      UiUtils.showToastText(this, msg)
    } else {
      UiUtils.showToast(this, R.string.check_net)
    }
  }

  /**
   * Disband failure, with the same toast rules as quit.
   */
  override fun updateDisbandUser(error: String?, isServ: Boolean) {
    disbandPending = false
    enableActions(true)
    if (isServ) {
      val msg = error ?: getString(R.string.server_error)
      UiUtils.showToastText(this, msg)
    } else {
      UiUtils.showToast(this, R.string.check_net)
    }
  }

  /**
   * Kick failure, with the same toast rules.
   */
  override fun updateDisbandMember(error: String?, isServ: Boolean) {
    kickPending = false
    enableActions(true)
    if (isServ) {
      val msg = error ?: getString(R.string.server_error)
      UiUtils.showToastText(this, msg)
    } else {
      UiUtils.showToast(this, R.string.check_net)
    }
  }

  /**
   * Team-load failure. A toast appears only when no team has been shown yet, so a failed refresh
   * keeps the old data silently.
   */
  override fun updateDisbandVoice(error: String?, isServ: Boolean) {
    teamRequested = false
    if (teamBean != null) {
      return
    }
    val msg = error
      ?: getString(if (isServ) R.string.server_error else R.string.check_net)
    UiUtils.showToastText(this, msg)
  }

  /**
   * Runs once from onViewCreated; each call adds another spacing decoration, 11 in the units
   * UiUtils expects.
   */
  fun setupMemberList() {
    binding ?: return
    context?.let { ctx ->
      binding?.memberList?.layoutManager = LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false)
      binding?.memberList?.addItemDecoration(UiUtils.createSpaceItemDecoration(ctx, 11))
    }
    binding?.memberList?.adapter = memberAdapter
    memberAdapter.canRemove = teamBean?.isSelfLeader() == true
    // On the remove icon, invite slots are ignored, the leader kicks any member, and a non-leader
    // can only act on their own entry, which means quitting. Every other case does nothing. The
    // invite icon works only on invite slots while invites are enabled.
    memberAdapter.setOnItemChildClickListener { _, view, position ->
      val item = memberAdapter.getItem(position) ?: return@setOnItemChildClickListener
      when (view.id) {
        R.id.removeIv -> {
          if (item.inviteSlot) return@setOnItemChildClickListener
          when {
            teamBean?.isSelfLeader() == true -> {
              onKickClick(item.uid)
            }

            AccountManager.isSelf(item.uid) -> {
              onQuitClick()
            }
          }
        }

        R.id.inviteIv -> {
          if (item.inviteSlot && memberAdapter.inviteEnabled) {
            showInviteDialog()
          }
        }
      }
    }
  }

  /**
   * Slots exclude the leader, who is bound separately. The team size is resolved from the mode
   * key, with the literal key as fallback. Extra members are cut to teamSize. Example: a size of 4
   * with 2 non-leader members gives 2 member slots and 2 invite slots.
   */
  fun refreshMemberSlots() {
    val modeKey = teamBean?.resolveMode("TM3851")
      ?: "TM3851"
    val teamSize = WzMatchContacts.resolveTeamSize(
      mode = modeKey,
      modeBeans = teamBean?.mapModes,
      teamSizeMode = teamBean?.resolveCurrentMapMode(),
    )
    val members = teamBean?.resolveNonLeaderMembers() ?: emptyList()
    val realMembers = members.map {
      WzTeamMemberBean(uid = it.uid, nickName = it.nick, avatar = it.avatar)
    }
    // 不足的位置用邀请位补齐
    val slots = ArrayList<WzTeamMemberBean>(teamSize).apply {
      addAll(realMembers.take(teamSize))
      while (size < teamSize) {
        add(WzTeamMemberBean(inviteSlot = true))
      }
    }
    memberAdapter.canRemove = teamBean?.isSelfLeader() == true
    memberAdapter.setNewData(slots)
  }

  /**
   * Before a team is known, or when no leader resolves, the current account's name and avatar are
   * shown.
   */
  fun bindLeaderInfo() {
    binding ?: return
    val leader = teamBean?.resolveLeader()
    binding?.captainName?.text = leader?.nick ?: AccountManager.getUserName()
    binding?.captainName?.isSelected = true
    ImageLoader.getInstance().loadBasic(
      requireContext(),
      binding?.captainAvatar,
      leader?.avatar ?: AccountManager.getAvatar(),
    )
  }

  /**
   * While matching, the locked button state wins. A leader's button drops to half alpha when the
   * member count doesn't fit, but it stays clickable; its click handler checks the count again and
   * shows a toast.
   */
  fun updateActionButtons() {
    if (matching) {
      updateStartButtonState()
      return
    }
    binding ?: return
    val battleTextView = binding?.battleText ?: return
    val isLeader = teamBean?.isSelfLeader() == true
    if (isLeader) {
      battleTextView.setText(R.string.txt_wz_choose_match_team)
      battleTextView.setBackgroundResource(R.drawable.img_wz_match_btn)
      battleTextView.alpha = if (teamBean?.isMemberCountMatchedForBattle() == true) 1f else 0.5f
      binding?.disbandText?.visibility = View.VISIBLE
      binding?.exitTeamImage?.visibility = View.VISIBLE
    } else {
      // A non-leader's main button becomes the quit action, and the leader-only disband and exit
      // views are hidden.
      battleTextView.setText(R.string.txt_wz_exit_team)
      battleTextView.setBackgroundResource(R.drawable.img_wz_match_exit_team_btn)
      battleTextView.alpha = 1f
      binding?.disbandText?.visibility = View.GONE
      binding?.exitTeamImage?.visibility = View.GONE
    }
    memberAdapter.canRemove = isLeader
  }

  /**
   * Sets the battle view's isEnabled and isClickable to false. enableActions(true) from a callback
   * sets isEnabled back, but the click handler's matching check still blocks it.
   */
  fun updateStartButtonState() {
    binding ?: return
    binding?.disbandText?.visibility = View.GONE
    binding?.exitTeamImage?.visibility = View.GONE
    binding?.battleText?.apply {
      setText(if (starting) R.string.txt_wz_game_starting else R.string.txt_wz_matching)
      setBackgroundResource(R.drawable.img_wz_confirm_waiting_btn)
      alpha = 1f
      isEnabled = false
      isClickable = false
    }
  }

  fun showStartingState() {
    matching = true
    starting = true
    updateStartButtonState()
  }

  /**
   * Invites are turned off and the adapter redrawn so the invite slots pick this up.
   * showStartingState leaves the invite flag unchanged.
   */
  fun showMatchingState() {
    matching = true
    starting = false
    memberAdapter.inviteEnabled = false
    memberAdapter.notifyDataSetChanged()
    updateStartButtonState()
  }

  /**
   * The flags and adapter are reset before the binding check, so they hold even when there is no
   * view. The view refresh runs only when a binding exists.
   */
  fun resetMatchState() {
    matching = false
    starting = false
    memberAdapter.inviteEnabled = true
    memberAdapter.notifyDataSetChanged()
    binding ?: return
    binding?.battleText?.isEnabled = true
    binding?.battleText?.isClickable = true
    updateActionButtons()
    refreshMemberSlots()
  }

  /** 自己未绑定且有绑定链接时跳转绑定页并关闭弹窗 */
  fun handleBindRedirect(team: BriviBexTeamBean?): Boolean {
    // do/while(false) lets each missing condition break out to the false return. The redirect
    // fires only when self has bindStatus 0 and a non-empty bind URL. isAdded is checked because
    // companion paths can call this before or after the fragment is attached.
    do {
      if (team == null) {
        break
      }
      val bind = team.self?.takeIf { it.bindStatus == 0 } ?: break
      val bindUrl = bind.bindUrl?.takeIf { it.isNotEmpty() }
      if (bindUrl == null) {
        break
      }
      UiUtils.showToast(this, R.string.toast_wz_bind_sai_bao)
      RouteScheme.navigate(bindUrl)
      if (isAdded) {
        dismissAllowingStateLoss()
      }
      return true
    } while (false)
    return false
  }

  /**
   * Clicks are debounced to 1000 ms, and the matching flag is read at click time rather than at
   * bind time.
   */
  private fun bindClickListeners() {
    binding?.disbandText?.let { view ->
      view.setDebouncedClickListener(1000) {
        if (!matching) {
          onDisbandClick()
        }
      }
    }
    binding?.exitTeamImage?.let { view ->
      view.setDebouncedClickListener(1000) {
        if (!matching) {
          onQuitClick()
        }
      }
    }
    binding?.battleText?.let { view ->
      view.setDebouncedClickListener(1000) {
        if (matching) {
          return@setDebouncedClickListener
        }
        val isLeader = teamBean?.isSelfLeader() == true
        if (isLeader) {
          // The click is reported before the null and member-count checks, so it is logged even
          // when no match dialog opens. The type falls back from the map mode key to the team
          // mode.
          AnalyticsReporter.reportClickWithExtra(
            requireContext(),
            -2713,
            25,
            ParamMap().apply {
              put("team_id", teamBean?.teamId)
              put("type", teamBean?.mapMode?.mapModeBizKey ?: teamBean?.mode)
            }.json.toString()
          )
          val team = teamBean ?: return@setDebouncedClickListener
          if (!team.isMemberCountMatchedForBattle()) {
            UiUtils.showToast(this, R.string.toast_wz_team_member_count_invalid)
            return@setDebouncedClickListener
          }
          showChooseMatchTeamDialog()
        } else {
          onQuitClick()
        }
      }
    }
  }

  /**
   * Only the leader of a valid team reaches the confirm dialog. Just the disband flag is checked
   * here, and disbandTeam checks it again.
   */
  private fun onDisbandClick() {
    if (disbandPending) return
    val team = teamBean
    if (team == null || !team.isSelfLeader()) {
      return
    }
    if (!team.isValidTeam()) {
      UiUtils.showToast(this, R.string.toast_wz_team_invalid)
      return
    }
    showDisbandConfirm(team.teamId)
  }

  /**
   * Blocked while any request is pending. An unknown team id (0 or below) shows the invalid-team
   * toast, and a leader alone in the team is told they can't quit.
   */
  private fun onQuitClick() {
    if (quitPending || disbandPending || kickPending) return
    val teamId = teamBean?.teamId ?: 0L
    if (teamId <= 0L) {
      UiUtils.showToast(this, R.string.toast_wz_team_invalid)
      return
    }
    val team = teamBean
    if (team != null && team.isOnlyLeader()) {
      UiUtils.showToast(this, R.string.toast_wz_team_only_leader_exit)
      return
    }
    showQuitConfirm(teamId)
  }

  /**
   * Also called from the member adapter's remove icon. Both ids must be positive before the
   * confirm dialog opens.
   */
  fun onKickClick(targetUid: Long) {
    if (kickPending || disbandPending || quitPending) return
    val teamId = teamBean?.teamId ?: 0L
    if (teamId <= 0L || targetUid <= 0L) {
      UiUtils.showToast(this, R.string.toast_wz_team_invalid)
      return
    }
    showKickConfirm(teamId, targetUid)
  }

  /**
   * The height is the window decor view's height when positive, else the root layout's height,
   * else 0; a team id is still required.
   */
  fun showInviteDialog() {
    val rootHeight = dialog?.window?.decorView?.height?.takeIf { it > 0 }
      ?: binding?.rootLayout?.height
      ?: 0
    val teamId = teamBean?.teamId ?: 0L
    if (teamId <= 0L) {
      UiUtils.showToast(this, R.string.toast_wz_team_invalid)
      return
    }
    WzInviteDialog.show(childFragmentManager, teamId, rootHeight)
  }

  private fun showChooseMatchTeamDialog() {
    val teamId = teamBean?.teamId ?: 0L
    if (teamId <= 0L) {
      UiUtils.showToast(this, R.string.toast_wz_team_invalid)
      return
    }
    val currentMode = teamBean?.resolveMode("TM3851")
      ?: "TM3851"
    val rootHeight = dialog?.window?.decorView?.height?.takeIf { it > 0 }
      ?: binding?.rootLayout?.height
      ?: 0
    WzChooseMatchTeamDialog.show(
      childFragmentManager,
      teamId,
      currentMode,
      rootHeight,
    )
  }

  /**
   * On accept, the disband request is sent first and the click is reported after it.
   */
  fun showDisbandConfirm(teamId: Long) {
    val builder = WzConfirmDialog.Builder()
    builder.title(getString(R.string.txt_wz_disband_team))
    builder.content(getString(R.string.txt_wz_disband_confirm_content))
    builder.textColor(R.color.color_AAAAAA)
    builder.cancelText(getString(R.string.btn_cancel))
    builder.acceptText(getString(R.string.txt_wz_disband))
    builder.onAccept {
      disbandTeam(teamId)
      AnalyticsReporter.reportClickWithExtra(
        requireContext(),
        -2711,
        25,
        ParamMap().apply { put("team_id", teamId) }.json.toString()
      )
    }
    builder.show(childFragmentManager)
  }

  fun showQuitConfirm(teamId: Long) {
    val builder = WzConfirmDialog.Builder()
    builder.title(getString(R.string.txt_wz_exit_team_confirm_title))
    builder.content(getString(R.string.txt_wz_exit_team_confirm_content))
    builder.textColor(R.color.color_AAAAAA)
    builder.cancelText(getString(R.string.btn_cancel))
    builder.acceptText(getString(R.string.txt_wz_exit_team))
    builder.onAccept { quitTeam(teamId) }
    builder.show(childFragmentManager)
  }

  fun showKickConfirm(teamId: Long, uid: Long) {
    val builder = WzConfirmDialog.Builder()
    builder.title(getString(R.string.txt_wz_kick_team_confirm_title))
    builder.content(getString(R.string.txt_wz_kick_team_confirm_content))
    builder.textColor(R.color.color_AAAAAA)
    builder.cancelText(getString(R.string.btn_cancel))
    builder.acceptText(getString(R.string.confirm))
    builder.onAccept { kickMember(teamId, uid) }
    builder.show(childFragmentManager)
  }

  /**
   * Only the disband flag guards this path, so it is checked once more here, behind the confirm
   * dialog.
   */
  fun disbandTeam(teamId: Long) {
    if (disbandPending) return
    disbandPending = true
    enableActions(false)
    presenter?.disbandTeam(teamId)
  }

  /**
   * Checks all three flags, since a confirm accepted late might overlap another request.
   */
  fun quitTeam(teamId: Long) {
    if (quitPending || disbandPending || kickPending) return
    quitPending = true
    enableActions(false)
    presenter?.quitTeam(teamId)
  }

  fun kickMember(teamId: Long, targetUid: Long) {
    if (kickPending || disbandPending || quitPending) return
    kickPending = true
    enableActions(false)
    presenter?.kickTeam(teamId, targetUid)
  }

  fun setActionsEnabled(enabled: Boolean) {
    enableActions(enabled)
  }

  /**
   * Changes only isEnabled; the matching and pending flags are untouched, so the click guards
   * still apply.
   */
  fun enableActions(enabled: Boolean) {
    binding?.disbandText?.isEnabled = enabled
    binding?.exitTeamImage?.isEnabled = enabled
    binding?.battleText?.isEnabled = enabled
  }

  /**
   * Does nothing while the fragment is detached from its host; otherwise it goes through the
   * teamRequested guard.
   */
  fun refreshTeamIfAdded() {
    if (!isAdded) return
    requestTeamInfo()
  }
}
