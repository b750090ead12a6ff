/*
 * Shows a full-screen preview of one package item, read from the fragment arguments under the key
 * "object". onViewCreated fills the shared header (kind tag, name, price for gifts, count and a
 * coloured expiry tip), then chooses a per-type preview view and adds it to previewLayout. Some
 * preview builders also touch dialog state: the SVGA types reveal previewText, which lazily
 * creates svgaPlayer, and the dynamic-avatar type lazily creates uploadManager, whose upload
 * result lands in the bean's tempAvatarUrl for onConfirmClick to check. Tapping the root cancels,
 * and the button confirms; both then dismiss. onDestroyView clears the SVGA player and releases
 * the audio tracker.
 */
package cn.lannenia.peanut.dialog

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView

import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope

import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.common.span.ImageSpanHelper
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.PackageBean
import cn.lannenia.peanut.module.user.PhotoPicker
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.utils.ScreenUtil

import com.lannenia.work.bean.SVGADialogBean

import app.util.DensityUtils
import app.util.JsonParams
import app.util.SystemUtils

import cn.ralvitor.image.ImageLoader as ImageConfig

import app.file.gif.GifFileChecker

import app.ui.binding.LayoutNoPreviewSvgaBinding
import app.ui.binding.LayoutPreviewAvatarDressBinding
import app.ui.binding.PreviewAudioBinding
import app.ui.binding.PreviewDefaultBinding
import app.ui.binding.PreviewDynamicAvatarBinding
import app.ui.binding.PreviewMikeHaloBinding
import app.ui.binding.PreviewPackageBinding
import app.ui.binding.PreviewTlBinding
import app.ui.binding.SvgaPackagePreviewBinding

import app.dialog.support.DefaultConfirmDialogCallback as ConfirmDialogListener
import app.dialog.support.DialogCallback

import app.view.click.setClickListener
import click.setDebouncedClickListener

import app.chat.safe.AccountManager

import analytics2.AnalyticsReporter

import gift.effect.SvgaPlaybackHelper

import gv0.AnalyticsTracker
import gv0.AudioCallback

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.io.File

class PreviewPackageDialog : BaseDialogFragment() {
    private lateinit var mViewBinding: PreviewPackageBinding
    /**
     * Created on the first SVGA preview tap by initSvgaPlayer and reused afterwards; it is cleared
     * in onDestroyView.
     */
    private var svgaPlayer: SvgaPlaybackHelper? = null
    /**
     * Created on the first upload tap by initUploadManager. onActivityResult forwards activity
     * results to it.
     */
    private var uploadManager: PhotoPicker? = null
    private var dialogListener: DialogCallback? = null
    /**
     * Local path of the first picked image, kept from onImagesSelected until onUploadComplete has
     * checked its size; it is reset to null after each completed upload is handled.
     */
    private var uploadUrl: String? = null

    companion object {
        const val TAG = "PreviewPackageDialog"

        /**
         * The bean is stored under "object", the same key onViewCreated reads. The fragment tag is
         * the class name, not TAG.
         */
        fun show(manager: FragmentManager, data: PackageBean): PreviewPackageDialog {
            val dialog = PreviewPackageDialog()
            dialog.arguments = Bundle().apply { putParcelable("object", data) }
            dialog.show(manager, PreviewPackageDialog::class.java.name)
            return dialog
        }
    }

    fun setDialogListener(callback: DialogCallback) {
        dialogListener = callback
    }

    /**
     * Adds no members to the default confirm callback; because it is open, a caller can subclass
     * it and override only the callbacks it needs.
     */
    open class NoOpDialogListener : ConfirmDialogListener()

    override fun getStyle(): Int = R.style.preview_package_full_screen_dialog

    /**
     * mViewBinding is lateinit, so every other method that touches it depends on this inflation
     * having run first.
     */
    override fun getView(inflater: LayoutInflater, bindingContainer: ViewGroup?): View {
        mViewBinding = PreviewPackageBinding.inflate(inflater)
        return mViewBinding.root
    }

