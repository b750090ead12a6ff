/*
 * Shows one speed-dating candidate card built from a CPGuideBean passed in the fragment arguments:
 * avatar, name, luck percentage, user tags, card text and tags, and an optional voice clip.
 * setupGenderTheme first picks the background, the voice-button drawables, the animation file and
 * the time colour from the bean's sex, and the rest of the card is filled in after that. Voice
 * playback goes through AnalyticsTracker. A tap toggles between play and stop, the player
 * callbacks start the Lottie animation and reset it on stop or completion, and playback is stopped
 * when the page becomes invisible or its view is destroyed. Page visibility changes also bracket
 * the start and end analytics reports.
 */
package cn.lannenia.peanut.module.cp.ui

import analytics2.AnalyticsReporter
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import gv0.AnalyticsTracker
import gv0.AudioCallback
import app.clear.autoClearFrom
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.im.bean.keep.CPGuideBean
import cn.lannenia.im.ui.item.cp.CPMakeFriendsTagsAdapter
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.layoutmanager.FixMaxLineFlexBoxLayoutManager
import com.lannenia.base.fragment.BaseFragment
import com.lannenia.work.bean.MakeFriendsTagBean
import app.ui.binding.CpTelriNexPreviewBinding
import user.tags.UserTagsUtil

class CPTelriNexPreviewFragment : BaseFragment(), View.OnClickListener {

