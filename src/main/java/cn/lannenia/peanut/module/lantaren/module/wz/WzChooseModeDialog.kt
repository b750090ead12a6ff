/*
 * Shows a bottom dialog where the user picks a match mode and creates a team for the current room
 * id from LantaRenManager. On view creation the window is hidden, the click handlers are bound,
 * and the presenter is asked for team info. The presenter's view callbacks then set the allowed
 * modes and reveal the dialog. They can also send the user straight to a bind page or to
 * WzStartTeamDialog instead. The submitting flag blocks mode changes and repeat creates between
 * createTeam and the next create or seat callback.
 */
package cn.lannenia.peanut.module.lantaren.module.wz

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager

import app.route.RouteScheme
import app.ui.binding.WzChooseModeDialogBinding
import app.util.ParamMap
import click.setDebouncedClickListener
import app.lantaren.team.WzMatchContacts
import app.lantaren.wzteam.WzTeamCreatePresenter
import analytics2.AnalyticsReporter
import brivibex.teamview.BriviBexTeamView

import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.module.wz.bean.BriviBexMapModeBean
import cn.lannenia.peanut.module.lantaren.module.wz.bean.BriviBexTeamBean
import cn.lannenia.peanut.util.UiUtils

import com.lannenia.base.fragment.MVPBaseDialogFragment

/**
 * Implements BriviBexTeamView so that the presenter's results arrive in the overridden callbacks
 * below.
 */
class WzChooseModeDialog : MVPBaseDialogFragment<WzTeamCreatePresenter, BriviBexTeamView>(), BriviBexTeamView {

    /**
     * Set in getView and cleared in onDestroyView, so a callback that arrives after the view is
     * gone skips every binding step.
     */
    private var binding: WzChooseModeDialogBinding? = null
    private var submitting = false
    /**
     * Set only by revealContent, so onStart keeps the window hidden when it runs again before any
     * callback has delivered data.
     */
    private var ready = false
    /**
     * Starts on the same key that the 2v2 item selects.
     */
    private var selectedMode: String = "TM3851"
    /**
     * Starts as the full MODE_KEYS list and is replaced by each applyModes call.
     */
    private var modes = WzMatchContacts.MODE_KEYS

    companion object {

        @JvmStatic
        fun show(fragmentManager: FragmentManager) {
            try {
                val tag = WzChooseModeDialog::class.java.name
                (fragmentManager.findFragmentByTag(tag) as? WzChooseModeDialog)?.dismissAllowingStateLoss()
                WzChooseModeDialog().show(fragmentManager, tag)
            } catch (e: Exception) {
                // show failures are ignored
            }
        }
    }

    override fun getPresenterClass(): Class<WzTeamCreatePresenter> = WzTeamCreatePresenter::class.java

    override fun getViewClass(): Class<BriviBexTeamView> = BriviBexTeamView::class.java

    override fun getView(inflater: LayoutInflater, container: ViewGroup?): View? {
        binding = WzChooseModeDialogBinding.inflate(inflater, container, false)
        return binding?.rootLayout
    }