    /**
     * Forwards every result to the picker, if one exists, so that selections started by it reach
     * its listener.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        uploadManager?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a bean the method returns before any listener is set, so the root does not
        // dismiss on tap either.
        val packageBean = arguments?.getParcelable<PackageBean>("object") ?: return
        // Content width is 84% of the screen width, truncated: a 1080 px screen gives 907 px.
        mViewBinding.contentLayout.run {
            (layoutParams as? ViewGroup.LayoutParams)?.let { params ->
                params.width = (ScreenUtil.getScreenWidth(requireContext()) * 0.84f).toInt()
                layoutParams = params
            }
        }
        // The binding field is nullable, so the kind tag exists only in some layout variants; the
        // tag is hidden when item_kind is null or empty.
        mViewBinding.kindText?.let { kindText ->
            val shouldShow = !packageBean.item_kind.isNullOrEmpty()
            kindText.isVisible = shouldShow
            kindText.text = packageBean.item_kind
            kindText.background = GradientDrawable().apply {
                cornerRadius = UiUtils.getDimenPx(R.dimen.dimen_50_dp).toFloat()
                setColor(ColorStateList.valueOf(UiUtils.getColorRes(R.color.white_10)))
                setStroke(UiUtils.getDimenPx(R.dimen.dimen_0_5_dp), UiUtils.getColorRes(R.color.color_949ca7_33))
            }
        }
        // Gradient for the preview button, which only buildSvgaPackagePreview makes visible.
        mViewBinding.previewText.background = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            intArrayOf(
                UiUtils.getColorRes(R.color.color_d5ab73),
                UiUtils.getColorRes(R.color.color_a83098),
                UiUtils.getColorRes(R.color.color_0a28a1)
            )
        ).apply { cornerRadius = UiUtils.getDimenPx(R.dimen.dimen_15_dp).toFloat() }
        mViewBinding.buttonText.text = packageBean.operate_btn_tip
        // A tap anywhere outside the content counts as cancel.
        mViewBinding.root.setOnClickListener { onCancelClick(it) }
        // Swallow clicks so they do not reach the dismissing root
        mViewBinding.contentLayout.setOnClickListener { }
        // svgaParent also consumes taps, so touching a playing animation does not dismiss the
        // dialog.
        mViewBinding.svgaParent.setOnClickListener { }
        mViewBinding.buttonText.setOnClickListener { onConfirmClick(packageBean, it) }
        mViewBinding.nameText.text = packageBean.name
        // Price and diamond icon appear only for the GIFT type.
        if (packageBean.data_type == "GIFT") {
            mViewBinding.diamondIcon.visibility = View.VISIBLE
            mViewBinding.priceText.visibility = View.VISIBLE
            mViewBinding.priceText.text = packageBean.price.toString()
        } else {
            mViewBinding.diamondIcon.visibility = View.GONE
            mViewBinding.priceText.visibility = View.GONE
        }
        // Subtitle is the count text, plus "  |  " and the expiry tip when one exists. The tip
        // colour comes from expire_color, else expireTipRgb, else white_60; parseColor throws on
        // an unparsable string, which also falls back to white_60. For example, expire_color
        // "#FF0000" paints the tip red.
        SpannableStringBuilder(getString(R.string.count_holder, packageBean.amount)).apply {
            if (packageBean.expire_tip.isNullOrEmpty()) return@apply
            append("  |  ")
            val color = try {
                when {
                    packageBean.expire_color.isNullOrEmpty().not() -> Color.parseColor(packageBean.expire_color)
                    packageBean.expireTipRgb.isNullOrEmpty().not() -> Color.parseColor(packageBean.expireTipRgb)
                    else -> UiUtils.getColorRes(R.color.white_60)
                }
            } catch (e: Exception) {
                UiUtils.getColorRes(R.color.white_60)
            }
            append(packageBean.expire_tip, ForegroundColorSpan(color), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }.also {
            mViewBinding.subContentText.text = it
        }
        // Some builders change mViewBinding as a side effect, so this call must come after the
        // header setup.
        mViewBinding.previewLayout.addView(buildPreviewView(packageBean))
    }

    /**
     * Makes the window fill the screen edge to edge, with transparent system bars, and lets
     * content lay out behind the status and navigation bars.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = Color.TRANSPARENT
            navigationBarColor = Color.TRANSPARENT
            // This property exists only from API 29.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                isNavigationBarContrastEnforced = false
            }
            decorView.apply {
                systemUiVisibility = systemUiVisibility or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops SVGA playback and releases the audio player so that neither outlives the view.
        svgaPlayer?.clear()
        AnalyticsTracker.release()
    }

    override fun setAttributes(lp: WindowManager.LayoutParams) {
        super.setAttributes(lp)
        lp.run {
            height = WindowManager.LayoutParams.MATCH_PARENT
            width = WindowManager.LayoutParams.MATCH_PARENT
        }
    }

    /**
     * Dispatches on data_type. Any unlisted or null type gets the default preview.
     */
    private fun buildPreviewView(packageBean: PackageBean): View {
        return when (packageBean.data_type) {
            "MIKE_HALO" -> buildMikeHaloPreview(packageBean)
            "TAIL_LIGHT" -> buildTailLightPreview(packageBean)
            "ROOM_ENTRY_VOCAL" -> buildAudioPreview(packageBean)
            "COLORFUL_NICK_NAME" -> buildColorfulNickPreview(packageBean)
            "AVATAR_DRESS" -> buildAvatarDressPreview(packageBean)
            "LIMIT_TIME_DYNAMIC_AVATAR" -> buildDynamicAvatarPreview(packageBean)
            "HOME_PLUS", "INCOME_ANIMATION" -> buildSvgaPackagePreview(packageBean)
            else -> buildDefaultPreview(packageBean)
        }
    }

