/*
 * Shows a room-entry banner as a PopupWindow above an anchor view, choosing one of three layouts
 * from the bean: an SVGA animation when getEa() is non-blank, else a privilege card when
 * getL_r_n() is non-blank, else a welcome text strip. show() inflates and fills the chosen binding
 * at once. Then, on the anchor's next post, it can stack a 150dp image from getVpPs() above that
 * binding, adds the result to the root container and positions the window. The text and privilege
 * layouts close after 3000 ms; the SVGA layout closes through NobleSvgaCallback or a failed load.
 * dismiss() tears everything down once, and late SVGA, background and bitmap callbacks check
 * dismissed.
 */
package cn.lannenia.peanut.dialog.popup

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import app.animation4.ImageLoader as BitmapLoader
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.span.SpannableStringUtils
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.room.IMWelcomeNobleBean
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.CommonNetImageView
import com.opensource.svgaplayer.b_2
import com.opensource.svgaplayer.e_2
import com.ss.ugc.android.alpha_player.model.ScaleType
import app.ui.binding.EnterRoomPopupBinding
import app.ui.binding.EnterRoomPopupLeftFloatBinding
import app.ui.binding.EnterRoomPopupLeftFloatLimitBinding
import app.ui.binding.EnterRoomSvgaBinding
import callback.ImageLoadCallback
import callback.SvgaLoadListener
import com.opensource.svgaplayer.SVGADrawable

/**
 * A null bean falls through to the welcome-text layout: getEa() and getL_r_n() read as null,
 * bindWelcomeText() takes the no-contract branch, and loadBackground(null) dismisses the popup
 * before it is shown.
 */
