/*
 * Shows a full-height, bottom-anchored dialog that previews one owned dress-up item and offers
 * cancel and confirm buttons. show() stores the item in the arguments under "object", and
 * onViewCreated reads it back, fills in the text rows, wires the buttons and adds a preview view
 * chosen by data_type. Some previews create helpers only on first use: the SVGA player is attached
 * to svgaParent on the first play tap, and the image picker is built on the first upload tap and
 * gets activity results through onActivityResult. An upload result is written to tempAvatarUrl on
 * the item, and handleConfirmClick checks that field later. onDestroyView clears the SVGA helper
 * and releases AnalyticsTracker.
 */
package cn.lannenia.peanut.dialog

import app.chat.safe.AccountManager
import analytics2.AnalyticsReporter
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import gv0.AnalyticsTracker
import gv0.AudioCallback
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.common.span.ImageSpanHelper
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.PackageBean
import cn.lannenia.peanut.module.user.PhotoPicker as AvatarUploader
import cn.lannenia.peanut.util.UiUtils
import app.view.click.setClickListener
import click.setDebouncedClickListener
import com.lannenia.work.bean.SVGADialogBean
import app.ui.binding.LayoutNoPreviewSvgaBinding
import app.ui.binding.LayoutPreviewAvatarDressBinding
import app.ui.binding.PreviewAudioBinding
import app.ui.binding.PreviewDefaultBinding
import app.ui.binding.PreviewDynamicAvatarBinding
import app.ui.binding.PreviewMikeHaloBinding
import app.ui.binding.PreviewRoomDressUpDialogBinding
import app.ui.binding.PreviewTlBinding
import app.ui.binding.SvgaPreviewBinding
import app.util.DensityUtils
import app.util.JsonParams
import app.util.SystemUtils
import app.dialog.support.DefaultConfirmDialogCallback as ConfirmDialogListener
import app.dialog.support.DialogCallback
import cn.ralvitor.image.ImageLoader as ImageConfig
import gift.effect.SvgaPlaybackHelper

/**
 * 房间装扮预览弹窗：展示装扮预览，并提供取消与确认入口。
 */
class PreviewRoomDressUpDialog : BaseDialogFragment() {

    companion object {
        /**
         * Returns the shown fragment, so a caller can still call setDialogListener afterwards; the
         * listener is only read when a button is clicked. The "object" key must match the one
         * onViewCreated reads, or the dialog shows its bare layout with nothing wired.
         */
        fun show(fragmentManager: FragmentManager, packageBean: PackageBean): PreviewRoomDressUpDialog {
            val fragment = PreviewRoomDressUpDialog()
            val bundle = Bundle()
            bundle.putParcelable("object", packageBean)
            fragment.arguments = bundle
            fragment.show(fragmentManager, PreviewRoomDressUpDialog::class.java.name)
            return fragment
        }
    }

    /**
     * Assigned in getView; onViewCreated and ensureSvgaPlayer read it, so both need the view to
     * exist first.
     */
    private lateinit var viewBinding: PreviewRoomDressUpDialogBinding
    /**
     * May stay null; both click handlers use a safe call and still dismiss.
     */
    private var dialogListener: DialogCallback? = null
    /**
     * Null until the first SVGA play tap, then reused for every later tap, and cleared in
     * onDestroyView.
     */
    private var svgaAndPortrait: SvgaPlaybackHelper? = null
    /**
     * Built once by ensureImagePicker; its listener keeps the item and binding passed on that
     * first call.
     */
    private var imagePicker: AvatarUploader? = null

    open class DefaultDialogListener : ConfirmDialogListener()

    fun setDialogListener(dialogListener: DialogCallback) {
        this.dialogListener = dialogListener
    }


    /** 头像预览视图。 */
    private fun createAvatarView(roomDressUp: PackageBean): View {
        // The layout is inflated with a null parent, so its root layout attributes are ignored
        // until onViewCreated adds it to previewView.
        val binding = LayoutPreviewAvatarDressBinding.bind(layoutInflater.inflate(R.layout.layout_preview_avatar_dress, null))
        val avatarView = binding.avatarView
        val avatarUrl = AccountManager.getAvatar()
        //有SVGA显示SVGA 没有的话显示静态图
        val svgaPath =
            if (!roomDressUp.svga_anim_url.isNullOrEmpty()) roomDressUp.svga_anim_url
            else roomDressUp.icon_url
        // The user's own avatar is layered with the decoration. For example, an item with
        // svga_anim_url null and icon_url set passes icon_url instead.
        avatarView.setAvatarLayers(avatarUrl, svgaPath)
        return binding.root
    }