    private fun buildAvatarDressPreview(data: PackageBean): View {
        val viewBinding = LayoutPreviewAvatarDressBinding.bind(
            layoutInflater.inflate(R.layout.layout_preview_avatar_dress, null)
        )
        // The user's avatar is layered with the SVGA url when present, otherwise with the static
        // icon.
        viewBinding.avatarView.setAvatarLayers(
            AccountManager.getAvatar(),
            if (!data.svga_anim_url.isNullOrEmpty()) data.svga_anim_url else data.icon_url
        )
        return viewBinding.root
    }

    private fun buildTailLightPreview(packageBean: PackageBean): View {
        val viewBinding = PreviewTlBinding.bind(
            layoutInflater.inflate(R.layout.layout_preview_tl, null)
        )
        ImageLoader.getInstance().loadBasic(requireContext(), viewBinding.avatarView, AccountManager.getAvatar())
        viewBinding.nickTv.text = AccountManager.getNickName()
        // The preview text is the default string followed by the item url in brackets. The span
        // and a size are handed to ImageSpanHelper. Width and height are in dp and fall back to 16
        // when missing or when conversion throws.
        val imageUrl = if (!packageBean.svga_anim_url.isNullOrEmpty()) packageBean.svga_anim_url else packageBean.icon_url
        val replace = getString(R.string.txt_pre_default) + "[$imageUrl]"
        val span = SpannableString(replace)
        ImageSpanHelper.applyImageSpansClearable(
            requireContext(),
            viewBinding.contentTv, true, span,
            DensityUtils.dpToPx(
                requireContext(), try { packageBean.width?.toFloat() ?: 16f } catch (e: Exception) { 16f }
            ),
            DensityUtils.dpToPx(
                requireContext(), try { packageBean.height?.toFloat() ?: 16f } catch (e: Exception) { 16f }
            )
        )
        viewBinding.contentTv.text = span
        return viewBinding.root
    }

