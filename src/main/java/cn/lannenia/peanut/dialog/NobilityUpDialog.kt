/*
 * Shows a full-screen, non-cancelable dialog announcing a nobility upgrade, driven by a
 * serializable attachment stored in the fragment arguments under the key "object". showInActivity
 * does not show the fragment directly: it wraps a fragment factory in a DialogFragmentPopup and
 * hands it to PopupBuilder with the priority configured for the NOBLE type. When the activity is
 * created, bindContent reads the attachment back, dismisses if it is absent, toggles the alliance
 * views, fills a banner with privilege images and loads the icon. The banner's page listener
 * updates the hint title and description by page index from the same privilege list, and title
 * texts go through applyGradientText with the shared three-stop palette.
 */
package cn.lannenia.peanut.dialog

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.CommonUtils2
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.common.image.NetImageView
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.im.custom.command.NobilityUpMsgAttachment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.BannerBean
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.SafeGradientTextView
import app.ui.binding.NobilityUpBinding
import app.frequency.rule.DistributeType
import app.frequency.rule.PopupConfigManager
import lifecycle.popup.PopupBuilder
import app.net.ApiUrls
import popup.DialogFragmentPopup
import app.route.RouteScheme
import app.util.DensityUtils
import app.util.Logger2

class NobilityUpDialog : BaseDialogFragment() {

    /**
     * Lazy, so the binding is inflated on first access (normally from getView) and the same
     * instance is reused for this fragment object's lifetime.
     */
    private val binding: NobilityUpBinding by lazy { NobilityUpBinding.inflate(layoutInflater) }

    companion object {
        /**
         * Three colours paired one-to-one with the three positions below (start, middle, end);
         * defaultColor repeats the last stop.
         */
        private val gradientColors = listOf("#FFD1C7", "#FFEEBB", "#CDB9E1")
        private const val defaultColor = "#CDB9E1"
        private val gradientPositions = floatArrayOf(0f, 0.5f, 1f)

        /**
         * The attachment travels in the arguments Bundle so it survives fragment recreation;
         * getAttachment reads it back with the same "object" key.
         */
        private fun newInstance(attachment: NobilityUpMsgAttachment): DialogFragment {
            val dialog = NobilityUpDialog()
            dialog.arguments = bundleOf("object" to attachment)
            return dialog
        }

        private fun logShow() {
            Logger2.logVerbose("common_popup_tag", "NobilityUpDialog show...")
        }

        private fun logDismiss() {
            Logger2.logVerbose("common_popup_tag", "NobilityUpDialog dismiss...")
        }

        /**
         * 显示在Activity中
         */
        @JvmStatic
        fun showInActivity(
            mNobilityUpMsgAttachment: NobilityUpMsgAttachment,
            activity: FragmentActivity?
        ) {
            // A null activity silently skips the popup.
            if (activity == null) return
            // 创建需要显示的DialogFragment
            fun createFragment(): DialogFragment {
                return newInstance(mNobilityUpMsgAttachment)
            }

            //创建弹窗
            val popup = DialogFragmentPopup(
                "nobility_up", activity, activity.supportFragmentManager,
                ::createFragment
            )
            //获取设定的优先级
            val config = PopupConfigManager.getConfig(DistributeType.NOBLE)
            // Priority and the logging callbacks are set before show() is called.
            PopupBuilder(popup).run {
                priority = config.priority
                onShow = { logShow() }
                onDismiss = { logDismiss() }
                show()
            }
        }

    }

    private fun bindContent() {
        // A missing argument, or one of the wrong type, closes the dialog and skips all binding
        // below.
        val msgAttachment = getAttachment() ?: run {
            dismiss()
            return
        }

        // One flag drives three views and the privilege button label: R.string.privilege when
        // true, R.string.look_privilege_text when false.
        val createAlliance = msgAttachment.showCreateAlliance()
        binding.run {
            unionCreateText.isVisible = createAlliance
            unionTipsText.isVisible = createAlliance
            createUnionText.isVisible = createAlliance
            privilegeText.text = getString(if (createAlliance) R.string.privilege else R.string.look_privilege_text)

            createUnionText.setOnClickListener {
                onCreateAllianceClick(msgAttachment, this@NobilityUpDialog, it)
            }
            privilegeText.setOnClickListener {
                onSchemaClick(msgAttachment, it)
            }

            applyGradientText(titleText, msgAttachment.text)
            applyGradientText(unionCreateText, getString(R.string.txt_union_create))
        }

        // The banner is set up only for a non-null, non-empty list; otherwise no page listener
        // exists and titleHintText/contentText keep their layout values.
        if (msgAttachment.noble_privileges?.isNotEmpty() == true) {
            val privilegeList = msgAttachment.noble_privileges
            val bannerList = arrayListOf<BannerBean>()
            // Each privilege becomes one BannerBean holding a single image, so banner page i
            // corresponds to noble_privileges[i], which PageChangeListener relies on.
            privilegeList.forEach { item ->
                val images = arrayListOf<String>()
                images.add(item.image_url)
                bannerList.add(BannerBean().apply { this.images = images })
            }
            CommonUtils2.setRoundedBackground(
                binding.banner,
                DensityUtils.dip2px(context, 9f).toFloat(),
                R.color.trans
            )
            // The indicator is looked up by id rather than through the binding, and is only moved
            // when its params are FrameLayout.LayoutParams: it is centred horizontally, 7 dp above
            // the bottom.
            view?.let { rootView ->
                val indicator = rootView.findViewById<View>(R.id.circleIndicator) as LinearLayout
                (indicator.layoutParams as? FrameLayout.LayoutParams)?.let { params ->
                    params.gravity = Gravity.CENTER_HORIZONTAL
                    params.marginEnd = 0
                    params.bottomMargin = UiUtils.dpToPx(7)
                }
            }
            // Data, loader and listener are all attached before start().
            binding.banner.setData(bannerList)
            binding.banner.setImageLoader(BannerImageLoader())
            binding.banner.setOnPageChangeListener(PageChangeListener(msgAttachment, this))
            binding.banner.start()
        }

        val svgIconUrl = msgAttachment.svg_static_url
        // A null or empty URL hides the icon instead of loading.
        if (svgIconUrl?.isNotEmpty() == true) {
            binding.nobilityIcon.run {
                isVisible = true
                ImageLoader.getInstance().loadImage(context, this, svgIconUrl)
            }
        } else {
            binding.nobilityIcon.isVisible = false
        }
    }

