/*
 * Runs the normal trend-posting screen: a text editor plus an attachment area in trendNormalFl
 * that showContentView swaps between a record layout (state 0), a generate layout (1) and a
 * one-key music/MV layout (2). Images, video, a voice clip and an H5 share card collect in
 * imageList, voiceUrl/voiceDuration and shareBean, and refreshPostState turns them into
 * postEnabled after each change. buildPostBody folds them into the one reused postBody, and
 * postOneKeyMv uses it too. Voice comes from RecordManager through recordCallback, while the song
 * preview plays through AnalyticsTracker, with playState tracking stopped, loading or playing. A
 * main-thread handler rotates cover images every 3 seconds during MV playback, and initData must
 * run before initViews so the layout choice sees restored drafts.
 */
package cn.lannenia.peanut.module.trend.ui

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import cn.ralvitor.image.ImageLoader as ImageEngine
import cn.ralvitor.media.view.RendaLorImageView
import cn.dorlalin.rtc.zego.ktv.lyric.ZegoLyricView
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.common.utils.KeyBoardShowListener
import cn.lannenia.common.view.TypeFontTextView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.record.RecordFileBean
import cn.lannenia.peanut.bean.room.ShareBean
import cn.lannenia.peanut.bean.trend.ImagesInfoBean
import cn.lannenia.peanut.bean.trend.PostTrendBody
import cn.lannenia.peanut.bean.trend.PostTrendModelMVBean
import cn.lannenia.peanut.bean.trend.PostTrendModelMVBody
import cn.lannenia.peanut.bean.trend.TopicInfoBean
import cn.lannenia.peanut.bean.trend.TrendConfigBean
import cn.lannenia.peanut.bean.trend.TrendPostImageWrapper
import cn.lannenia.peanut.dialog.RechargeDialog
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.ai.ui.write.view.AIRoundedConstraintLayout
import cn.lannenia.peanut.module.ai.ui.write.view.AITextView
import cn.lannenia.peanut.module.trend.adapter.RecommendedTopicListAdapter
import cn.lannenia.peanut.module.trend.adapter.TrendPostImageAdapter
import cn.lannenia.peanut.module.user.PreviewVideoActivity
import cn.lannenia.peanut.net.upload.ucloud.UploadResult
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.util.bindStyledTitles

import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.thread.EventThread
import com.opensource.svgaplayer.SVGAImageView
import com.lannenia.base.fragment.MVPBaseFragment
import com.lannenia.work.bean.MediaItemBean

import net.lucode.hackware.magicindicator.MagicIndicator

import org.greenrobot.eventbus.EventBus

import app.anim.PagUrls
import app.anim.SingAnimationUrls
import app.anim.SvgaUrls
import app.voice.AudioPlayer2
import user.tags.Logger2
import ixtarix.IxtaRix
import click.setDebouncedClickListener
import app.util.BlurTransformation
import app.util.JsonParams
import app.util.PermissionUtils
import trend.view.TrendPostMediaView
import contract.TrendSubmitView
import app.ui.binding.FragmentTrendNormalBinding
import app.common.HideState
import app.common.MuteState
import app.common.ShowState
import app.common.TrendTagFilter
import cn.ralvitor.image.ImageLoader
import app.json.JsonUtils
import listener.AuditionListener
import app.lottie.LottieHelper
import lyric.LyricModel
import gv0.AnalyticsTracker
import gv0.AudioCallback
import trend.presenter.TrendNormalFragmentPresenter
import app.keys2.RouteArgs
import pag.PagLoader
import app.callback.PermissionCallback
import app.trend3.MediaUploader
import app.trend3.TrendPostManager
import record.RecordManager
import app.audio.AudioFile
import app.audio.BaseAudioRecordController
import app.route.RouteUtil
import app.observer.NetErrorSubscriber
import lantaren.interact.ShareRepository
import analytics2.AnalyticsReporter
import app.dialog.support.DefaultConfirmDialogCallback
import app.dialog.support.ParamsFactory
import tabs.FragmentTabBuilder
import tabs.TabInfo
import tabs.TabPagerAdapter
import app.datetime.DateUtils
import trend.adapter.UploadCallbackAdapter

