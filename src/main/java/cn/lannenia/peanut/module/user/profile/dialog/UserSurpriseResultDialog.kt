/*
 * Shows a match-result popup built from a parcelable UserSurprisePopupBean passed in the fragment
 * arguments. The companion show() dismisses any instance already shown under TAG before showing a
 * new one. onCreateView inflates the binding, and onViewCreated then reads the bean. That method
 * styles every view by whether the bean is the MBTI type, fills both user cards and the score,
 * starts two PAG animations and wires the say-hi button. A view event is reported when the view is
 * set up, and a click event when say-hi is tapped. Both onDestroyView and dismissAllowingStateLoss
 * stop the animations.
 */
package cn.lannenia.peanut.module.user.profile.dialog

import app.chat.safe.AccountManager
import analytics2.AnalyticsReporter
import app.anim.PagAssets
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import click.setDebouncedClickListener
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.common.span.SpannableStringUtils
import cn.lannenia.common.utils.LogWriter
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.UserSurprisePopupBean
import cn.lannenia.peanut.util.UiUtils
import app.ui.binding.DialogUserSurpriseResultBinding
import app.common.util.AnimViewHelper
import media.MediaLoader
import app.route.RouteScheme
import app.util.JsonParams
import app.util.SystemUtils

class UserSurpriseResultDialog : BaseDialogFragment() {

    /**
     * Assigned only in onCreateView, so any access before inflation throws rather than returning
     * null.
     */
    private lateinit var mBinding: DialogUserSurpriseResultBinding