    private fun buildDynamicAvatarPreview(packageBean: PackageBean): View {
        val viewBinding = PreviewDynamicAvatarBinding.bind(
            layoutInflater.inflate(R.layout.layout_preview_dynamic_avatar, null)
        )
        // Both taps create the picker if needed and then call resetUpload. The avatar tap does
        // this only while the item is not in use, and each listener ignores repeats within 1000
        // ms.
        viewBinding.uploadLayout.setDebouncedClickListener(1000) {
            initUploadManager(packageBean, viewBinding)
            resetUpload()
        }
        viewBinding.avatarIv.setDebouncedClickListener(1000) {
            if (packageBean.isUsing.not()) {
                initUploadManager(packageBean, viewBinding)
                resetUpload()
            }
        }
        // With no saved avatar the upload placeholder shows. Otherwise the saved one is shown with
        // no bean, so tempAvatarUrl stays untouched.
        if (packageBean.limitTimeDynamicAvatar.isNullOrEmpty()) {
            viewBinding.avatarIv.isVisible = false
            viewBinding.uploadLayout.isVisible = true
        } else {
            showUploadedAvatar(null, packageBean.limitTimeDynamicAvatar, viewBinding)
        }
        return viewBinding.root
    }

    private fun buildDefaultPreview(packageBean: PackageBean): View {
        val viewBinding = PreviewDefaultBinding.bind(
            layoutInflater.inflate(R.layout.layout_preview_default, null)
        )
        val defaultOptions = ImageConfig.Options.defaults().apply {
            scaleType = ImageView.ScaleType.FIT_XY
        }
        // With a bg_icon, the background goes into iconImage and the item icon into giftPropsIcon;
        // otherwise the item icon fills iconImage.
        if (packageBean.bg_icon.isNullOrEmpty()) {
            ImageLoader.getInstance().loadInto(context, viewBinding.iconImage, packageBean.icon_url, defaultOptions)
        } else {
            ImageLoader.getInstance().loadInto(context, viewBinding.iconImage, packageBean.bg_icon, defaultOptions)
            ImageLoader.getInstance().loadInto(context, viewBinding.giftPropsIcon, packageBean.icon_url, defaultOptions)
        }
        // The status tag is loaded only for priced items (price not 0).
        if (packageBean.price != 0) {
            ImageLoader.getInstance().loadInto(
                requireContext(), viewBinding.topTagImage, packageBean.status_tag,
                ImageConfig.Options(0, 0, ImageView.ScaleType.FIT_CENTER)
            )
        }
        return viewBinding.root
    }

    private fun buildMikeHaloPreview(packageBean: PackageBean): View {
        val viewBinding = PreviewMikeHaloBinding.bind(
            layoutInflater.inflate(R.layout.layout_preview_mike_halo, null)
        )
        viewBinding.ivAvatar.setAvatarLayers(AccountManager.getAvatar())
        ImageLoader.getInstance().loadBasic(requireContext(), viewBinding.mikeView, packageBean.svga_anim_url)
        return viewBinding.root
    }

    private fun buildColorfulNickPreview(packageBean: PackageBean): View {
        val viewBinding = LayoutNoPreviewSvgaBinding.bind(
            layoutInflater.inflate(R.layout.layout_no_preview_svga, null)
        )
        if (packageBean.svga_anim_url.isNullOrEmpty()) {
            viewBinding.svgaImageView.visibility = View.GONE
            viewBinding.iconView.visibility = View.VISIBLE
            ImageLoader.getInstance().loadBasic(requireContext(), viewBinding.iconView, packageBean.icon_url)
        } else {
            viewBinding.iconView.visibility = View.GONE
            viewBinding.svgaImageView.visibility = View.VISIBLE
            ImageLoader.getInstance().loadBasic(requireContext(), viewBinding.svgaImageView, packageBean.svga_anim_url)
        }
        return viewBinding.root
    }