class TrendNormalFragment : MVPBaseFragment<TrendNormalFragmentPresenter, TrendPostMediaView>(),
    TrendPostMediaView, TrendSubmitView, View.OnClickListener,
    BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Current voice attachment, either a saved recording or the draft's AI song. voiceDuration is
     * treated as seconds, because startCountDown multiplies it by 1000. hasContent counts the
     * voice only when the URL is non-empty and the duration is positive.
     */
    private var voiceUrl: String = ""
    private var voiceDuration: Long = 0L

    /**
     * Set by the first onRecording(0) and cleared by onRecordSaved or resetVoiceRecord. While it
     * is true, adding images, tapping the editor and one-key generation only show the
     * text_recording toast.
     */
    private var isRecording: Boolean = false
    private var topicAdapter: RecommendedTopicListAdapter? = null
    private var imageAdapter: TrendPostImageAdapter? = null
    private var uploadHelper: MediaUploader? = null
    /**
     * Grid and cover-slideshow list, created empty in initData and then changed in place. The same
     * list object is passed to every presenter call that takes imageList.
     */
    private var imageList: MutableList<TrendPostImageWrapper>? = null
    /**
     * Flipped on each accepted tap of the transcribe button. It decides whether the next tap opens
     * or closes the record panel (clTranscribe).
     */
    private var transcribeChecked = false
    /**
     * Selected topic, set from the fragment arguments, a chip tap or TopicListDialog.
     * buildPostBody sends it both as label and as a one-item labels list of its id.
     */
    private var topicInfo: TopicInfoBean? = null
    /**
     * One body that is mutated in place by buildPostBody and by showContentView(2), which sets
     * source and source_id. Values stay from one build to the next until resetPost nulls them.
     */
    private var postBody: PostTrendBody = PostTrendBody()
    private var shareBean: ShareBean? = null
    /**
     * Built lazily by startCountDown and then reused. It is cancelled on playback stop and in
     * onPause, and its reference is dropped in onDestroyView.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Read from the arguments in initData. The question banner appears only when both questionId
     * and questionText are non-empty.
     */
    private var questionId: String = ""
    private var questionText: String = ""
    /**
     * Mirrors whether the question banner is visible. initViews and the banner's close button keep
     * the two in step.
     */
    var isQuestionShown: Boolean = false
    /**
     * Cached layout for state 0. Like musicView and generateView, it is inflated once in
     * showContentView with its click listeners bound, so later switches only attach it again.
     */
    private var normalView: View? = null


    //一键生成相关
    private var isMvModel: Boolean = true
    private var musicView: View? = null
    private var generateView: View? = null
    /**
     * songUrl, songDuration and lyricStartMs are copied from the draft's song_ai in
     * showContentView(2). songUrl is what startVoicePlayback plays, songDuration sets the seek bar
     * range, and lyricStartMs is where the lyric returns when playback stops.
     */
    private var songUrl: String = ""
    private var songDuration: Long = 0L
    private var lyricStartMs: Long = 0L
    private var imageMode = 0 // 0 text, 1 normal image, 2 one-key image
    private var playState = 0 // 0 stopped, 1 loading, 2 playing
    /**
     * Template key that TrendTagFilter events change. It chooses the music layout in
     * inflateMusicItem, the lyric alignment and colours, and the song-name gravity, and it is sent
     * as model_style. resetPost puts back NORMAL_LEFT.
     */
    private var modelStyle: String = "NORMAL_LEFT"
    /**
     * Main-looper handler used only for the MV cover slideshow. Note that applyPlayState(0) clears
     * every pending message on it, not just the slideshow step.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Position in imageList that showNextImage loads next. It wraps to 0 after the last image, and
     * applyPlayState(0) resets it to 0.
     */
    private var imageIndex = 0
    /**
     * Restored from draft.timbre_id in initData and sent as timbre_id by postOneKeyMv.
     */
    private var timbreId: Long = 0L

    /**
     * Receives RecordManager events once the transcribe panel has been opened, because the onClick
     * branch sets RecordManager.auditionListener to this object. It mirrors the recording,
     * audition and saved states onto the panel views.
     */
    private val recordCallback: AuditionListener = object : AuditionListener {
        override fun onRecordCancel() {
        }

        override fun onRecording(millis: Long) {
            val binding = getBinding()
            // millis == 0 marks the start of a recording. The chronometer base is reset to now so
            // it counts from zero, the icons switch and the editor locks. Later calls only rewrite
            // the chronometer text with the formatted elapsed time.
            if (millis == 0L) {
                binding.durationChronometer.base = SystemClock.elapsedRealtime()
                binding.durationChronometer.start()
                binding.tvStatus.text = getString(R.string.recording_play_hint)
                binding.ivAction.setImageResource(R.drawable.icon_trend_audio_recording)

                binding.ivIconVoiceRecordLeft.isVisible = true
                binding.ivIconVoiceRecordRight.isVisible = true
                loadRecordLottie(binding.ivIconVoiceRecordLeft)
                loadRecordLottie(binding.ivIconVoiceRecordRight)

                binding.groupRetryAndSave.isVisible = false
                isRecording = true
                getBinding().trendContentEdit.isEnabled = false
            } else {
                binding.durationChronometer.text = DateUtils.formatMinuteSecond(millis)
            }
        }

        // Audition (listening back) shows the pause icon and the same animated side icons as
        // recording. Retry and save stay hidden until onAuditionStop.
        override fun onAuditionStart() {
            val binding = getBinding()
            getBinding().tvStatus.text = getString(R.string.txt_audition_ing)
            binding.ivAction.setImageResource(R.drawable.icon_trend_audio_record_pause)
            binding.ivIconVoiceRecordLeft.isVisible = true
            binding.ivIconVoiceRecordRight.isVisible = true
            loadRecordLottie(binding.ivIconVoiceRecordLeft)
            loadRecordLottie(binding.ivIconVoiceRecordRight)

            binding.groupRetryAndSave.isVisible = false
        }

        override fun onReset() {
            // Hands off to resetVoiceRecord, which clears the voice fields and restores the
            // panel's start texts.
            resetVoiceRecord()
        }

        override fun onRecordFinish() {
            val binding = getBinding()
            // prepare() runs before recordTime is read for the final time label. The panel then
            // shows the play icon, with retry and save visible.
            RecordManager.prepare()
            binding.durationChronometer.text =
                DateUtils.formatMinuteSecond(RecordManager.recordTime)
            binding.ivAction.setImageResource(R.drawable.icon_trend_audio_record_play)
            binding.ivIconVoiceRecordLeft.isVisible = false
            binding.ivIconVoiceRecordRight.isVisible = false
            binding.groupRetryAndSave.isVisible = true
        }

        override fun onAuditionStop(duration: Long) {
            val binding = getBinding()
            // The chronometer is stopped and shows the audition length passed in. The panel goes
            // back to the play icon, with retry and save offered again.
            binding.durationChronometer.stop()
            binding.durationChronometer.text = DateUtils.formatMinuteSecond(duration)
            binding.tvStatus.text = getString(R.string.audition_hint)
            binding.ivAction.setImageResource(R.drawable.icon_trend_audio_record_play)
            binding.ivIconVoiceRecordLeft.isVisible = false
            binding.ivIconVoiceRecordRight.isVisible = false
            binding.groupRetryAndSave.isVisible = true
        }

        override fun onRecordSaved(recordFileBean: RecordFileBean) {
            // Only a file with a non-empty URL and a positive duration becomes the attachment;
            // anything else changes nothing. On success the panel closes, the voice row appears
            // and posting is re-evaluated.
            if (UiUtils.notEmpty(recordFileBean.fileUrl) && recordFileBean.fileDuration > 0L) {
                voiceUrl = recordFileBean.fileUrl
                voiceDuration = recordFileBean.fileDuration
                getBinding().clTranscribe.isVisible = false
                getBinding().transcribeVoiceIv.setImageResource(R.drawable.icon_trend_post_transcribe)
                // updateRecordingStyle(false) shows the voice row and hides the one-key views.
                // refreshPostState then enables posting even with empty text, because hasContent
                // now sees the voice.
                updateRecordingStyle(false)
                setTimeText(getString(R.string.trend_voice_time, recordFileBean.fileDuration))
                refreshPostState()
                isRecording = false
                getBinding().trendContentEdit.isEnabled = true
            }
        }

        // Both side icons run the same online Lottie, loaded again each time recording or audition
        // starts.
        private fun loadRecordLottie(lottieView: LottieAnimationView) {
            LottieHelper.loadOnlineLottie(
                lottieView, SingAnimationUrls.RECORD
            )
        }
    }

    /**
     * Listener for playing back the attached voice. Null files are ignored. Start turns on the
     * voice animation and the remaining-seconds countdown, and stop turns the animation off and
     * cancels the countdown.
     */
    private val recordPlayerListener = object : BaseAudioRecordController.AudioPlayerListener {
        override fun onPlayProgress(audioFile: AudioFile?, position: Long) {

        }

        override fun onPlayStart(audioFile: AudioFile?) {
            audioFile ?: return
            setVoicePlaying(true)
            startCountDown()
        }

        override fun onPlayStop(audioFile: AudioFile?) {
            audioFile ?: return
            setVoicePlaying(false)
            countDownTimer?.cancel()
        }
    }


    override fun getPresenterClass(): Class<TrendNormalFragmentPresenter> {
        return TrendNormalFragmentPresenter::class.java
    }

    override fun getViewClass(): Class<TrendPostMediaView> {
        return TrendPostMediaView::class.java
    }

    /**
     * apply returns RecordManager itself, so audioManager and the direct RecordManager calls reach
     * the same object. The first access runs prepare(), even when that first access is the release
     * in onDestroyView.
     */
    private val audioManager: RecordManager by lazy {
        RecordManager.apply { prepare() }
    }

    /**
     * Created on first use with recordPlayerListener. playVoice also passes that listener with
     * every play call.
     */
    private val musicPlayer: AudioPlayer2 by lazy {
        AudioPlayer2(mContext).apply {
            setListener(recordPlayerListener)
        }
    }

    /**
     * Inflated once per fragment instance and kept across view recreation, so onCreateView hands
     * back the same root view each time.
     */
    private val viewBinding: FragmentTrendNormalBinding by lazy {
        FragmentTrendNormalBinding.inflate(layoutInflater)
    }

    /**
     * Written only by refreshPostState. isPostEnabled and isSubmitEnabled both report this value.
     */
    private var postEnabled = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return getBinding().root
    }

    /**
     * initData must run first: it fills imageList, the topic row and the draft text that
     * showContentView reads when initViews picks the content layout.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initViews()
        // Paired with Logger2.unregister in onDestroyView.
        Logger2.register(this)
    }

    private fun initData() {
        // Missing arguments leave topicInfo null and both question fields empty, which hides the
        // question banner.
        arguments?.let {
            topicInfo = it.getParcelable("bundle_trend_topic") as TopicInfoBean?
            questionId = it.getString("bundle_trend_question_id") ?: ""
            questionText = it.getString("bundle_trend_question_text") ?: ""
        }
        val config = TrendPostManager.config
        // The topic row is filled only when a config exists; setTopicListData hides the row itself
        // when the list is null or empty.
        config?.let {
            setTopicListData(it.topic_list)
        }
        imageList = ArrayList()
        // A stored normal draft restores the text, the images (as non-video wrappers) and
        // timbreId. The text is set before initViews adds the TextWatcher, so refreshPostState has
        // to be called here.
        if (TrendPostManager.hasNormalDraft()) {
            getBinding().trendContentEdit.setText(config?.draft?.content)
            // This local list shadows the field, and this.imageList below is the field. Missing or
            // empty draft images give an empty list, so addAll adds nothing.
            val imageList =
                config?.draft?.images?.takeIf { it.isNotEmpty() }
                    ?.mapTo(ArrayList()) { url ->
                        TrendPostImageWrapper().apply {
                            this.url = url
                            this.is_video = false
                        }
                    } ?: arrayListOf()
            this.imageList?.addAll(imageList)
            timbreId = config?.draft?.timbre_id ?: 0L
            refreshPostState()
        } else if (TrendPostManager.from == "FROM_H5") {
            initShareFromH5()
        }
        // showContentView(0) calls presenter.initImageList again, once the normal layout that
        // contains the image grid is attached.
        presenter.initImageList(imageList)
    }

    override fun buildPostBody(): PostTrendBody {
        // Content is trimmed here, so leading and trailing whitespace is never sent.
        postBody.content = getBinding().trendContentEdit.text.toString().trim()
        val images = arrayListOf<ImagesInfoBean>()
        imageList?.forEach { it ->
            if (it.is_video) {
                postBody.video_url = it.video_url
                postBody.video_cover = it.url
                postBody.video_duration = (it.video_duration / 1000).toInt().toLong()
            } else {
                images.add(
                    ImagesInfoBean(
                        url = it.url,
                        w = it.width,
                        h = it.height
                    )
                )
            }
        }
        postBody.image_list = images
        postBody.voice_url = voiceUrl
        postBody.voice_duration = voiceDuration
        // labels is written only when a topic is chosen, using id 0 if the id is null. label is
        // assigned every time, so a cleared topic sends null.
        if (topicInfo != null) {
            val topicIds = arrayListOf<Long>()
            topicIds.add(topicInfo?.id ?: 0L)
            postBody.labels = topicIds
        }
        postBody.label = topicInfo

        //一键生成参数
        if (TrendPostManager.hasNormalDraft()) {
            postBody.model = "ONE_KEY"
            postBody.model_style = modelStyle
            postBody.strip_song_ai = if (isMvModel) 0 else 1
        }
        // An H5 share card rides along as shareWebContent. Without one, the field keeps whatever
        // the reused body already held.
        shareBean?.let {
            postBody.shareWebContent = it
        }
        return postBody
    }

    override fun initImageData(list: List<TrendPostImageWrapper>?) {
        // The grid lives inside the current content layout, so it is looked up in trendNormalFl.
        // It is found only while the normal layout is attached.
        val recyclerView = getBinding().trendNormalFl.findViewById<RecyclerView?>(R.id.trendImageRecyclerView)
        if (recyclerView != null && imageAdapter == null) {
            // On the first call a three-column grid is built that never scrolls vertically itself,
            // with spacing 9 and this fragment as the child-click listener.
            recyclerView.layoutManager = object : GridLayoutManager(mContext, 3) {
                override fun canScrollVertically(): Boolean = false
            }
            recyclerView.addItemDecoration(UiUtils.spaceDecoration(mContext, 9, false))
            imageAdapter = TrendPostImageAdapter(list)
            recyclerView.adapter = imageAdapter
            imageAdapter?.setOnItemChildClickListener(this)
        } else if (recyclerView != null && imageAdapter != null) {
            imageAdapter?.setNewData(list)
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (adapter is TrendPostImageAdapter) {
            when (view?.id) {
                // Adding media is refused while recording, because recording locks the other
                // inputs.
                R.id.iv_add -> {
                    if (isRecording) {
                        UiUtils.showToast(this, getString(R.string.text_recording))
                        return
                    }
                    pickImages()
                }

                R.id.iv_delete -> {
                    // Deletion goes through the presenter, which gets the adapter and the tapped
                    // position.
                    presenter.deleteImageData(imageAdapter, position)
                }

                // A video thumbnail opens PreviewVideoActivity. A photo is passed to the presenter
                // together with the whole imageList and its position, to build the viewer list.
                R.id.iv_image -> {
                    val item = adapter.getItem(position)
                    if (item != null) {
                        if (item.is_video) {
                            previewVideo(item.video_url ?: "")
                        } else {
                            presenter.createMediaList(imageList, position)
                        }
                    }
                }

                R.id.videoPlayIv -> {
                    val item = adapter.getItem(position)
                    if (item != null) {
                        previewVideo(item.video_url ?: "")
                    }
                }
            }
        }
    }

    /**
     * A missing video URL reaches this method as an empty string, because both callers substitute
     * "" for null.
     */
    private fun previewVideo(videoUrl: String) {
        val manager = Intent(getActivity(), PreviewVideoActivity::class.java)
        manager.putExtra("video_url", videoUrl)
        startActivity(manager)
    }

    override fun showSelectedMedia(medias: ArrayList<MediaItemBean>?, index: Int) {
        // Opens the media viewer route with the list and the start index. The trailing false is
        // passed through to RouteArgs unchanged.
        RouteUtil.navigateTo(
            "/setting/media_viewer",
            RouteArgs.mediaListArgsWithDown(medias, index, false)
        )
    }

    override fun showPreviewImages(list: List<TrendPostImageWrapper>?) {
        // After the grid data is replaced, postEnabled and the image mode are recomputed from
        // imageList.
        imageAdapter?.setNewData(list)
        refreshPostState()
        refreshImageMode()
    }

    override fun showToast4(message: String?) {
        // Falls back to the generic server_error text when no message is given.
        UiUtils.showToast(this, message ?: getString(R.string.server_error))
    }

    override fun dismissLoading() {
        // Clears the whole page through resetPost and then posts ShowState on EventBus.
        resetPost()
        EventBus.getDefault().post(ShowState())
    }

    override fun showPostPublished(
        bean: PostTrendModelMVBean?,
        timbreId: Long,
        timbreName: String,
        randomStatus: Boolean
    ) {
        // Clears the analyzing flag on the first image, sets the shared topicLoading value to
        // true, logs the current postEnabled as MuteState and posts ShowState. An extra click is
        // reported only when randomStatus is true.
        updateImageAnalyze(false)
        setGenerating(true)
        Logger2.log(MuteState(postEnabled))
        EventBus.getDefault().post(ShowState())
        if (randomStatus) {
            AnalyticsReporter.reportClick(mContext, -154, 20)
        }
        // pay_type becomes the reported status. A null bean or a null pay_type reports an empty
        // string.
        val result = if (bean != null) bean.pay_type else ""
        reportMvResult(result ?: "", timbreId, timbreName)
    }

    /**
     * Reports a click with a JSON extra holding status, name and timbre_id. showPostPublished
     * passes pay_type and onVoiceSelected passes FAILED.
     */
    private fun reportMvResult(result: String, timbreId: Long, timbreName: String) {
        val params = ParamsFactory.createParams("status", result, "name", timbreName)
        params.put("timbre_id", timbreId)
        val extendParam = params.json.toString()
        AnalyticsReporter.reportClickWithExtra(
            mContext,
            -160,
            20,
            extendParam
        )
    }

    override fun isPostEnabled(): Boolean {
        return postEnabled
    }

    /**
     * Removes the entry at adapterPosition from imageList itself; the !! requires that initData
     * has already created the list. It then recomputes posting state and image mode and flags the
     * first grid item as analyzing, which updateImageAnalyze does only in image mode 2.
     */
    override fun showProgress(adapterPosition: Int) {
        imageList!!.removeAt(adapterPosition)
        refreshPostState()
        refreshImageMode()
        updateImageAnalyze(isAnalyze = true)
    }

    //初始化
    private fun initViews() {
        val topicInfo: TrendConfigBean? = TrendPostManager.config
        // A draft whose generate_status is SUCCESS opens on the music layout (2). Any other
        // status, or no draft at all, opens the record layout (0).
        if (TrendPostManager.hasNormalDraft()) {
            when (topicInfo?.generate_status) {
                "SUCCESS" -> {
                    showContentView(2)
                }

                else -> {
                    showContentView(0)
                }
            }
        } else {
            showContentView(0)
        }
        // The question banner needs both an id and a text. Its close button hides it, debounced at
        // 1000 ms.
        if (!TextUtils.isEmpty(questionId) && !TextUtils.isEmpty(questionText)) {
            getBinding().clQuestionRoot.isVisible = true
            isQuestionShown = true
            getBinding().tvQuesitonText.text = questionText
            getBinding().ivCloseQuestion.setDebouncedClickListener(1000) {
                getBinding().clQuestionRoot.isVisible = false
                isQuestionShown = false
            }
        } else {
            getBinding().clQuestionRoot.isVisible = false
            isQuestionShown = false
        }
        // These views are in the fragment's own binding. The buttons inside the swappable layouts
        // get their listeners in showContentView when first inflated.
        getBinding().trendContentEdit.setOnClickListener(this)
        getBinding().transcribeVoiceIv.setOnClickListener(this)
        getBinding().photoIv.setOnClickListener(this)
        getBinding().ivAction.setOnClickListener(this)
        getBinding().ivRetry.setOnClickListener(this)
        getBinding().ivSave.setOnClickListener(this)
        getBinding().topicMoreTv.setOnClickListener(this)
        // Start texts for the record panel; resetVoiceRecord writes the same texts back.
        getBinding().durationChronometer.text = getString(R.string.text_recoding_hint)
        getBinding().tvStatus.text = getString(R.string.start_recording_hint)
        getBinding().trendContentEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Every edit recomputes postEnabled and the character counter.
                refreshPostState()
            }
        })
        // The listener is attached to the host activity, and every keyboard show or hide scrolls
        // the page to its end.
        KeyBoardShowListener().setKeyboardListener(
            { onKeyboardChanged(it) },
            requireActivity()
        )
    }

    /**
     * RxBus handler on the main thread, ignored while the fragment is hidden. A non-empty keyword
     * becomes modelStyle, and the music layout is rebuilt with that template.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD)
    fun onTrendNormalModelEvent(event: TrendTagFilter) {
        if (isHidden) return
        val keyword = event.keyword
        if (!keyword.isNullOrEmpty()) {
            modelStyle = keyword
            showContentView(2)
        }
    }

    /**
     * Builds one tab from config.model_tab that hosts TrendModelAutoListFragment with from=NORMAL.
     * It returns quietly when there is no config or when the current layout lacks the indicator,
     * the pager or the dress container.
     */
    private fun setupDressTabs() {
        val topicInfo = TrendPostManager.config
        topicInfo ?: return
        val indicator = getBinding().trendNormalFl.findViewById<MagicIndicator?>(R.id.dressIndicator) ?: return
        val viewPager = getBinding().trendNormalFl.findViewById<ViewPager?>(R.id.dressViewPager) ?: return
        val dressLayout = getBinding().trendNormalFl.findViewById<View?>(R.id.dressView) ?: return
        val builder = FragmentTabBuilder.Builder(requireContext())
        val tabTitles = arrayListOf<String>()
        tabTitles.add(topicInfo.model_tab?.name ?: "")
        val bundle = Bundle()
        bundle.putParcelable("object", topicInfo.model_tab)
        bundle.putString("from", "NORMAL")
        val tabName = topicInfo.model_tab?.name
        // The fragment instance is created only to read its class name. TabInfo receives that name
        // and the bundle, not the instance.
        builder.addTab(
            TabInfo(
                tabName, 1f,
                TrendModelAutoListFragment().javaClass.name, bundle
            )
        )
        // tabTitles and builder.tabs each hold the same single entry, so the indicator titles line
        // up with the pager pages.
        bindStyledTitles(
            mContext = mContext,
            indicator = indicator,
            viewPager = viewPager,
            titles = tabTitles,
            focusedColorRes = R.color.color_181818,
            unselectedColorRes = R.color.color_181818_75,
            indicatorColorRes = R.color.color_181818,
            focusedSizeSp = 15f,
            size16sp = 16f,
            indicatorHeight = UiUtils.dp2px(1),
            tabPadding = R.dimen.dimen_10_dp
        )
        viewPager.adapter = TabPagerAdapter(childFragmentManager, builder.tabs)
        // The dress section becomes visible only after the pager has its adapter.
        dressLayout.isVisible = true
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Picker results are forwarded to uploadHelper, which exists only after pickImages has run
        // once.
        uploadHelper?.handleActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroyView() {
        // Removes any pending slideshow step; runCatching keeps the rest of the teardown running
        // even if this throws.
        runCatching {
            handler.removeCallbacks(imageSlideRunnable)
        }
        try {
            // Releases the PAG play-button view if the current layout has one. Any error is
            // swallowed so that teardown goes on.
            val playButtonPagImageView = getBinding().root.findViewById<RendaLorImageView?>(R.id.playButtonPag)
            playButtonPagImageView?.release()
        } catch (e: Throwable) {

        }
        // The timer reference is dropped without a cancel here, so startCountDown builds a fresh
        // timer next time.
        countDownTimer = null
        audioManager.release()
        uploadHelper = null
        Logger2.unregister(this)
        super.onDestroyView()
    }

    private fun setGenerating(generating: Boolean) {
        // Writes the shared TrendPostManager.topicLoading value: true after showPostPublished,
        // false after onVoiceSelected.
        TrendPostManager.topicLoading.value = generating
    }

    fun checkPermissionAndRecord() {
        // Recording starts only when both the record-audio and write-storage permissions are held.
        if (PermissionUtils.hasRecordAudioPermission(mContext)
            && PermissionUtils.hasWriteStoragePermission(mContext)
        ) {
            // The duration limit (5000L, with durationLimited turned on) is set right after
            // startRecord is called.
            audioManager.startRecord()
            //控制时长
            audioManager.durationLimit = 5000L
            audioManager.durationLimited = true
            return
        }
        // If the request is granted, nothing starts here, and the user must tap record again. If
        // it is denied, a non-cancellable dialog is shown whose confirm button opens the app's
        // settings page.
        PermissionUtils.requestPermissionsInternal(
            requireActivity(), null, object : PermissionCallback() {
                override fun onResult(granted: Boolean) {
                    if (!granted) {
                        CommonDialog(mContext).apply {
                            val fragment = this@TrendNormalFragment
                            cancelable = false
                            canceledOnTouchOutside = false
                            titleStyle.text = fragment.getString(R.string.hint_permission_audio)
                            titleStyle.textSize = 16
                            listener = object : DefaultConfirmDialogCallback() {
                                override fun onCancelClick() {
                                }

                                override fun onConfirmClick() {
                                    PermissionUtils.launchAppDetailsSettings(fragment)
                                }
                            }
                        }.show()
                    }
                }
            }, *PermissionUtils.getRecordPermissions()
        )
    }

    override fun onPause() {
        // Leaving the screen stops the song preview, resets the voice animation, cancels the
        // countdown and stops voice playback.
        super.onPause()
        AnalyticsTracker.stop()
        setVoicePlaying(false)
        countDownTimer?.cancel()
        musicPlayer.stop()
    }

    private fun pickImages() {
        // The limit is nine items in total. For example, 3 items allow 6 more, 0 items allow 9,
        // and 9 items give 0, which shows the count toast.
        var maxSelect = imageList?.size ?: 0
        maxSelect = if (maxSelect <= 0) {
            9
        } else {
            9 - maxSelect
        }
        if (maxSelect <= 0) {
            UiUtils.showToast(this, getString(R.string.trend_post_pic_num_hint))
            return
        }
        // The uploader is created once and reused. Every callback logs HideState(false) first;
        // results then go to the presenter with imageList, and failures show the exception message
        // or a generic upload error.
        if (uploadHelper == null) {
            uploadHelper =
                MediaUploader(this, object : UploadCallbackAdapter() {
                    override fun onImageResult(result: UploadResult?) {
                        Logger2.log(HideState(false))
                        presenter.handleSelectMediaResult(imageList, result)
                    }

                    override fun onVideoResult(
                        result: UploadResult,
                        duration: Long,
                        videoCover: String
                    ) {
                        Logger2.log(HideState(false))
                        presenter.handleSelectMediaResult(
                            imageList,
                            result,
                            duration,
                            videoCover
                        )
                    }

                    override fun onFailure(e: Exception?) {
                        Logger2.log(HideState(false))
                        UiUtils.showToast(
                            this@TrendNormalFragment,
                            e?.message ?: getString(R.string.toast_upload_error)
                        )
                    }
                }, showProgress = true)
        }
        // A video may be offered only when there is no voice attachment and the list is empty,
        // since only an empty list gives maxSelect 9.
        val needVideo = if (!UiUtils.notEmpty(voiceUrl) && (voiceDuration <= 0L) && maxSelect == 9) {
            true
        } else false
        uploadHelper?.showImagePicker(maxSelect, needVideo)
    }

    override fun onVoiceSelected(
        message: String?,
        code: String,
        timbreId: Long,
        timbreName: String
    ) {
        // A code equal to "6600" opens the recharge flow; any other code shows the message or the
        // generic server error. Either way generation is marked finished and the result is
        // reported as FAILED.
        if (code == "6600") {
            showRechargeDialog()
        } else {
            UiUtils.showToast(this, message ?: getString(R.string.server_error))
        }
        setGenerating(false)
        reportMvResult("FAILED", timbreId, timbreName)
    }

    private fun showRechargeDialog() {
        // Shows a toast and then the recharge dialog with source trend_charge. The dialog appears
        // only while the fragment is attached to an activity.
        UiUtils.showToastRes(this, R.string.diamond_not_enough_tip)
        activity?.supportFragmentManager?.let {
            RechargeDialog.show(it, bundleOf(Pair("source", "trend_charge")))
        }
    }

    private fun onKeyboardChanged(isShow: Boolean) {
        // isShow is not used. Posting to slView delays the scroll until after the pending layout
        // pass, so the new size is measured.
        getBinding().slView.post {
            smoothScrollToEnd()
        }
    }

    private fun smoothScrollToEnd() {
        // Scrolls down by one full viewport height of slView.
        getBinding().slView.smoothScrollBy(0, getBinding().slView.measuredHeight)
    }

    private fun initShareFromH5() {
        // A serialized ShareBean in draftBean is used straight away. Otherwise the card is fetched
        // by draftId and draftType, and nothing happens if draftId is empty.
        val draftBean = TrendPostManager.draftBean
        if (UiUtils.notEmpty(draftBean)) {
            val shareBean = JsonUtils.fromJsonParameterized(draftBean, ShareBean::class.java) as ShareBean?
            if (shareBean != null) {
                showShareCard(shareBean)
                return
            }
        }
        val draftId = TrendPostManager.draftId
        val draftType = TrendPostManager.draftType
        if (UiUtils.notEmpty(draftId)) {
            fetchShareInfo(draftId, draftType)
        }
    }

    private fun fetchShareInfo(draftId: String?, draftType: String?) {
        // Requests the share data with type POST; a non-null result fills the share card.
        ShareRepository(null, this)
            .shareBusiness(draftId, draftType, "POST", object : NetErrorSubscriber<ShareBean>() {
                override fun onNext(result: ShareBean?) {
                    result?.let { showShareCard(it) }
                }
            })
    }

    private fun showShareCard(shareBean: ShareBean) {
        // Keeping shareBean makes hasContent true, so the card alone can enable posting, and
        // buildPostBody sends it as shareWebContent.
        this.shareBean = shareBean
        getBinding().h5ShareCard.root.isVisible = true
        getBinding().h5ShareCard.tvTitle.text = shareBean.share_title ?: ""
        if (UiUtils.notEmpty(shareBean.share_icon)) {
            ImageEngine.get().load(mContext, getBinding().h5ShareCard.ivIcon, shareBean.share_icon)
        }
        if (UiUtils.notEmpty(shareBean.share_link)) {
            // The card opens share_link when tapped, debounced at 1000 ms. Without a link, tapping
            // the card does nothing.
            getBinding().h5ShareCard.root.setDebouncedClickListener(1000) {
                RouteUtil.navigateTo(shareBean.share_link ?: "", null)
            }
        }
        refreshPostState()
    }

    private fun setTopicListData(topicList: ArrayList<TopicInfoBean>?) {
        // An empty or null list hides the whole topic row.
        if (topicList.isNullOrEmpty()) {
            getBinding().topicCl.isVisible = false
            return
        }
        // The preselected topic from the arguments is merged into the suggested list.
        val list = TrendPostManager.mergeTopics(topicList, topicInfo)
        getBinding().topicCl.isVisible = true
        getBinding().topicListRv.layoutManager =
            LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        getBinding().topicListRv.addItemDecoration(UiUtils.spaceDecoration(requireContext(), 8))
        topicAdapter = RecommendedTopicListAdapter(list)
        getBinding().topicListRv.adapter = topicAdapter
        topicAdapter?.setOnItemClickListener { adapter, view, position ->
            selectTopicItem(adapter, view, position)
        }
    }

    // Tapping a selected topic clears it, otherwise only the tapped topic is selected
    private fun selectTopicItem(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // topicInfo ends up following the tapped chip's final state. Tapping the selected chip
        // clears it and sets topicInfo to null, while tapping another chip selects only that one
        // and makes it topicInfo.
        if (adapter != null) {
            val item = adapter.getItem(position)
            if (item is TopicInfoBean) {
                if (item.isSelected) {
                    item.isSelected = false
                } else {
                    adapter.data.forEachIndexed { index, topic ->
                        if (topic is TopicInfoBean) {
                            topic.isSelected = index == position
                        }
                    }
                }
                adapter.notifyDataSetChanged()
                topicInfo = if (!item.isSelected) null else item
            }
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.photo_iv -> {
                // Photos cannot be added once a video is attached or while recording.
                if (hasVideo()) {
                    UiUtils.showToast(this, getString(R.string.post_trend_video_image_hint))
                } else if (isRecording) {
                    UiUtils.showToast(this, getString(R.string.text_recording))
                } else {
                    pickImages()
                }
            }

            R.id.trend_content_edit -> {
                // While recording, the editor itself is disabled, and a tap only shows the
                // recording toast.
                if (isRecording) {
                    UiUtils.showToast(this, getString(R.string.text_recording))
                }
            }

            R.id.transcribe_voice_iv -> {
                // The record panel is refused when a video or a voice clip is already attached.
                // Otherwise each tap toggles the panel and its icon, and opening it attaches
                // RecordManager and routes its events to recordCallback.
                if (hasVideo()) {
                    UiUtils.showToast(this, getString(R.string.post_trend_video_voice_hint))
                } else if (UiUtils.notEmpty(voiceUrl) || voiceDuration > 0L) {
                    UiUtils.showToast(this, getString(R.string.add_voice_hint))
                } else {
                    getBinding().clTranscribe.isVisible = !transcribeChecked
                    getBinding().transcribeVoiceIv.setImageResource(if (!transcribeChecked) R.drawable.icon_trend_post_transcribe_check else R.drawable.icon_trend_post_transcribe)
                    if (!transcribeChecked) {
                        RecordManager.attach(mContext)
                        RecordManager.auditionListener = recordCallback
                    }
                    transcribeChecked = !transcribeChecked
                }
            }

            R.id.musicEditBackIv -> {
                showBackConfirm()
            }

            R.id.iv_action -> {
                checkPermissionAndRecord()
            }

            R.id.iv_retry -> {
                // Retry and save are delegated to RecordManager; its callbacks, such as onReset
                // and onRecordSaved, update the panel.
                audioManager.reset()
            }

            R.id.iv_save -> {
                audioManager.save()
            }

            R.id.voicePlayIv -> {
                playVoice(voiceUrl)
            }

            R.id.voiceCloseIv -> {
                // Removing the voice hides the voice row, clears voiceUrl and voiceDuration and
                // resets the recorder.
                updateRecordingStyle(true)
                audioManager.reset()
            }

            R.id.topicMoreTv -> {
                // A topic picked in the dialog becomes topicInfo and is merged into the current
                // chip list.
                TopicListDialog.show(
                    childFragmentManager,
                    object : TopicListDialog.OnTopicSelectedListener {
                        override fun onTopicSelected(topicInfoBean: TopicInfoBean) {
                            topicInfo = topicInfoBean
                            val list = topicAdapter?.data as? ArrayList<TopicInfoBean>
                            list?.let {
                                val mergedList = TrendPostManager.mergeTopics(it, topicInfo)
                                topicAdapter?.setNewData(mergedList)
                            }
                        }
                    })
            }

            R.id.oneKeyTipsIv -> {
                if (isRecording) {
                    UiUtils.showToast(this, getString(R.string.text_recording))
                    return
                }
                // With no voice attached, the tips button only reports a click. With a voice
                // attached, it shows add_voice_hint.
                if (!UiUtils.notEmpty(voiceUrl) && voiceDuration <= 0L) {
                    AnalyticsReporter.reportClick(mContext, -152, 20)
                    return
                }
                UiUtils.showToast(this, getString(R.string.add_voice_hint))
            }


            // Generation is refused while recording; otherwise it asks for confirmation first.
            R.id.oneKeyGenerateBtnLl -> {
                if (isRecording) {
                    UiUtils.showToast(this, getString(R.string.text_recording))
                    return
                }
                showOneKeyMvDialog()
            }

            R.id.againIv -> {
                //重新生成
                showOneKeyMvDialog(true)
            }

            // The two mode switches set isMvModel before redrawing, because the lyric style, the
            // song-name gravity and the play icons all read it.
            R.id.normalModelTv -> {
                //录制模式
                isMvModel = false
                showContentView(0)
                AnalyticsReporter.reportClick(mContext, -155, 20)
            }

            R.id.mvModelTv -> {
                //一键MV模式
                isMvModel = true
                showContentView(2)
                AnalyticsReporter.reportClick(mContext, -158, 20)
            }
        }
    }

    private fun startCountDown() {
        // The timer is built only once, so its length comes from voiceDuration at the first play.
        // Each tick shows the whole seconds left, counting down from about 11 for a 12-second
        // clip, and finishing puts back the full 12.
        if (countDownTimer == null) {
            countDownTimer = object : CountDownTimer(voiceDuration * 1000L, 1000L) {
                override fun onTick(millisUntilFinished: Long) {
                    setTimeText(getString(R.string.trend_voice_time, millisUntilFinished / 1000))
                }

                override fun onFinish() {
                    setTimeText(getString(R.string.trend_voice_time, voiceDuration))
                }

            }
        }
        countDownTimer?.cancel()
        countDownTimer?.start()
    }

    override fun isSubmitEnabled(): Boolean {
        return postEnabled
    }

    private fun refreshPostState() {
        // Non-empty text always enables posting and shows its length in dark grey. Empty text
        // shows a placeholder in light grey and falls back to hasContent, so empty text with one
        // image is enabled while empty text with nothing attached is not. The result is also
        // logged as MuteState.
        val content = getBinding().trendContentEdit.text.toString()
        val enabled: Boolean
        if (!TextUtils.isEmpty(content)) {
            getBinding().trendCountTxt.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333))
            getBinding().trendCountTxt.text = content.length.toString()
            enabled = true
        } else {
            getBinding().trendCountTxt.setTextColor(ContextCompat.getColor(mContext, R.color.color_CECECE))
            getBinding().trendCountTxt.text = getString(R.string.gift_total_price_text2)
            enabled = hasContent()
        }
        postEnabled = enabled
        Logger2.log(MuteState(enabled))
    }

    fun showContentView(state: Int) {
        // Stops any song preview before the layout changes.
        AnalyticsTracker.stop()
        val contentView = when (state) {
            // Each of the three layouts is inflated and wired once, then cached. Its listeners
            // point at onClick, which dispatches by view id.
            1 -> {
                if (generateView == null) {
                    generateView =
                        layoutInflater.inflate(R.layout.include_trend_normal_generate, null)
                    val normalModelTv =
                        generateView?.findViewById<TextView?>(R.id.normalModelTv)
                    val againIv = generateView?.findViewById<AITextView?>(R.id.againIv)
                    normalModelTv?.setOnClickListener(this)
                    againIv?.setOnClickListener(this)
                }
                generateView
            }

            2 -> {
                if (musicView == null) {
                    musicView =
                        layoutInflater.inflate(R.layout.include_trend_normal_music_content, null)
                    val musicEditBackIv =
                        musicView?.findViewById<ImageView?>(R.id.musicEditBackIv)
                    val normalModelTv =
                        musicView?.findViewById<TextView?>(R.id.normalModelTv)
                    val generateIv =
                        musicView?.findViewById<ImageView?>(R.id.againIv)
                    musicEditBackIv?.setOnClickListener(this)
                    normalModelTv?.setOnClickListener(this)
                    generateIv?.setOnClickListener(this)
                }
                musicView
            }

            else -> {
                if (normalView == null) {
                    normalView = layoutInflater.inflate(R.layout.include_trend_normal_content, null)
                    val voicePlayIv =
                        normalView?.findViewById<ImageView?>(R.id.voicePlayIv)
                    val voiceCloseIv =
                        normalView?.findViewById<ImageView?>(R.id.voiceCloseIv)
                    val oneKeyTipsIv =
                        normalView?.findViewById<ImageView?>(R.id.oneKeyTipsIv)
                    val oneKeyGenerateBtnLl =
                        normalView?.findViewById<AIRoundedConstraintLayout?>(R.id.oneKeyGenerateBtnLl)
                    val mvModelTv =
                        normalView?.findViewById<TextView?>(R.id.mvModelTv)

                    oneKeyTipsIv?.setOnClickListener(this)
                    oneKeyGenerateBtnLl?.setOnClickListener(this)
                    mvModelTv?.setOnClickListener(this)
                    voicePlayIv?.setOnClickListener(this)
                    voiceCloseIv?.setOnClickListener(this)
                    AnalyticsReporter.reportView(mContext, -152, 20)
                }
                normalView
            }
        }


        // trendNormalFl holds exactly one content layout, so the previous one is detached before
        // the new one is added.
        if (getBinding().trendNormalFl.childCount > 0) {
            getBinding().trendNormalFl.removeAllViews()
        }
        getBinding().trendNormalFl.addView(contentView)
        //一键生成对应的
        when (state) {
            1 -> {
                // State 1 hides the scroll area and blurs the first image into the background.
                getBinding().slView.isVisible = false
                val bgIv =
                    getBinding().trendNormalFl.findViewById<RoundedImageView?>(R.id.musicContentIv)
                if (bgIv != null) {
                    ImageEngine.get().loadWithTransform(
                        mContext, bgIv, imageList?.get(0)?.url, ImageLoader.Options.defaults(), BlurTransformation(
                            25,
                            4
                        )
                    )
                }
            } //音乐 生成
            2 -> {
                // 音乐展示
                val musicContent = getBinding().trendNormalFl.findViewById<FrameLayout?>(R.id.musicContentFl)
                val topicInfo = TrendPostManager.config
                val songAi = topicInfo?.draft?.song_ai
                // Without a draft, the music container, the config or song_ai, this returns early,
                // which also skips the transcribe-button update at the end.
                if (!TrendPostManager.hasNormalDraft() || musicContent == null || topicInfo == null || songAi == null) {
                    return
                }
                //设置数据
                voiceUrl = songAi.contentUrl ?: ""
                // The AI song becomes the voice attachment and the post source (SONG_AI with its
                // id), so hasContent and buildPostBody both see it.
                voiceDuration = songAi.contentDuration
                postBody.source_id = songAi.id
                postBody.source = "SONG_AI"
                songDuration = songAi.contentDuration
                songUrl = songAi.contentUrl ?: ""
                lyricStartMs =
                    songAi.firstLyricStartMs?.toLong() ?: 0L
                // A freshly built music layout always starts in the stopped state.
                playState = 0
                // 切换布局及数据展示
                getBinding().slView.isVisible = false
                // inflateMusicItem writes modelStyle again and returns the template view, which
                // replaces whatever musicContentFl held.
                val musicView = inflateMusicItem(modelStyle)
                if (musicContent.childCount > 0) {
                    musicContent.removeAllViews()
                }
                musicContent.addView(musicView)

                musicContent.findViewById<TextView?>(R.id.newTrendMusicNameTv)?.visibility = View.INVISIBLE

                // The cover is the song's own cover when there are no images; otherwise it is the
                // image at imageIndex.
                val musicCoverUrl =
                    if (imageList.isNullOrEmpty()) {
                        songAi.songCover
                    } else {
                        imageList?.get(imageIndex)?.url
                    }
                loadCoverImage(musicCoverUrl)
                setSongName(musicContent, songAi.songName ?: "")
                // The lyric view is styled, then loaded; after that the duration text, the
                // disabled seek bar, the play button and the dress tabs are set up in the new
                // template.
                applyLyricStyle(musicContent)
                loadLyric(musicContent, songAi.lyricUrl ?: "")
                setProgressText(musicContent, songAi.contentDuration)
                setupProgressSeek(musicContent)
                bindPlayButton(musicContent)
                setupDressTabs()
            }

            else -> {
                // MV Content初始化和回显
                getBinding().slView.isVisible = true
                // A draft that carries song_ai also shows the one-key music strip inside the
                // record layout, wired with the same helpers as the music view. Every branch
                // re-runs initImageList and refreshImageMode so the grid in the newly attached
                // layout is filled.
                if (TrendPostManager.hasNormalDraft()) {
                    val topicInfo = TrendPostManager.config
                    val songInfo = topicInfo?.draft?.song_ai
                    if (songInfo != null) {
                        val songAi = TrendPostManager.config?.draft?.song_ai
                        val oneKeyMusicCl = getBinding().trendNormalFl
                            .findViewById<ConstraintLayout?>(R.id.oneKeyMusicCl)
                        val mvModelTv = getBinding().trendNormalFl.findViewById<TextView?>(R.id.mvModelTv)

                        presenter.initImageList(imageList)
                        refreshImageMode()

                        oneKeyMusicCl?.isVisible = true
                        mvModelTv?.isVisible = true
                        setMusicBackground(getBinding().trendNormalFl, songAi?.stripSongAiBackground)
                        setSongName(getBinding().trendNormalFl, songAi?.songName ?: "")
                        applyLyricStyle(getBinding().trendNormalFl)
                        loadLyric(getBinding().trendNormalFl, songAi?.lyricUrl ?: "")
                        setProgressText(getBinding().trendNormalFl, songAi?.contentDuration)
                        setupProgressSeek(getBinding().trendNormalFl)
                        bindPlayButton(getBinding().trendNormalFl)
                        updateLyricVisibility(getBinding().trendNormalFl)
                    } else {
                        presenter.initImageList(imageList)
                        refreshImageMode()
                    }
                } else {
                    presenter.initImageList(imageList)
                    refreshImageMode()
                }
            }
        }
        // With a draft, the transcribe button is greyed out and disabled. Otherwise it is enabled
        // with its normal icon.
        if (TrendPostManager.hasNormalDraft()) {
            getBinding().transcribeVoiceIv.setImageResource(R.drawable.icon_trend_post_transcribe_not)
            getBinding().transcribeVoiceIv.isEnabled = false
        } else {
            getBinding().transcribeVoiceIv.setImageResource(R.drawable.icon_trend_post_transcribe)
            getBinding().transcribeVoiceIv.isEnabled = true
        }
    }

    //重置 页面
    fun resetPost() {
        // Fields are cleared first, so that refreshPostState, refreshImageMode and
        // showContentView(0) at the end all see an empty page.
        AnalyticsTracker.stop()
        getBinding().trendContentEdit.setText("")
        topicAdapter?.data?.forEach { it ->
            (it as TopicInfoBean).isSelected = false
        }
        topicAdapter?.notifyDataSetChanged()
        // Nulling imageAdapter makes the next initImageData build a new adapter. The pager and the
        // music container are emptied so that no template stays attached.
        imageAdapter = null
        getBinding().trendNormalFl.findViewById<RecyclerView?>(R.id.trendImageRecyclerView)?.adapter = null
        getBinding().trendNormalFl.findViewById<ViewPager?>(R.id.dressViewPager)?.adapter = null
        getBinding().trendNormalFl.findViewById<ViewPager?>(R.id.dressViewPager)?.clearOnPageChangeListeners()
        getBinding().trendNormalFl.findViewById<ViewGroup?>(R.id.musicContentFl)?.removeAllViews()
        modelStyle = "NORMAL_LEFT"
        postBody.voice_duration = null
        postBody.voice_url = null
        postBody.video_url = null
        postBody.video_cover = null
        postBody.video_duration = null
        postBody.source_id = null
        postBody.source = null
        postBody.images = null
        postBody.labels = null
        postBody.content = null
        postBody.model = null
        postBody.model_style = null
        postBody.label = null
        voiceUrl = ""
        voiceDuration = 0L
        imageList?.clear()
        topicInfo = null
        // The shared config loses its draft and its generate status, so later layout choices in
        // initViews start from no draft.
        TrendPostManager.config?.draft = null
        TrendPostManager.config?.generate_status = ""
        refreshPostState()
        refreshImageMode()
        showContentView(0)
    }

    //重置 语音录制
    fun resetVoiceRecord() {
        // Clears the attachment and puts the panel back to its start texts and icons, then unlocks
        // editing.
        voiceUrl = ""
        voiceDuration = 0L
        getBinding().let { binding ->
            binding.durationChronometer.stop()
            binding.ivAction.setImageResource(R.drawable.icon_trend_audio_record)
            binding.durationChronometer.text = getString(R.string.text_recoding_hint)
            binding.tvStatus.text = getString(R.string.start_recording_hint)
            binding.ivIconVoiceRecordLeft.isVisible = false
            binding.ivIconVoiceRecordRight.isVisible = false
            binding.groupRetryAndSave.isVisible = false
        }
        isRecording = false
        getBinding().trendContentEdit.isEnabled = true
    }

    fun getBinding(): FragmentTrendNormalBinding {
        return viewBinding
    }