    /** 默认视图。 */
    private fun createDefaultView(roomDressUp: PackageBean): View {
        val binding = PreviewDefaultBinding.bind(layoutInflater.inflate(R.layout.layout_room_dress_up_preview_default, null))
        // CENTER_INSIDE applies to both icon loads below. The status tag uses its own FIT_CENTER
        // options.
        val imageOptions = ImageConfig.Options.defaults().apply {
            scaleType = ImageView.ScaleType.CENTER_INSIDE
        }

        if (!roomDressUp.bg_icon.isNullOrEmpty()) { //前景显示gif 背景显示静态图
            // With bg_icon present, bg_icon goes into iconImage and icon_url into giftPropsIcon.
            // Otherwise giftPropsIcon is never loaded and keeps its layout state.
            ImageLoader.getInstance().loadImage(context, binding.iconImage, roomDressUp.bg_icon, imageOptions)
            ImageLoader.getInstance().loadImage(context, binding.giftPropsIcon, roomDressUp.icon_url, imageOptions)
        } else { // 显示静态图
            ImageLoader.getInstance().loadImage(context, binding.iconImage, roomDressUp.icon_url, imageOptions)
        }

        // A price of 0 skips the status tag, so topTagImage shows whatever the layout defines.
        if (roomDressUp.price != 0) {
            ImageLoader.getInstance().loadImage(
                requireContext(),
                binding.topTagImage,
                roomDressUp.status_tag,
                ImageConfig.Options(0, 0, ImageView.ScaleType.FIT_CENTER)
            )
        }
        return binding.root
    }

    // 动态头像
    private fun createDynamicAvatarView(roomDressUp: PackageBean): View {
        val binding = PreviewDynamicAvatarBinding.bind(layoutInflater.inflate(R.layout.layout_preview_dynamic_avatar, null))
        // Taps on either view are debounced to 1000 ms. Each tap makes sure the picker exists and
        // then calls configure(true, true) on it again.
        binding.uploadLayout.setDebouncedClickListener(1000) {
            ensureImagePicker(roomDressUp, binding)
            refreshImagePicker()
        }
        binding.avatarIv.setDebouncedClickListener(1000) {
            // While the item is in use, tapping the avatar does nothing; only the upload area
            // still opens the picker.
            if (!roomDressUp.isUsing) {
                ensureImagePicker(roomDressUp, binding)
                refreshImagePicker()
            }
        }
        // With no existing limit-time avatar, the upload prompt shows. Otherwise the stored URL
        // loads with the flag left false, so tempAvatarUrl is not set from it.
        if (TextUtils.isEmpty(roomDressUp.limitTimeDynamicAvatar)) {
            binding.avatarIv.visibility = View.GONE
            binding.uploadLayout.visibility = View.VISIBLE
        } else {
            loadAvatarImage(url = roomDressUp.limitTimeDynamicAvatar, binding = binding)
        }
        return binding.root
    }

    // 声浪
    private fun createMikeHaloView(roomDressUp: PackageBean): View {
        val binding = PreviewMikeHaloBinding.bind(layoutInflater.inflate(R.layout.layout_preview_mike_halo, null))
        // Only the user's avatar is set here. The halo animation comes from svga_anim_url and
        // loads into mikeView.
        binding.ivAvatar.setAvatarLayers(AccountManager.getAvatar())
        ImageLoader.getInstance().load(requireContext(), binding.mikeView, roomDressUp.svga_anim_url)
        return binding.root
    }


    private fun createNoPreviewView(roomDressUp: PackageBean): View {
        val binding = LayoutNoPreviewSvgaBinding.bind(layoutInflater.inflate(R.layout.layout_no_preview_svga, null))
        // TextUtils.isEmpty treats null as empty, so exactly one of the two views stays visible:
        // the static icon_url image or the svga_anim_url animation.
        if (TextUtils.isEmpty(roomDressUp.svga_anim_url)) {
            binding.svgaImageView.visibility = View.GONE
            binding.iconView.visibility = View.VISIBLE
            ImageLoader.getInstance().load(requireContext(), binding.iconView, roomDressUp.icon_url)
        } else {
            binding.iconView.visibility = View.GONE
            binding.svgaImageView.visibility = View.VISIBLE
            ImageLoader.getInstance().load(requireContext(), binding.svgaImageView, roomDressUp.svga_anim_url)
        }
        return binding.root
    }

