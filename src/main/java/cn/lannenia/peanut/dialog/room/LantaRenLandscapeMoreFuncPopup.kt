/*
 * Builds a landscape-mode menu popup that acts on the LantaRenActivity found on the activity
 * stack. E() looks up that activity and wires three items: open a mini game, close the game, and
 * leave landscape. The last item also sends an analytics click report. Each handler calls o()
 * before it acts on the activity, and every room action is skipped when no activity was found.
 */
package cn.lannenia.peanut.dialog.room

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import android.view.View
import analytics2.AnalyticsReporter
import app.view.click.setClickListener
import cn.lannenia.common.view.xpopup.core.AttachPopupView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.LantaRenActivity
import cn.lannenia.peanut.module.lantaren.module.game.h5.route.H5GameRouteEvent
import app.h5game.H5GameMode
import app.dialog.support.ParamsFactory
import app.util.ActivityStack

class LantaRenLandscapeMoreFuncPopup(context: Context) : AttachPopupView(context) {
    /**
     * Resolved from the activity stack in E(). If no LantaRenActivity is found it stays null, and
     * the click handlers then skip their room actions.
     */
    private var activity: LantaRenActivity? = null

    override fun E() {
        // Resolve the voice room screen this popup acts on
        activity = ActivityStack.getInstance().getActivityOf(LantaRenActivity::class.java) as? LantaRenActivity
        findViewById<View>(R.id.miniGameTv).setClickListener {
            o()
            activity?.run {
                handleH5GameRoute(H5GameRouteEvent.openMiniGame())
            }
        }
        findViewById<View>(R.id.closeGameTv).setClickListener {
            o()
            activity?.run {
                closeGame(true)
            }
        }
        findViewById<View>(R.id.closeLandscapeTv).setClickListener {
            // The click is reported before the activity handles the exit route.
            openGameWeb(it.context)
            o()
            activity?.run {
                handleH5GameRoute(H5GameRouteEvent.exitLandscape())
            }
        }
    }

    /**
     * Only sends a click report and opens nothing. Its extra params hold the current game URL
     * under "game_id" and "screen" set to "0", serialized with toString.
     */
    private fun openGameWeb(context: Context?) {
        AnalyticsReporter.reportClickWithExtra(
            context,
            -15,
            25,
            ParamsFactory.createParams(
                "game_id", H5GameMode.getGameUrl(), "screen", "0"
            ).params.toString()
        )
    }

    @SuppressLint("SourceLockedOrientationActivity")
    fun resetOrientationToPortrait() {
        // Does nothing when no activity was found. Any exception thrown while setting the
        // orientation is printed and then swallowed.
        try {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_voice_room_landscape_more_func
    }
}
