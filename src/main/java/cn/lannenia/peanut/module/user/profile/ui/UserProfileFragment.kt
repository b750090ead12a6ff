/*
 * Builds the profile page for one user from a UserProfileBean held in the host activity's
 * UserProfileViewModel. The page has a header card with the voice clip, tags and pet, followed by
 * the medal wall, impressions, certification tags, highlight moments, fan group, union and MBTI
 * cards. The LiveData observer stores each new bean. If the page is visible it rebuilds the cards
 * through initBasicView; if not, it sets pendingRefresh so that onPageVisible rebuilds them later.
 * The init methods clear their container before inflating fresh views, so a second render replaces
 * content instead of stacking it. A main-looper Handler batches extension-tag taps into one
 * delayed save, and EventBus events update certification state or re-render the page.
 */
package cn.lannenia.peanut.module.user.profile.ui

import app.chat.safe.AccountManager
import app.makefriend.MakeFriendRepository
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import appconfig.AppUrls
import app.pet3.PetPagAnimator
import click.ClickUtils
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.common.span.SpannableStringUtils
import app.common.util.ErrorLogger
import cn.lannenia.im.bean.CertificationTag
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.AccompanyCardBody
import cn.lannenia.peanut.bean.FendeTixListBean
import cn.lannenia.peanut.bean.HighlightTimeRecordsBean
import cn.lannenia.peanut.bean.MBTIResultBean
import cn.lannenia.peanut.bean.MedalWallWrapper
import cn.lannenia.peanut.bean.PetInfoBean
import cn.lannenia.peanut.bean.UserImpressionsBean
import cn.lannenia.peanut.bean.UserProfileBean
import cn.lannenia.peanut.bean.init.Sound
import cn.lannenia.peanut.bean.medal.MedalWallBean
import cn.lannenia.peanut.module.home.makefriends.ui.MakeFriendsAppealActivity
import cn.lannenia.peanut.module.union.bean.AllianceInfoBean
import cn.lannenia.peanut.module.user.medal.MedalWallActivity
import cn.lannenia.peanut.module.user.profile.adapter.CertificationTagsAdapter
import cn.lannenia.peanut.module.user.profile.adapter.MBTIPersonaTagAdapter
import cn.lannenia.peanut.module.user.profile.adapter.UserTagAdapter
import cn.lannenia.peanut.module.user.profile.bean.HighlightTimeBean
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.JumpLantaRen
import cn.lannenia.peanut.util.CommonUtils
import cn.lannenia.utils.ClipboardUtils
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.flexbox.FlexboxLayout
import com.opensource.svgaplayer.SVGAImageView
import com.lannenia.base.fragment.BaseFragment
import com.lannenia.work.bean.AccompanyTagVoListBean
import com.lannenia.work.view.FansTagView
import app.ui.binding.FragmentUserProfileBinding
import app.ui.binding.ImpressionItemBinding
import databinding.LayoutProfileCertificationBinding
import app.ui.binding.UserProfileWelviLioViewBinding
import app.ui.binding.ViewUserProfileHighlightTimeBinding
import app.ui.binding.ViewUserProfileUserImpressionsBinding
import app.ui.binding.MbtiResultBinding
import app.ui.binding.UserMedalWallBinding
import app.ui.binding.UserProfilePetBinding
import app.ui.binding.LayoutUserProfileUnionInfoBinding
import app.ui.binding.UserProfileAboutMeCardBinding
import org.json.JSONObject
import app.highlighttime.HighlightTimeManager
import app.profile.requestHighlightTime
import cn.ralvitor.image.ImageLoader as ImageEngine
import impression.tag.GiftImpressionTagBinder
import app.observer.NetErrorSubscriber
import net.gardanex.ApiException
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import user.profile.UserProfileViewModel
import app.route.RouteUtil
import analytics2.AnalyticsReporter
import app.models.NameTypePair
import app.models.UnFollowEvent
import lantaren.badge.RoleBadge
import model.UserTagBean
import gv0.AudioCallback
import audio.AudioPlayer
import android.util.Log
import androidx.transition.c_2
import animation.listener.LoadCallback
import cn.ralvitor.media.view.RendaLorImageView
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.bean.SaveTagResult
import cn.lannenia.peanut.util.UiUtils
import app.util.relativeLeft
import app.util.relativeTop
import app.util.rightEdge
import media.glide.WeMediaLoader
import app.net.HttpObserver
import app.anim.PagAssets
import app.chat.safe.KeyValueManager
import app.models.RefreshEvent

open class UserProfileFragment : BaseFragment(), View.OnClickListener {
    /**
     * Read from the "from_mine_tab" argument. It selects the stat position (23 or 24) and gates
     * the pet and egg exposure reports and the egg click report.
     */
    private var fromMineTab = false
    /**
     * Key of the last pet exposure report, such as "-73:3" or "-5003:normal". reportPetExpose
     * skips a report whose key matches this one. onPageInVisible and refreshPetExpose clear it so
     * the next exposure is reported again.
     */
    private var lastPetTipKey: String? = null
    /**
     * Taken from the "uid" argument and 0 when that argument is missing. It seeds isSelf in
     * onCreate and is sent as to_uid in MBTI click reports.
     */
    private var targetUid = 0L
    /**
     * The latest bean, seeded from the ViewModel in onCreate and replaced by every observer
     * update. Every init method reads from here rather than from its parameter alone.
     */
    private var profileBean: UserProfileBean? = null
    private var profileObserver: Observer<UserProfileBean?>? = null
    private var binding: FragmentUserProfileBinding? = null
    private var headerBinding: UserProfileAboutMeCardBinding? = null
    private var certBinding: LayoutProfileCertificationBinding? = null
    private var mbtiBinding: MbtiResultBinding? = null
    private var allianceBinding: LayoutUserProfileUnionInfoBinding? = null
    /**
     * Created in onCreate, recreated in onViewCreated if null, and cancelled and nulled in
     * onDestroyView. The tag-save handler does nothing while it is null.
     */
    private var accompanyPresenter: MakeFriendRepository? = null
    /**
     * Set when an update arrives while the page is hidden. onPageVisible then rebuilds from
     * profileBean and resets it.
     */
    private var pendingRefresh = false
    private var petBinding: UserProfilePetBinding? = null
    /**
     * Image URLs for the pet carousel, replaced each time initPetView runs.
     */
    private var petImages: ArrayList<String>? = null
    /**
     * Carousel position. It may run past the end after a completion or an error, and
     * playNextPetImage wraps it back to 0.
     */
    private var imageIndex = 0
    /**
     * True when the viewed user's sex equals the logged-in user's. It is recomputed in
     * initBasicView.
     */
    private var sameSex = false
    private var animHelper: PetPagAnimator? = null
    /**
     * Starts true. onCreate sets it from targetUid, and initBasicView sets it again from
     * user_info.uid. It chooses the theme, the edit entries, the MBTI result source, and whether
     * tags and certification cards are tappable.
     */
    private var isSelf: Boolean = true
    /**
     * Set when the tag guide was laid out while the page was hidden. onPageVisible then schedules
     * the auto-hide and clears it.
     */
    private var pendingAnim = false
    /**
     * Armed only after initImpressions has added the impressions card. reportImpressionsExpose
     * clears it after one view report, so each render reports at most once.
     */
    private var impressionsShown = false

    /**
     * Message code for the delayed extension-tag save. It is both sent and checked in the tag
     * click handler.
     */
    private val accompanyMsgWhat = 101
    /**
     * Runs on the main looper. When the save message fires while the fragment is attached and at
     * least one tag is queued, it sends a single AccompanyCardBody with all queued ids, the
     * logged-in user's sex and nickname, and skip_post_tip 1. SaveTagObserver clears tagIds when
     * the call succeeds or fails.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == accompanyMsgWhat && !isDetached) {
                //如果有标签直接发送
                if (CommonUtils.isNotEmptyList(tagIds)) {
                    val body = AccompanyCardBody().apply {
                        tag_ids = tagIds
                        sex = AccountManager.getSex()
                        nick_name = AccountManager.getNickName()
                        skip_post_tip = 1
                    }
                    accompanyPresenter?.saveAccompanyCard(body, SaveTagObserver(this@UserProfileFragment))
                }
            }
        }
    }
    /**
     * Tag ids queued by taps on type-1 tags. A tap adds an id only if it is not already queued,
     * and the whole list is sent by the single pending handler message.
     */
    private val tagIds = arrayListOf<Int>()
    /**
     * Hides the tag guide. It is posted through hideRunnable and removed in onPageInVisible, so
     * that wrapper must stay the same instance to be removable.
     */
    private val hideAction = fun() {
        if (isDetached) return
        binding?.groupCustomTagGuide?.visibility = GONE
    }
    private val hideRunnable = Runnable { hideAction() }
    /**
     * Delay in milliseconds before the tag guide hides. Both showTagGuide and onPageVisible use
     * it.
     */
    private val accompanyDelay = 3000L

    //语音播放状态回调
    private val voicePlayListener = object : AudioCallback() {
        // onComplete, onStop and onError return the header to idle through
        // updateVoicePlayState(false). onStart and onPlaying switch it to the playing state, and
        // only onPlaying also sends the click report.
        override fun onComplete() {
            super.onComplete()
            updateVoicePlayState()
        }

        override fun onPlaying() {
            updateVoicePlayState(true)
            AnalyticsReporter.reportClickWithId(requireContext(), -2001L, 24)
        }

        @SuppressLint("SetTextI18n")
        override fun onProgress(position: Long, duration: Long) {
            // Shows the remaining whole seconds. For example, duration 15000 and position 4000
            // give (11000 / 1000) = 11, shown as "11″". Zero values are skipped, so the static
            // duration text stays in place.
            if (duration != 0L && position != 0L) {
                headerBinding?.audioProgressTxt?.text = "${((duration - position) / 1000).toInt()}″"
            }
        }

        override fun onStop() {
            updateVoicePlayState()
        }

        override fun onError() {
            super.onError()
            updateVoicePlayState()
        }

        override fun onStart() {
            updateVoicePlayState(true)
        }
    }

    companion object {
        /**
         * Wait before the carousel moves on after an image fails to load.
         */
        private const val RETRY_DELAY_MS = 5000L
    }

    /**
     * Kept as one Runnable instance so that postDelayed always posts the same carousel step.
     */
    private val slideRunnable = Runnable { playNextPetImage() }