    private fun buildSvgaPackagePreview(packageBean: PackageBean): View {
        val viewBinding = SvgaPackagePreviewBinding.bind(
            layoutInflater.inflate(R.layout.layout_preview_svga_my_package, null)
        )
        ImageLoader.getInstance().loadBasic(requireContext(), viewBinding.iconView, packageBean.icon_url)
        // Side effect on the dialog binding: the preview button appears and plays this item's
        // SVGA.
        mViewBinding.previewText.isVisible = true
        mViewBinding.previewText.setOnClickListener { playSvgaPreview(packageBean, it) }
        return viewBinding.root
    }

    private fun buildAudioPreview(packageBean: PackageBean): View {
        val viewBinding = PreviewAudioBinding.bind(
            layoutInflater.inflate(R.layout.layout_preview_audio, null)
        )
        val options = ImageConfig.Options.defaults().apply {
            scaleType = ImageView.ScaleType.FIT_XY
        }
        ImageLoader.getInstance().loadInto(context, viewBinding.coverImg, packageBean.icon_url, options)
        // Works as a toggle. If audio is playing, it reports 1 and stops; otherwise it reports 0
        // and plays enterAudioUrl. The report is sent even when the url is null and nothing plays.
        // The play and stop icons follow the player callbacks.
        viewBinding.playIcon.setClickListener {
            if (AnalyticsTracker.isPlaying()) {
                reportPlayState(1)
                AnalyticsTracker.stop()
            } else {
                reportPlayState(0)
                val audioUrl = packageBean.enterAudioUrl ?: return@setClickListener
                AnalyticsTracker.play(audioUrl, object : AudioCallback() {
                    override fun onComplete() {
                        super.onComplete()
                        viewBinding.playIcon.setImageResource(R.drawable.icon_video_play)
                    }

                    override fun onError() {
                        super.onError()
                        viewBinding.playIcon.setImageResource(R.drawable.icon_video_play)
                    }

                    override fun onStart() {
                        super.onStart()
                        viewBinding.playIcon.setImageResource(R.drawable.icon_video_stop)
                    }
                })
            }
        }
        return viewBinding.root
    }

    /**
     * Sends click event -300/30 with "play" set to 0 for start and 1 for stop.
     */
    private fun reportPlayState(value: Int) {
        AnalyticsReporter.reportClickWithExtra(context, -300, 30,
            JsonParams().apply { put("play", value) }.json.toString())
    }

    /**
     * The player is built only once. When its queue empties it hides svgaParent, unless the
     * fragment is detached.
     */
    private fun initSvgaPlayer() {
        if (svgaPlayer == null) {
            svgaPlayer = SvgaPlaybackHelper(
                requireContext(), mViewBinding.svgaParent, false
            ).apply {
                setOnReadyPlaySvgaListener(object : SvgaPlaybackHelper.OnReadyPlayListener {
                    override fun onQueueEmpty() {
                        if (this@PreviewPackageDialog.isDetached) return
                        mViewBinding.svgaParent.visibility = View.GONE
                    }

                    override fun onBeanReady(bean: SVGADialogBean?) {
                    }
                })
            }
        }
    }