class LeftWelcomeEnterRoomPopup(
    val context: Context,
    private val bean: IMWelcomeNobleBean?
) :
    PopupWindow(context) {

    private var rootBinding: EnterRoomPopupLeftFloatBinding? = null
    private var enterRoomBinding: EnterRoomPopupBinding? = null
    private var svgaBinding: EnterRoomSvgaBinding? = null
    private var privilegeBinding: EnterRoomPopupLeftFloatLimitBinding? = null
    /**
     * Internal so NobleSvgaCallback can hide it when the animation ends; it is set inside show()'s
     * post and cleared by dismiss(), so it is null before that post runs and whenever getVpPs() is
     * blank.
     */
    internal var vpImageView: CommonNetImageView? = null
    /**
     * Set once by dismiss(); the anchor post, the SVGA and background load callbacks and the
     * bitmap callbacks all check it, so nothing is touched or revealed after teardown.
     */
    private var dismissed = false
    /**
     * Records that the SVGA finished loading; if that happens before show()'s post builds the
     * image, the image starts visible instead of waiting for onLoadReady to reveal it.
     */
    private var svgaReady = false
    /**
     * Main-looper handler used only for the 3000 ms auto-dismiss; dismiss() clears it so a pending
     * timeout is dropped.
     */
    private var handler = Handler(Looper.getMainLooper())

    init {
        setBackgroundDrawable(BitmapDrawable())
        animationStyle = R.style.popupAlphaGoneAnim
        // The root layout is inflated up front and becomes the content view; show() later inserts
        // the chosen layout into its containerFrame.
        rootBinding = EnterRoomPopupLeftFloatBinding.inflate(LayoutInflater.from(context))
        contentView = rootBinding?.root
    }

    override fun dismiss() {
        // dismiss() is reached from the timeout, the SVGA end or failure, a failed or missing
        // background and the catch in show(); the flag lets only the first call tear down.
        if (dismissed) return
        dismissed = true
        handler.removeCallbacksAndMessages(null)

        // The image is hidden and reset before the field is dropped, so later readers of the field
        // find null.
        vpImageView?.apply {
            setVisibility(android.view.View.GONE)
            reset(true, false)
        }
        vpImageView = null

        // Detaching the callback first keeps NobleSvgaCallback from calling back into a popup
        // being torn down.
        svgaBinding?.enterRoomSvga?.apply {
            setCallback(null)
            A(true)
            ImageLoader.getInstance().clearView(context, this)
            setImageDrawable(null)
            setVisibility(android.view.View.GONE)
        }

        privilegeBinding?.apply {
            recycleView(enterRoomBgIv)
            recycleView(firstAvatarIv)
            recycleView(secondAvatarIv)
        }
        enterRoomBinding?.apply {
            recycleView(bgImage)
        }

        // Child views are removed before the bindings are released, and super.dismiss() comes
        // last, after every view is cleared.
        rootBinding?.containerFrame?.removeAllViews()
        enterRoomBinding = null
        svgaBinding = null
        privilegeBinding = null
        rootBinding?.rootView?.removeAllViews()
        rootBinding = null

        super.dismiss()
    }

    /**
     * Skips null views; otherwise asks the shared image loader to clear the view, then drops its
     * drawable (for an ImageView) and its background.
     */
    private fun recycleView(view: View?) {
        view ?: return
        ImageLoader.getInstance().clearView(context, view)
        (view as? ImageView)?.setImageDrawable(null)
        view.background = null
    }

    fun show(anchor: View) {
        // When both fields are non-blank the SVGA layout wins; the privilege layout needs getEa()
        // blank and getL_r_n() non-blank.
        val hasVp = !bean?.getEa().isNullOrBlank()
        val hasPrivilege = !bean?.getL_r_n().isNullOrBlank()

        val popupRoot = when {
            hasVp -> {
                svgaBinding = EnterRoomSvgaBinding.inflate(LayoutInflater.from(context))
                loadSvgaAnimation()
                svgaBinding?.root
            }

            hasPrivilege -> {
                privilegeBinding = EnterRoomPopupLeftFloatLimitBinding.inflate(LayoutInflater.from(context))
                bindPrivilegeText()
                privilegeBinding?.rootView
            }

            else -> {
                enterRoomBinding = EnterRoomPopupBinding.inflate(LayoutInflater.from(context))
                bindWelcomeText()
                enterRoomBinding?.rootLayout
            }
        }

        // Deferred to the anchor's queue so anchor.height is measured; dismissed may already be
        // true here, for example when bindWelcomeText() found no background url.
        anchor.post {
            try {
                if (dismissed) return@post
                // The SVGA layout spans the full width and the others wrap their content; the
                // window width set below follows the same choice.
                val params = if (hasVp) {
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                } else {
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                }
                popupRoot?.layoutParams = params
                val mVpImageUrl = bean?.getVpPs()?.takeUnless { it.isBlank() }
                var vpImageView: CommonNetImageView? = null
                // With an image url the content becomes a vertical LinearLayout with the image on
                // top and the chosen layout beneath; without one the chosen layout is used
                // directly.
                val popupInnerView = if (!mVpImageUrl.isNullOrEmpty()) {
                    val wrapper = LinearLayout(context).apply {
                        orientation = LinearLayout.VERTICAL
                        layoutParams = ViewGroup.LayoutParams(if (hasVp) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    }
                    vpImageView = CommonNetImageView(wrapper.context).apply {
                        layoutParams = LinearLayout.LayoutParams(
                            UiUtils.dp2px(150),
                            UiUtils.dp2px(150),
                        ).apply {
                            gravity = if (hasVp) Gravity.START else Gravity.CENTER
                            // The negative bottom margin pulls the layout underneath up so it
                            // overlaps the image by 30dp for SVGA or 15dp otherwise.
                            bottomMargin = -(if (hasVp) UiUtils.dp2px(30) else UiUtils.dp2px(15))
                            leftMargin = if (hasVp) UiUtils.dp2px(30) else 0
                        }
                        // With the SVGA layout the image stays INVISIBLE, still taking its space,
                        // until onLoadReady sets svgaReady and shows it.
                        setVisibility(if (hasVp && !svgaReady) View.INVISIBLE else View.VISIBLE)
                    }
                    vpImageView.loadWithOptions(
                        mVpImageUrl,
                        ImageView.ScaleType.FIT_CENTER,
                        0,
                        false,
                        true,
                        null,
                        false,
                        ScaleType.ScaleAspectFill.ordinal,
                        true,
                    )
                    wrapper.addView(vpImageView)
                    wrapper.addView(popupRoot)
                    wrapper
                } else {
                    popupRoot
                }
                // Publishes the local image, or null, to the field read by onLoadReady and
                // NobleSvgaCallback.
                this@LeftWelcomeEnterRoomPopup.vpImageView = vpImageView
                width = if (hasVp) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT

                (popupInnerView?.parent as? ViewGroup)?.removeView(popupInnerView)
                rootBinding?.containerFrame?.addView(popupInnerView)
                // The popup is not laid out yet, so an UNSPECIFIED measure gives the content's
                // natural height for the offset below.
                popupInnerView?.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                val innerHeightValue = popupInnerView?.measuredHeight ?: 0

                // showAsDropDown places the window under the anchor; the y offset lifts it by the
                // anchor's and the content's height so it sits above the anchor. Example: a 40px
                // anchor and 120px content give -160, shifted 15dp right.
                showAsDropDown(
                    anchor,
                    UiUtils.dp2px(15),
                    -(anchor.height + innerHeightValue)
                )

                // The SVGA layout gets no timer; it closes through NobleSvgaCallback.onFinished()
                // or onLoadFailed().
                if (enterRoomBinding == null && privilegeBinding == null) return@post
                handler.postDelayed({ dismiss() }, 3000)
            } catch (e: Exception) {
                dismiss()
            }
        }
    }

    private fun loadSvgaAnimation() {
        // Called from show() right after the SVGA binding is inflated, so the binding is present
        // there.
        val binding = svgaBinding ?: return
        ImageLoader.getInstance().loadWithAllCallbacks(
            context,
            binding.enterRoomSvga,
            bean?.getEa(),
            UiUtils.defaultLoadOptions(),
            object : SvgaLoadListener() {
                override fun onLoadReady(entity: e_2) {
                    // A load finishing after teardown only stops and clears its view; the popup is
                    // not revealed again.
                    if (dismissed) {
                        binding.enterRoomSvga.A(true)
                        ImageLoader.getInstance().clearView(context, binding.enterRoomSvga)
                        return
                    }
                    svgaReady = true
                    vpImageView?.setVisibility(View.VISIBLE)
                    // Attaching the callback here is what drives fillFrameTexts() and the final
                    // dismiss().
                    binding.enterRoomSvga.setCallback(NobleSvgaCallback(this@LeftWelcomeEnterRoomPopup))
                }

                override fun onLoadFailed() {
                    dismiss()
                }
            })
    }

    /**
     * Chooses by getContract_name(): blank or missing uses getPrivilege_income_bg() and a welcome
     * line, otherwise getIncome_bg() and a contract line.
     */
    fun bindWelcomeText() {
        val binding = enterRoomBinding ?: return
        val data = bean
        val contractName = data?.getContract_name()
        if (data == null || contractName.isNullOrBlank()) {
            // A blank privilege background dismisses the popup and leaves the text unset.
            if (!loadBackground(binding.bgImage, data?.getPrivilege_income_bg())) return
            binding.apply {
                hintText.setMargins()
                val builder = SpannableStringUtils.Builder()
                // Pattern used throughout: applySpan() before each segment's text and color, and
                // once more after the last segment, before spannable is read.
                builder.applySpan()
                builder.text = UiUtils.getString(R.string.txt_welcome)
                builder.foregroundColor = UiUtils.getColor(R.color.color_white)
                if (data?.getPrivilegeName()?.isNotEmpty() == true) {
                    builder.applySpan()
                    // Example: privilege name Duke adds "[Duke]" in color_ffd47b between the
                    // welcome text and the nickname text.
                    builder.text = "[${data.getPrivilegeName()}]"
                    builder.foregroundColor = UiUtils.getColor(R.color.color_ffd47b)
                }
                if (data?.getNickName()?.isNotEmpty() == true) {
                    builder.applySpan()
                    builder.text = context.getString(R.string.txt_welcome_nike, data.getNickName())
                    builder.foregroundColor = UiUtils.getColor(R.color.color_white)
                }
                builder.applySpan()
                hintText.text = builder.spannable
            }
        } else {
            ImageLoader.getInstance().loadBasic(context, binding.bgImage, data.getIncome_bg())
            val builder = SpannableStringUtils.Builder()
            builder.applySpan()
            builder.text = data.getContract_user_name() ?: ""
            builder.foregroundColor = UiUtils.getColor(R.color.color_white)
            builder.applySpan()
            builder.text = UiUtils.getString(R.string.txt_of)
            builder.foregroundColor = UiUtils.getColor(R.color.color_white)
            builder.applySpan()
            // The contract name sits in full-width brackets in color_ffff7b, between the white
            // user name plus txt_of and txt_join_room.
            builder.text = "【${data.getContract_name()}】"
            builder.foregroundColor = UiUtils.getColor(R.color.color_ffff7b)
            builder.applySpan()
            builder.text = UiUtils.getString(R.string.txt_join_room)
            builder.foregroundColor = UiUtils.getColor(R.color.color_white)
            builder.applySpan()
            binding.hintText.text = builder.spannable
        }
        // Selecting the TextView lets a marquee ellipsize scroll, if its layout uses one.
        binding.hintText.isSelected = true
    }

    /**
     * Returns false and dismisses at once for a null or blank url; otherwise starts an async load
     * and returns true, and a null drawable or failed load later dismisses unless already
     * dismissed.
     */
    private fun loadBackground(imageView: ImageView, url: String?): Boolean {
        val validUrl = url?.takeUnless { it.isBlank() }
        if (validUrl == null) {
            dismiss()
            return false
        }
        ImageLoader.getInstance().loadDrawable(context, validUrl, UiUtils.defaultLoadOptions(), object : ImageLoadCallback() {
            override fun onLoadReady(drawable: Drawable?) {
                if (dismissed) return
                if (drawable == null) {
                    dismiss()
                } else {
                    imageView.setImageDrawable(drawable)
                }
            }

            override fun onLoadFailed() {
                if (!dismissed) dismiss()
            }
        })
        return true
    }

    /**
     * Loads the background and two avatars, the avatar urls going through formatImageUrl, then
     * builds getU_n() + txt_space_de + getL_r_n() on top and getI_u_a() + txt_join_room_0 below,
     * with field values in color_ffdf6e and fixed text in white.
     */
    fun bindPrivilegeText() {
        val binding = privilegeBinding ?: return
        val data = bean
        ImageLoader.getInstance().loadBasic(
            context,
            binding.enterRoomBgIv,
            data?.getI_b()
        )
        ImageLoader.getInstance().loadBasic(
            context,
            binding.firstAvatarIv,
            UiUtils.formatImageUrl(data?.getI_u_n())
        )
        ImageLoader.getInstance().loadBasic(
            context,
            binding.secondAvatarIv,
            UiUtils.formatImageUrl(data?.getU_a())
        )
        val topBuilder = SpannableStringUtils.Builder()
        topBuilder.applySpan()
        topBuilder.text = data?.getU_n() ?: ""
        topBuilder.foregroundColor = UiUtils.getColor(R.color.color_ffdf6e)
        topBuilder.applySpan()
        topBuilder.text = UiUtils.getString(R.string.txt_space_de)
        topBuilder.foregroundColor = UiUtils.getColor(R.color.white)
        topBuilder.applySpan()
        topBuilder.text = data?.getL_r_n() ?: ""
        topBuilder.foregroundColor = UiUtils.getColor(R.color.color_ffdf6e)
        topBuilder.applySpan()
        binding.topHintTxt.setText(topBuilder.spannable)
        val bottomBuilder = SpannableStringUtils.Builder()
        bottomBuilder.applySpan()
        bottomBuilder.text = data?.getI_u_a() ?: ""
        bottomBuilder.foregroundColor = UiUtils.getColor(R.color.color_ffdf6e)
        bottomBuilder.applySpan()
        bottomBuilder.text = UiUtils.getString(R.string.txt_join_room_0)
        bottomBuilder.foregroundColor = UiUtils.getColor(R.color.white)
        bottomBuilder.applySpan()
        binding.bottomHintTxt.setText(bottomBuilder.spannable)
    }

    /** 首帧时把昵称、文案和图片填入 SVGA 动画的动态占位。 */
    fun fillFrameTexts(frameIndex: Int) {
        // Called on every frame but writes only at frame 0; keys 01 and 02 get text, with the
        // nickname prefixed by a space, and 03 and 04 get images that arrive asynchronously.
        if (frameIndex == 0) {
            // Only an SVGADrawable carries the dynamic item the keys are written to.
            if (svgaBinding?.enterRoomSvga?.drawable is SVGADrawable) {
                val entity = (svgaBinding?.enterRoomSvga?.drawable as? SVGADrawable)?.dynamicItem
                if (entity != null) {
                    fillText(entity, " " + (bean?.getNickName() ?: ""), "01")
                    fillText(entity, UiUtils.getString(R.string.txt_welcome_enter_room), "02")
                    fillImage(entity, bean?.getAv() ?: "", "03")
                    fillImage(entity, bean?.getL_l() ?: "", "04")
                }
            }
        }
    }

    private fun fillImage(entity: b_2, url: String, key: String) {
        // Uses the application context and drops the bitmap if the popup was dismissed meanwhile
        // or none came back; a failed load leaves the key unfilled.
        BitmapLoader.loadBitmapDefault(MainApplication.getAppContext(), UiUtils.formatImageUrl(url), object : BitmapLoader.ImageCallback<Bitmap> {
            override fun onSuccess(bitmap: Bitmap?, view: View?) {
                if (!dismissed && bitmap != null) {
                    entity.x(bitmap, key)
                }
            }

            override fun onFail() {}
        })
    }

    private fun fillText(entity: b_2, text: String, key: String) {
        UiUtils.setSvgaText(entity, text, ArrayList(), key, 20.0f)
    }

    /**
     * Only takes effect when the view has margin layout params; reassigning layoutParams makes the
     * new margins apply.
     */
    private fun View.setMargins() {
        val margin = (this.layoutParams as? ViewGroup.MarginLayoutParams) ?: return
        margin.marginStart = UiUtils.dp2px(60)
        margin.marginEnd = UiUtils.dp2px(30)
        this.layoutParams = margin
    }
}
