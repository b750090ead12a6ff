/*
 * Shows a full-screen, undimmed guide overlay that plays two looping PAG animations. Tapping
 * either animation reports a click event, calls the ConfirmListener and dismisses the dialog.
 * show() first dismisses any instance already found under the class-name tag, then shows a new one
 * carrying the listener. onStart makes the window edge-to-edge with transparent system bars. The
 * show and click reports share the JSON built from LantaRenManager's current game type and room
 * id.
 */
package cn.lannenia.peanut.module.lantaren.module.game.sud.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import analytics2.AnalyticsReporter
import app.common.util.AnimViewHelper
import app.anim.PagAssets
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import app.ui.binding.SudGameGuideBinding
import media.MediaLoader
import app.util.JsonParams

/**
 * 游戏新手引导弹框
 */
class SudGameGuideDialog : BaseDialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, so later view code reads it through a
     * local and returns early when it is null.
     */
    private var binding: SudGameGuideBinding? = null
    /**
     * Assigned only in show(), so an instance the FragmentManager recreates on its own has no
     * listener, and a confirm then only reports and dismisses.
     */
    private var listener: ConfirmListener? = null

    interface ConfirmListener {
        fun onConfirm()
    }

    override fun getStyle(): Int {
        return R.style.preview_package_full_screen_dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SudGameGuideBinding.inflate(inflater, container, false)
        return requireNotNull(binding).root
    }

    /**
     * Both animations are stopped before binding is cleared, because the views cannot be reached
     * afterwards; clearing listener means no confirm can reach the caller once the view is gone.
     */
    override fun onDestroyView() {
        binding?.apply {
            AnimViewHelper.stop(joinButtonPag)
            AnimViewHelper.stop(guideHandPag)
        }
        binding = null
        listener = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart because the dialog window exists by then; a missing dialog or window
        // skips the whole block.
        dialog?.window?.apply {
            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
            // Clearing the translucent-status flag and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
            // are what let the transparent bar colours below take effect.
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = android.graphics.Color.TRANSPARENT
            navigationBarColor = android.graphics.Color.TRANSPARENT
            // isNavigationBarContrastEnforced exists only from API 29, hence the guard.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                isNavigationBarContrastEnforced = false
            }
            // The flags are OR-ed onto the current ones so that existing flags are kept while
            // content is laid out behind the status and navigation bars.
            decorView.systemUiVisibility =
                decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding ?: return

        // 循环播放
        MediaLoader.withView(b.joinButtonPag).apply {
            setUrl(PagAssets.PagUrls.gameGuideJoinButtonUrl)
            // A repeat count of -1 is set on the view before loadPagImage starts playback.
            b.joinButtonPag.setRepeatCountSafely(-1)
        }.loadPagImage(b.joinButtonPag)
        MediaLoader.withView(b.guideHandPag).apply {
            setUrl(PagAssets.PagUrls.gameGuideHandUrl)
            b.guideHandPag.setRepeatCountSafely(-1)
        }.loadPagImage(b.guideHandPag)

        // 上报曝光
        reportGuideShow()

        // A single listener is shared by both views, so either tap takes the same confirm path.
        val listener = View.OnClickListener { finishWithCallback() }
        b.joinButtonPag.setOnClickListener(listener)
        b.guideHandPag.setOnClickListener(listener)
    }

    /**
     * Matches onStart: full size, centred, and dimAmount 0 so nothing behind is darkened.
     */
    override fun setAttributes(attributes: android.view.WindowManager.LayoutParams) {
        attributes.apply {
            width = android.view.WindowManager.LayoutParams.MATCH_PARENT
            height = android.view.WindowManager.LayoutParams.MATCH_PARENT
            gravity = Gravity.CENTER
            dimAmount = 0f
        }
    }

    /**
     * Called from onViewCreated, so each time the view is recreated another show event is
     * reported.
     */
    fun reportGuideShow() {
        AnalyticsReporter.reportViewWithExtra(
            context,
            -628,
            25,
            buildGameParams()
        )
    }

    fun reportGuideClick() {
        AnalyticsReporter.reportClickWithExtra(
            context,
            -628,
            25,
            buildGameParams()
        )
    }

    /**
     * A null game type is sent as an empty string, while the room id is put exactly as
     * LantaRenManager returns it.
     */
    private fun buildGameParams(): String {
        val sud = LantaRenManager.getInstance()
        return JsonParams().apply {
            put("game_type", sud.getGameType() ?: "")
            put("room_id", sud.getLantaRenId())
        }.json.toString()
    }

    /**
     * The report and the callback run before the dismiss, so the listener is called while the
     * dialog is still attached.
     */
    fun finishWithCallback() {
        reportGuideClick()
        listener?.onConfirm()
        dismissAllowingStateLoss()
    }

    companion object {
        fun show(fragmentManager: FragmentManager, listener: ConfirmListener?) {
            val oldFragment =
                fragmentManager.findFragmentByTag(SudGameGuideDialog::class.java.name)
            (oldFragment as? SudGameGuideDialog)?.dismissAllowingStateLoss()
            // Any exception from show is printed and swallowed, so no dialog appears and the
            // listener is never called.
            try {
                SudGameGuideDialog().apply {
                    this.listener = listener
                }.show(fragmentManager, SudGameGuideDialog::class.java.name)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }
}
