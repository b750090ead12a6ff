/*
 * A bottom-sheet dialog that shows an upload guide text for background music, built from a format
 * string and the current voice room's id and name. It provides a back button that dismisses the
 * dialog and a copy button that puts the displayed text on the clipboard and confirms with a
 * toast.
 */
package cn.lannenia.peanut.module.lantaren.module.bgmusic.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.clear.autoClearFrom
import app.net.ApiUrls
import app.ui.binding.WebUploadDialogBinding
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.utils.ClipboardUtils

class WebUploadMusicDialog : BaseDialogFragment() {

    /**
     * The binding is built lazily from the layout inflater, and both onCreateView and the click
     * handlers read it.
     */
    private val mBinding by autoClearFrom { WebUploadDialogBinding.inflate(layoutInflater) }

    override fun getStyle(): Int {
        return R.style.dialog_bottom_anim
    }

    override fun getLayout(): Int {
        return 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = mBinding.rootView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        bindClickListeners()
    }

    override fun setAttributes(params: WindowManager.LayoutParams) {
        super.setAttributes(params)
        // The height is five sixths of the screen, matching UploadMusicDialog; for example, a 2400
        // px display gives 2000 px.
        params.height = resources.displayMetrics.heightPixels * 5 / 6;
        params.windowAnimations = R.style.windowNoAnimationStyle
    }

    private fun initView() {
        // When there is no current room, the id and name arguments are passed to the format as
        // null.
        mBinding.urlText.text = String.format(
            ApiUrls.GuildRouteConstants.UPLOAD_MUSIC_GUIDE,
            LantaRenManager.getInstance().combineInfo?.voice_room?.voice_room_id,
            LantaRenManager.getInstance().combineInfo?.voice_room?.room_name,
        )
    }

    private fun bindClickListeners() {
        mBinding.backImage.setOnClickListener { dismissOnClick(it) }
        mBinding.copyText.setOnClickListener { copyGuideText(it) }
    }

    fun dismissOnClick(view: View) {
        dismiss()
    }

    fun copyGuideText(view: View) {
        // Copies the text currently shown, so the clipboard receives exactly what initView
        // rendered.
        ClipboardUtils.copyText(mBinding.urlText.text)
        UiUtils.showToast(this, getString(R.string.copied))
    }
}
