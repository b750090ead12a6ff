/*
 * Handles the battle-room check result. A successful response with a non-empty enterUrl closes the
 * matching dialogs and navigates to that URL. Any other response, or a request error, shows the
 * mode-choice dialog instead. Both paths need a live FragmentActivity from RouteScheme and do
 * nothing without one.
 */
package app.route

import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.module.lantaren.module.wz.WzBattleWaitingDialog
import cn.lannenia.peanut.module.lantaren.module.wz.WzChooseMatchTeamDialog
import cn.lannenia.peanut.module.lantaren.module.wz.WzChooseModeDialog
import cn.lannenia.peanut.module.lantaren.module.wz.WzConfirmDialog
import cn.lannenia.peanut.module.lantaren.module.wz.WzStartTeamDialog
import cn.lannenia.peanut.module.lantaren.module.wz.bean.BriviBexTeamChallengeBean
import app.net.HttpObserver
import app.log.LoggerUtil

// 王者荣耀对战码检测处理回调实例
class CheckWzBattleRoomCallback : HttpObserver<BriviBexTeamChallengeBean>() {

    override fun onNext(t: HttpResponse<BriviBexTeamChallengeBean>) {
        super.onNext(t)
        val activity = RouteScheme.getAliveFragmentActivity() ?: return
        // battleCode is non-null only when data reports success and enterUrl is non-empty, so an
        // empty string counts as no code.
        val battleCode = if (t.data?.isSuccess() == true) t.data?.enterUrl?.takeIf { it.isNotEmpty() } else null
        if (battleCode != null) {
            val fm = activity.supportFragmentManager
            // Close the waiting, confirm, team-match and start-team dialogs before leaving for the
            // battle URL.
            WzBattleWaitingDialog.dismissByTag(fm)
            WzConfirmDialog.dismissBeginGame(fm)
            WzChooseMatchTeamDialog.dismiss(fm)
            WzStartTeamDialog.dismissIfShown(fm)
            RouteScheme.navigate2(battleCode)
        } else {
            // Skips the fallback dialog once the FragmentManager has saved its state; onError
            // applies the same check.
            if (activity.supportFragmentManager.isStateSaved) return
            WzChooseModeDialog.show(activity.supportFragmentManager)
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        LoggerUtil.error("WzMatch", "SCHEME_WZ_KING_BATTLE_HOME: check battle room failed type=${e::class.java.simpleName}, message=${e.message}")
        val activity = RouteScheme.getAliveFragmentActivity() ?: return
        if (activity.supportFragmentManager.isStateSaved) return
        WzChooseModeDialog.show(activity.supportFragmentManager)
    }
}