    /**
     * Built once. The picker's listener stores the first picked path, or null for a null or empty
     * list. On upload completion it checks that path, then on the main thread either warns about
     * size or shows the uploaded url and stores it as the bean's tempAvatarUrl.
     */
    private fun initUploadManager(packageBean: PackageBean, binding: PreviewDynamicAvatarBinding) {
        if (uploadManager == null) {
            uploadManager = PhotoPicker(requireActivity(), 1, 1).apply {
                setUploadEnabled(false)
                setListener(object : PhotoPicker.PhotoPickerListener {
                    override fun onImagesSelected(paths: List<String>?) {
                        uploadUrl = paths?.getOrElse(0) { null }
                    }

                    override fun onUploadComplete(url: String, md5: String) {
                        val path = uploadUrl
                        // The size check reads the local file, so it runs off the main thread
                        lifecycleScope.launch(Dispatchers.IO) {
                            // A missing path skips the size check, so the upload is accepted.
                            val throwTips = !path.isNullOrEmpty() && isOversizedFile(path)
                            withContext(Dispatchers.Main) {
                                if (throwTips) {
                                    UiUtils.showToastText(this@PreviewPackageDialog, getString(R.string.txt_upload_img_hint))
                                } else {
                                    showUploadedAvatar(packageBean, url, binding, true)
                                }
                                uploadUrl = null
                            }
                        }
                    }

                    override fun onImageCaptured(path: String) {
                    }

                    override fun onImageCropped(path: String?) {
                    }
                })
            }
        }
    }

    // GIF files larger than 2 MB are rejected
    private fun isOversizedFile(path: String): Boolean {
        try {
            val file = File(path)
            if (GifFileChecker.isGifFile(path) && file.length() > 2 * 1024 * 1024) {
                return true
            }
        } catch (e: Exception) {
            return false
        }
        return false
    }

    /**
     * Does nothing unless the url is valid and the context usable. It loads the url into avatarIv
     * and swaps the placeholder for it. tempAvatarUrl is written only when setTempUrl is true and
     * a bean is given, which the upload path does and the initial display does not.
     */
    fun showUploadedAvatar(packageBean: PackageBean? = null, url: String?, binding: PreviewDynamicAvatarBinding, setTempUrl: Boolean = false) {
        if (UiUtils.isValidUrl(url) && SystemUtils.isContextValid(context)) {
            UiUtils.getImageOptions().scaleType = ImageView.ScaleType.CENTER
            ImageLoader.getInstance().loadInto(context, binding.avatarIv, url, UiUtils.getImageOptions())
            binding.uploadLayout.visibility = View.GONE
            binding.avatarIv.visibility = View.VISIBLE
            if (setTempUrl && packageBean != null) {
                packageBean.tempAvatarUrl = url
            }
        }
    }

    /**
     * Has no effect until initUploadManager has created the picker, which is why the click
     * handlers call that first.
     */
    private fun resetUpload() {
        uploadManager?.configure(true, true)
    }

    /**
     * Each tap enqueues another "NORMAL" playback of the item's SVGA url. The container is shown
     * here and hidden again when the queue empties.
     */
    private fun playSvgaPreview(packageBean: PackageBean, parentView: View) {
        initSvgaPlayer()
        mViewBinding.svgaParent.visibility = View.VISIBLE
        svgaPlayer?.enqueue(SVGADialogBean("NORMAL", packageBean.svga_anim_url, ImageView.ScaleType.FIT_CENTER))
    }

    /**
     * The listener is told before the dialog dismisses.
     */
    private fun onCancelClick(parentView: View) {
        dialogListener?.onCancelClick()
        dismiss()
    }

    /**
     * Reports event -301/30 with the item id and state (1 if in use, 0 if not).
     */
    private fun onConfirmClick(packageBean: PackageBean, parentView: View) {
        AnalyticsReporter.reportClickWithExtra(context, -301, 30,
            JsonParams().apply {
                put("prop_id", packageBean.id)
                put("state", if (packageBean.isUsing) 1 else 0)
            }.json.toString())
        // A limited-time dynamic avatar needs either a freshly uploaded url or a saved one.
        // Without both, it shows an error and the dialog stays open.
        if (packageBean.isLimitTimeDynamicAvatar && packageBean.tempAvatarUrl.isNullOrEmpty() && packageBean.limitTimeDynamicAvatar.isNullOrEmpty()) {
            UiUtils.showToast(this, R.string.txt_ai_picture_error)
            return
        }
        // The callback receives null; any uploaded url travels only on the bean's tempAvatarUrl.
        dialogListener?.onConfirmWithData(null)
        dismiss()
    }
}