    //轮播萌宠动画
    private fun playNextPetImage() {
        // A null or empty image list stops the carousel here.
        val images = this.petImages ?: return
        if (images.isEmpty()) return
        // An index past the end wraps around. With 3 images, index 3 becomes 0 and the method
        // recurses once to play the first image.
        if (imageIndex > images.size - 1) {
            imageIndex = 0
            playNextPetImage()
            return
        }

        val petViewBinding = this.petBinding ?: return
        val imgView = petViewBinding.petPagView ?: return

        val eggAnimation = WeMediaLoader.withView(imgView)
        val imagePath = this.petImages?.get(imageIndex) ?: ""
        eggAnimation.setUrl(imagePath)
        // A single image repeats without end (-1). With more images, each one plays once and
        // onComplete moves on to the next.
        imgView.setRepeatCountSafely(if (this.petImages?.size == 1) -1 else 1)
        eggAnimation.configure {
            // On error the failed index is skipped, and the next image is tried after
            // RETRY_DELAY_MS on the current pet view.
            setOnError { _, _ ->
                imageIndex++
                this@UserProfileFragment.petBinding?.petPagView?.postDelayed(slideRunnable, RETRY_DELAY_MS)
            }
            // Only lists with more than one image chain directly to the next image when playback
            // finishes.
            setOnComplete { _ ->
                imageIndex++
                if ((petImages?.size ?: 0) > 1) {
                    playNextPetImage()
                }
            }
        }
        eggAnimation.loadPagImage(imgView)
    }

    /**
     * 判断是否有内容
     */
    private fun hasContent(): Boolean {
        // True when any of the seven listed containers has a child view. onPageVisible uses it to
        // rebuild a page that shows no content even though a bean exists.
        return if ((binding?.profileCardLayout?.childCount ?: 0) > 0 || (binding?.fendeTixLayout?.childCount ?: 0) > 0 ||
            (binding?.anchorAuthLayout?.childCount ?: 0) > 0 || (binding?.highlightTimeLayout?.childCount ?: 0) > 0 ||
            (binding?.unionInfoLayout?.childCount ?: 0) > 0 ||
            (binding?.accompanyHallLayoutCv?.childCount ?: 0) > 0 || (binding?.impressionsLayout?.childCount ?: 0) > 0
        ) {
            true
        } else false
    }

    /**
     * Every inflater this fragment hands out, including layoutInflater in the init methods, is
     * cloned with the sex-based theme. The theme is chosen when the inflater is created, from the
     * isSelf and profileBean values at that moment.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        val contextThemeWrapper: Context = getThemeWrapper()
        return inflater.cloneInContext(contextThemeWrapper)
    }

    /**
     * 自己按登录用户的性别，别人按对方的性别；女性用粉色主题
     */
    private fun getThemeWrapper(): ContextThemeWrapper {
        // Sex 0 selects Theme_Sex_Girl. Any other value, including a missing sex for another user,
        // selects App_Base_Theme.
        val sexStyle = if (isSelf) {
            // 自己
            if (AccountManager.getSex() == 0) {
                R.style.Theme_Sex_Girl
            } else {
                R.style.App_Base_Theme
            }
        } else {
            // 不是自己
            if (profileBean?.user_info?.sex == 0) {
                R.style.Theme_Sex_Girl
            } else {
                R.style.App_Base_Theme
            }
        }
        return ContextThemeWrapper(activity, sexStyle)
    }

