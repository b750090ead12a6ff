/*
 * Shows a profile card for the CPGuideBean passed under the "object" argument and lets the user
 * request a match, go to the CP_SPEED_DATING route, or close. onCreate reads the bean and builds
 * trackParams from its uid; onViewCreated fills the views, applies the gender theme, starts voice
 * playback with a VoiceCallback that drives the lottie view, and wires the clicks. The match click
 * goes through the presenter, which answers through onTelriNexSuccess, opening a single chat and
 * dismissing, or onTelriNexFailed, showing a toast. onDestroyView stops the playback started for
 * the card.
 */
package cn.lannenia.peanut.module.cp.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import gv0.AnalyticsTracker
import gv0.AudioCallback
import app.telrinex.presenter.CPTelriNexPresenter
import cn.ralvitor.image.ImageLoader
import cn.lannenia.im.bean.keep.CPGuideBean
import cn.lannenia.im.bean.keep.CPTelriNexBean
import cn.lannenia.im.bean.keep.CPTelriNexMatchBody
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.home.makefriends.adapter.MakeFriendsTagsAdapter
import cn.lannenia.peanut.util.ToastUtils
import com.lannenia.base.fragment.MVPBaseDialogFragment
import app.util.JsonParams
import fl.CPTelriNexView
import app.route.RouteUtil
import analytics2.AnalyticsReporter
import app.ui.binding.CpGuideBinding