    companion object {
        val TAG: String = UserSurpriseResultDialog::class.java.name

        /**
         * Any earlier dialog under the same tag is dismissed first, so only the newest result
         * stays on screen. Any exception from finding or showing the dialog, such as showing after
         * state is saved, is logged instead of thrown.
         */
        fun show(fragmentManager: FragmentManager, surprisePopupBean: UserSurprisePopupBean) {
            try {
                val dialog =
                    fragmentManager.findFragmentByTag(TAG) as? UserSurpriseResultDialog
                dialog?.dismissAllowingStateLoss()

                val resultDialog = UserSurpriseResultDialog().apply {
                    arguments = Bundle().apply {
                        // The key "object" must match the one read back in onViewCreated, or the
                        // dialog renders with a null bean.
                        putParcelable("object", surprisePopupBean)
                    }
                }

                resultDialog.show(fragmentManager, TAG)
            } catch (e: Exception) {
                LogWriter.writeLog("error: ", e.message, TAG)
            }

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.closeIv.setOnClickListener { dismissAllowingStateLoss() }
        // A missing bean makes isMBTIType false, so the non-MBTI styling is used and both user
        // blocks below are skipped.
        val bean = arguments?.getParcelable<UserSurprisePopupBean>("object")
        val isMBTIType = bean?.isMBTIType() == true
        mBinding.mbtiTitleTv.isVisible = isMBTIType
        mBinding.constellationTitleLayout.isVisible = !isMBTIType

        mBinding.bgView.background = ContextCompat.getDrawable(
            mBinding.bgView.context,
            if (isMBTIType) R.drawable.shape_mbti_match_result_bg else R.drawable.shape_seat_match_result_bg
        )

        // Only the non-MBTI layout swaps in these quote images; the MBTI layout keeps whatever the
        // layout file sets.
        if (!isMBTIType) {
            mBinding.topQuotaIv.setImageResource(R.drawable.img_result_boy_top_quota)
            mBinding.bottomQuotaIv.setImageResource(R.drawable.img_result_boy_bottom_quota)
        }

        trackShowEvent(bean)

        val fromUser = bean?.fromUser
        if (fromUser != null) {
            ImageLoader.getInstance().loadBasic(context, mBinding.leftAvatar, fromUser.avatar)
            mBinding.leftTagTv.text = fromUser.mbtiResult
            mBinding.leftTagTv.isVisible = fromUser.showTag()
            mBinding.leftTagTv.background =
                ContextCompat.getDrawable(
                    mBinding.leftTagTv.context,
                    if (isMBTIType) R.drawable.shape_mbti_fate_tag else R.drawable.shape_seat_fate_tag
                )
        }
        val toUser = bean?.toUser
        if (toUser != null) {
            ImageLoader.getInstance().loadBasic(context, mBinding.rightAvatar, toUser.avatar)
            mBinding.rightTagTv.text = toUser.mbtiResult
            mBinding.rightTagTv.isVisible = toUser.showTag()
            mBinding.rightTagTv.background =
                ContextCompat.getDrawable(
                    mBinding.rightTagTv.context,
                    if (isMBTIType) R.drawable.shape_mbti_fate_tag else R.drawable.shape_seat_fate_tag
                )
        }

        // Builds two segments in one text, the label at 13dp and the score at 20dp, both in the
        // same colour. MBTI with a female account gives color_FF62E4, MBTI otherwise gives
        // color_20D3FF, and the non-MBTI type always gives color_205FFF.
        val spanBuilder = SpannableStringUtils.SpannableBuilder()
        spanBuilder.applySpan()
        spanBuilder.text = UiUtils.getString(R.string.text_beat_value)
        spanBuilder.fontSize = 13
        spanBuilder.fontSizeInDp = true
        spanBuilder.foregroundColor =
            if (isMBTIType) (if (AccountManager.isFemale()) UiUtils.getColor(R.color.color_FF62E4) else UiUtils.getColor(R.color.color_20D3FF)) else UiUtils.getColor(R.color.color_205FFF)
        spanBuilder.applySpan()
        spanBuilder.text = " " + bean?.matchInfo?.matchScore
        spanBuilder.fontSize = 20
        spanBuilder.fontSizeInDp = true
        spanBuilder.foregroundColor =
            if (isMBTIType) (if (AccountManager.isFemale()) UiUtils.getColor(R.color.color_FF62E4) else UiUtils.getColor(R.color.color_20D3FF)) else UiUtils.getColor(R.color.color_205FFF)
        spanBuilder.applySpan()
        mBinding.matchScoreTv.text = spanBuilder.spannable

        val pagView = mBinding.pagView
        MediaLoader.withView(mBinding.pagView)
            .setUrl(if (isMBTIType) PagAssets.PagUrls.mbtiMatchResult else PagAssets.PagUrls.seatMatchResult)
            .loadPagImage(pagView)

        val flowerPagView = mBinding.flowerPagView
        // The flower animation is set to one repeat. Its finish callback checks that the view's
        // context is still valid before hiding it, because the dialog may already be gone when
        // playback ends.
        MediaLoader.withView(mBinding.flowerPagView).apply {
            setUrl(PagAssets.PagUrls.matchFlower)
            repeatCount = 1
            // Hide the one-shot animation once it has finished
            animationListener {
                onFinish = { type ->
                    if (SystemUtils.isContextValid(flowerPagView.context)) {
                        flowerPagView.isVisible = false
                    }
                }
            }
            loadPagImage(flowerPagView)
        }

        mBinding.commonPointDescTv.text = bean?.matchInfo?.commonPoint
        mBinding.contentTv.text = bean?.matchInfo?.matchText

        // Both checks compare against a literal, so a null bean or matchInfo hides both
        // commonGroup and splitHolder.
        mBinding.commonGroup.isVisible = bean?.matchInfo?.showCommon() == true
        mBinding.splitHolder.isVisible = bean?.matchInfo?.showCommon() == false

        // The girl background needs both a female account and the MBTI type; every other
        // combination uses the boy background.
        mBinding.contentLayout.background = ContextCompat.getDrawable(
            mBinding.contentLayout.context,
            if (AccountManager.isFemale() && isMBTIType) R.drawable.shape_fate_match_girl
            else R.drawable.shape_fate_match_boy
        )

        // A debounced listener with an interval of 1000, so rapid taps do not navigate or report
        // twice.
        mBinding.sayHiIv.setDebouncedClickListener(1000, SayHiClickListener(bean, this))

        mBinding.sayHiIv.setImageDrawable(
            ContextCompat.getDrawable(
                mBinding.sayHiIv.context,
                if (isMBTIType) R.drawable.icon_mbti_match_go_and_say_hello else R.drawable.icon_seat_match_go_and_say_hello
            )
        )

        mBinding.mbtiSayHiTv.isVisible = isMBTIType
        mBinding.seatSayHiTv.isVisible = isMBTIType.not()
    }

    /**
     * A nested class so it can call the dialog's private trackClickEvent. It holds the bean
     * captured when the view was created.
     */
    private class SayHiClickListener(
        private val bean: UserSurprisePopupBean?, private val dialog: UserSurpriseResultDialog
    ) : View.OnClickListener {
        /**
         * The order is navigate, then report, then dismiss. The report reads the fragment's
         * context, so it runs before the dialog is dismissed.
         */
        override fun onClick(view: View?) {
            val scheme = bean?.matchInfo?.scheme
            RouteScheme.navigate(scheme, null)
            dialog.trackClickEvent(bean)
            dialog.dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        mBinding = DialogUserSurpriseResultBinding.inflate(inflater)
        return mBinding.root
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        // Width is 92% of the screen width, truncated. For example, 1080 px gives 993.6, which
        // becomes 993. The height wraps the content.
        attributes.width = (resources.displayMetrics.widthPixels * 0.92).toInt()
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        attributes.gravity = Gravity.CENTER
    }

    override fun onDestroyView() {
        clearImages()
        super.onDestroyView()
    }

    /**
     * Overridden so the animations stop on an explicit dismiss as well as on view destruction.
     * clearImages can therefore run once on each path.
     */
    override fun dismissAllowingStateLoss() {
        clearImages()
        super.dismissAllowingStateLoss()
    }

    private fun clearImages() {
        // Each stop is wrapped separately, so a failure on the first view, or on an uninitialized
        // mBinding, does not skip the second.
        runCatching {
            AnimViewHelper.stop(mBinding.pagView)
        }
        runCatching {
            AnimViewHelper.stop(mBinding.flowerPagView)
        }
    }

    /**
     * The payload carries the target user's uid and the popup type. Both fields become null when
     * the bean or toUser is missing.
     */
    private fun trackShowEvent(bean: UserSurprisePopupBean?) {
        val json = JsonParams().apply {
            put("to_uid", bean?.toUser?.uid)
            put("type", bean?.type)
        }.jsonObject.toString()
        AnalyticsReporter.reportViewWithExtra(
            this.context,
            -701,
            24,
            json
        )
    }

    /**
     * Sends the same payload as trackShowEvent, through the click report with its own event code.
     */
    private fun trackClickEvent(bean: UserSurprisePopupBean?) {
        val json = JsonParams().apply {
            put("to_uid", bean?.toUser?.uid)
            put("type", bean?.type)
        }.jsonObject.toString()
        AnalyticsReporter.reportClickWithExtra(
            this.context,
            -702,
            24,
            json
        )
    }
}