    /**
     * No layout id is supplied; the view comes from getView, which returns the binding root.
     */
    override fun getLayout(): Int {
        return 0
    }

    override fun getView(inflater: LayoutInflater, container: ViewGroup?): View {
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // With cancel disabled, back press and outside taps do nothing; closeImage is the user's
        // way out.
        isCancelable = false
        bindContent()
        binding.closeImage.setOnClickListener { onCloseClick(this, it) }
    }

    /**
     * Full screen in both directions, centred.
     */
    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT
        attributes.gravity = Gravity.CENTER
    }

    fun getAttachment(): NobilityUpMsgAttachment? {
        // API 33+ uses the typed getSerializable. Older versions use the untyped call with a safe
        // cast, so a value of another type yields null.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable(
                "object",
                NobilityUpMsgAttachment::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            arguments?.getSerializable("object") as? NobilityUpMsgAttachment
        }
    }


    /**
     * Builds banner pages as center-cropped views with a 9 dp corner radius, matching the rounded
     * background set on the banner.
     */
    class BannerImageLoader : loader.ImageLoader<NetImageView> {
        override fun createImageView(context: Context, bannerBean: Any): RoundedImageView {
            return RoundedImageView(context).apply {
                setRadius(DensityUtils.dip2px(context, 9f))
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
        }

        override fun displayImage(
            context: Context,
            path: Any,
            selected: Boolean,
            imageView: NetImageView
        ) {
            val url = path as String
            // An empty URL shows a plain colour placeholder instead of loading.
            if (url.isNotEmpty()) {
                ImageLoader.getInstance().loadImage(context, imageView, url)
            } else {
                imageView.setImageResource(R.color.color_d8d8d8)
            }
        }
    }

    class PageChangeListener(
        private val msgAttachment: NobilityUpMsgAttachment,
        private val dialog: NobilityUpDialog
    ) : ViewPager.OnPageChangeListener {

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        /**
         * The selected position indexes noble_privileges directly, relying on bannerList having
         * been built in the same order.
         */
        override fun onPageSelected(position: Int) {
            val privilege = msgAttachment.noble_privileges[position]
            dialog.applyGradientText(dialog.binding.titleHintText, privilege.name)
            dialog.binding.contentText.text = privilege.desc
        }

        override fun onPageScrollStateChanged(state: Int) {
        }

    }

    /**
     * Text source falls back in order: explicit textStr, then the view's current text, then "".
     * For example, applyGradientText(titleText) re-colours whatever titleText already shows.
     */
    fun applyGradientText(textView: SafeGradientTextView, textStr: String? = null) {
        val textContent = textStr ?: textView.text?.toString() ?: ""
        textView.setGradientColors(
            textContent,
            gradientColors,
            defaultColor,
            gradientPositions,
            true
        )
    }
}

private inline fun onCloseClick(dialog: NobilityUpDialog, view: View) {
    dialog.dismiss()
}

/**
 * The toast appears only for a non-empty message, but navigation to the union list happens on
 * every click.
 */
private inline fun onCreateAllianceClick(attachment: NobilityUpMsgAttachment, dialog: NobilityUpDialog, view: View) {
    if (!attachment.createAllianceToast.isNullOrEmpty()) {
        UiUtils.showToast(dialog, attachment.createAllianceToast)
    }
    RouteScheme.navigate("wlpeanut://union/list", null)
}

private inline fun onSchemaClick(attachment: NobilityUpMsgAttachment, view: View) {
    // An empty schema falls back to DEFAULT_SCHEMA.
    RouteScheme.navigate(attachment.schema.takeIf { it.isNotEmpty() } ?: ApiUrls.GuildRouteConstants.DEFAULT_SCHEMA, null)
}