    /**
     * The bean is read from the activity-scoped ViewModel before the observer is attached, so a
     * page that becomes visible first can render at once.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing uid gives 0, and isSelf is then false unless AccountManager.getUid() is also
        // 0.
        targetUid = arguments?.getLong("uid") ?: 0L
        fromMineTab = arguments?.getBoolean("from_mine_tab") ?: false
        isSelf = targetUid == AccountManager.getUid()
        animHelper = PetPagAnimator()

        // Seeds profileBean synchronously from the activity's ViewModel through getProfile.
        kotlin.run {
            val f = requireActivity()
            profileBean = f.run {
                ViewModelProvider(this)[UserProfileViewModel::class.java]
            }.getProfile()
        }

        accompanyPresenter = MakeFriendRepository()
        // Ignores updates when the fragment is not added. It renders immediately only while the
        // page is visible and otherwise defers to onPageVisible.
        profileObserver = Observer {
            if (!isAdded) return@Observer
            profileBean = it
            if (isPageVisible) {
                initBasicView(profileBean)
            } else {
                pendingRefresh = true
            }
        }
        requireActivity().let { f ->
            f.run {
                ViewModelProvider(this)[UserProfileViewModel::class.java]
            }.profile.observe(this, profileObserver!!)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Reuses a binding that still exists. onDestroyView nulls it, so a recreated view always
        // inflates a fresh one.
        if (binding == null) binding = FragmentUserProfileBinding.inflate(inflater)
        return binding?.root
    }

    @SuppressLint("InflateParams")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with the unregister call in onDestroyView. Between them, the auth and unfollow
        // events are delivered on the main thread.
        EventBus.getDefault().register(this)
        if (accompanyPresenter == null) accompanyPresenter = MakeFriendRepository()
        // Observes the activity ViewModel's profile again with this fragment as owner, using the
        // observer built in onCreate.
        profileObserver?.let { observer ->
            ViewModelProvider(requireActivity())[UserProfileViewModel::class.java].profile.observe(this, observer)
        }
    }

    override fun onPageVisible() {
        super.onPageVisible()
        Log.d(
            "TAG",
            "---------UserProfileFragment--------onPageVisible-----------------------"
        )
        // Rebuilds only when a bean exists and either an update arrived while hidden or every
        // container is still empty.
        if (profileBean != null && (pendingRefresh || !hasContent())) {
            initBasicView(profileBean)
            pendingRefresh = false
        }
        // 若印象标签已展示，则在可见状态下显示后立即上报一次展示
        binding?.root?.post {
            // Runs after the next layout pass, so the isShown check inside the report sees the
            // card's real visibility.
            reportImpressionsExpose()
        }
        // Starts the guide auto-hide that showTagGuide deferred because the page was hidden during
        // layout.
        if (pendingAnim) {
            binding?.ivCustomTagGuideFinger?.postDelayed(hideRunnable, accompanyDelay)
            pendingAnim = false
        }
        //也需要检测萌宠曝光
        reportPetExpose(profileBean?.pet)
    }

    override fun onPageInVisible() {
        super.onPageInVisible()
        // Clearing the key lets the next onPageVisible report pet exposure again, even if the
        // status has not changed.
        lastPetTipKey = null
        Log.d(
            "TAG",
            "---------UserProfileFragment--------onPageInVisible-----------------------"
        )
        binding?.ivCustomTagGuideFinger?.removeCallbacks(hideRunnable)
    }

    //将数据绑定单独抽离调用
    private fun initBasicView(panel: UserProfileBean?) {
        // A null bean leaves every card as it is.
        panel ?: return
        // isSelf and sameSex are recomputed here because the bean may describe a different user
        // than the arguments did.
        panel.user_info?.let {
            isSelf = it.uid == AccountManager.getUid()
            sameSex = it.sex == AccountManager.getSex()
        }
        // initHeaderView must run first because it creates headerBinding, which initPetView,
        // initVoiceAndTags and the voice callbacks use. An exception stops the remaining cards,
        // which keep their previous content, and the message is logged.
        try {
            initHeaderView()
            initMedalWall(panel.medal_wall)
            initImpressions(panel.userImpressions)
            initCertificationTags(panel.certification_tags)
            initHighlightTime(panel.highlight_time_records)
            initFendeTix(panel.join_club)
            initUnion(panel.alliance_info)
            initMbti(panel.MBTIResult, panel.myMBTIResult)
        } catch (e: Exception) {
            ErrorLogger.log("initBasicView error: ", e.message, "TAG", null)
        }
    }

    //萌宠
    private fun initPetView() {
        // The pet view is built only when the bean has pet data. With no pet, the freshly inflated
        // header's pet container stays empty.
        profileBean?.pet = if (profileBean?.pet != null) profileBean?.pet else null
        val pet: PetInfoBean? = profileBean?.pet
        pet?.let {
            // Removes a previous pet view so that only one pet view stays in the container.
            if ((headerBinding?.petLayoutFl?.childCount ?: 0) > 0) headerBinding?.petLayoutFl?.removeAllViews()
            val petViewBinding = UserProfilePetBinding.inflate(layoutInflater)
            petViewBinding.petPagView.visibility = VISIBLE
            val isHasLevel = it.level != null
            // A progress between 1 and 99 shows the hatching bar. Otherwise a pet with a level
            // shows the feed tag and skin, and a pet without a level shows the guide text, red dot
            // and status animation. For example, progress 100 with no level takes the guide
            // branch.
            val eggProgress = it.petEgg?.progress ?: 0
            //蛋的任务进度
            if (eggProgress in 1..99) {
                ImageLoader.getInstance()
                    .loadImage(
                        mContext,
                        petViewBinding.hatchingView,
                        it.petEgg?.petEggText,
                        ImageEngine.Options(0, 0, ImageView.ScaleType.FIT_CENTER)
                    )
                petViewBinding.hatchingProgressBar.visibility = VISIBLE
                // The value is clamped to the bar's maximum.
                petViewBinding.hatchingProgressBar.progress =
                    eggProgress.coerceIn(0, petViewBinding.hatchingProgressBar.max)
                petViewBinding.petGetText.visibility = GONE
                petViewBinding.petGetHintView.visibility = GONE
            } else {
                //是否有等级
                if (isHasLevel) {
                    petViewBinding.petGetText.visibility = GONE
                    petViewBinding.petGetHintView.visibility = GONE
                    //喂养状态标签
                    val petFeedStatusTag = it.petFeedStatusTag
                    // The spacer and feed tag are shown or hidden together.
                    if (petFeedStatusTag.isNullOrEmpty()) {
                        petViewBinding.spacer.visibility = GONE
                        petViewBinding.petFeedTagView.visibility = GONE
                    } else {
                        petViewBinding.spacer.visibility = VISIBLE
                        petViewBinding.petFeedTagView.visibility = VISIBLE
                        ImageLoader.getInstance()
                            .loadImage(
                                mContext,
                                petViewBinding.petFeedTagView,
                                it.petFeedStatusTag,
                                ImageEngine.Options(0, 0, ImageView.ScaleType.FIT_CENTER)
                            )
                    }
                    //有就显示皮肤
                    if ((it.visitHomeImg?.isNotEmpty() == true)) {
                        petViewBinding.visitHomeView.visibility = VISIBLE
                    } else {
                        petViewBinding.visitHomeView.visibility = GONE
                    }
                    // The skin is loaded only when visitHomeImg is non-empty. Tapping it forwards
                    // to the pet view's click handler, so both open the same page.
                    if ((petViewBinding.visitHomeView.visibility == VISIBLE)) {
                        ImageLoader.getInstance()
                            .loadImage(
                                mContext,
                                petViewBinding.visitHomeView,
                                it.visitHomeImg,
                                ImageEngine.Options(0, 0, ImageView.ScaleType.FIT_CENTER)
                            )
                        petViewBinding.visitHomeView.setOnClickListener {
                            petViewBinding.petPagView.callOnClick()
                        }
                    }
                } else {
                    //引导文案
                    petViewBinding.petGetText.visibility = if (!it.images.isNullOrEmpty()) VISIBLE else GONE
                    // The guide text is shown only when the pet has images.
                    petViewBinding.petGetText.text = it.petEggDesc
                    //是否显示小红点
                    petViewBinding.petGetHintView.visibility = if (it.redDot == 1) VISIBLE else GONE
                    // Clears any earlier image from the status view before loading the animation
                    // for status 3 or 4. For any other status the view is hidden.
                    ImageLoader.getInstance().clear(mContext, petViewBinding.petHungerTagView)
                    //按萌宠状态加载动画
                    if (it.petStatus == 3) {
                        ImageLoader.getInstance()
                            .loadImage(
                                mContext,
                                petViewBinding.petHungerTagView,
                                if (CommonUtils.isDarkMode(mContext)) AppUrls.PET_STATUS3_ANIM_DARK else AppUrls.PET_STATUS3_ANIM,
                                CommonUtils.defaultImageOptions()
                            )
                    } else if (it.petStatus == 4) {
                        ImageLoader.getInstance()
                            .loadImage(
                                mContext,
                                petViewBinding.petHungerTagView,
                                if (CommonUtils.isDarkMode(mContext)) AppUrls.PET_STATUS4_ANIM_DARK else AppUrls.PET_STATUS4_ANIM,
                                CommonUtils.defaultImageOptions()
                            )
                    } else {
                        petViewBinding.petHungerTagView.visibility = GONE
                    }
                }
            }
            // Every mode then shares these steps: store the images, start the carousel, attach the
            // click handler, add the view and report exposure.
            petImages = it.images
            petBinding = petViewBinding
            playNextPetImage()
            petViewBinding.petPagView.setOnClickListener { _ -> onPetClick(it, petViewBinding) }
            headerBinding?.petLayoutFl?.addView(petViewBinding.root)
            reportPetExpose(it)
        }
    }

    private fun openHighlightTime(id: Int) {
        // The tapped view selects the analytics pair. The header row (highlightTimeLl) sends -2051
        // and the detail text sends -2050, both with 24.
        val idBean: Pair<Long, Int> = if (id == R.id.highlightTimeLl) {
            Pair(-2051L, 24)
        } else {
            Pair(-2050L, 24)
        }
        trackClick(idBean)

        // The highlight page receives the viewed user's uid and nickname from the bean. Both can
        // be null if user_info is missing.
        val argBundle = bundleOf(
            "target_uid" to profileBean?.user_info?.uid,
            "nick" to profileBean?.user_info?.nick_name
        )
        RouteUtil.navigateTo("/me/highlight/time", argBundle)
    }

    //勋章墙
    fun openMedalWall() {
        // Passes the viewed user's uid as "targetUid" to MedalWallActivity.
        val intent = Intent()
        intent.setClass(requireContext(), MedalWallActivity::class.java)
        intent.putExtra("targetUid", profileBean?.user_info?.uid)
        startActivity(intent)
    }

    private fun reportUnionClick() {
        AnalyticsReporter.reportClick(mContext, -7200, getStatPosition())
    }

    //点击萌宠
    private fun onPetClick(
        petInfoBean: PetInfoBean,
        petViewBinding: UserProfilePetBinding
    ) {
        // Every pet tap reports the egg status string along with the stat position.
        val params = JSONObject()
        params.put("status", petInfoBean.petEggStatus)
        AnalyticsReporter.reportClickWithExtra(mContext, -3111, getStatPosition(), params.toString())
        // The egg click report is sent only from the mine tab and only for the logged-in user's
        // own pet. reportEggEvent then returns early for pets that have a level.
        if (fromMineTab && isSelf) {
            reportEggEvent(petInfoBean, true)
        }
        // For "adopt_pet" the red dot is cleared on the bean and hidden on screen.
        if (petInfoBean.petEggStatus == "adopt_pet") {
            petInfoBean.redDot = 0
            petViewBinding.petGetHintView.visibility = GONE
        }
        // The owner opens the configured pet home URL with their own uid. Anyone else goes through
        // RouteUtil with the profile uid.
        if (isSelf) {
            val petHomeUrl = profileBean?.petH5Config?.petHomeUrl
            val bundle = Bundle()
            bundle.putLong("uid", AccountManager.getUid())
            bundle.putString("page_source", "52")
            RouteUtil.openUrlWithBundle(petHomeUrl, bundle)
            return
        }
        RouteUtil.openPetShow(profileBean?.user_info?.uid, "52", profileBean?.petH5Config)
    }

    private fun getEggStatus(petInfoBean: PetInfoBean): String {
        //蛋数据埋点
        val petEgg = petInfoBean.petEgg
        // The status depends only on progress: 100 or more gives "to be collected", 1 to 99 gives
        // "task progress", and 0, a negative value or a missing egg gives "normal". For example,
        // 50 gives "task progress".
        val eggProgress = petEgg?.progress ?: 0
        var eggStatus = ""
        if (eggProgress >= 100) {
            eggStatus = "to be collected"
        } else if (eggProgress in 1..99) {
            eggStatus = "task progress"
        } else {
            eggStatus = "normal"
        }
        return eggStatus
    }

    private fun reportPetExpose(petInfoBean: PetInfoBean?, fromPageVisible: Boolean = isPageVisible) {
        //仅本人在我的页面可见时上报萌宠曝光，同一状态只上报一次
        if (!fromMineTab || !isSelf || !fromPageVisible || petInfoBean == null) return
        val level = petInfoBean.level
        val eggStatus = getEggStatus(petInfoBean)
        // The key joins the report id and the state. A pet with a level and petStatus 3 gives
        // "-73:3", and an egg at progress 40 gives "-5003:task progress".
        val type = if (level != null) {

            "${-73}:${
                petInfoBean.petStatus ?: ""
            }"
        } else {
            //有蛋
            "${-5003}:$eggStatus"
        }

        // The same key twice in a row sends nothing. A new state, or a key cleared by
        // onPageInVisible or refreshPetExpose, reports again.
        if (lastPetTipKey == type) return
        lastPetTipKey = type
        if (level != null) {
            val params = JSONObject()
            params.put("scenes", "MY")
            params.put("pet_status", petInfoBean.petStatus ?: "")
            AnalyticsReporter.reportViewWithExtra(mContext, -73, 30, params.toString())
        } else {
            reportEggEvent(petInfoBean, false)
        }
    }

    fun refreshPetExpose() {
        // Passes true as the visibility flag, so the report is not blocked by isPageVisible. The
        // other conditions still apply.
        lastPetTipKey = null
        reportPetExpose(profileBean?.pet, true)
    }

    private fun reportEggEvent(petInfoBean: PetInfoBean, isClick: Boolean) {
        // Eggs only. Pets with a level are reported through the -73 path instead.
        if (petInfoBean.level != null) return
        //蛋数据埋点
        val eggStatus = getEggStatus(petInfoBean)

        val params = JSONObject()
        params.put("status", eggStatus)
        params.put("from", "MY")
        if (isClick) {
            AnalyticsReporter.reportClickWithExtra(mContext, -5003, 30, params.toString())
        } else {
            AnalyticsReporter.reportViewWithExtra(mContext, -5003, 30, params.toString())
        }
    }

    //MBTI 点击埋点
    private fun reportMbtiClick() {
        // Outside the mine tab the target uid goes in the extra. From the mine tab the extra is
        // empty.
        val params = JSONObject()
        params.put("to_uid", targetUid)
        val s2 = params.toString()
        AnalyticsReporter.reportClickWithExtra(context, -700, getStatPosition(), if (fromMineTab) "" else s2)
    }

    //设置勋章墙icon
    private fun addMedalIcons(medalCfg: MedalWallWrapper, flMedal: FlexboxLayout) {
        // A null medal list adds nothing.
        medalCfg.medals?.forEach {
            // flexShrink 0 stops FlexboxLayout from squeezing icons. The caller limits the box to
            // two lines.
            val layoutParams = FlexboxLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.flexShrink = 0F
            val medalIcon = SVGAImageView(requireContext())
            val scaleType = ImageView.ScaleType.FIT_CENTER
            medalIcon.scaleType = scaleType
            medalIcon.layoutParams = layoutParams
            flMedal.addView(medalIcon, layoutParams)
            // When both sizes are present, the icon is sized before the animated URL loads.
            // Otherwise Glide loads icon_url and the size is applied in onResourceReady.
            if (!TextUtils.isEmpty(it.width) && !TextUtils.isEmpty(it.height)) {
                resizeMedalIcon(medalIcon, it)
                ImageLoader.getInstance().loadImage(
                    requireContext(),
                    medalIcon,
                    it.urlWithAnim(),
                    ImageEngine.Options(0, 0, scaleType)
                )
            } else {
                loadMedalIcon(it, medalIcon)
            }
        }
    }

    private fun loadMedalIcon(medalWallIcon: MedalWallBean, medalWall: ImageView) {
        Glide.with(requireContext())
            .load(medalWallIcon.icon_url)
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    // The bean has no sizes on this path, so resizeMedalIcon leaves the width
                    // unchanged and sets the height to 20dp.
                    resizeMedalIcon(medalWall, medalWallIcon)
                    medalWall.setImageDrawable(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
    }

    //设置勋章墙icon尺寸
    private fun resizeMedalIcon(
        rivMedal: ImageView,
        medalWallIcon: MedalWallBean
    ) {
        val layoutParams: ViewGroup.LayoutParams = rivMedal.layoutParams
        // An empty width or height counts as 0.
        val medalIconWidth = if (TextUtils.isEmpty(medalWallIcon.width)) 0 else Integer.parseInt(
            medalWallIcon.width
        )
        val medalIconHeight = if (TextUtils.isEmpty(medalWallIcon.height)) 0 else Integer.parseInt(
            medalWallIcon.height
        )
        if (medalIconWidth > 0) {
            layoutParams.width = CommonUtils.dp2px(medalIconWidth / 3)
        }
        // Sizes are divided by 3 and used as dp, and the height is capped at 20dp. An empty or 0
        // height also gives 20dp. For example, width "90" and height "75" give 30dp and min(25,
        // 20) = 20dp.
        layoutParams.height = if (medalIconHeight > 0) if (medalIconHeight / 3 > 20F) CommonUtils.dp2px(20) else CommonUtils.dp2px(
            medalIconHeight / 3
        ) else CommonUtils.dp2px(20)
        rivMedal.layoutParams = layoutParams
    }

    //设置用户基础信息
    private fun initHeaderView() {
        // A new header binding is created on every render, so views and listeners from the old
        // header never carry over.
        headerBinding = UserProfileAboutMeCardBinding.inflate(layoutInflater)
        binding?.profileCardLayout?.let { container ->
            if (container.childCount != 0) {
                container.removeAllViews()
            }

            // The wave animation file follows the viewed user's sex. Sex 0 selects the girl
            // variant.
            headerBinding?.soundLottie?.setAnimation(
                if (profileBean?.user_info?.sex == 0) "sound_wave_m_girl.json" else "sound_wave_m_boy.json"
            )
            // Forces the icon to 17dp square whatever the layout declares.
            headerBinding?.syhIconIv?.let {
                it.setBackgroundResource(R.drawable.icon_profile_syh)
                it.layoutParams.let { layoutParams ->
                    layoutParams.width = CommonUtils.getDimensionPixelSize(R.dimen.dimen_17_dp)
                    layoutParams.height = CommonUtils.getDimensionPixelSize(R.dimen.dimen_17_dp)
                    it.layoutParams = layoutParams
                }
            }
            container.visibility = VISIBLE
            // The pet is added before the tag constraint update. That update is also posted, so it
            // sees the pet child either way.
            initPetView()
            initVoiceAndTags()
            //只有看自己的个人主页显示
            headerBinding?.editTv?.visibility = if (isSelf) VISIBLE else GONE
            headerBinding?.editTv?.setOnClickListener {
                // In pure mode the edit entry shows a toast instead of opening the editor.
                if (AccountManager.isPureMode()) {
                    CommonUtils.toast(this, R.string.pure_mode_tip)
                } else {
                    RouteUtil.openMakeFriends(mContext)
                }
            }
            //个性签名
            headerBinding?.tvSignature?.let {
                // A null signature leaves the text empty. Only the logged-in user's own taps open
                // the editor, and pure mode shows a toast instead.
                val signature = profileBean?.user_info?.signature?.trim()
                it.text = signature
                it.setOnClickListener {
                    if (!isSelf) return@setOnClickListener
                    if (AccountManager.isPureMode()) {
                        CommonUtils.toast(this, R.string.pure_mode_tip)
                        return@setOnClickListener
                    }
                    RouteUtil.navigateTo("/me/info/edit", null)
                }
                // The signature's visibility depends only on the account-wide hidden setting.
                it.visibility = if (AccountManager.isSignatureHidden()) GONE else VISIBLE
            }
            container.addView(headerBinding?.root)
        }
    }

    //设置用户语音与标签
    private fun initVoiceAndTags() {
        // The voice row is shown only when accompany exists and its voice_url is not blank.
        val accompany = profileBean?.accompany
        headerBinding?.voiceLayout?.let {
            if (accompany != null && accompany.voice_url != null && !accompany.voice_url!!.isBlank()) {
                initVoice()
                it.visibility = VISIBLE
            } else {
                it.visibility = GONE
            }
        }
        // Posts the tag list's end constraint, then fills the tags. Both read headerBinding, which
        // initHeaderView set just before.
        postUpdateTagListConstraint()
        initUserTags()
    }

    @SuppressLint("SetTextI18n")
    private fun updateVoicePlayState(play: Boolean = false) {
        // Player callbacks can arrive after the fragment is removed, and in that case the header
        // is left alone.
        if (!isAdded) {
            return
        }
        //如果play为开始并且没有播放，强制播放
        //如果play为结束并且在播放，强制结束并且回到默认状态
        headerBinding?.let {
            with(it) {
                // The wave stays visible. Playing starts a looping animation if it is not already
                // running, and stopping cancels it at progress 0.1 so a still frame remains.
                soundLottie.apply {
                    visibility = VISIBLE
                    repeatCount = LottieDrawable.INFINITE
                    if (play) {
                        if (!isAnimating) {
                            playAnimation()
                        }
                    } else {
                        if (isAnimating) {
                            progress = 0.1F
                            cancelAnimation()
                        }
                    }
                }
                // The play icon's selected state follows play, and the idle state restores the
                // full duration text.
                audioPlayIv.isSelected = play
                if (!play) {
                    audioProgressTxt.text = "${profileBean?.accompany?.voice_duration}″"
                }
            }
        }
    }

    //设置用户语音信息
    @SuppressLint("SetTextI18n")
    private fun initVoice() {
        // The duration text is set once here. The voice listener then counts down during playback
        // and restores it afterwards.
        val accompany = profileBean?.accompany
        headerBinding?.let {
            with(it) {
                audioProgressTxt.text = "${accompany?.voice_duration}″"
                voiceLayout.setOnClickListener {
                    // While the user is in a room, a tap only shows a toast and nothing plays.
                    if (LantaRenManager.getInstance().isInRoom()) {
                        CommonUtils.toastText(this@UserProfileFragment, getString(R.string.toast_current_in_room))
                        return@setOnClickListener
                    }
                    // A tap on the clip that is already playing stops it. Any other tap starts
                    // this clip with the shared listener, which updates this header.
                    if (AudioPlayer.isPlaying() && AudioPlayer.currentUrl == accompany?.voice_url) {
                        AudioPlayer.stop()
                        return@setOnClickListener
                    }
                    AudioPlayer.play(accompany?.voice_url, voicePlayListener)
                }
            }
        }
    }

    //设置用户勋章内容
    private fun initMedalWall(medalCfg: MedalWallWrapper?) {
        // Rebuilt on every call. The container click is set only when there are medals, but tvMedalWallDetail
        // always opens the wall.
        binding?.nameplateLayout?.let {
            // The medal card is rebuilt on every render.
            if (it.childCount > 0) {
                it.removeAllViews()
            }

            val medalWallItem = UserMedalWallBinding.inflate(layoutInflater)
            medalWallItem.apply {
                medalWallTxt.setFontType(3)
                tvMedalWallDetail.let { tv ->
                    tv.text = ""
                    tv.compoundDrawablePadding = 0
                }
                medalWallImgFbl.visibility = GONE
                // The icon box and the wall click appear only when there is at least one medal.
                // Otherwise the empty text shows.
                if (medalCfg != null && (medalCfg.medals?.size ?: 0) > 0) {
                    medalWallImgFbl.setMaxLine(2)
                    addMedalIcons(medalCfg, medalWallImgFbl)
                    it.setOnClickListener {
                        openMedalWall()
                    }
                    medalWallImgFbl.visibility = VISIBLE
                    medalWallItem.emptyTv.visibility = GONE
                } else {
                    medalWallItem.emptyTv.visibility = VISIBLE
                }
            }
            it.addView(medalWallItem.root)

            medalWallItem.tvMedalWallDetail.setOnClickListener { openMedalWall() }
        }
    }

    //设置认证标签
    private fun initCertificationTags(certificationTagList: List<CertificationTag>?) {
        // An empty or null list hides the card and sets the header's top margin to 1dp.
        if (certificationTagList.isNullOrEmpty()) {
            binding?.anchorAuthLayout?.visibility = GONE
            updateHeaderTopMargin(false)
            return
        }
        // 记录抖音/微博是否已认证
        douyinAuthed = certificationTagList.any { it.isDouyinThirdAccountTag && it.isThirdAccountCertified }
        // These flags are later passed to the auth page and updated by onRefreshAuthInfo.
        weiboAuthed = certificationTagList.any { it.isWeiboThirdAccountTag && it.isThirdAccountCertified }

        binding?.anchorAuthLayout?.let {
            it.visibility = VISIBLE
            updateHeaderTopMargin(true)
            if (it.childCount > 0) {
                it.removeAllViews()
            }
            val certificationBinding = LayoutProfileCertificationBinding.inflate(layoutInflater)
            certificationBinding.titleTv.setFontType(3)
            certBinding = certificationBinding
            it.addView(certificationBinding.root)

            certificationBinding.certificationRv.visibility = VISIBLE
            // The guard keeps at most one 12dp spacing decoration on the list.
            if (certificationBinding.certificationRv.itemDecorationCount == 0) {
                certificationBinding.certificationRv.addItemDecoration(
                    CommonUtils.horizontalSpaceDecoration(requireContext(), 12, false, false)
                )
            }
            val certificationTagsAdapter =
                CertificationTagsAdapter(
                    R.layout.item_certification_profile,
                    certificationTagList
                )
            certificationBinding.certificationRv.adapter = certificationTagsAdapter
            // Tapping an item opens the auth page. openAnchorAuth does nothing unless the user is
            // viewing their own profile.
            certificationTagsAdapter.setOnItemClickListener { _, _, _ ->
                openAnchorAuth(certificationTagList)
            }
            // 点击已认证的抖音/微博标签复制编号
            certificationTagsAdapter.setOnItemChildClickListener { adapter, view, position ->
                if (view.id == R.id.des2_tv) {
                    // The item is looked up by position. A missing or non-CertificationTag item
                    // ends the handler.
                    val tag = adapter.getItem(position) as? CertificationTag ?: return@setOnItemChildClickListener
                    if ((tag.isDouyinThirdAccountTag || tag.isWeiboThirdAccountTag) && tag.isThirdAccountCertified) {
                        // Copies the tag number, or desc when the number is blank. Nothing is
                        // copied when both are blank.
                        val numToCopy = tag.number?.takeUnless { num -> num.isBlank() } ?: tag.desc.orEmpty()
                        if (!numToCopy.isBlank()) {
                            ClipboardUtils.copy(numToCopy)
                            CommonUtils.toast(this@UserProfileFragment, R.string.copied)
                        }
                    }
                }
            }
            // The arrow text is cleared and made non-clickable, so only the card root handles
            // taps.
            certificationBinding.moreTv.let { tv ->
                tv.text = ""
                tv.compoundDrawablePadding = 0
                // 只有自己查看自己时显示箭头
                tv.visibility = if (isSelf) VISIBLE else GONE
                tv.isClickable = false
                tv.isFocusable = false
            }

            // Only the logged-in user's own card is clickable. For other users the listener is
            // removed.
            certificationBinding.root.apply {
                isClickable = isSelf
                isFocusable = isSelf
                if (isSelf) {
                    setOnClickListener {
                        openAnchorAuth(certificationTagList)
                    }
                } else {
                    setOnClickListener(null)
                }
            }
        }
    }

    // 记录抖音/微博授权状态
    private var douyinAuthed: Boolean = false
    private var weiboAuthed: Boolean = false

    fun openAnchorAuth(certificationTagList: List<CertificationTag>?) {
        // Only the logged-in user opens the page. The show flags come from which tags exist, the
        // auth flags from the fields kept by initCertificationTags and onRefreshAuthInfo, and
        // DISPLAY_DY_ID from the first Douyin tag's non-blank number, or "" when there is none.
        if (isSelf) {
            val args = Bundle()
            // 是否有抖音标签
            val showDouyin = certificationTagList?.any { it.isDouyinThirdAccountTag } ?: false
            args.putBoolean("SHOW_AUTH_DY", showDouyin)
            // 是否有微博标签
            val showWeibo = certificationTagList?.any { it.isWeiboThirdAccountTag } ?: false
            args.putBoolean("SHOW_AUTH_WB", showWeibo)
            // 同步授权状态
            args.putBoolean("IS_AUTH_DY", douyinAuthed)
            args.putBoolean("IS_AUTH_WB", weiboAuthed)
            // 抖音号展示配置，以及抖音认证标签的编号
            val showDyId = profileBean?.show_dy_id ?: 0
            args.putInt("SHOW_DY_ID", showDyId)
            val displayDyId = certificationTagList
                ?.firstOrNull { it.isDouyinThirdAccountTag }
                ?.number
                ?.takeUnless { it.isBlank() }
                ?: ""
            args.putString("DISPLAY_DY_ID", displayDyId)
            // The full tag list is passed only when it is non-empty.
            if (!certificationTagList.isNullOrEmpty()) {
                args.putParcelableArrayList(
                    "object",
                    ArrayList<CertificationTag>(certificationTagList)
                )
            }
            RouteUtil.navigateTo("/me/ANCHOR_AUTH", args)
        }
    }

    // 根据是否有认证标签调整头部上边距
    private fun updateHeaderTopMargin(hasAuth: Boolean) {
        // Returns early when there is no binding, no card layout or no margin layout params.
        val b = binding ?: return
        val mbtiBgView = b.profileCardLayout ?: return
        // 有认证：15dp；无认证：1dp
        val topMarginDp = if (hasAuth) 15 else 1
        val topMarginPx = CommonUtils.dp2px(topMarginDp)
        val lp = mbtiBgView.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        // The layout params are reassigned only when the margin actually changes.
        if (lp.topMargin != topMarginPx) {
            lp.topMargin = topMarginPx
            mbtiBgView.layoutParams = lp
        }
    }

    //设置用户印象内容
    private fun initImpressions(userImpressions: UserImpressionsBean?) {
        // 先重置展示上报标记，等确实展示后再置为 true
        impressionsShown = false
        // Returns early when there is no binding. impressionsShown stays false in that case.
        val flTagContainer = binding?.impressionsLayout ?: return
        // Clears images bound by GiftImpressionTagBinder before the views are removed.
        GiftImpressionTagBinder.clearImagesById(flTagContainer, R.id.impressionTagIv)
        flTagContainer.removeAllViews()

        // A null bean hides the card. A bean with an empty list still shows the card, with the
        // scroll row hidden.
        if (userImpressions == null) {
            flTagContainer.visibility = GONE
            return
        }

        val sn = ViewUserProfileUserImpressionsBinding.inflate(layoutInflater, flTagContainer, false).also { sn ->
            sn.rootLayout.setOnClickListener {
                AnalyticsReporter.reportClick(mContext, -800912, 30)
                RouteUtil.navigateTo(
                    "/me/impression",
                    bundleOf("target_uid" to profileBean?.user_info?.uid)
                )
            }
            val tvImpressions = sn.titleText
            // A blank title falls back to the default string resource.
            val impressionText = userImpressions.title?.takeUnless { it.isBlank() }
            tvImpressions.text = impressionText ?: getString(R.string.txt_user_profile_impressions)
            tvImpressions.setFontType(11)

            val tvStarNumber = sn.progressText
            tvStarNumber.text = userImpressions.light_progress ?: ""
            tvStarNumber.visibility = if (CommonUtils.hasText(tvStarNumber.text)) VISIBLE else GONE
        }

        // At most four impression tags are shown.
        val tagList = (userImpressions.impressions ?: emptyList()).take(4)
        sn.impressionsScroll.visibility = if (CommonUtils.isNotEmptyList(tagList)) VISIBLE else GONE
        flTagContainer.addView(sn.root)

        tagList.forEach { tag ->
            val itemBinding = ImpressionItemBinding.inflate(layoutInflater, sn.impressionsLayout, false).also { item ->
                item.impressionCountTv.visibility = GONE
                (item.root.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                    marginEnd = flTagContainer.resources.getDimensionPixelSize(R.dimen.dimen_8_dp)
                }
            }

            sn.impressionsLayout.addView(itemBinding.root)
            val tagImageView = itemBinding.impressionTagIv

            tagImageView.contentDescription = tag.name.orEmpty()
            // Tapping a tag forwards to the card's click, so it sends the same report and opens
            // the same route.
            tagImageView.setOnClickListener {
                sn.rootLayout.performClick()
            }

            // A tag with markNum above 0 uses the lit fallback background, and 0 or less uses the
            // unlit one.
            val fallbackIcon = if (tag.markNum > 0) {
                R.drawable.default_gift_impression_tag_bg
            } else {
                R.drawable.default_gift_impression_tag_bg_unlit
            }

            // Binds the tag's name and background URL. The callback places the resulting bitmap on
            // the tag view.
            GiftImpressionTagBinder.bindFull(
                context = mContext,
                view = tagImageView,
                name = tag.name.orEmpty(),
                url = tag.bg_img,
                defaultBackgroundRes = fallbackIcon
            ) { bitmap ->
                tagImageView.setImageBitmap(bitmap)
            }
        }

        flTagContainer.visibility = VISIBLE
        // 标记印象标签已展示并尝试上报
        impressionsShown = true
        // The report is tried here. If the page is hidden or not yet resumed, onPageVisible tries
        // again.
        reportImpressionsExpose()
    }

    //标签在页面可见且已经渲染时，仅上报一次 -800912
    private fun reportImpressionsExpose() {
        // Reports only when the card was rendered, the page is visible, the fragment is resumed
        // and the container is shown. Clearing the flag first keeps it to one report per render.
        if (!impressionsShown || !isPageVisible || !isResumed) return
        binding?.impressionsLayout?.let { container ->
            if (container.isShown) {
                impressionsShown = false
                AnalyticsReporter.reportView(mContext, -800912, 30)
            }
        }
    }

    //点击埋点
    private fun trackClick(idBean: Pair<Long, Int>) {
        AnalyticsReporter.reportClickWithId(mContext, idBean.first, idBean.second)
    }

    //设置高光时刻
    private fun initHighlightTime(highlightTimeRecords: ArrayList<HighlightTimeRecordsBean>?) {
        // Another user with no records gets no card. The logged-in user always gets one, and an
        // empty one shows a hint.
        if (!isSelf && highlightTimeRecords.isNullOrEmpty()) {
            binding?.highlightTimeLayout?.apply {
                removeAllViews()
                visibility = GONE
            }
            return
        }

        // Both the row and the detail text send taps to onClick, which passes their ids to
        // openHighlightTime.
        val highlightCard = ViewUserProfileHighlightTimeBinding.inflate(layoutInflater).apply {
            highlightTimeLl.setOnClickListener(this@UserProfileFragment)
            highlightDetailTxt.setOnClickListener(this@UserProfileFragment)
            highlightTimeTitleTxt.setFontType(3)
            highlightDetailTxt.let {
                it.text = ""
                it.compoundDrawablePadding = 0
            }
        }

        val highlightPanel = highlightCard.root
        val slot = highlightCard.clickLikeIv
        // Each record becomes one line, and the praise icon is shown and wired to
        // praiseHighlightTime.
        if (!highlightTimeRecords.isNullOrEmpty()) {
            highlightCard.highlightTimeLl.let {
                it.setPadding(
                    CommonUtils.dp2px(0),
                    CommonUtils.dp2px(16),
                    CommonUtils.dp2px(52),
                    CommonUtils.dp2px(15)
                )
                highlightTimeRecords.forEach { item ->
                    val cell = createHighlightRecordView(item)
                    it.addView(cell)
                }
            }

            slot.setOnClickListener {
                praiseHighlightTime()
            }
            slot.visibility = VISIBLE
        } else {
            val txt = TextView(mContext)
            txt.layoutParams = LinearLayout.LayoutParams(-1, -2)
            txt.textSize = 12F
            // 17 is Gravity.CENTER, and (-1, -2) are MATCH_PARENT and WRAP_CONTENT.
            txt.gravity = 17
            txt.setTextColor(CommonUtils.getColor(R.color.color_deaf74))
            txt.text = CommonUtils.getString(R.string.hint_highlight_time_empty)
            highlightCard.highlightTimeLl.apply {
                setPadding(
                    CommonUtils.dp2px(0),
                    CommonUtils.dp2px(18),
                    CommonUtils.dp2px(0),
                    CommonUtils.dp2px(18)
                )
                addView(txt)
            }
            slot.visibility = GONE
        }
        // Replaces any earlier card and makes the container visible.
        binding?.highlightTimeLayout?.let { parent ->
            if (parent.childCount > 0) {
                parent.removeAllViews()
            }
            parent.addView(highlightPanel)
            if (parent.visibility != VISIBLE) {
                parent.visibility = VISIBLE
            }
        }
    }


    private fun createHighlightRecordView(bean: HighlightTimeRecordsBean): TextView {
        // Each record is a single-line TextView that ellipsizes at the end, with 3dp drawable
        // padding.
        val tag = TextView(mContext)
        tag.layoutParams = LinearLayout.LayoutParams(-1, -2)
        tag.textSize = 12F
        tag.setCompoundDrawablePadding(CommonUtils.dp2px(3))
        tag.isSingleLine = true
        tag.ellipsize = TextUtils.TruncateAt.END
        tag.setTextColor(CommonUtils.getColor(R.color.color_E2A258))
        // HighlightTimeManager sets the text and icon for the record's type and message, using a
        // 10dp size argument.
        HighlightTimeManager.applyHighlightText(bean.type, bean.message, tag, CommonUtils.dp2px(10))
        return tag
    }

    fun praiseHighlightTime() {
        // 赞美某人的高光时刻
        requestHighlightTime(
            this,
            mContext,
            profileBean?.user_info?.uid,
            object : NetErrorSubscriber<HighlightTimeBean?>() {
                // A success shows the praise toast. The returned data is not used.
                override fun onNext(data: HighlightTimeBean?) {
                    CommonUtils.toastText(
                        this@UserProfileFragment,
                        CommonUtils.getString(R.string.praise_success_hint)
                    )
                }

                // An error shows the exception's message, which may be null.
                override fun onError(e: ApiException?) {
                    super.onError(e)
                    CommonUtils.toastText(this@UserProfileFragment, e?.message)
                }
            })
    }

    //设置加入的粉丝团
    private fun initFendeTix(bean: FendeTixListBean?) {
        // A null bean hides the card but leaves earlier children in the container.
        if (bean == null) {
            binding?.fendeTixLayout?.visibility = GONE
            return
        }
        binding?.fendeTixLayout?.visibility = VISIBLE
        binding?.fendeTixLayout?.removeAllViews()
        val fendeTixBinding = UserProfileWelviLioViewBinding.inflate(layoutInflater)
        fendeTixBinding.tvFendeTix.setFontType(3)
        fendeTixBinding.tvFendeTixDetail.let {
            it.text = ""
            it.compoundDrawablePadding = 0
        }
        // The fan group row is inflated by hand from R.layout.layout_join_fan_group_list, and its
        // views are looked up by id.
        val view = LayoutInflater.from(mContext).inflate(R.layout.layout_join_fan_group_list, null)
        val tvNikeName = view.findViewById<TextView>(R.id.tvNikeName)
        val ivAvatar = view.findViewById<RoundedImageView>(R.id.ivAvatar)
        val layoutCl = view.findViewById<ConstraintLayout>(R.id.layout_cl)
        val tvBtn = view.findViewById<TextView>(R.id.tvBtn)
        val tvHint = view.findViewById<TextView>(R.id.tvHint)
        val fendeTixInfoTxt = view.findViewById<TextView>(R.id.fendeTixInfoTxt)
        val ivAvatarMask = view.findViewById<ImageView>(R.id.ivAvatarMask)
        val lottOnline = view.findViewById<LottieAnimationView>(R.id.lottOnline)
        val tvBtnHint = view.findViewById<TextView>(R.id.tvBtnHint)
        val fansInfoView = view.findViewById<FansTagView>(R.id.fans_info_view)
        val divider = view.findViewById<View>(R.id.view)
        fendeTixBinding.tvFendeTix.text =
            getString(if (isSelf) R.string.txt_my_join_fan_group else R.string.txt_ta_join_fan_group)
        // Only activate_status 1 counts as active. It selects the active backgrounds, the
        // join-room button and the "will extinguish in expire_days" hint. Any other value shows
        // the inactive styles, the activation text and the extinguished hint.
        val activated = bean.activate_status == 1
        fendeTixBinding.root.setBackgroundResource(
            if (activated) R.drawable.shape_ffecdf_fffaf6_r12 else R.drawable.shape_e5e5e5_f6f6f6_r12
        )
        tvBtn.setBackgroundResource(
            if (activated) R.drawable.shape_gradient_button_r14 else R.drawable.shape_fcc267_to_ffdaa0_r12
        )
        tvBtn.setTextColor(ContextCompat.getColor(mContext, if (activated) R.color.white else R.color.color_8d5804))
        tvBtn.text = mContext.getString(if (activated) R.string.txt_join_room else R.string.txt_activation)
        tvHint.text = if (activated) {
            mContext.getString(R.string.txt_will_extinguish, bean.expire_days)
        } else {
            mContext.getString(R.string.txt_extinguished)
        }
        tvHint.setTextColor(
            ContextCompat.getColor(mContext, if (activated) R.color.color_d59e77 else R.color.color_999999)
        )
        divider.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_fce5d3))
        ImageLoader.getInstance().load(mContext, ivAvatar, bean.icon)
        tvNikeName.text = bean.name
        fendeTixInfoTxt.text = mContext.getString(R.string.txt_fan_group_info, bean.point, bean.join_days)
        // The avatar mask, live animation and button appear only when voice_room_id is above 0 and
        // voice_room_living is 1. Otherwise the hint text replaces the button.
        if ((bean.voice_room_id ?: 0L) > 0L && bean.voice_room_living == 1) {
            ivAvatarMask.visibility = VISIBLE
            lottOnline.visibility = VISIBLE
            tvBtn.visibility = VISIBLE
            tvBtnHint.visibility = GONE
        } else {
            ivAvatarMask.visibility = GONE
            lottOnline.visibility = GONE
            tvBtn.visibility = GONE
            tvBtnHint.visibility = VISIBLE
        }
        bean.tag?.let {
            fansInfoView.setFansTag(it)
        }
        tvBtn.setOnClickListener {
            // A missing room id is passed as 0. The bean's switchSource goes along as
            // "switch_source".
            JumpLantaRen.jumpToRoom(
                mContext,
                bean.voice_room_id ?: 0L,
                bundleOf("switch_source" to bean.switchSource)
            )
        }
        // The row goes into the card, and the card goes into the page container.
        fendeTixBinding.fendeTixLayout.addView(view)
        binding?.fendeTixLayout?.addView(fendeTixBinding.root)
        fendeTixBinding.tvFendeTixDetail.setOnClickListener {
            RouteUtil.openUrlWithBundle("wlpeanut://join/fan/group/list", null)
        }
    }

    //设置公会信息
    private fun initUnion(bean: AllianceInfoBean?) {
        // A null bean leaves the union container exactly as it was.
        if (bean != null) {
            binding?.unionInfoLayout?.let { unionFl ->
                if (unionFl.childCount != 0) {
                    unionFl.removeAllViews()
                }
                // The union binding is reused across renders, so its views are updated in place
                // rather than inflated again.
                if (allianceBinding == null) {
                    allianceBinding = LayoutUserProfileUnionInfoBinding.inflate(layoutInflater)
                }
                allianceBinding?.let { union ->
                    union.unionTitleTv.setFontType(3)
                    ImageLoader.getInstance().load(union.unionAvatarIv.context, union.unionAvatarIv, bean.avatar)
                    union.unionNameTv.text = bean.name
                    union.unionDescTv.text = bean.announcement
                    ImageLoader.getInstance().loadImage(
                        union.unionTagIv.context,
                        union.unionTagIv,
                        bean.level_icon,
                        ImageEngine.Options(0, 0, ImageView.ScaleType.FIT_CENTER)
                    )
                    union.unionUserNumTv.text =
                        unionFl.context.getString(R.string.txt_number_people, bean.member_cnt)
                    union.unionPointsNumTv.text = bean.point_amount?.toString()
                    ImageLoader.getInstance()
                        .load(mContext, union.unionUserTagIv, RoleBadge.getBadgeUrl(bean.member_type))
                    union.unionTitleTv.text = getString(if (isSelf) R.string.txt_my_union else R.string.txt_ta_union)
                    // The guardian beast animation URLs go to PetPagAnimator, which is released in
                    // onDestroyView.
                    animHelper?.showPetView(layoutInflater, union.unionPetFl, bean.guardian_beast?.ani_urls)
                    union.root.setOnClickListener {
                        val bundle = Bundle()
                        bundle.putLong("union_id", bean.alliance_id ?: 0L)
                        RouteUtil.navigateTo("/me/union_home", bundle)
                        reportUnionClick()
                    }
                }
                // Detaches the reused root from any earlier parent before adding it, since a view
                // can have only one parent.
                allianceBinding?.root?.let { root ->
                    (root.parent as? ViewGroup)?.removeView(root)
                    unionFl.addView(root)
                }
                unionFl.visibility = VISIBLE
            }
        }
    }

    //设置 MBTI 信息，自己看自己的结果，看别人看对方的结果
    private fun initMbti(otherResult: MBTIResultBean?, myResult: MBTIResultBean?) {
        // The logged-in user sees their own result, and other users' profiles show the viewed
        // user's result. The viewer's own result (myResult) is still used to decide the detail
        // link and click targets.
        val resultBean = if (isSelf) myResult else otherResult
        // The logged-in user's card shows even without a result. Another user's card needs a
        // non-empty result. Otherwise the container is cleared and hidden.
        if (resultBean != null && (isSelf || !resultBean.result.isNullOrEmpty())) {
            // True only when personaTags is present and non-empty.
            val hasPersonaTags = resultBean.personaTags?.let { CommonUtils.isNotEmptyText(it) } == true
            val container = binding?.accompanyHallLayoutCv ?: return
            if (container.childCount != 0) {
                container.removeAllViews()
            }
            // The MBTI binding is reused across renders, and onDestroyView nulls it.
            if (mbtiBinding == null) {
                mbtiBinding = MbtiResultBinding.inflate(layoutInflater)
            }
            mbtiBinding?.let { mbti ->
                mbti.titleTv.text = resultBean.title
                mbti.descTv.text = resultBean.persona
                mbti.tagRv.visibility = if (hasPersonaTags) VISIBLE else GONE
                if (hasPersonaTags) {
                    var adapter = mbti.tagRv.adapter
                    if (adapter == null) {
                        adapter = MBTIPersonaTagAdapter()
                        mbti.tagRv.adapter = adapter
                    }
                    // Tags are split on commas after trimming. For example, "calm,kind" gives two
                    // chips.
                    val tags = resultBean.personaTags?.trim()?.split(",")?.toMutableList()
                    (adapter as MBTIPersonaTagAdapter).setNewData(tags)
                }
                val hasResult = resultBean.result?.let { CommonUtils.isNotEmptyText(it) } == true
                // The match description views are always hidden and the bottom spacer is always
                // shown, even though matchDescTv still gets its text below.
                mbti.matchDescGroup.visibility = GONE
                mbti.matchDescTv.visibility = GONE
                mbti.matchDescBottomSpace.visibility = VISIBLE
                // The match row is shown only when matchScore has text.
                val hasMatchScore = resultBean.matchScore?.let { CommonUtils.isNotEmptyText(it) } == true
                mbti.matchGroup.visibility = if (hasMatchScore) VISIBLE else GONE
                mbtiBinding?.tvMBTIDetail?.visibility = GONE
                val myHasResult = CommonUtils.isNotEmptyText(myResult?.result)
                // With no match score the detail link shows for the logged-in user, and on other
                // profiles only when the viewer has no result of their own. With a score it stays
                // hidden.
                if (!hasMatchScore) {
                    mbtiBinding?.tvMBTIDetail?.visibility = VISIBLE
                    if (isSelf) {
                        mbtiBinding?.tvMBTIDetail?.text = ""
                    } else {
                        mbtiBinding?.tvMBTIDetail?.visibility = if (!myHasResult) VISIBLE else GONE
                        mbtiBinding?.tvMBTIDetail?.text = ""
                    }
                }
                if (hasMatchScore) {
                    // Builds two bold black spans: the beat text at 13dp followed by the score at
                    // 20dp.
                    val builder = SpannableStringUtils.Builder()
                    val beatText = CommonUtils.getString(R.string.text_beat_value)
                    builder.applyLast()
                    builder.text = beatText
                    builder.fontSize = 13
                    builder.fontSizeIsDp = true
                    builder.foregroundColor = CommonUtils.getColor(R.color.black)
                    builder.isBold = true
                    val scoreText = resultBean.matchScore.toString()
                    builder.applyLast()
                    builder.text = scoreText
                    builder.isBold = true
                    builder.fontSize = 20
                    builder.fontSizeIsDp = true
                    builder.foregroundColor = CommonUtils.getColor(R.color.black)
                    builder.applyLast()
                    mbti.matchScoreTv.text = builder.spannable
                }
                // The type and description text are set only when a result exists.
                if (hasResult) {
                    mbti.contentTv.text = getString(R.string.txt_type, resultBean.result)
                    mbti.matchDescTv.text = resultBean.resultDesc
                }
                // Debounced to 1 second. It always opens the viewer's own scheme.
                mbtiBinding?.tvMBTIDetail?.let {
                    ClickUtils.setOnDebounceClick(it, 1000, View.OnClickListener {
                        reportMbtiClick()
                        RouteUtil.openUrlWithBundle(myResult?.scheme, null)
                    })
                }
                mbtiBinding?.contentLayout?.let {
                    ClickUtils.setOnDebounceClick(it, 1000, View.OnClickListener {
                        reportMbtiClick()
                        // Own profile opens the viewer's scheme. On other profiles, the target's
                        // scheme opens when the target has a result, and the viewer's own scheme
                        // opens only when neither has one.
                        if (isSelf) {
                            RouteUtil.openUrlWithBundle(myResult?.scheme, null)
                            return@OnClickListener
                        }
                        if (!myHasResult && hasResult) {
                            RouteUtil.openUrlWithBundle(otherResult?.scheme, null)
                            return@OnClickListener
                        }
                        if (!myHasResult && !hasResult) {
                            RouteUtil.openUrlWithBundle(myResult?.scheme, null)
                            return@OnClickListener
                        }
                        if (hasResult && myHasResult) {
                            RouteUtil.openUrlWithBundle(otherResult?.scheme, null)
                        }
                    })
                }
            }
            mbtiBinding?.root?.let { root ->
                (root.parent as? ViewGroup)?.removeView(root)
                container.addView(root)
            }
            container.visibility = VISIBLE
            return
        }
        binding?.accompanyHallLayoutCv?.let {
            it.removeAllViews()
            it.visibility = GONE
        }
    }

    override fun onClick(v: View?) {
        // Both highlight views open the highlight page and pass their own id for the analytics
        // pair.
        when (v?.id) {
            R.id.highlightTimeLl,
            R.id.highlightDetailTxt -> openHighlightTime(v!!.id)
        }
    }

    /**
     * 设置用户标签内容
     */
    private fun initUserTags() {
        // The guide group stays INVISIBLE until showTagGuide's layout listener shows it.
        binding?.groupCustomTagGuide?.visibility = INVISIBLE
        headerBinding?.let { t ->
            t.tagRv.let { tagRV ->
                //是否需要引导
                val showGuide =
                    System.currentTimeMillis() - KeyValueManager.getUserCustomTagGuideTime() > 24 * 60 * 60 * 1000L
                //满足个人主页 自己 无自定义标签，有拓展标签 才显示引导
                val needGuide = isSelf && profileBean?.accompany?.tags.isNullOrEmpty() &&
                        !profileBean?.extensionTags.isNullOrEmpty() && showGuide
                // The guide shows at most once per 24 hours (86,400,000 ms since the stored time).
                // It also needs the logged-in user's own profile, no accompany tags and at least
                // one extension tag.
                if (needGuide) {
                    showTagGuide(tagRV)
                }
                // The adapter is created only once per list view. Later renders call setNewData on
                // it.
                var adapter = tagRV.adapter
                if (adapter == null) {
                    adapter = UserTagAdapter(arrayListOf())
                    tagRV.adapter = adapter
                }
                //添加分割线
                tagRV.addItemDecoration(CommonUtils.horizontalSpaceDecoration(mContext, 8, false))

                // Items are added in this order: the sound ray item, the constellation as type 3,
                // then each accompany tag as type 0.
                val list = arrayListOf<Any>()
                profileBean?.user_info?.sound_ray?.let {
                    list.add(it)
                }
                profileBean?.user_info?.constellation?.let {
                    list.add(
                        UserTagBean(3, AccompanyTagVoListBean(null, null, null, null, null, it, false))
                    )
                }

                // Null or empty accompany tags add nothing.
                val tags = profileBean?.accompany?.tags
                if (!tags.isNullOrEmpty()) {
                    for (tag in tags) {
                        list.add(UserTagBean(0, tag))
                    }
                }

                // A null tagAdapter skips the click wiring and the data update.
                val tagAdapter = adapter as? UserTagAdapter
                if (isSelf) {
                    // The logged-in user with no items gets a bare placeholder. The click handler
                    // treats it as a request to open the tag editor.
                    if (list.isEmpty()) {
                        list.add(Any())
                    }
                    //扩展标签
                    if (needGuide && !profileBean?.extensionTags.isNullOrEmpty()) {
                        // Extension tags are added as type 1, followed by one type-2 "more tags"
                        // entry with the edit icon.
                        profileBean?.extensionTags?.forEach { tag ->
                            list.add(UserTagBean(1, tag))
                        }
                        list.add(
                            UserTagBean(
                                2,
                                AccompanyTagVoListBean(
                                    null, null, null, null, null,
                                    getString(R.string.txt_more_tags), false
                                ),
                                R.drawable.ic_custom_tag_edit
                            )
                        )
                    }
                    // Types 1 and 2 hide the guide. Type 2 opens the appeal page, and type 1
                    // queues its tag id once and schedules a single post. UserTagBean types 0 and
                    // 3 and Sound items do nothing. Any other item opens the tag editor, or shows
                    // a toast in pure mode.
                    tagAdapter?.setOnItemClickListener { _, _, position ->
                        val item: Any? = tagAdapter.getItem(position)
                        // UserTagBean items of type 0 or 3 fall through without any action.
                        if (item is UserTagBean) {
                            if (item.type == 1 || item.type == 2) {
                                AnalyticsReporter.reportClickWithExtra(requireContext(), -1830, 23, "")
                                binding?.groupCustomTagGuide?.visibility = GONE
                                if (item.type == 2) {
                                    startActivity(Intent(requireContext(), MakeFriendsAppealActivity::class.java))
                                    return@setOnItemClickListener
                                }
                                item.tag.id?.let { id ->
                                    val tagId = id.toInt()
                                    // A repeated tap on the same tag does not queue it twice.
                                    if (!tagIds.contains(tagId)) {
                                        tagIds.add(tagId)
                                    }
                                    // Only one save message is pending at a time. Taps within its
                                    // 3 seconds join the same batch.
                                    if (!handler.hasMessages(accompanyMsgWhat)) {
                                        handler.sendEmptyMessageDelayed(accompanyMsgWhat, 3000L)
                                    }
                                }
                            }
                        } else if (item !is Sound) {
                            // In pure mode a toast replaces navigation to the editor.
                            if (AccountManager.isPureMode()) {
                                CommonUtils.toast(this, R.string.pure_mode_tip)
                            } else {
                                RouteUtil.openMakeFriends(mContext)
                            }
                        }
                    }
                } else {
                    // On other users' profiles an empty list hides the tag list.
                    tagRV.visibility = if (list.isEmpty()) GONE else VISIBLE
                }
                // The list always replaces the adapter data, and it may be empty for other users.
                tagAdapter?.setNewData(list)
            }
        }
    }

