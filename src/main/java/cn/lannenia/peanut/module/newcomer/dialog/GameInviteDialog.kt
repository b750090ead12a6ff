/*
 * Shows a fixed-width, centered game invitation dialog that only closes through its close button
 * or by picking a game. The invitation comes from the fragment arguments and fills the title, the
 * highlighted description and a horizontal list of games. Picking a game reports a click, routes
 * to that game's scheme and dismisses. The width set in onViewCreated feeds both the item width in
 * initView and the window width in setAttributes.
 */
package cn.lannenia.peanut.module.newcomer.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.chat.safe.KeyValueManager
import app.route.RouteScheme
import app.ui.binding.DialogGameInviteBinding
import click.ClickUtils as ClickUtil
import cn.lannenia.common.CommonUtils
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.im.ui.chatemoji.ReportParams
import cn.lannenia.peanut.module.homev3.recommend.bean.GameInvitation
import cn.lannenia.peanut.module.homev3.recommend.bean.GameItem
import cn.lannenia.peanut.module.newcomer.adapter.GameInviteAdapter
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.utils.ScreenUtil
import analytics2.AnalyticsReporter

class GameInviteDialog : BaseDialogFragment() {

    private lateinit var binding: DialogGameInviteBinding
    private var invitation: GameInvitation? = null
    private var adapter: GameInviteAdapter? = null
    /**
     * Screen width minus dp(60), in pixels; it stays 0 until onViewCreated runs.
     */
    private var dialogWidth = 0

    companion object {
        const val itemSpacing = 9
        const val secondarySceneId = 21
        const val sceneId = 30
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogGameInviteBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With a 1080 px screen and UiUtils.dp(60) giving 180, this is 900, so the items in
        // initView are (900 - 180) / 3 = 240 px wide.
        dialogWidth = ScreenUtil.getScreenWidth(requireContext()) - UiUtils.dp(60)
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside taps are ignored, so only the close button or a game pick can
        // dismiss.
        isCancelable = false
        initView()
        setupCloseButton()
    }

    private fun initView() {
        val arguments = arguments
        // Missing arguments or a "from" flag that is absent or false both take the home branch.
        if (arguments?.getBoolean("from") == true) {
            KeyValueManager.setShowFunnyGameInvite()
        } else {
            KeyValueManager.setShowHomeGameInvite()
        }
        // If no invitation was passed, the title, description and list are all bound from null.
        this.invitation = arguments?.getParcelable("object")
        // Takes a further dp(60) off for spacing and divides by 3, so about three items fit
        // across.
        val itemWidth = (dialogWidth - UiUtils.dp(60)) / 3
        adapter = GameInviteAdapter(itemWidth)
        binding.gameList.addItemDecoration(
            UiUtils.createGridItemDecoration(
                requireContext(),
                itemSpacing,
                isIncludeEdge = false,
                isVertical = false
            )
        )
        binding.gameList.adapter = adapter
        // Tracks first, then routes, then dismisses, so the click is reported while the dialog
        // still has a context.
        adapter?.setOnItemClickListener { _, _, position ->
            val item = adapter?.getItem(position) as GameItem?
            trackGameClick(item?.gameType)
            // A null item or scheme still reaches the router as null.
            RouteScheme.navigate(item?.scheme, null)
            dismiss()
        }
        binding.titleText.text = invitation?.title
        binding.descText.text = CommonUtils.applyHighlightSpans(
            requireContext(),
            invitation?.desc,
            invitation?.highlightTextList,
            0,
            null
        )
        adapter?.setNewData(invitation?.items)
        trackDialogShow()
    }

    private fun setupCloseButton() {
        // Throttled click: repeated taps within 1000 ms are ignored
        ClickUtil.setOnThrottleClickListener(binding.closeImage, 1000, View.OnClickListener {
            dismiss()
        })
    }

    private fun trackGameClick(gameType: String?) {

        // The game type goes in the extra parameters and may be null when the item or its type is
        // missing.
        val params = ReportParams.createParams("game_type", gameType)
        AnalyticsReporter.reportClickWithExtra(
            requireContext(),
            -8,
            sceneId,
            params.params.toString()
        )
    }

    private fun trackDialogShow() {
        AnalyticsReporter.reportView(
            requireContext(),
            -7,
            sceneId
        )
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.CENTER
        // Uses the width computed in onViewCreated; before that it is 0.
        attributes.width = dialogWidth
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
    }
}
