/*
 * Hosts a game view that a DiscoGameBase produces. onCreate sets the binding's root view, observes
 * the manager's video view LiveData to put that view into the game container or clear it, and then
 * asks the manager to load a game for fixed game and room ids. The activity's resume, pause and
 * destroy callbacks are forwarded to the manager. showCommandDialog sends a state notification
 * through the manager's notifier and shows the outcome as a toast.
 */
package cn.lannenia.peanut.module.lantaren.module.game.disco.ui

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import cn.lannenia.peanut.dialog.BaseDialog
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.util.UiUtils
import com.lannenia.base.activity.BaseActivity
import app.ui.binding.QuickStartGameBinding
import support.CommonDialogListener
import game.disco.DiscoGameBase
import app.util.Logger3
import tech.renlefen.gip.core.ISudListenerNotifyStateChange

class QuickStartGameActivity : BaseActivity() {

    private val gameManager = DiscoGameBase()

    val binding by lazy {
        QuickStartGameBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.rootView)

        // initViews runs before initData, so the observer is already registered when loading
        // starts.
        initViews()
        initData()
    }

    private fun initViews() {
        gameManager.videoViewLiveData.observe(this) {
            addGameView(it)
        }
    }

    private fun initData() {
        val gameId = 10000
        val roomId = 1866330051351728130L
        gameManager.loadGame(this, gameId.toString(), roomId)
    }

    private fun addGameView(view: View?) {
        // A null view removes every child of the container. A non-null view is added to fill the
        // container.
        if (view == null) {
            binding.gameContainer.removeAllViews()
        } else {
            binding.gameContainer.addView(view, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onResume() {
        super.onResume()
        gameManager.onResume()
    }

    override fun onPause() {
        super.onPause()
        gameManager.onPause()
    }


    override fun onDestroy() {
        // The game manager is released before super.onDestroy, so its resources are freed before
        // the activity's own teardown.
        gameManager.release()
        super.onDestroy()
    }

    fun showCommandDialog() {
        val dialog: BaseDialog = CommonDialog(this)
        dialog.setTitle("指令测试")
        dialog.positiveText = "发送"
        dialog.negativeText = "取消"
        dialog.listener = object : CommonDialogListener() {
            override fun onConfirmClick() {
                // On confirm, this sends the take_microphone state with an empty payload. Success
                // toasts the returned data, and failure toasts the code and message; both outcomes
                // are also logged.
                gameManager.notifier.notifyStateChange(
                    "take_microphone", "",
                    object : ISudListenerNotifyStateChange {
                        override fun onSuccess(data: String?) {
                            Logger3.e( "------>$data")
                            UiUtils.showToast(data)
                        }

                        override fun onFailure(code: Int, msg: String?) {
                            Logger3.e("------>$code $msg")
                            UiUtils.showToast("$code $msg")
                        }

                    }
                )
            }
        }
        dialog.show()
    }

    override fun statusBarDark(): Boolean {
        return false
    }

    override fun fitsSystemWindows(): Boolean {
        return false
    }
}