class CPGuideDialogFragment : MVPBaseDialogFragment<CPTelriNexPresenter, CPTelriNexView>(),
    CPTelriNexView {
    private var binding: CpGuideBinding? = null
    /**
     * Null when the arguments lack the bean; every read below uses safe calls with defaults such
     * as 0 or an empty string.
     */
    private var guideBean: CPGuideBean? = null
    /**
     * JSON text holding host_uid, built once in onCreate and reused by the view report and the
     * successful match report.
     */
    private var trackParams = ""

    override fun getPresenterClass(): Class<CPTelriNexPresenter> {
        return CPTelriNexPresenter::class.java
    }

    override fun getViewClass(): Class<CPTelriNexView> {
        return CPTelriNexView::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing bean requests dismissal, but onCreate still goes on, so trackParams is built
        // with guideBean?.uid, which is null then.
        arguments?.getParcelable<CPGuideBean>("object").also {
            guideBean = it
            if (null == guideBean) {
                dismissAllowingStateLoss()
            }
        }
        JsonParams().also {
            it.put("host_uid", guideBean?.uid)
            trackParams = it.json.toString()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without the container, so the dialog's size comes from setAttributes rather
        // than from a parent.
        binding = CpGuideBinding.inflate(inflater)
        return binding?.root
    }

    override fun onDestroyView() {
        // Stops the voice started in onViewCreated so it does not keep playing after the view is
        // gone.
        AnalyticsTracker.stop()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let {
            it.nameTv.text = guideBean?.nick_name
            it.descTv.text = guideBean?.card_content
            // The fate value falls back to 0 when missing, and "%" is appended after formatting.
            it.cpLuckTv.text =
                getString(R.string.txt_fate_value, guideBean?.luck ?: 0).plus("%")
            ImageLoader.getInstance().loadInto(
                context,
                it.avatarIv,
                guideBean?.avatar ?: "",
                ToastUtils.getAvatarPlaceholder()
            )
            it.sexTv.text = guideBean?.age.toString()
            // Only sex 1 picks the boy icon and blue badge; any other value, including a missing
            // one, picks the girl ones.
            it.sexTv.setCompoundDrawablesWithIntrinsicBounds(
                if (guideBean?.sex == 1) R.drawable.icon_profile_boy else R.drawable.icon_profile_girl,
                0,
                0,
                0
            )
            it.sexTv.setBackgroundResource(
                if (guideBean?.sex == 1) R.drawable.shape_5380f7_r12 else R.drawable.shape_ff65a7_r12
            )
            // In applyGenderTheme only 0 selects the girl theme, and a missing sex becomes 0 here.
            applyGenderTheme(guideBean?.sex ?: 0)

            // The voice block is made visible only when a non-empty URL exists, and playback
            // starts right away; the theme was applied just above, so the lottie asset is set
            // before VoiceCallback.onStart plays it.
            if (guideBean?.voice_url?.isNotEmpty() == true) {
                it.voiceCl.visibility = View.VISIBLE
                it.timeTv.text = getString(
                    R.string.txt_highlight_voice_time,
                    guideBean?.voice_duration
                )
                AnalyticsTracker.play(
                    guideBean?.voice_url,
                    VoiceCallback(it, this)
                )
            }

            if (guideBean?.card_tags?.isNotEmpty() == true) {
                // Elvis binds tighter than the comparison, so this reads (size ?: 0) > 3; a list
                // of 5 tags yields subList(0, 3), and toMutableList copies that view for the
                // adapter.
                val tempList =
                    if (guideBean?.card_tags?.size ?: 0 > 3) guideBean?.card_tags?.subList(
                        0,
                        3
                    ) else guideBean?.card_tags
                it.rvTagsList.visibility = View.VISIBLE
                it.rvTagsList.layoutManager = LinearLayoutManager(
                    context, LinearLayoutManager.HORIZONTAL, false
                )
                it.rvTagsList.adapter = MakeFriendsTagsAdapter(
                    R.layout.layout_make_friends_tags_item,
                    tempList?.toMutableList()
                )
            }
            it.closeIv.setOnClickListener {
                AnalyticsReporter.reportClick(context, -2003, 30)
                dismissAllowingStateLoss()
            }
            it.cpMatchingTv.setOnClickListener {
                // Sends uid 0 when there is no bean; the outcome arrives in onTelriNexSuccess
                // or onTelriNexFailed.
                presenter.postCPTelriNex(CPTelriNexMatchBody(guideBean?.uid ?: 0))
            }

            // Same ids as the click report in onTelriNexSuccess, both carrying trackParams.
            AnalyticsReporter.reportViewWithExtra(
                context,
                -2001,
                30,
                trackParams
            )

            it.cpMoreTv.setOnClickListener {
                AnalyticsReporter.reportClick(context, -2002, 30)
                RouteUtil.navigateTo("/chat/CP_SPEED_DATING", null)
                dismissAllowingStateLoss()
            }

            AnalyticsReporter.reportView(context, -2002, 30)
        }

    }

    override fun setAttributes(lp: WindowManager.LayoutParams) {
        super.setAttributes(lp)
        lp.gravity = Gravity.CENTER
    }

    /**
     * Holds the binding captured when playback started; onStart plays the lottie, while onStop and
     * onComplete reset it through the fragment, which reads the fragment's current binding.
     */
    class VoiceCallback(
        private val binding: CpGuideBinding,
        private val fragment: CPGuideDialogFragment
    ) : AudioCallback(0) {
        override fun onStop() {
            fragment.resetVideoAnimation()
        }

        override fun onStart() {
            binding.voicePlayLott.playAnimation()
        }

        override fun onComplete() {
            super.onComplete()
            fragment.resetVideoAnimation()
        }
    }

    /**
     * Cancels the lottie and leaves it at half progress as its idle frame.
     */
    private fun resetVideoAnimation() {
        binding?.voicePlayLott?.cancelAnimation()
        binding?.voicePlayLott?.setProgress(0.5f)
    }

    /**
     * Sets the voice block's background, icon, lottie asset and time colour together, so all four
     * follow the same branch.
     */
    private fun applyGenderTheme(sex: Int) {
        if (sex == 0) {
            binding?.voiceCl?.setBackgroundResource(R.drawable.bg_cp_video_girl)
            binding?.voicePlayIv?.setImageResource(R.drawable.icon_cp_video_girl)
            binding?.voicePlayLott?.setAnimation("lottie_video_girl.json")
            binding?.timeTv?.setTextColor(ToastUtils.getColor(this, (R.color.color_fc94db)))
        } else {
            binding?.voiceCl?.setBackgroundResource(R.drawable.bg_cp_video_boy)
            binding?.voicePlayIv?.setImageResource(R.drawable.icon_cp_video_boy)
            binding?.voicePlayLott?.setAnimation("lottie_video_nor.json")
            binding?.timeTv?.setTextColor(ToastUtils.getColor(this, (R.color.color_93bdff)))
        }
    }

    /**
     * The chat target comes from the bean, not from cpSpeedInfo, with uid falling back to 0; the
     * match click is reported only after the request succeeds.
     */
    override fun onTelriNexSuccess(cpSpeedInfo: CPTelriNexBean?) {
        RouteUtil.openSingleChatWithSource(
            guideBean?.nick_name,
            guideBean?.avatar,
            guideBean?.accid,
            guideBean?.uid ?: 0,
            "IS_CP_SPEED_DATING"
        )
        AnalyticsReporter.reportClickWithExtra(
            context,
            -2001,
            30,
            trackParams
        )
        dismissAllowingStateLoss()
    }

    override fun onTelriNexFailed(msg: String?, code: String?) {
        // A null message falls back to the server_error string, and the dialog stays open so the
        // user can try again.
        ToastUtils.showToast(this, msg ?: getString(R.string.server_error))
    }
}