    /**
     * The window is shown during super.onStart, so it must be hidden again here until the content
     * is ready.
     */
    override fun onStart() {
        super.onStart()
        if (!ready) {
            setWindowVisible(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setWindowVisible(false)
        bindClickListeners()
        requestTeamInfo()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        // Pins the dialog to the bottom of the screen at full width, with height following the
        // content.
        attributes.gravity = Gravity.BOTTOM
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun bindClickListeners() {
        val b = binding ?: return
        // Each handler ignores repeat taps for 1000 ms.
        b.closeIv.setDebouncedClickListener(1000) { dismissAllowingStateLoss() }
        b.mode2v2Layout.setDebouncedClickListener(1000) { selectMode("TM3851") }
        b.mode3v3Layout.setDebouncedClickListener(1000) { selectMode("TM4728") }
        b.mode5v5Layout.setDebouncedClickListener(1000) { selectMode("TM6182") }
        b.createBattleIv.setDebouncedClickListener(1000) { createBattle() }
    }

    fun setWindowVisible(visible: Boolean) {
        dialog?.window?.decorView?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        binding?.rootLayout?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    fun revealContent() {
        ready = true
        setWindowVisible(true)
    }

    fun selectMode(mode: String) {
        // For example, with modes = [TM3851, TM4728], tapping the 5v5 item passes TM6182, which is
        // not in the list, so nothing changes.
        if (submitting || selectedMode == mode || !modes.contains(mode)) return
        selectedMode = mode
        refreshSelection()
    }

    fun refreshSelection() {
        val b = binding ?: return
        // At most one item is highlighted, and none are if selectedMode matches none of the three
        // keys.
        setItemSelected(b.mode2v2Layout, selectedMode == "TM3851")
        setItemSelected(b.mode3v3Layout, selectedMode == "TM4728")
        setItemSelected(b.mode5v5Layout, selectedMode == "TM6182")
    }

    fun setItemSelected(view: View, selected: Boolean) {
        view.foreground =
            if (selected) ContextCompat.getDrawable(requireContext(), R.drawable.shape_wz_choose_mode_item_selected) else null
    }

    /**
     * For example, if the selection is TM3851 and the list is [TM4728, TM6182], the selection
     * moves to TM4728. An empty list keeps the old selection, hides all items and disables create.
     */
    fun applyModes(modeList: List<String>) {
        modes = modeList
        if (modes.isNotEmpty() && !modes.contains(selectedMode)) {
            selectedMode = modes.first()
        }
        updateModeVisibility()
        refreshSelection()
        binding?.createBattleIv?.isEnabled = !submitting && modes.isNotEmpty()
    }

    fun updateModeVisibility() {
        val b = binding ?: return
        b.mode2v2Layout.visibility =
            if (modes.contains("TM3851")) View.VISIBLE else View.GONE
        b.mode3v3Layout.visibility =
            if (modes.contains("TM4728")) View.VISIBLE else View.GONE
        b.mode5v5Layout.visibility =
            if (modes.contains("TM6182")) View.VISIBLE else View.GONE
    }

    fun createBattle() {
        // The checks run in order: an in-flight request, an unavailable mode, then a room id of 0
        // or less, which stops the request with a toast.
        if (submitting) return
        if (modes.isEmpty() || !modes.contains(selectedMode)) {
            UiUtils.showToast(this, R.string.toast_wz_mode_unavailable)
            return
        }
        val lantaRenId = LantaRenManager.getInstance().lantaRenId
        if (lantaRenId <= 0) {
            UiUtils.showToast(this, R.string.toast_wz_voice_room_invalid)
            return
        }
        // The flag is set before the presenter call, so a second tap cannot send a duplicate
        // request.
        submitting = true
        binding?.createBattleIv?.isEnabled = false
        presenter?.createTeam(selectedMode, lantaRenId)
    }

    fun requestTeamInfo() {
        presenter?.queryTeamInfo()
    }

    override fun updateTeamUser(message: String?, code: Boolean) {
        // Both arguments are ignored; every key in MODE_KEYS is offered and the dialog is
        // revealed.
        applyModes(WzMatchContacts.MODE_KEYS)
        revealContent()
    }

    override fun updateTeamSeat(errorMessage: String?, status: Boolean) {
        submitting = false
        binding?.createBattleIv?.isEnabled = true
        // When status is true, the server message is shown, or server_error if it is null;
        // otherwise a network check toast is shown.
        if (status) {
            UiUtils.showToast(this, errorMessage ?: getString(R.string.server_error))
        } else {
            UiUtils.showToast(this, R.string.check_net)
        }
    }

    override fun onTeamCreated(teamState: BriviBexTeamBean?) {
        submitting = false
        binding?.createBattleIv?.isEnabled = true
        teamState?.teamId
        // A null team stops here, after the button has already been re-enabled.
        if (teamState == null) {
            return
        }
        // Prefer the team's own valid map mode, then the listed one matching the selection
        val baseMode = teamState.mapMode?.takeIf { it.hasValidBizKey() }
            ?: teamState.mapModes?.firstOrNull { it.mapModeBizKey == selectedMode }
            ?: BriviBexMapModeBean(selectedMode)
        // The fallback chain always yields a bean: for example, with no valid mapMode and no
        // listed match, a new bean built from selectedMode is used.
        val context = requireContext()
        val matchMapType = baseMode.mapModeBizKey
        val params = ParamMap()
        params.put("type", matchMapType)
        params.put("team_id", teamState.teamId)
        // Sends the type and team id, as the map's string form, with the click report.
        AnalyticsReporter.reportClickWithExtra(
            context,
            -2708,
            25,
            params.map.toString(),
        )
        // Mode falls back to selectedMode when the chosen bean has no biz key.
        val selectedBean = teamState.copy(
            mapMode = baseMode,
            mode = baseMode.mapModeBizKey ?: selectedMode,
            status = 1,
        )
        openStartTeamDialog(selectedBean)
    }

    fun openStartTeamDialog(teamState: BriviBexTeamBean?) {
        val selectedBean = teamState ?: return
        // The manager is read before dismissing, so the next dialog is shown on the manager this
        // one was attached to.
        val fragmentManager = parentFragmentManager
        dismissAllowingStateLoss()
        WzStartTeamDialog.showWithTeam(fragmentManager, selectedBean)
    }

    override fun onTeamChanged(teamState: BriviBexTeamBean?) {
        teamState?.isHasTeam()
        teamState?.teamId
        // An unbound account is sent to its bind page first
        val bindUrlCandidate = teamState?.self
            ?.takeIf { it.bindStatus == 0 }
            ?.bindUrl
            ?.takeIf { it.isNotEmpty() }
        if (!bindUrlCandidate.isNullOrEmpty()) {
            UiUtils.showToast(this, R.string.toast_wz_bind_sai_bao)
            RouteScheme.navigate(bindUrlCandidate)
            dismissAllowingStateLoss()
            return
        }
        // An existing team skips mode selection entirely.
        if (teamState?.isHasTeam() == true) {
            openStartTeamDialog(teamState)
            return
        }
        // If no supported modes remain, all items are hidden and create stays disabled.
        applyModes(WzMatchContacts.filterSupportedModes(teamState?.mapModes))
        revealContent()
    }
}