    private fun showTagGuide(tagRV: RecyclerView) {
        // The tip text is shown only when extensionTagTips is non-empty. Otherwise the finger
        // guide shows without text.
        if (profileBean?.extensionTagTips.isNullOrEmpty()) {
            binding?.tvCustomTagGuide?.visibility = GONE
        } else {
            binding?.tvCustomTagGuide?.visibility = VISIBLE
            //确认扩展标签后可编辑的提示文案
            binding?.tvCustomTagGuide?.text = profileBean?.extensionTagTips
        }
        //布局完成后展示引导
        binding?.ivCustomTagGuideFinger?.let { guideView ->
            guideView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener removes itself, so the guide is shown and timestamped only on
                    // the first layout.
                    guideView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    binding?.groupCustomTagGuide?.visibility = VISIBLE
                    KeyValueManager.setUserCustomTagGuideTime(System.currentTimeMillis())
                    // While the page is visible the guide hides after accompanyDelay. Otherwise
                    // pendingAnim defers that to onPageVisible.
                    if (isPageVisible) {
                        guideView.postDelayed(hideRunnable, accompanyDelay)
                    } else {
                        pendingAnim = true
                    }
                }
            })
        }
    }

    private fun getStatPosition(): Int {
        // Stat position sent with click reports: 23 from the mine tab, 24 elsewhere.
        return if (fromMineTab) {
            23
        } else {
            24
        }
    }

    //根据是否有萌宠调整标签列表的右侧约束
    private fun postUpdateTagListConstraint() {
        headerBinding?.let {
            // Posted so that it runs after the current layout, once the pet view has been added.
            it.tagRv.post {
                val header = headerBinding ?: return@post
                val hasPet = header.petLayoutFl.childCount != 0
                //设置recyclerView宽度限制
                val params = header.tagRv.layoutParams as ConstraintLayout.LayoutParams
                // -1 is ConstraintLayout.LayoutParams.UNSET and 0 is PARENT_ID. With a pet the
                // list ends at the pet container's start, and without one it ends at the parent's
                // end.
                if (hasPet) {
                    params.endToEnd = -1
                    params.endToStart = header.petLayoutFl.id
                } else {
                    params.endToStart = -1
                    params.endToEnd = 0
                }
                header.tagRv.layoutParams = params
                header.tagRv.invalidateItemDecorations()
            }
        }
    }

    override fun onDestroyView() {
        // 释放状态位
        impressionsShown = false
        // Releases the union beast animation, cancels tag-save requests and drops a pending save
        // message.
        animHelper?.release()
        animHelper = null
        accompanyPresenter?.cancelAll()
        accompanyPresenter = null
        handler.removeMessages(accompanyMsgWhat)
        // 移除 LiveData 观察者
        profileObserver?.let { observer ->
            try {
                // The observer is removed only while the activity is neither finishing nor
                // destroyed, and any exception is logged.
                activity?.let { f ->
                    if (!f.isFinishing && !f.isDestroyed) {
                        f.run {
                            ViewModelProvider(this)[UserProfileViewModel::class.java]
                        }.profile.removeObserver(observer)
                    }
                }
            } catch (e: Exception) {
                ErrorLogger.log("移除LiveData观察者失败: ", e.message, "UserProfileFragment", null)
            }
        }
        //移除所有View
        binding?.let {
            // Empties every card container. Impression images are cleared before their views are
            // removed.
            it.profileCardLayout.removeAllViews()
            it.fendeTixLayout.removeAllViews()
            it.anchorAuthLayout.removeAllViews()
            it.highlightTimeLayout.removeAllViews()
            it.unionInfoLayout.removeAllViews()
            it.nameplateLayout.removeAllViews()
            GiftImpressionTagBinder.clearImagesById(it.impressionsLayout, R.id.impressionTagIv)
            it.impressionsLayout.removeAllViews()
            it.accompanyHallLayoutCv.removeAllViews()
        }
        mbtiBinding = null
        headerBinding?.soundLottie?.cancelAnimation()
        // 释放萌宠动画
        try {
            // Any Throwable from releasing the pet animation is ignored, so the teardown
            // continues.
            petBinding?.petPagView?.release()
        } catch (ignored: Throwable) {
        }
        headerBinding = null
        petBinding = null
        allianceBinding = null
        certBinding = null
        binding = null

        // Bindings are nulled before EventBus unregisters, so the event handlers reach only null
        // bindings after this point.
        EventBus.getDefault().unregister(this)
        // Audio is stopped only when CommonUtils says the activity is not destroyed.
        if (!CommonUtils.isActivityDestroyed(activity)) {
            AudioPlayer.stop()
        }
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshAuthInfo(event: NameTypePair) {
        // 更新第一个符合条件的认证标签并刷新该项
        fun updateTag(adapter: CertificationTagsAdapter?, predicate: (CertificationTag) -> Boolean) {
            // Finds the first tag matching the predicate. It returns when there is no adapter, no
            // data or no match.
            val data = adapter?.data ?: return
            val index = data.indexOfFirst { predicate(it) }
            if (index < 0) return
            val tag = data[index]
            // The copy keeps every other value and replaces the third constructor value with
            // event.name and the tenth with 1. Only that row is refreshed.
            adapter.setData(
                index,
                tag.copy(
                    tag.component1(),
                    tag.component2(),
                    event.name,
                    tag.component4(),
                    tag.component5(),
                    tag.component6(),
                    tag.component7(),
                    tag.component8(),
                    tag.component9(),
                    1,
                    tag.component11()
                )
            )
            adapter.notifyItemChanged(index)
        }

        // The adapter is null when no certification card was built. In that case only the auth
        // flag changes.
        val adapter = (certBinding?.certificationRv?.adapter as? CertificationTagsAdapter)
        // "DY" and "WB" are handled. Any other type is ignored.
        when (event.type) {
            "DY" -> {
                douyinAuthed = true
                updateTag(adapter) { tag ->
                    tag.isDouyinThirdAccountTag
                }
            }

            "WB" -> {
                weiboAuthed = true
                updateTag(adapter) { tag ->
                    tag.isWeiboThirdAccountTag
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUnFollow(unFollow: UnFollowEvent) {
        //取消关注后更新数据
        refreshProfile()
    }

    private fun refreshProfile() {
        // Re-renders from the stored bean without fetching new data.
        initBasicView(profileBean)
    }

    /**
     * A Glide target that fills a missing width or height from the drawable's intrinsic size
     * before resizing. For example, 60x45 becomes 20dp by 15dp.
     */
    class MedalImageTarget(
        private val bean: MedalWallBean,
        private val view: ImageView,
        private val fragment: UserProfileFragment,
    ) : CustomTarget<Drawable>() {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            if (TextUtils.isEmpty(bean.width) || TextUtils.isEmpty(bean.height)) {
                bean.width = resource.intrinsicWidth.toString()
                bean.height = resource.intrinsicHeight.toString()
            }
            view.setImageDrawable(resource)
            // Runs after the bean has sizes, so resizeMedalIcon never sees an empty width or height
            // from this path.
            fragment.resizeMedalIcon(view, bean)
        }

        override fun onLoadCleared(placeholder: Drawable?) {}
    }

    /**
     * A one-shot layout listener that places the finger guide beside the first laid-out type-1
     * tag, shows the guide group and loads the guide animation. It does nothing when accompany
     * tags exist or when there are no extension tags.
     */
    class TagGuideLayoutListener(
        private val view: RendaLorImageView,
        private val fragment: UserProfileFragment,
        private val recyclerView: RecyclerView,
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        class TagGuideImageListener(
            private val fragment: UserProfileFragment,
            private val view: RendaLorImageView,
        ) : LoadCallback {
            /**
             * A failed guide animation hides the whole guide group.
             */
            override fun onLoadFailed(errMsg: String) {
                Log.e(fragment.TAG, "WeMediaLoader custom tag guide load fail errMsg: $errMsg")
                fragment.binding?.groupCustomTagGuide?.visibility = View.GONE
            }

            /**
             * Stores the show time. Visible pages hide the guide after accompanyDelay, and hidden
             * ones set pendingAnim.
             */
            override fun onLoadSuccess(resource: Any) {
                KeyValueManager.setUserCustomTagGuideTime(System.currentTimeMillis())
                if (fragment.isPageVisible()) fragment.hideAction.let {
                    view.postDelayed({ it() }, fragment.accompanyDelay)
                } else fragment.pendingAnim = true
            }

            override fun onLoadStarted() {}
        }

        override fun onGlobalLayout() {
            // Removed first, so the placement runs on one layout pass only.
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            val accompany = fragment.profileBean?.accompany
            // The guide is only shown when there are no accompany tags but extension tags exist
            if (!accompany?.tags.isNullOrEmpty() || fragment.profileBean?.extensionTags.isNullOrEmpty()) return
            for (index in 0 until recyclerView.childCount) {
                val child = recyclerView.getChildAt(index)
                val childHolder = recyclerView.getChildViewHolder(child)
                // Maps each attached child back to its adapter item through
                // bindingAdapterPosition.
                val tag = (recyclerView.adapter as? UserTagAdapter)?.data?.get(childHolder.bindingAdapterPosition)
                if (tag is UserTagBean && tag.type == 1) {
                    // The tag's top and left are measured relative to vgUserProfile, where the
                    // finger is positioned.
                    val top = relativeTop(fragment.binding?.vgUserProfile, child)
                    val end = relativeLeft(fragment.binding?.vgUserProfile, child)
                    fragment.binding?.let { activityBinding ->
                        activityBinding.ivCustomTagGuideFinger?.let { finger ->
                            if (finger.layoutParams !is ViewGroup.MarginLayoutParams) return@let
                            // Returns early when the finger's params are not MarginLayoutParams.
                            val params = finger.layoutParams as ViewGroup.MarginLayoutParams
                            val offset = UiUtils.dimenPx(R.dimen.dimen_6_dp)
                            val oldMarginStart = params.marginStart
                            params.marginStart = c_2.a(child, 2, end) - UiUtils.dimenPx(R.dimen.dimen_18_dp) - offset
                            // Centres the finger vertically on the tag, 28dp above the tag's
                            // mid-line.
                            params.topMargin =
                                top + child.height / 2 - UiUtils.dimenPx(R.dimen.dimen_28_dp)
                            finger.layoutParams = params
                            fragment.binding?.let {
                                val extraWidth =
                                    rightEdge(it.vgUserProfile) - it.vgUserProfile.paddingEnd
                                val guideTextRight =
                                    rightEdge(it.tvCustomTagGuide)
                                // Shrinks the text by how far the finger moved plus how far the
                                // text overflows the container's content edge. For example, a 30px
                                // move with the text right at 1000 and content right at 980 gives
                                // 50, so the text width drops by 50.
                                val extraMarginStart =
                                    params.marginStart - oldMarginStart + (guideTextRight - extraWidth)
                                if (extraWidth > 0 && guideTextRight > 0 && extraMarginStart > 0) {
                                    val textParams = it.tvCustomTagGuide.layoutParams
                                    textParams.width =
                                        it.tvCustomTagGuide.width - extraMarginStart
                                    it.tvCustomTagGuide.layoutParams = textParams
                                }
                            }
                            // The group is shown before the animation loads. The load callbacks
                            // then hide or time it.
                            fragment.binding?.groupCustomTagGuide?.visibility = View.VISIBLE
                            fragment.binding?.ivCustomTagGuideFinger?.let {
                                val request = WeMediaLoader.withView(it)
                                request.setUrl(PagAssets.TAG_GUIDE_PAG)
                                request.setPriority(-1)
                                request.setProgressListener(TagGuideImageListener(fragment, finger))
                                request.loadPagImage(it)
                            }
                        }
                    }
                    // Only the first type-1 tag found gets the guide.
                    return
                }
            }
        }
    }

    /**
     * Result handler for the batched tag save. Both paths clear the queue, so failed ids are not
     * sent again.
     */
    class SaveTagObserver(private val fragment: UserProfileFragment) : HttpObserver<SaveTagResult>(0) {

        override fun onNext(data: HttpResponse<SaveTagResult>) {
            super.onNext(data)
            fragment.tagIds.clear()
            UiUtils.showToast(
                    fragment,
                    fragment.getString(R.string.toast_operator_success)
            )
            // A success also posts RefreshEvent(0) on the default bus.
            org.greenrobot.eventbus.EventBus.getDefault().post(RefreshEvent(0))
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            UiUtils.showToast(
                    fragment,
                    e.message ?: fragment.getString(R.string.server_error)
            )
            fragment.tagIds.clear()
        }
    }
}