    private val girlBgUrl =
        "https://assets.example/client/normalImg/common/cp_girl_info_bg.png"//cp_girl_info_bg
    private val boyBgUrl =
        "https://assets.example/client/normalImg/common/cp_boy_info_bg.png"//cp_boy_info_bg
    /**
     * Filled only when the bean has a non-empty voice_url. The click listeners that pass it to
     * playVoice are attached only in that same case.
     */
    private var voiceUrl: String = ""
    /**
     * The binding is created on first access in onCreateView and is later cleared through
     * autoClearFrom.
     */
    private val mBinding by autoClearFrom {
        CpTelriNexPreviewBinding.inflate(layoutInflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onDestroyView() {
        // Stopping before super means a clip does not keep playing once the card's views are gone.
        AnalyticsTracker.stop()
        super.onDestroyView()
    }

    override fun onPageInVisible() {
        super.onPageInVisible()
        AnalyticsReporter.reportFragmentPageEnd(
            this,
            -3011,
            26
        )
        // Stopping here as well as in onDestroyView ends the clip as soon as the page goes
        // invisible, not only when its view is torn down.
        AnalyticsTracker.stop()
    }

    override fun onPageVisible() {
        super.onPageVisible()
        AnalyticsReporter.reportFragmentPageStart(
            this,
            -3011,
            26)
    }

    private fun initView() {
        arguments?.let {
            val parcelable: Parcelable? = it.getParcelable("gift_suit_item_info")
            // If there are no arguments, or the parcelable is not a CPGuideBean, the card stays at
            // the layout's defaults.
            val bean = parcelable as? CPGuideBean ?: return
            // The theme is applied first, so the voice views are already styled before they are
            // shown below.
            setupGenderTheme(bean.sex)
            bean.apply {
                loadImage(mBinding.avatarIv, avatar, UiUtils.avatarImageOptions())
                mBinding.nameTv.text = nick_name
                // The luck value is shown as it is with a percent sign appended, so 85 becomes
                // "85%".
                mBinding.fateTv.text = "$luck%"
                val sortTags = MakeFriendsTagBean("sex")
                //添加性别标签
                if (bean.user_tags?.contains(sortTags) != true) {
                    bean.user_tags?.add(0, sortTags)
                }
                UserTagsUtil.setTagsView(
                    mContext,
                    mBinding.llTags,
                    bean.user_tags, bean.sex, bean.age
                )
                if (sound_ray != null) {
                    mBinding.soundRayIv.visibility = View.VISIBLE
                    ImageLoader.getInstance().loadBasic(
                        mContext,
                        mBinding.soundRayIv,
                        sound_ray?.thumb_icon
                    )
                } else {
                    mBinding.soundRayIv.visibility = View.GONE
                }
                // Without a voice URL, voiceCl keeps whatever visibility the layout gives it and
                // gets no click listener.
                if (!bean.voice_url.isNullOrEmpty()) {
                    voiceUrl = bean.voice_url ?: ""

                    mBinding.voiceCl.visibility = View.VISIBLE
                    mBinding.timeTv.text =
                        getString(R.string.txt_highlight_voice_time, bean.voice_duration)
                    mBinding.voicePlayIv.setOnClickListener(this@CPTelriNexPreviewFragment)
                    mBinding.voiceCl.setOnClickListener(this@CPTelriNexPreviewFragment)
                }
                mBinding.cpCardContentTv.text = bean.card_content
                if (!bean.card_tags.isNullOrEmpty()) {
                    bean.card_tags?.let { listBeans ->
                        val manager = FixMaxLineFlexBoxLayoutManager(mContext)
                        // Caps the flex layout at two lines of card tags.
                        manager.maxLine = 2
                        mBinding.cpCardTagsRv.layoutManager = manager
                        mBinding.cpCardTagsRv.adapter = CPMakeFriendsTagsAdapter(
                            R.layout.layout_cp_tags_item,
                            listBeans
                        )
                    }
                }
            }
        }
    }

    private fun resetVoicePlayer() {
        mBinding.voicePlayLott.cancelAnimation()
        // Cancels the animation, parks it at half progress, and then clears the play button's
        // selected state.
        mBinding.voicePlayLott.progress = 0.5f
        mBinding.voicePlayIv.isSelected = false
    }

    private fun setupGenderTheme(gender: Int) {
        // 0 selects the girl theme, and any other value, including an unexpected one, gets the boy
        // theme.
        if (gender == 0) {
            loadImage(mBinding.cpTelriNexListIv, girlBgUrl, UiUtils.defaultImageOptions())
            mBinding.voiceCl.setBackgroundResource(R.drawable.bg_cp_video_girl)
            mBinding.voicePlayIv.setImageResource(R.drawable.selector_audio_play_girl)
            mBinding.voicePlayLott.setAnimation("lottie_video_girl.json")
            mBinding.timeTv.setTextColor(UiUtils.getColor(this, R.color.color_fc94db))
        } else {
            loadImage(mBinding.cpTelriNexListIv, boyBgUrl, UiUtils.defaultImageOptions())
            mBinding.voiceCl.setBackgroundResource(R.drawable.bg_cp_video_boy)
            mBinding.voicePlayIv.setImageResource(R.drawable.selector_audio_play)
            mBinding.voicePlayLott.setAnimation("lottie_video_nor.json")
            mBinding.timeTv.setTextColor(UiUtils.getColor(this, R.color.color_93bdff))
        }
    }

    fun playVoice(voiceUrl: String) {
        // Works as a toggle. While a clip is playing, a tap only stops it. Otherwise any earlier
        // playback is stopped before the new clip starts.
        if (AnalyticsTracker.isPlaying()) {
            AnalyticsTracker.stop()
            mBinding.voicePlayIv.isSelected = false
        } else {
            AnalyticsTracker.stop()
            // The callbacks keep the UI in step with the player: onStart runs the animation, and
            // onStop and onComplete both call resetVoicePlayer.
            AnalyticsTracker.play(voiceUrl, object : AudioCallback(0) {
                override fun onComplete() {
                    super.onComplete()
                    resetVoicePlayer()
                }

                override fun onStart() {
                    mBinding.voicePlayLott.playAnimation()
                }

                override fun onStop() {
                    resetVoicePlayer()
                }
            })
            // Marked selected as soon as play is requested, not when onStart fires.
            mBinding.voicePlayIv.isSelected = true
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.voice_cl, R.id.voice_play_iv -> {
                playVoice(voiceUrl)
            }
        }
    }

    fun loadImage(view: RoundedImageView, url: String?, option: ImageLoader.ImageOptions) {
        // A null URL leaves the view's current image unchanged.
        if (url != null) {
            ImageLoader.getInstance().loadWithOption(view.context, view, url, option)
        }
    }

}
