/*
 * Shows a centered guide dialog for a voice room host, whose RoomGuideBean arrives as the "object"
 * argument. onCreate reads the bean, getView inflates one of two layouts chosen by the bean's sex,
 * and onViewCreated fills whichever layout was inflated through the getter methods. Opening the
 * view plays the bean's voice URL, and its callback starts and cancels the Lottie wave animation.
 * onDestroyView stops that playback. The close and join buttons call companion handlers that
 * report a click and dismiss, and join first enters the host's room.
 */
package cn.lannenia.peanut.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import app.chat.safe.AccountManager
import analytics2.AnalyticsReporter
import app.anim.SingAnimationHolder
import gv0.AnalyticsTracker
import gv0.AudioCallback
import app.ui.binding.GuideRoomBinding
import app.ui.binding.GuideRoomBoyBinding
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.im.bean.keep.BaseUser
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.room.guide.RoomGuideBean
import cn.lannenia.peanut.module.lantaren.JumpLantaRen
import cn.lannenia.peanut.util.UiUtils
import com.airbnb.lottie.LottieAnimationView
import app.util.JsonParams
import app.lottie.LottieHelper

class GuideRoomDialogFragment : BaseDialogFragment() {
    /**
     * Each instance sets only one of girlBinding and boyBinding, chosen in getView, and the other
     * stays null. The getters below rely on this.
     */
    private var girlBinding: GuideRoomBinding? = null
    private var boyBinding: GuideRoomBoyBinding? = null
    private var guideBean: RoomGuideBean? = null

    companion object {
        private fun onCloseClick(fragment: GuideRoomDialogFragment, v: View) {
            AnalyticsReporter.reportClickWithId(fragment.requireContext(), -1501L, 30)
            fragment.dismissAllowingStateLoss()
        }

        /**
         * Reports the click with the same room_id, sex and host_id fields as the view report in
         * onViewCreated. It then builds a BaseUser from the host's avatar, id and nickname and
         * enters the host's voice room before dismissing.
         */
        private fun onJoinClick(guideBean: RoomGuideBean, fragment: GuideRoomDialogFragment, v: View) {
            val params = JsonParams()
            params.put("room_id", guideBean.voice_room_id)
            params.put("sex", AccountManager.getSex())
            params.put("host_id", guideBean.user_id)
            AnalyticsReporter.reportClickWithExtra(
                fragment.requireContext(),
                -15, 30, params.json.toString()
            )
            val userBean = BaseUser(guideBean.avatar, guideBean.user_id, guideBean.nick_name)
            val bundle = JumpLantaRen.buildBundle("cp_guide", user = userBean, enterType = "FLOW_ROOM_GUIDE")
            val activity = fragment.requireActivity()
            val voice_room_id = guideBean.voice_room_id
            JumpLantaRen.enterRoom(activity, voice_room_id, bundle)
            fragment.dismissAllowingStateLoss()
        }
    }

    override fun getView(inflater: LayoutInflater, container: ViewGroup?): View? {
        // When guideBean is null, nothing is inflated and null is returned. onCreate has already
        // asked for dismissal in that case.
        guideBean?.run {
            // Sex 1 picks the boy layout, and any other value, such as 0 or 2, falls through to
            // the girl layout. Each branch loads the wave animation before storing its binding.
            return if (sex == 1) {
                GuideRoomBoyBinding.inflate(inflater).also {
                    initAudioWave(it.audioWaveView)
                    boyBinding = it
                }.getRoot()
            } else {
                GuideRoomBinding.inflate(inflater).also {
                    initAudioWave(it.audioWaveView)
                    girlBinding = it
                }.getRoot()
            }
        }
        return null
    }

    fun initAudioWave(lottie: LottieAnimationView) {
        LottieHelper.loadLottie(lottie, SingAnimationHolder.SingAnimationUrls.roomGuideWave)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        guideBean = arguments?.getParcelable("object")
        // Both getView and onViewCreated still check for a null bean instead of relying on this
        // dismissal to stop them.
        guideBean ?: dismissAllowingStateLoss()
    }

    override fun onDestroyView() {
        // Ends the voice playback started in onViewCreated whenever the view is torn down,
        // whatever caused the dismissal.
        AnalyticsTracker.stop()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        guideBean?.let { bean ->
            setCancelable(false)

            getAvatarView()?.run {
                ImageLoader.getInstance().displayImage(requireContext(), this, bean.avatar, UiUtils.avatarOptions())
            }

            getNickNameView()?.run {
                text = bean.nick_name
            }

            // Sex 1 gets the boy icon and the first background shape, and any other value gets the
            // girl icon and the second shape.
            getAgeView()?.run {
                text = bean.age.toString()
                setCompoundDrawablesWithIntrinsicBounds(
                    if (bean.sex == 1) R.drawable.icon_profile_boy else R.drawable.icon_profile_girl,
                    0, 0, 0
                )
                setBackgroundResource(if (bean.sex == 1) R.drawable.shape_5380f7_r12 else R.drawable.shape_ff65a7_r12)
            }

            getActionTextView()?.run {
                text = bean.button
            }

            getCloseButton()?.setOnClickListener { onCloseClick(this, it) }
            getJoinButton()?.setOnClickListener { onJoinClick(bean, this, it) }
            // Plays bean.voice_url and ties the wave animation to it: onPlaying starts the wave,
            // while onComplete and onStop cancel it. The wave view is looked up on each event, so
            // the call works for either layout.
            AnalyticsTracker.play(
                bean.voice_url,
                object : AudioCallback() {
                    override fun onComplete() {
                        super.onComplete()
                        getAudioWaveView()?.cancelAnimation()
                    }

                    override fun onPlaying() {
                        getAudioWaveView()?.playAnimation()
                    }

                    override fun onStop() {
                        getAudioWaveView()?.cancelAnimation()
                    }
                }
            )
            // Uses the same payload as onJoinClick, so the view and click events for one guide
            // share room_id, sex and host_id.
            val params = JsonParams()
            params.put("room_id", bean.voice_room_id)
            params.put("sex", AccountManager.getSex())
            params.put("host_id", bean.user_id)
            AnalyticsReporter.reportViewWithExtra(
                requireContext(),
                -15, 30, params.json.toString()
            )
        }
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.CENTER
    }

    /**
     * Each getter prefers the boy binding and falls back to the girl one. Since only one binding
     * is set, a getter returns the inflated layout's view, or null before getView has run.
     */
    fun getAvatarView(): ImageView? {
        return boyBinding?.avatarImage ?: girlBinding?.avatarIv
    }

    fun getNickNameView(): TextView? {
        return boyBinding?.nameText ?: girlBinding?.nameTv
    }

    fun getAgeView(): TextView? {
        return boyBinding?.sexText ?: girlBinding?.sexTv
    }

    fun getCloseButton(): View? {
        return boyBinding?.closeButton ?: girlBinding?.closeIv
    }

    fun getJoinButton(): View? {
        return boyBinding?.contentLayout ?: girlBinding?.content
    }

    fun getActionTextView(): TextView? {
        return boyBinding?.descText ?: girlBinding?.descTv
    }

    fun getExtraView(): TextView? {
        return boyBinding?.enterRoomText ?: girlBinding?.enterRoomTv
    }

    private fun getAudioWaveView(): LottieAnimationView? {
        return boyBinding?.audioWaveView ?: girlBinding?.audioWaveView
    }
}