    /** 兜底视图：委托默认视图兜底。 */
    private fun createFallbackView(roomDressUp: PackageBean): View {
        // Any data_type without its own builder ends up here.
        return createDefaultView(roomDressUp)
    }

    private fun createSvgaView(roomDressUp: PackageBean): View {
        // Only the static icon loads up front; the animation plays when clickPreviewIcon is
        // tapped.
        val layoutPreviewSvgaBinding = SvgaPreviewBinding.bind(layoutInflater.inflate(R.layout.layout_preview_svga, null))
        ImageLoader.getInstance().load(requireContext(), layoutPreviewSvgaBinding.iconView, roomDressUp.icon_url)
        layoutPreviewSvgaBinding.clickPreviewIcon.setOnClickListener {
            playSvgaPreview(roomDressUp)
        }
        return layoutPreviewSvgaBinding.root
    }

    private fun playSvgaPreview(roomDressUp: PackageBean) {
        // ensureSvgaPlayer runs first, so the !! below never meets null. Each tap enqueues another
        // "NORMAL" entry, so fast repeated taps queue several plays.
        ensureSvgaPlayer()
        svgaAndPortrait!!.enqueue(SVGADialogBean("NORMAL", roomDressUp.svga_anim_url, ImageView.ScaleType.FIT_CENTER))
    }


    private fun createTextView(roomDressUp: PackageBean): View {
        val previewTlBinding = PreviewTlBinding.bind(layoutInflater.inflate(R.layout.layout_preview_tl, null))
        ImageLoader.getInstance().load(requireContext(), previewTlBinding.avatarView, AccountManager.getAvatar())
        previewTlBinding.nickTv.text = AccountManager.getNickName()
        val contentStr = StringBuilder()
            .append(getString(R.string.txt_pre_default))
            .append("[${roomDressUp.svga_anim_url}]")
        val ssContentStr = SpannableString(contentStr)
        // Width and height are in dp and fall back to 16 dp when null or when the conversion
        // throws. A width of 24 becomes dpToPx(24f), while null becomes dpToPx(16f).
        val finalW = try {
            DensityUtils.dpToPx(requireContext(), roomDressUp.width?.toFloat() ?: 16f)
        } catch (e: Exception) {
            DensityUtils.dpToPx(requireContext(), 16f)
        }
        val finalH = try {
            DensityUtils.dpToPx(requireContext(), roomDressUp.height?.toFloat() ?: 16f)
        } catch (e: Exception) {
            DensityUtils.dpToPx(requireContext(), 16f)
        }
        // The spans are applied to ssContentStr first; only after that is the string assigned to
        // contentTv.
        ImageSpanHelper.applyImageSpansClearable(
            requireContext(),
            previewTlBinding.contentTv,
            true,
            ssContentStr,
            finalW,
            finalH
        )
        previewTlBinding.contentTv.text = ssContentStr
        return previewTlBinding.root
    }

    // 进场音效
    private fun createAudioView(roomDressUp: PackageBean): View {
        val binding = PreviewAudioBinding.bind(layoutInflater.inflate(R.layout.layout_preview_audio, null))
        val imageOptions = ImageConfig.Options.defaults().apply {
            scaleType = ImageView.ScaleType.FIT_XY
        }
        // FIT_XY stretches the cover to fill coverImg.
        ImageLoader.getInstance().loadImage(context, binding.coverImg, roomDressUp.icon_url, imageOptions)
        binding.playIcon.setClickListener {
            // 正在播放时点击停止，否则开始播放
            if (AnalyticsTracker.isPlaying()) {
                // The report is sent before acting: 1 when a tap stops playback, 0 when it starts
                // it.
                reportPlayAction(1)
                AnalyticsTracker.stop()
            } else {
                reportPlayAction(0)
                // With enterAudioUrl null, the start is still reported but nothing plays and the
                // icon stays as it is.
                roomDressUp.enterAudioUrl?.let { audioUrl ->
                    AnalyticsTracker.play(audioUrl, object : AudioCallback() {
                        override fun onComplete() {
                            super.onComplete()
                            // Both completion and error put the play icon back. Only onStart
                            // switches it to the stop icon.
                            binding.playIcon.setImageResource(R.drawable.icon_video_play)
                        }

                        override fun onError() {
                            super.onError()
                            binding.playIcon.setImageResource(R.drawable.icon_video_play)
                        }

                        override fun onStart() {
                            super.onStart()
                            binding.playIcon.setImageResource(R.drawable.icon_video_stop)
                        }
                    })
                }
            }
        }
        return binding.root
    }