//-------一键生成-------

    private fun setTimeText(text: String) {
        // Writes only if the current content layout has timeTv.
        getBinding().trendNormalFl.findViewById<TextView?>(R.id.timeTv)?.text = text
    }

    private fun showNextImage() {
        // Loads the image at imageIndex, advances with a wrap and schedules itself again in 3000
        // ms. With 3 images the covers go 0, 1, 2, 0, until applyPlayState(0) or onDestroyView
        // removes the callback.
        loadCoverImage(imageList?.get(imageIndex)?.url)
        imageIndex += 1
        if (imageIndex >= (imageList?.size ?: 0)) {
            imageIndex = 0
        }
        handler.postDelayed(imageSlideRunnable, 3000)
    }

    fun playVoice(url: String) {
        // Playback events go to recordPlayerListener, which drives the voice animation and the
        // countdown.
        musicPlayer.play(url, recordPlayerListener)
    }

    fun setVoicePlaying(isPlaying: Boolean) {
        // Playing runs the Lottie. Stopping cancels it and parks it at a fixed frame.
        // voicePlayIv's selected state follows isPlaying.
        val voiceLottieView = getBinding().trendNormalFl.findViewById<LottieAnimationView?>(R.id.voicePlayLott)
        if (voiceLottieView != null) {
            if (isPlaying) {
                voiceLottieView.playAnimation()
            } else {
                voiceLottieView.cancelAnimation()
                voiceLottieView.progress = 0.72F
            }
        }
        getBinding().trendNormalFl.findViewById<ImageView?>(R.id.voicePlayIv)?.isSelected = isPlaying
    }

    fun updateRecordingStyle(isFinished: Boolean) {
        // isFinished=false shows the recording style and the voice rows and hides the one-key
        // views. isFinished=true hides them, recomputes the image mode and clears the voice
        // fields.
        getBinding().trendNormalFl.findViewById<LinearLayout?>(R.id.recordingStyleLl)?.isVisible = !isFinished
        getBinding().trendNormalFl.findViewById<LinearLayout?>(R.id.voiceCl)?.isVisible = !isFinished
        if (isFinished) {
            refreshImageMode()
            voiceUrl = ""
            voiceDuration = 0
        } else {
            updateOneKeyViews(false, false)
        }
    }

    fun refreshImageMode() {
        val hasDraft = TrendPostManager.hasNormalDraft()
        // The first matching case wins: a draft, a video or no images give 0. A mode already at 2
        // stays 2, and anything else gives 1, so three photos with no draft move mode 0 to 1.
        imageMode = when {
            hasDraft -> 0
            hasVideo() -> 0
            imageList.isNullOrEmpty() -> 0
            imageMode == 2 -> 2
            else -> 1
        }
        updateOneKeyViews(imageMode == 1, imageMode == 2)
    }

    private fun updateOneKeyViews(
        showNormal: Boolean,
        showGenerate: Boolean
    ) {
        // Skips everything when the context is no longer usable. The tips icon follows mode 1, and
        // the timbre section and the first item's analyzing flag follow mode 2.
        val context = requireContext()
        if (UiUtils.isContextInvalid(context)) {
            return
        }
        val tipsIv = getBinding().trendNormalFl.findViewById<ImageView?>(R.id.oneKeyTipsIv)
        val timbreModelCl =
            getBinding().trendNormalFl.findViewById<ConstraintLayout?>(R.id.timbreModelCl)
        tipsIv?.isVisible = showNormal
        timbreModelCl?.isVisible = showGenerate
        updateImageAnalyze(showGenerate)
    }

    fun updateImageAnalyze(isAnalyze: Boolean) {
        // Acts only in image mode 2 with at least one grid item, and then flags or unflags item 0
        // alone and redraws it.
        if (imageMode == 2) {
            val count = imageAdapter?.data?.size ?: 0
            if (count >= 1) {
                (imageAdapter?.getItem(0))?.isAnalyze = isAnalyze
                imageAdapter?.notifyItemChanged(0)
            }
        }
    }

    fun onPlayButtonClick(mediaLayout: FrameLayout, v: View) {
        // A tap while loading is ignored, and a tap while playing stops the preview. Only a
        // stopped player starts playback, which then reports -156 with the template in MV mode or
        // -157 in record mode.
        if (playState != 0) {
            if (playState == 2) {
                AnalyticsTracker.stop()
            }
            return
        }
        startVoicePlayback(mediaLayout)
        var ext = ""
        val pageFunc: Int = if (isMvModel) {
            ext = JsonParams().apply {
                this.put("template", modelStyle)
            }.json.toString()
            -156
        } else {
            -157
        }
        AnalyticsReporter.reportClickWithExtra(
            mContext,
            pageFunc,
            20,
            ext
        )
    }

    fun inflateMusicItem(style: String): View {
        modelStyle = style
        // PART and NORMAL_CENTER have their own layouts. NORMAL_BOTTOM, NORMAL_LEFT and any
        // unknown key use the normal layout, and differ only in the lyric and title styling.
        val viewId = when (style) {
            "PART" -> R.layout.item_new_trend_content_music_model_part
            "NORMAL_CENTER" -> R.layout.item_new_trend_content_music_model_normal_center
            "NORMAL_BOTTOM" -> R.layout.item_new_trend_content_music_model_normal
            else -> R.layout.item_new_trend_content_music_model_normal
        }
        val view = layoutInflater.inflate(viewId, null)
        // The view was inflated without a parent, so rootView is the view itself.
        return view.rootView
    }

    fun setSongName(container: FrameLayout, name: String?) {
        // The name is centred unless the screen is in MV mode with the NORMAL_LEFT template, which
        // aligns it left.
        val nameTv = container.findViewById<TextView?>(R.id.songNameTv)
        nameTv?.text = name
        nameTv?.gravity = Gravity.CENTER
        if (isMvModel) {
            if (modelStyle == "NORMAL_LEFT") {
                nameTv?.gravity = Gravity.LEFT
            }
        }
    }

    fun setMusicBackground(container: FrameLayout, url: String?) {
        // A URL clears the current drawable and loads the remote image. An empty URL cancels any
        // pending load and shows the bundled default background.
        val bgIv = container.findViewById<RoundedImageView?>(R.id.oneKeyMusicBg) ?: return
        if (!url.isNullOrEmpty()) {
            bgIv.setImageResource(0)
            ImageEngine.get().load(mContext, bgIv, url)
            return
        }
        ImageEngine.get().clear(mContext, bgIv)
        bgIv.setImageResource(R.drawable.bg_one_key_music)
    }

    fun updateGenerateHint(diamondText: String?, diamondHint: String?, generateHint: String?) {
        val diamondTv = getBinding().trendNormalFl.findViewById<TextView?>(R.id.oneKeyGenerateDiamondTv)
        val diamondHintTv = getBinding().trendNormalFl.findViewById<TextView?>(R.id.oneKeyGenerateDiamondHintTv)
        val generateHintTv = getBinding().trendNormalFl.findViewById<TextView?>(R.id.oneKeyGenerateHintTv)
        // An empty diamond text falls back to the immediate-generate label. The hint rows are
        // hidden when their text is empty, and the diamond hint keeps the strike-through flag once
        // it has been set.
        diamondTv?.text =
            if (diamondText.isNullOrEmpty()) getString(R.string.txt_immediately_generate) else diamondText
        if (diamondHintTv != null) {
            if (!diamondHint.isNullOrEmpty()) {
                diamondHintTv.visibility = View.VISIBLE
                diamondHintTv.text = diamondHint
                // shown struck through
                diamondHintTv.paintFlags = diamondHintTv.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                diamondHintTv.visibility = View.GONE
            }
        }
        if (generateHintTv != null) {
            if (!generateHint.isNullOrEmpty()) {
                generateHintTv.visibility = View.VISIBLE
                generateHintTv.text = generateHint
                return
            }
            generateHintTv.visibility = View.GONE
        }
    }

    fun loadCoverImage(url: String?) {
        // Works only while musicContentFl is attached. An empty URL leaves the current cover as it
        // is.
        val container =
            getBinding().trendNormalFl.findViewById<FrameLayout?>(R.id.musicContentFl) ?: return
        if (!url.isNullOrEmpty()) {
            val coverIv = container.findViewById<RoundedImageView?>(R.id.newTrendMusicCoverIv)
            coverIv?.let { ImageEngine.get().load(mContext, it, url) }
        }
    }

    fun loadLyric(
        container: FrameLayout,
        lyricUrl: String
    ) {
        // An empty URL or a layout without a lyric view ends here. A cached lyric is parsed and
        // shown at once; otherwise it is fetched, and an empty download is ignored.
        if (lyricUrl.isEmpty()) {
            return
        }
        val lyricView = container.findViewById<ZegoLyricView?>(R.id.lyricView) ?: return
        val cached = IxtaRix.get(lyricUrl)
        if (!cached.isNullOrEmpty()) {
            val bean = LyricModel()
            bean.parse(cached)
            lyricView.setupLyric(bean)
            // Passing the view's own getLyricTime() meets the >= check in updateLyricTimeView, so
            // the view is positioned at that time after setup.
            updateLyricTimeView(container, lyricView.getLyricTime())
            return
        }
        IxtaRix.load(
            mContext,
            lyricUrl,
            object : IxtaRix.LoadCallback {
                override fun onLoaded(content: String?) {
                    if (content.isNullOrEmpty()) {
                        return
                    }
                    val bean = LyricModel()
                    bean.parse(content)
                    lyricView.setupLyric(bean)
                    updateLyricTimeView(container, lyricView.getLyricTime())
                }
            }
        )
    }

    fun setProgressText(
        container: FrameLayout,
        durationSec: Long?
    ) {
        val progressTv = container.findViewById<TypeFontTextView?>(R.id.progressNumTv)
        // The duration is shown in whole seconds through the trend_voice_time format.
        progressTv?.text = mContext.getString(
            R.string.trend_voice_time,
            durationSec
        )
    }

    fun setupProgressSeek(container: FrameLayout) {
        val seekBar = container.findViewById<SeekBar?>(R.id.progressSeek)
        if (seekBar != null) {
            // The range is songDuration times 1000, so a 95-second song gives a max of 95000. The
            // bar starts at 0 and disabled; playback progress is written into it by
            // updateVoiceProgress.
            seekBar.max = (songDuration * 1000).toInt()
            seekBar.progress = 0
            seekBar.isEnabled = false
            seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar?,
                    progress: Int,
                    fromUser: Boolean
                ) {

                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {

                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {

                }
            })
        }
    }

    private fun updatePlayButtonEnabled(container: FrameLayout) {
        val seekBar = container.findViewById<SeekBar?>(R.id.progressSeek)
        // The seek bar is enabled only while playState is 2 (playing).
        seekBar?.isEnabled = playState == 2
    }

    fun applyLyricStyle(container: FrameLayout) {
        // The base style is centred text with up to 5 lines. MV mode adjusts it per template:
        // left-aligned text for NORMAL_LEFT, dark colours and 12 lines for PART, and 10 lines for
        // NORMAL_CENTER. Record mode shows a single line at 15/12 sp.
        val lyricView = container.findViewById<ZegoLyricView?>(R.id.lyricView) ?: return
        lyricView.apply {
            setLineSpaceDp(8f)
            setHighLightTextSizeSp(16f)
            setDefaultTextSizeSp(15f)
            setTagChangedTextColor(UiUtils.parseColor("#FFB32F"))
            setTagChangedTipTextSizeSp(12f)
            setMaxDisplayLine(5)
            setHighLightTextColor(UiUtils.parseColor("#EEEEEE"))
            setDefaultTextColor(UiUtils.parseColor("#73FFFFFF"))
            setTextAlign(Paint.Align.CENTER)
            if (isMvModel) {
                when (modelStyle) {
                    "NORMAL_LEFT" -> setTextAlign(Paint.Align.LEFT)
                    "PART" -> {
                        setHighLightTextColor(UiUtils.parseColor("#E6181818"))
                        setDefaultTextColor(UiUtils.parseColor("#99181818"))
                        setMaxDisplayLine(12)
                    }

                    "NORMAL_CENTER" -> setMaxDisplayLine(10)
                }
            } else {
                setMaxDisplayLine(1)
                setHighLightTextSizeSp(15f)
                setDefaultTextSizeSp(12f)
            }
        }
    }

    fun startVoicePlayback(mediaLayout: FrameLayout) {
        // Marks the player as loading before play is called. Start moves to playing and hides the
        // buffering animation, while stop, error and completion all return to stopped; progress
        // moves the bar and the lyric.
        applyPlayState(mediaLayout, 1)
        AnalyticsTracker.play(
            songUrl,
            object : AudioCallback() {
                override fun onStart() {
                    super.onStart()
                    applyPlayState(mediaLayout, 2)
                    showPlayAnimation(mediaLayout, false)
                }

                override fun onStop() {
                    applyPlayState(mediaLayout, 0)
                }

                override fun onBuffering() {
                    showPlayAnimation(mediaLayout, true)
                }

                override fun onError() {
                    super.onError()
                    applyPlayState(mediaLayout, 0)
                }

                override fun onProgress(position: Long, duration: Long) {
                    updateVoiceProgress(mediaLayout, position.toInt())
                    updateLyricTimeView(mediaLayout, position)
                }

                override fun onCompletion() {
                    applyPlayState(mediaLayout, 0)
                }
            }
        )
    }

    fun applyPlayState(mediaLayout: FrameLayout, state: Int) {
        // playState changes only when the layout has a play button. Stopped shows the play icon
        // and rewinds the bar and lyric to lyricStartMs, loading hides the icon, and playing shows
        // the pause icon.
        val playButtonIv = mediaLayout.findViewById<ImageView?>(R.id.playButtonIv)
        if (playButtonIv != null) {
            playState = state
            playButtonIv.isVisible = true
            when (playState) {
                0 -> {
                    playButtonIv.setImageResource(if (isMvModel) R.drawable.icon_new_play_on else R.drawable.icon_play_on)
                    updateVoiceProgress(mediaLayout, 0)
                    updateLyricTimeView(mediaLayout, lyricStartMs)
                }

                2 -> playButtonIv.setImageResource(if (isMvModel) R.drawable.icon_new_play_off else R.drawable.icon_play_off)
                1 -> playButtonIv.visibility = View.INVISIBLE
            }
        }
        updatePlayButtonEnabled(mediaLayout)
        updateLyricVisibility(mediaLayout)
        val imageCount = imageList?.size ?: 0
        // The slideshow runs only in MV mode with more than one image. Playing schedules the first
        // step 3 seconds later, and stopping clears the handler and shows the first image again.
        if (isMvModel && imageCount > 1) {
            when (playState) {
                2 -> handler.postDelayed(imageSlideRunnable, 3000)
                0 -> {
                    handler.removeCallbacksAndMessages(null)
                    imageIndex = 0
                    loadCoverImage(imageList?.get(0)?.url)
                }
            }
        }
    }

    fun showPlayAnimation(mediaLayout: FrameLayout, show: Boolean) {
        // MV mode uses the PAG view and record mode the SVGA view. Showing loads the animation and
        // makes it visible; hiding pauses or clears it and removes it from the layout.
        if (isMvModel) {
            val pagView = mediaLayout.findViewById<RendaLorImageView?>(R.id.playButtonPag)
            if (pagView != null) {
                if (show) {
                    val request = PagLoader.with(pagView)
                    request.load(PagUrls.PLAY_BUTTON)
                    request.into(pagView)
                } else {
                    pagView.pause()
                }
                pagView.visibility = if (show) View.VISIBLE else View.GONE
            }
        } else {
            val svgaView = mediaLayout.findViewById<SVGAImageView?>(R.id.playButtonSvga)
            if (svgaView != null) {
                if (show) {
                    ImageEngine.get().loadSvga(mContext, svgaView, SvgaUrls.PLAY_BUTTON, null, null)
                } else {
                    ImageEngine.get().clear(mContext, svgaView)
                }
                svgaView.visibility = if (show) View.VISIBLE else View.GONE
            }
        }
    }

    fun updateLyricVisibility(mediaLayout: FrameLayout) {
        // In MV mode the lyric and the name are always left as they are. In record mode the lyric
        // shows only while playing, and the name only while stopped, so it is invisible during
        // loading.
        if (isMvModel) {
            return
        }
        mediaLayout.findViewById<FrameLayout?>(R.id.lyricViewFl)?.isVisible = playState == 2
        mediaLayout.findViewById<TextView?>(R.id.songNameTv)?.visibility =
            if (playState == 0) View.VISIBLE else View.INVISIBLE
    }

    fun showOneKeyMvDialog(permission: Boolean = false) {
        // The dialog cannot be cancelled by back. Confirming passes permission on to postOneKeyMv
        // as autoPick; the regenerate button passes true.
        CommonDialog(
            requireContext(),
            object : DefaultConfirmDialogCallback() {
                override fun onCancelClick() {
                }

                override fun onConfirmClick() {
                    postOneKeyMv(permission)
                }
            },
            0
        ).apply {
            val fragment = this@TrendNormalFragment
            titleStyle.text = fragment.getString(R.string.txt_one_key_mv_title)
            messageStyle.text = fragment.getString(R.string.txt_one_key_mv_content)
            positiveText = fragment.getString(R.string.txt_confirm_generate)
            negativeText = fragment.getString(R.string.btn_cancel)
            cancelable = false
        }.show()
    }

    fun postOneKeyMv(autoPick: Boolean) {
        // buildPostBody also updates the shared postBody, which is then wrapped as the draft along
        // with ONE_KEY, the timbre and the first image URL, or null when there is no image.
        val postQuestion = buildPostBody()
        val modelMvBody = PostTrendModelMVBody()
        modelMvBody.draft = postQuestion
        modelMvBody.model = "ONE_KEY"
        modelMvBody.timbre_id = timbreId
        modelMvBody.image = imageList?.firstOrNull()?.url
        presenter.postTrendModelMV(modelMvBody, "", autoPick)
    }

    fun bindPlayButton(mediaLayout: FrameLayout) {
        // The click handler keeps the layout it was bound to, so the play state and progress go to
        // that same container.
        mediaLayout.findViewById<ImageView?>(R.id.playButtonIv)?.setOnClickListener(View.OnClickListener { v ->
            onPlayButtonClick(mediaLayout, v)
        })
    }

    fun updateLyricTimeView(
        mediaLayout: FrameLayout,
        lyricTime: Long
    ) {
        val lyricView = mediaLayout.findViewById<ZegoLyricView?>(R.id.lyricView) ?: return
        // The time is applied only when it is not below the view's getLyricTime(); smaller values
        // are dropped.
        if (lyricTime >= lyricView.getLyricTime()) {
            lyricView.setCurrentTimeMillis(lyricTime)
        }
    }

    fun updateVoiceProgress(mediaLayout: FrameLayout, progress: Int) {
        // The bar is looked up as a ProgressBar, which the SeekBar from setupProgressSeek also is.
        val seekBar = mediaLayout.findViewById<ProgressBar?>(R.id.progressSeek)
        seekBar?.progress = progress
    }

    /**
     * A single instance, so removeCallbacks in onDestroyView finds the step that showNextImage
     * posted.
     */
    private val imageSlideRunnable = Runnable {
        showNextImage()
    }

    fun showBackConfirm() {
        // The buttons map the other way around from what one might expect: the positive Continue
        // button does nothing here, while the negative Abandon button asks the presenter to delete
        // the draft.
        CommonDialog(
            mContext,
            object : DefaultConfirmDialogCallback() {
                override fun onConfirmClick() {

                }

                override fun onCancelClick() {
                    presenter.deleteDraftInfo()
                }
            },
            0
        ).apply {
            val fragment = this@TrendNormalFragment
            titleStyle.text = fragment.getString(R.string.hint)
            messageStyle.text = fragment.getString(R.string.back_trend_hint)
            positiveText = fragment.getString(R.string.text_continue)
            negativeText = fragment.getString(R.string.text_abandon)
            cancelable = false
        }.show()
    }

    /**
     * 判断帖子是否包含视频
     *
     * @return 包含视频返回true，否则返回false
     */
    private fun hasVideo(): Boolean {
        // A null list counts as having no video.
        return imageList?.any { it.is_video } == true
    }

    private fun hasContent(): Boolean {
        // Media, a voice clip with a non-empty URL and positive duration, or a share card each
        // make the post non-empty on their own.
        return (!imageList.isNullOrEmpty()) || (UiUtils.notEmpty(voiceUrl) && voiceDuration > 0L) || shareBean != null
    }
}