    /**
     * Sends {"play": state} with the fixed arguments -300 and 30; createAudioView passes 0 or 1.
     */
    private fun reportPlayAction(state: Int) {
        val params = JsonParams()
        params.put("play", state)
        AnalyticsReporter.reportClickWithExtra(
            context,
            -300,
            30,
            params.json.toString()
        )
    }

    /**
     * The dialog uses the bottom-animation style.
     */
    override fun getStyle(): Int {
        return R.style.dialog_bottom_anim
    }

    /**
     * Stores the binding so onViewCreated and ensureSvgaPlayer can reach previewView and
     * svgaParent.
     */
    override fun getView(inflater: LayoutInflater, container: ViewGroup?): View {
        this.viewBinding = PreviewRoomDressUpDialogBinding.inflate(inflater)
        return viewBinding.root
    }

    /**
     * Until the picker has been created, results are only passed to super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        imagePicker?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Both calls are made whether or not an SVGA or audio preview was shown; the SVGA helper is
     * cleared only if it exists.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        svgaAndPortrait?.clear()
        AnalyticsTracker.release()
    }

    private fun ensureSvgaPlayer() {
        // 延迟初始化动画播放器
        if (svgaAndPortrait == null) {
            // Plays inside viewBinding.svgaParent, which belongs to the dialog's own layout rather
            // than the preview view.
            svgaAndPortrait = SvgaPlaybackHelper(
                requireContext(),
                viewBinding.svgaParent,
                false
            )
        }
    }

    private fun ensureImagePicker(
        roomDressUp: PackageBean?,
        binding: PreviewDynamicAvatarBinding
    ) {
        // 按需创建头像选择器
        if (imagePicker == null) {
            // Created with uploads disabled. Of the listener's callbacks, only onUploadComplete
            // acts: it passes true so the uploaded URL is also saved as tempAvatarUrl.
            imagePicker = AvatarUploader(requireActivity(), 1, 1)
            imagePicker?.setUploadEnabled(false)
            imagePicker?.setListener(object : AvatarUploader.PhotoPickerListener {
                override fun onImageCaptured(imagePath: String?) {
                }

                override fun onImageCropped(path: String) {
                }

                override fun onUploadComplete(url: String, contentMd5: String) {
                    loadAvatarImage(roomDressUp, url, binding, true)
                }

                override fun onImagesSelected(imagePaths: MutableList<String>?) {
                }

            })
        }
    }

    /**
     * 加载动态头像。
     *
     * @param isLimitTimeDynamicAvatar 为 true 时回填 tempAvatarUrl。
     */
    fun loadAvatarImage(
        roomDressUp: PackageBean? = null,
        url: String?,
        binding: PreviewDynamicAvatarBinding,
        isLimitTimeDynamicAvatar: Boolean = false
    ) {
        // Nothing happens for an empty URL or a context that is no longer alive, and the upload
        // prompt stays as it was.
        if (UiUtils.isNotEmpty(url) && SystemUtils.isContextAlive(context)) {
            // The scale type is set on the getSharedImageOptions() result before that same getter
            // supplies the options for this load.
            UiUtils.getSharedImageOptions().scaleType = ImageView.ScaleType.CENTER

            ImageLoader.getInstance().loadImage(
                context,
                binding.avatarIv,
                url,
                UiUtils.getSharedImageOptions()
            )
            // A successful call swaps the upload prompt for the avatar image.
            binding.uploadLayout.visibility = View.GONE
            binding.avatarIv.visibility = View.VISIBLE
            // tempAvatarUrl is written only on the upload path; the stored avatar loaded at build
            // time does not set it.
            if (isLimitTimeDynamicAvatar) {
                roomDressUp?.tempAvatarUrl = url
            }
        }
    }

    private fun refreshImagePicker() {
        imagePicker?.configure(true, true)
    }

    private fun handleCancelClick() {
        // The listener is told first, then the dialog closes.
        dialogListener?.onCancelClick()
        dismiss()
    }

    /**
     * A click is always reported first, with prop_id and state set to 1 when the item is in use,
     * else 0.
     */
    private fun handleConfirmClick(bean: PackageBean) {
        // 上报点击事件
        val params = JsonParams()
        params.put("prop_id", bean.id)
        params.put("state", if (bean.isUsing) 1 else 0)
        AnalyticsReporter.reportClickWithExtra(
            context,
            -301,
            30,
            params.json.toString()
        )
        // 判断动态头像是否存在再执行下一步操作
        if (bean.isLimitTimeDynamicAvatar) {
            // A limit-time dynamic avatar needs either an uploaded tempAvatarUrl or an existing
            // limitTimeDynamicAvatar. If both are empty, a toast shows, the dialog stays open and
            // the listener is not called.
            if (bean.tempAvatarUrl.isNullOrEmpty() &&
                bean.limitTimeDynamicAvatar.isNullOrEmpty()
            ) {
                UiUtils.showToast(this, R.string.txt_ai_picture_error)
                return
            }
        }
        // Passes null, so the uploaded URL reaches the caller only through tempAvatarUrl on the
        // item.
        dialogListener?.onConfirmWithData(null)
        dismiss()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        // Set after super so the full height overrides what the base class sets. The topSpace area
        // above the panel then closes the dialog when tapped.
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without the argument the method returns here, leaving the buttons and top space without
        // listeners.
        val packageBean = arguments?.getParcelable<PackageBean>("object") ?: return

        viewBinding.topSpace.setOnClickListener {
            dismiss()
        }

        viewBinding.run {
            noText.text = packageBean.operate_btn_tip_left
            yesText.text = packageBean.operate_btn_tip

            if (!packageBean.desc.isNullOrEmpty()) {
                subContentText.visibility = View.VISIBLE
                subContentText.text = packageBean.desc
            } else {
                subContentText.visibility = View.GONE
            }

            noText.setOnClickListener {
                handleCancelClick()
            }
            yesText.setOnClickListener {
                handleConfirmClick(packageBean)
            }

            nameText.text = packageBean.name
            // The owned amount is formatted through the count_holder string.
            countText.text = getString(R.string.count_holder, packageBean.amount)
            outDateText.text = packageBean.expire_tip
            // An empty expire_tip hides both the expiry text and the divider next to it.
            outDateText.visibility = if (UiUtils.isNotEmpty(packageBean.expire_tip)) View.VISIBLE else View.GONE
            splitLine.visibility = if (UiUtils.isNotEmpty(packageBean.expire_tip)) View.VISIBLE else View.GONE
            if (!packageBean.expire_color.isNullOrEmpty()) {
                try {
                    // A color string that cannot be parsed makes Color.parseColor throw; the catch
                    // keeps the default color, while a value like "#FF0000" turns the text red.
                    outDateText.setTextColor(Color.parseColor(packageBean.expire_color))
                } catch (_: Exception) {

                }
            }
            // Each type gets its own preview; any other type falls back to the default one.
            previewView.addView(
                when (packageBean.data_type) {
                    PackageBean.MIKE_HALO -> createMikeHaloView(packageBean)
                    PackageBean.TAIL_LIGHT -> createTextView(packageBean)
                    PackageBean.ROOM_ENTER_AUDIO -> createAudioView(packageBean)
                    PackageBean.COLORFUL_NICK_NAME -> createNoPreviewView(packageBean)
                    PackageBean.AVATAR_DRESS -> createAvatarView(packageBean)
                    PackageBean.LIMIT_TIME_DYNAMIC_AVATAR -> createDynamicAvatarView(packageBean)
                    // Both types share the tap-to-play SVGA preview.
                    PackageBean.HOME_PLUS, PackageBean.INCOME_ANIMATION -> createSvgaView(packageBean)
                    else -> createFallbackView(packageBean)
                }
            )
        }
    }

}
