/*
 * This fragment is the editor for a new post. It collects text, up to nine images or one video, a
 * recorded voice clip, background music, one topic, a shared web card, an optional question bar
 * and template data, and turns them into a PostTrendBody. onViewCreated runs initData before
 * setupViews, because setupViews reads questionId and questionText, which initData copies from the
 * arguments. Media flows through MediaUploader into the presenter, which edits the shared
 * imageWrappers list and calls back showImageList or showPreviewImages. Each change calls
 * refreshSubmitState, which recomputes canSubmit. buildPostBody reads all of this state when the
 * post is sent.
 */
package cn.lannenia.peanut.module.trend.ui

import analytics2.AnalyticsReporter
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.audio.AudioFile
import app.audio.BaseAudioRecordController as AudioPlayController
import cn.ralvitor.image.ImageLoader
import cn.lannenia.im.ui.chatemoji.ReportParams
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.room.ShareBean
import cn.lannenia.peanut.bean.trend.ImagesInfoBean
import cn.lannenia.peanut.bean.trend.PostTrendBody
import cn.lannenia.peanut.bean.trend.ShareWebContent
import cn.lannenia.peanut.bean.trend.TemplateInfo
import cn.lannenia.peanut.bean.trend.TopicInfoBean
import cn.lannenia.peanut.bean.trend.TrendPostImageWrapper
import cn.lannenia.peanut.bean.trend.TrendPostJumpData
import cn.lannenia.peanut.ext.onClickN
import cn.lannenia.peanut.module.trend.adapter.RecommendedTopicListAdapter
import cn.lannenia.peanut.module.trend.adapter.TrendPostImageAdapter
import cn.lannenia.peanut.module.trend.dialog.TrendVoiceRecordDialog
import cn.lannenia.peanut.module.user.PreviewVideoActivity
import cn.lannenia.peanut.module.tordevel.bean.RecommendMusicItemBean
import cn.lannenia.peanut.module.tordevel.dialog.RecommendMusicDialog
import cn.lannenia.peanut.net.upload.ucloud.UploadResult
import cn.lannenia.peanut.util.UiUtils
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.fragment.MVPBaseFragment
import com.lannenia.work.bean.MediaItemBean
import app.datetime.DateUtils
import user.tags.Logger2
import app.homecontrol.HomeControlManager
import app.json.JsonUtils
import app.log.LoggerUtil
import org.greenrobot.eventbus.EventBus
import app.route.RouteScheme
import app.route.RouteUtil
import app.keys2.RouteArgs
import lantaren.interact.ShareRepository
import app.observer.NetErrorSubscriber
import gv0.AnalyticsTracker
import app.common.HideState
import app.common.MuteState
import app.common.ShowState
import app.trend3.MediaUploader
import app.trend3.TrendPostManager
import trend.presenter.TrendNormalFragmentPresenter
import trendview.TrendPostActions
import trend.view.TrendPostMediaView
import trend.adapter.UploadCallbackAdapter
import app.ui.binding.TrendPostBinding
import app.voice.AudioPlayer2
import record.RecordManager

class TrendPostFragment :
    MVPBaseFragment<TrendNormalFragmentPresenter, TrendPostMediaView>(),
    TrendPostMediaView, TrendPostActions,
    View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Holds the result of the last refreshSubmitState and is returned by hasPostContentFlag. It is
     * true when there is text or, failing that, any media, voice or share card.
     */
    private var canSubmit = false
    /**
     * Checked before opening the text editor or the image picker; a true value blocks both with a
     * toast. The record callback sets it to false.
     */
    private var recordingVoice = false
    /**
     * Set from the record dialog's file path and cleared when the voice panel is closed. Together
     * with voiceDuration it counts as content, blocks a second recording and stops video from
     * being offered in the picker.
     */
    private var voiceUrl = ""
    private var voiceDuration = 0L
    /**
     * This list is shared with the presenter, which receives the same instance in initImageList,
     * handleSelectMediaResult and createMediaList. Edits made there are visible here without
     * copying. It is null until initData creates it.
     */
    private var imageWrappers: MutableList<TrendPostImageWrapper>? = null
    private var topicAdapter: RecommendedTopicListAdapter? = null
    private var imageAdapter: TrendPostImageAdapter? = null
    private var voiceTimer: CountDownTimer? = null
    private var jumpData: TrendPostJumpData? = null
    private var mediaUploader: MediaUploader? = null
    /**
     * A single instance that buildPostBody fills in on each call and returns.
     */
    private var postBody: PostTrendBody = PostTrendBody()
    private var shareInfo: ShareBean? = null
    private var topicInfo: TopicInfoBean? = null
    /**
     * Tracks whether the question bar is visible. setupViews sets it, the bar's close button
     * clears it, and it is exposed through isQuestionShown and setQuestionShown.
     */
    private var questionShown: Boolean = false
    private var questionId: String = ""
    private var questionText: String = ""
    /**
     * Inflated once by showContentLayout and reused each time that method runs.
     */
    private var contentView: View? = null
    /**
     * Set when a recommended track is played and cleared when the music dialog is dismissed. A
     * non-empty value counts as input in hasInput, is sent in buildPostBody and removes video from
     * the picker.
     */
    private var musicId: String? = null

    override fun hasPostContentFlag() = canSubmit

    fun isQuestionShown() = questionShown

    fun setQuestionShown(value: Boolean) {
        questionShown = value
    }

    /**
     * Inflated lazily from the fragment's layoutInflater. onCreateView returns its root, so all
     * binding access goes to the same view tree.
     */
    val binding by lazy {
        TrendPostBinding.inflate(layoutInflater)
    }

    /**
     * Created on first play and given voiceListener, so play start and stop drive the icon
     * animation and the countdown.
     */
    private val voicePlayer by lazy {
        AudioPlayer2(mContext).apply { setPlayListener(voiceListener) }
    }

    /**
     * Created on first access with prepare() already called. onDestroyView releases it.
     */
    private val playerHolder by lazy { RecordManager.instance.apply { prepare() } }

    override fun getPresenterClass() = TrendNormalFragmentPresenter::class.java

    override fun getViewClass() = TrendPostMediaView::class.java

    /**
     * Each callback does nothing when the file is null. Start runs the animation and restarts the
     * countdown from the full length; stop resets the animation and cancels the countdown.
     */
    private val voiceListener = object : AudioPlayController.AudioPlayerListener {
        override fun onPlayStop(file: AudioFile?) {
            file?.run {
                applyVoicePlayback(false)
                voiceTimer?.cancel()
            }
        }

        override fun onPlayStart(file: AudioFile?) {
            file?.run {
                applyVoicePlayback(true)
                restartVoiceTimer()
            }
        }

        override fun onPlayProgress(file: AudioFile?, position: Long) {}
    }

    /**
     * Sends a click report whose extra JSON carries page_type only when pageType is non-blank;
     * otherwise the extra is empty. buildPostBody calls it with TrendPostManager.from.
     */
    private fun trackPage(pageType: String?) {
        val extParam = if (pageType != null && UiUtils.hasContent(pageType)) {
            ReportParams.createParams("page_type", pageType).json.toString()
        } else ""
        AnalyticsReporter.reportClickWithExtra(mContext, -152, 20, extParam)
    }

    /**
     * 语音播放状态
     */
    private fun applyVoicePlayback(playing: Boolean) {
        binding.recordingStyleLl.findViewById<LottieAnimationView>(R.id.voicePlayLott)?.apply {
            if (playing) {
                playAnimation()
            } else {
                cancelAnimation()
                // cancelAnimation alone would leave the animation wherever it stopped. Setting a
                // fixed progress gives the same resting frame after every stop.
                setProgress(0.72f)
            }
        }

        binding.recordingStyleLl.findViewById<ImageView>(R.id.voicePlayIv)?.apply {
            isSelected = playing
        }
    }

    /**
     * The flag works in reverse of its name. Passing false shows the voice panel. Passing true
     * hides it and discards the clip: the timer, URL and duration are reset and the submit state
     * is recomputed.
     */
    private fun showRecordingPanel(visible: Boolean) {
        binding.recordingStyleLl.isVisible = !visible
        binding.recordingStyleLl.findViewById<LinearLayout>(R.id.voiceCl)?.isVisible =
            !visible
        // The timer is cleared along with the duration so that the next recording builds a timer
        // with its own length.
        if (visible) {
            voiceTimer?.cancel()
            voiceTimer = null
            voiceUrl = ""
            voiceDuration = 0
            refreshSubmitState()
        }
    }


    private fun showTimeText(text: String?) {
        binding.recordingStyleLl.findViewById<TextView>(R.id.timeTv)?.text = text
    }

    /**
     * The timer is built once per recording and its length is fixed from voiceDuration at that moment,
     * e.g. 15 gives 15000 ms ticking each second. Cancel before start makes each playback count
     * down from the full length again.
     */
    private fun restartVoiceTimer() {
        if (voiceTimer == null) {
            voiceTimer = object : CountDownTimer(voiceDuration * 1000, 1000L) {
                override fun onFinish() {
                    showTimeText(getString(R.string.trend_voice_time, voiceDuration))
                }

                override fun onTick(millisUntilFinished: Long) {
                    showTimeText(getString(R.string.trend_voice_time, millisUntilFinished / 1000))
                }
            }
        }
        voiceTimer?.cancel()
        voiceTimer?.start()
    }

    /**
     * The topic row is shown only when the server list has entries. Each call adds another spacing
     * decoration; initData calls this once.
     */
    private fun setupTopicList(topics: ArrayList<TopicInfoBean>?) {
        if (!topics.isNullOrEmpty()) {
            // Merges the preselected topicInfo from the arguments into the list. This works only
            // because initData reads the arguments before calling this method.
            val data = TrendPostManager.mergeTopics(topics, topicInfo)
            binding.topicCl.isVisible = true
            binding.topicListRv.apply {
                layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
                addItemDecoration(UiUtils.createSpaceItemDecoration(requireContext(), 8))
                topicAdapter = RecommendedTopicListAdapter(data)
                adapter = topicAdapter
                topicAdapter?.setOnItemClickListener { adapter, view, position ->
                    onTopicItemClick(adapter, view, position)
                }
            }
        } else {
            binding.topicCl.isVisible = false
        }
    }

    /**
     * Selection is single and toggling. With four topics and item 2 selected, tapping item 1
     * selects only item 1. Tapping item 1 again clears it, leaving nothing selected, and topicInfo
     * becomes null.
     */
    private fun onTopicItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (adapter == null) return
        val item = adapter.getItem(position)
        if (item is TopicInfoBean) {
            if (item.isSelected) {
                item.isSelected = false
            } else {
                // 单选：仅选中当前项
                adapter.data.forEachIndexed { index, obj ->
                    if (obj is TopicInfoBean) obj.isSelected = index == position
                }
            }
            // A full refresh is used because selecting one item can clear another at any position.
            adapter.notifyDataSetChanged()
            // 取消选中时 topicInfo 置空
            topicInfo = if (item.isSelected) item else null
        }
    }

    /**
     * Order matters here. Arguments come first so that setupTopicList can merge the passed topic.
     * A saved normal draft takes priority over the H5 share cache, and jump data is applied last,
     * so its text overrides the draft text.
     */
    private fun initData() {
        arguments?.apply {
            topicInfo = this.getParcelable("bundle_trend_topic")
            questionId = getString("bundle_trend_question_id") ?: ""
            questionText = getString("bundle_trend_question_text") ?: ""
        }
        val postManager = TrendPostManager
        val trendConfigBean = postManager.config
        trendConfigBean?.apply {
            setupTopicList(this.topic_list)
        }
        imageWrappers = mutableListOf()
        // Draft images become non-video wrappers holding only a URL. The text is restored with
        // setText, which fires the text watcher only if setupViews has already attached it;
        // refreshSubmitState is therefore called explicitly.
        if (postManager.hasNormalDraft()) {
            binding.trendContentEdit.setText(trendConfigBean?.draft?.content)
            if (!trendConfigBean?.draft?.images.isNullOrEmpty()) {
                imageWrappers?.addAll(trendConfigBean?.draft?.images?.mapIndexed { _, s ->
                    TrendPostImageWrapper().apply {
                        this.url = s
                        this.is_video = false
                    }
                } ?: listOf())
            }
            refreshSubmitState()
        } else if (postManager.from == "FROM_H5") {
            loadShareFromCache()
        }
        // 跳转数据回填
        parseJumpData()
        // Gives the presenter the final list after draft and jump data have been added.
        presenter.initImageList(imageWrappers)
        trackPageView(postManager.from)
    }

    /**
     * The cached JSON in draftBean is tried first. The network request by draftId and draftType
     * runs only when that JSON is blank or fails to parse.
     */
    private fun loadShareFromCache() {
        val draftBean = TrendPostManager.draftBean
        if (UiUtils.hasContent(draftBean)) {
            val shareBean = JsonUtils.fromJson(draftBean, ShareBean::class.java)
            if (shareBean != null) {
                bindShareCard(shareBean)
                return
            }
        }
        val shareId = TrendPostManager.draftId
        val shareType = TrendPostManager.draftType
        if (UiUtils.hasContent(shareId)) fetchShareInfo(shareId, shareType)
    }

    /**
     * Storing shareInfo makes hasPostContent true, so a share card alone can enable sending. The
     * card opens share_link when tapped, but only if a link is present.
     */
    private fun bindShareCard(share: ShareBean) {
        this.shareInfo = share
        binding.h5ShareCard.clContent.isVisible = true
        binding.h5ShareCard.tvTitle.text = share.share_title ?: ""
        if (!share.share_icon.isNullOrEmpty()) {
            ImageLoader.getInstance().load(
                mContext, binding.h5ShareCard.ivIcon, share.share_icon
            )
        }
        if (!share.share_link.isNullOrEmpty()) {
            binding.h5ShareCard.clContent.onClickN {
                RouteScheme.navigate(share.share_link, null)
            }
        }
        refreshSubmitState()
    }

    /**
     * A null result leaves the card hidden. NetErrorSubscriber handles errors.
     */
    private fun fetchShareInfo(contentId: String, contentType: String?) {
        ShareRepository(null, this).shareBusiness(contentId, contentType ?: "", "POST",
            object : NetErrorSubscriber<ShareBean>() {
                override fun onNext(t: ShareBean?) {
                    t?.let { bindShareCard(it) }
                }
            })
    }

    /**
     * Layout by TrendPostManager.from: for FROM_H5 and VIDEO, the media grid and the voice and
     * music rows are hidden. For TEXT and IMAGE, only the grid is hidden. Any other value inflates
     * and shows the grid, with voice and music available.
     */
    private fun setupViews() {
        val from = TrendPostManager.from
        val isH5 = from == "FROM_H5"
        val isVideo = from == "VIDEO"
        val isImageOrText = from in arrayOf(
            "TEXT",
            "IMAGE",
            "VIDEO"
        )
        val simplify = isH5 || isVideo
        binding.trendNormalFl.isVisible = !isH5 && !isImageOrText
        binding.addVoiceLl.isVisible = !simplify
        binding.addBgMusicLl.isVisible = !simplify
        binding.voiceMusicDivider.isVisible = !simplify
        // Same condition as trendNormalFl's visibility, so the content layout is inflated only
        // when its container is shown.
        if (!isH5 && !isImageOrText) {
            showContentLayout(0)
        }
        // 绑定提问条
        if (!questionId.isNullOrEmpty() && !questionText.isNullOrEmpty()) {
            // The bar appears only when both the id and the text are non-empty. Closing it hides
            // the bar but keeps questionId.
            binding.clQuestionRoot.isVisible = true
            questionShown = true
            binding.tvQuesitonText.text = questionText
            binding.ivCloseQuestion.onClickN {
                binding.clQuestionRoot.isVisible = false
                questionShown = false
            }
        } else {
            binding.clQuestionRoot.isVisible = false
            questionShown = false
        }
        binding.trendContentEdit.setOnClickListener(this)
        binding.topicMoreTv.setOnClickListener(this)
        binding.addVoiceLl.setOnClickListener(this)
        binding.voiceCloseIv.setOnClickListener(this)
        binding.recordingStyleLl.findViewById<ImageView>(R.id.voicePlayIv)?.setOnClickListener(this)
        binding.addBgMusicLl.setOnClickListener(this)
        // Every text change recomputes the submit state and the character counter.
        binding.trendContentEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                refreshSubmitState()
            }

            override fun afterTextChanged(s: Editable) {}
        })
    }

    /**
     * removeAllViews is needed because the reused contentView is already a child after the first
     * call. Adding a view that still has a parent throws. The presenter is then given the list
     * again so the new grid can be filled.
     */
    private fun showContentLayout(type: Int) {
        AnalyticsTracker.stop()
        if (null == contentView) contentView =
            layoutInflater.inflate(R.layout.include_trend_post_content, null)
        if (binding.trendNormalFl.childCount > 0) binding.trendNormalFl.removeAllViews()
        binding.trendNormalFl.addView(contentView)
        presenter.initImageList(imageWrappers)
    }


    /**
     * Non-empty text enables sending and shows its length in the counter; empty text shows a grey
     * placeholder string. NORMAL_VIDEO and NORMAL_PHOTO jumps need at least one media item. When
     * the text rule fails, hasPostContent decides, so images, a voice clip or a share card alone
     * still enable sending.
     */
    private fun refreshSubmitState() {
        val content = binding.trendContentEdit.text.toString()
        var canSend = false
        if (!TextUtils.isEmpty(content)) {
            canSend = true
            binding.trendCountTxt.setTextColor(
                ContextCompat.getColor(mContext, R.color.color_333333)
            )
            binding.trendCountTxt.text = "${content.length}"
        } else {
            binding.trendCountTxt.setTextColor(
                ContextCompat.getColor(mContext, R.color.color_CECECE)
            )
            binding.trendCountTxt.text = getString(R.string.gift_total_price_text2)
        }
        // 视频/图片类型：必须有媒体才可提交
        if (jumpData?.type == "NORMAL_VIDEO" ||
            jumpData?.type == "NORMAL_PHOTO"
        ) {
            if (imageWrappers.isNullOrEmpty()) canSend = false
        }
        if (canSend) canSend = true else canSend = hasPostContent()
        this.canSubmit = canSend
        // Publishes MuteState with the result through Logger2. This fragment registers with
        // Logger2 in onViewCreated.
        Logger2.log(MuteState(canSend))
    }

    /**
     * A voice clip counts only when it has both a URL and a positive duration.
     */
    private fun hasPostContent(): Boolean {
        return !imageWrappers.isNullOrEmpty() ||
                (UiUtils.hasContent(voiceUrl) && voiceDuration > 0L) ||
                shareInfo != null
    }

    /**
     * Up to nine items are allowed; with 3 already chosen, the picker allows 6. Video is offered
     * only when nothing is chosen yet, no voice is recorded and no music is set.
     */
    private fun openImagePicker() {
        val count = imageWrappers?.size ?: 0
        val remaining = if (count > 0) 9 - count else 9
        if (remaining <= 0) {
            UiUtils.toast(this, getString(R.string.trend_post_pic_num_hint))
            return
        }
        // The uploader must exist before the picker opens, because its callbacks and
        // onActivityResult route the picked media.
        initUploader()
        mediaUploader?.showImagePicker(
            remaining, showVideo = remaining == 9 && !UiUtils.hasContent(voiceUrl)
                    && voiceDuration <= 0 && musicId.isNullOrEmpty()
        )
    }

    /**
     * showAigcWatermark is read and then reset, so a value set by onMediaClick applies to one
     * viewer opening only.
     */
    override fun showSelectedMedia(selectedMedia: ArrayList<MediaItemBean>?, index: Int) {
        val bundle = RouteArgs.mediaListArgsWithDown(selectedMedia, index, false)
        bundle.putBoolean("show_aigc_watermark", showAigcWatermark)
        showAigcWatermark = false
        RouteUtil.navigateTo("/setting/media_viewer", bundle)
    }

    /**
     * The RecyclerView lives in the content layout, so this returns early until showContentLayout
     * has inserted it. The first call builds the three-column grid and the adapter; later calls
     * only replace the data.
     */
    override fun showImageList(list: List<TrendPostImageWrapper>?) {
        val view = binding.trendNormalFl.findViewById<RecyclerView>(R.id.trendImageRecyclerView)
        if (view == null) return
        if (null == imageAdapter) {
            view.apply {
                // Both scroll directions are disabled, so the grid does not scroll on its own.
                layoutManager = object : GridLayoutManager(mContext, 3) {
                    override fun canScrollVertically() = false
                    override fun canScrollHorizontally() = false
                }
                addItemDecoration(UiUtils.createGridItemDecoration(mContext, 9, false, false))
                imageAdapter = TrendPostImageAdapter(list)
                adapter = imageAdapter
                imageAdapter?.setOnItemChildClickListener(this@TrendPostFragment)
            }
        } else {
            imageAdapter?.setNewData(list)
        }
    }

    /**
     * Replaces the adapter data and recomputes the submit state. It does nothing to the adapter
     * until showImageList has created it.
     */
    override fun showPreviewImages(list: List<TrendPostImageWrapper>?) {
        imageAdapter?.setNewData(list)
        refreshSubmitState()
    }

    /**
     * Creates the uploader once. Every callback first logs ShowState(false). Image and video
     * results go to the presenter together with the shared imageWrappers list; errors show the
     * exception message or a default text.
     */
    fun initUploader() {
        if (null == mediaUploader) {
            mediaUploader = MediaUploader(
                this,
                object : UploadCallbackAdapter() {
                    override fun onUploadSuccess(result: UploadResult?) {
                        Logger2.log(ShowState(false))
                        presenter.handleSelectMediaResult(imageWrappers, result)
                    }

                    override fun onUploadError(e: Exception?) {
                        Logger2.log(ShowState(false))
                        UiUtils.toast(
                            this@TrendPostFragment,
                            e?.message ?: getString(R.string.toast_upload_error)
                        )
                    }

                    override fun onVideoUploaded(
                        videoResult: UploadResult, duration: Long, coverUrl: String
                    ) {
                        Logger2.log(ShowState(false))
                        presenter.handleSelectMediaResult(
                            imageWrappers, videoResult, duration, coverUrl
                        )
                    }
                })
        }
    }

    override fun showToast(msg: String?) {
        UiUtils.toast(this, msg ?: getString(R.string.server_error))
    }

    /**
     * Unlike canSubmit, a chosen music track alone counts as input here.
     */
    override fun hasInput(): Boolean {
        return canSubmit || !musicId.isNullOrEmpty()
    }

    /**
     * Posts HideState on the default EventBus.
     */
    override fun dismissLoading() {
        EventBus.getDefault().post(HideState())
    }

    /**
     * Despite its name, this removes the wrapper at index pr and recomputes the submit state. An
     * index outside the list, or a null list, is ignored.
     */
    override fun showProgress(pr: Int) {
        val wrappers = imageWrappers ?: return
        if (pr in wrappers.indices) {
            // 移除对应位置的图片
            wrappers.removeAt(pr)
            refreshSubmitState()
        }
    }

    /**
     * Text is trimmed. The last video wrapper sets the video fields, and every other wrapper
     * becomes an ImagesInfoBean. The voice URL and duration are copied as they are.
     */
    override fun buildPostBody(): PostTrendBody {
        trackPage(TrendPostManager.from)
        postBody.content = binding.trendContentEdit.text.toString().trim().toString()
        //处理图片列表和视频
        val images = mutableListOf<ImagesInfoBean>()
        imageWrappers?.apply {
            this.forEach {
                if (it.is_video) {
                    postBody.video_url = it.video_url
                    postBody.video_cover = it.url
                    // Divides by 1000 and drops the fraction, so 15500 becomes 15.
                    postBody.video_duration = (it.video_duration / 1000).toInt().toLong()
                } else {
                    images.add(ImagesInfoBean(height = it.height, url = it.url, width = it.width))
                }
            }
        }
        postBody.image_list = images
        postBody.voice_url = this.voiceUrl
        postBody.voice_duration = this.voiceDuration
        //添加话题
        topicInfo?.apply {
            // Labels hold the single selected topic id, or 0 if that id is null.
            val labels = mutableListOf<Long>().apply { this.add(topicInfo?.id ?: 0) }
            postBody.labels = labels
        }
        // Assigned even when topicInfo is null, so deselecting a topic clears the label on the
        // next build.
        postBody.label = topicInfo
        shareInfo?.apply {
            postBody.shareWebContent = ShareWebContent(share_title, share_desc, share_link, share_icon)
        }
        // 模板信息
        jumpData?.takeIf { it.type == "TEXT" || it.type == "IMAGE" || it.type == "VIDEO" }
            ?.let { jump ->
                postBody.templateInfo = TemplateInfo(
                    recordId = jump.recordId,
                    templateId = jump.templateId,
                    templateType = jump.type
                )
            }
        // 背景音乐 musicId
        if (!musicId.isNullOrEmpty()) postBody.musicId = musicId
        return postBody
    }

    /**
     * Forwards picker results to the uploader. Before initUploader has run, they are ignored here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mediaUploader?.handleActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    /**
     * initData must precede setupViews (see the overview). Logger2 registration is undone in
     * onDestroyView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        setupViews()
        Logger2.register(this)
    }

    /**
     * Taps on the add button are refused while recording. Delete is handled by the presenter.
     * Tapping an image opens the video preview for video items; for other items, the presenter
     * builds the media list from that position.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (adapter is TrendPostImageAdapter) {
            when (view?.id) {
                R.id.iv_add -> {
                    if (recordingVoice) {
                        UiUtils.toast(this, getString(R.string.text_recording))
                        return
                    }
                    openImagePicker()
                }

                R.id.iv_delete -> presenter.deleteImageData(imageAdapter, position)
                R.id.iv_image -> {
                    adapter.getItem(position)?.also {
                        if (it.is_video) {
                            openVideoPreview(it.video_url ?: "")
                        } else {
                            presenter.createMediaList(imageWrappers, position)
                        }
                    }
                }

                R.id.videoPlayIv -> {
                    adapter.getItem(position)?.also { openVideoPreview(it.video_url ?: "") }
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.trend_content_edit -> {
                if (recordingVoice) {
                    UiUtils.toast(this, getString(R.string.text_recording))
                    return
                }
            }

            // A quick second tap is ignored. Voice and video cannot be combined, so an existing
            // video blocks recording.
            R.id.addVoiceLl -> {
                if (UiUtils.isFastClick()) return
                if (hasVideo()) {
                    UiUtils.toast(this, getString(R.string.post_trend_video_voice_hint))
                    return
                }
                recordVoice()
            }

            // Passing true hides the panel and discards the current clip (see showRecordingPanel).
            R.id.voiceCloseIv -> {
                showRecordingPanel(true)
            }

            R.id.voicePlayIv -> {
                playVoice(voiceUrl)
            }

            R.id.addBgMusicLl -> {
                if (UiUtils.isFastClick()) return
                if (hasVideo()) {
                    UiUtils.toast(this, getString(R.string.post_trend_video_music_hint))
                    return
                }
                pickBgMusic()
            }

            // A topic picked in the dialog becomes topicInfo and is merged into the current list.
            // If the adapter data is not an ArrayList, only topicInfo changes.
            R.id.topicMoreTv -> {
                TopicListDialog.show(childFragmentManager, object : TopicListDialog.OnTopicSelectedListener {
                    override fun onTopicSelected(topic: TopicInfoBean) {
                        topicInfo = topic
                        val current = (topicAdapter?.data as? ArrayList<TopicInfoBean>) ?: return
                        val merged = TrendPostManager.mergeTopics(current, topicInfo)
                        topicAdapter?.setNewData(merged)
                    }
                })
            }
        }
    }

    /**
     * The current musicId is passed to the dialog. Playing an item selects it and shows
     * "name-artist" when either part exists. Dismissing the dialog clears the choice and hides the
     * label.
     */
    fun pickBgMusic() {
        RecommendMusicDialog.show(childFragmentManager,
            object : RecommendMusicDialog.Listener {
                override fun onDismissed() {
                    musicId = null
                    binding.tvBgMusicName.text = ""
                    binding.tvBgMusicName.isVisible = false
                }

                override fun onItemPlay(item: RecommendMusicItemBean, result: Int) {
                    musicId = item.musicId
                    val info = StringBuilder().apply {
                        if (!item.name.isNullOrEmpty()) append(item.name)
                        if (!item.artist.isNullOrEmpty()) append("-" + item.artist)
                    }.toString()
                    if (UiUtils.hasContent(info)) binding.tvBgMusicName.apply {
                        this.text = info
                        this.isVisible = true
                        this.isSelected = true
                    }
                }
            }, musicId)
    }

    fun recordVoice() {
        // Only one clip is allowed. A stored URL or duration blocks a new recording, and so does a
        // visible voice panel.
        if (UiUtils.hasContent(voiceUrl) || voiceDuration > 0) {
            UiUtils.toast(this, getString(R.string.add_voice_hint))
            return
        }
        if (binding.recordingStyleLl.isVisible) return
        TrendVoiceRecordDialog.show(
            childFragmentManager,
            object : TrendVoiceRecordDialog.RecordFinishListener {
                override fun onRecordFinished(filePath: String, duration: Long) {
                    // The panel is shown and the full length is displayed before the submit state
                    // is refreshed, so the new clip counts as content.
                    voiceUrl = filePath; voiceDuration = duration
                    showRecordingPanel(false)
                    showTimeText(getString(R.string.trend_voice_time, voiceDuration))
                    refreshSubmitState()
                    recordingVoice = false
                }
            })
    }

    /**
     * The parameter shadows the field; onClick passes the field's value.
     */
    private fun playVoice(voiceUrl: String) {
        voicePlayer.play(voiceUrl, voiceListener)
    }

    fun openVideoPreview(url: String, showWatermark: Boolean = false) {
        val intent = Intent(activity, PreviewVideoActivity::class.java)
        intent.putExtra("video_url", url)
        intent.putExtra("show_aigc_watermark", showWatermark)
        startActivity(intent)
    }

    /**
     * Stops the animation, the countdown and playback, so nothing keeps running while the fragment
     * is not in front.
     */
    override fun onPause() {
        super.onPause()
        AnalyticsTracker.stop()
        applyVoicePlayback(false)
        voiceTimer?.cancel()
        voicePlayer.stop()
    }

    /**
     * True when any chosen item is a video; false when the list is null or empty.
     */
    private fun hasVideo(): Boolean {
        return imageWrappers?.any { it.is_video } ?: false
    }

    /**
     * Clearing mediaUploader means a later initUploader builds a new one.
     */
    override fun onDestroyView() {
        voiceTimer = null
        playerHolder.release()
        mediaUploader = null
        Logger2.unregister(this)
        super.onDestroyView()
    }

    /**
     * 解析透传的 JsonData，回填到编辑器
     */
    fun parseJumpData() {
        // Needs both a non-empty from and a non-empty draftBean. Only the six listed sources
        // continue; any other value returns without parsing.
        val from = TrendPostManager.from
        if (from.isNullOrEmpty()) return
        val beanStr = TrendPostManager.draftBean
        if (beanStr.isNullOrEmpty()) return
        when (from) {
            "REMOTE_PHOTO",
            "NORMAL_PHOTO",
            "NORMAL_VIDEO",
            "TEXT",
            "IMAGE",
            "VIDEO" -> { /* continue */
            }

            else -> return
        }
        val jump = JsonUtils.fromJson(beanStr, TrendPostJumpData::class.java)
        if (jump != null) {
            jumpData = jump
            applyJumpData(jump)
        } else {
            // Logs only the source and the string length, not the content.
            LoggerUtil.log(TAG, "initJumpData parse failed, from=$from, beanLength=${beanStr.length}")
        }
    }

    private var showAigcWatermark = false

    /**
     * Requires the home control switch and an IMAGE or VIDEO type. TEXT and the NORMAL types never
     * show the watermark.
     */
    fun shouldShowAigcWatermark(type: String?): Boolean {
        return HomeControlManager.isAigcLogoEnabled() && (type == "IMAGE" || type == "VIDEO")
    }

    /**
     * Only the first wrapper is opened. A video passes the flag straight to the preview. For an
     * image, the flag is stored for showSelectedMedia and the presenter builds the list from index
     * 0.
     */
    private fun onMediaClick(jump: TrendPostJumpData, view: View) {
        val showWatermark = shouldShowAigcWatermark(jump.type)
        val first = imageWrappers?.firstOrNull() ?: return
        if (first.is_video) {
            openVideoPreview(first.video_url ?: "", showWatermark)
            return
        }
        showAigcWatermark = showWatermark
        presenter.createMediaList(imageWrappers, 0)
    }

    /**
     * Non-empty jump text replaces any draft text, and the cursor is moved to its end. Types not
     * listed here return without change.
     */
    fun applyJumpData(jump: TrendPostJumpData) {
        // textString 覆盖正文
        if (!jump.text.isNullOrEmpty()) {
            binding.trendContentEdit.setText(jump.text)
            binding.trendContentEdit.setSelection(binding.trendContentEdit.text.length)
        }
        when (jump.type) {
            "REMOTE_PHOTO" -> {
                // Entries with blank URLs are dropped and at most nine are kept, matching the
                // picker limit. The presenter then loads sizes for these remote images.
                val list = (jump.images ?: emptyList())
                    .filter { !it.url.isNullOrEmpty() }
                    .take(9)
                if (UiUtils.hasItems(list)) {
                    imageWrappers?.addAll(list)
                    presenter.loadRemoteImageSizes(list)
                }
                refreshSubmitState()
            }

            "NORMAL_PHOTO" -> {
                // Only the URLs are uploaded. The results return through the uploader callback to
                // the presenter, which fills imageWrappers.
                if (!jump.images.isNullOrEmpty()) {
                    val urls = jump.images?.mapNotNull { it.url } ?: emptyList()
                    initUploader()
                    mediaUploader?.uploadImages(ArrayList(urls))
                }
            }

            "NORMAL_VIDEO" -> {
                // Only the first wrapper is used, and nothing happens when there is none. Its URL
                // is passed as the cover.
                val wrapper = jump.images?.firstOrNull() ?: return
                initUploader()
                mediaUploader?.uploadVideo(
                    wrapper.video_url ?: "", wrapper.video_duration, wrapper.url ?: ""
                )
            }

            "TEXT", "IMAGE", "VIDEO" -> {
                // Shows a single preview card instead of the grid. The play button and duration
                // appear only for VIDEO.
                binding.trendNormalFl.isVisible = false
                val isVideo = jump.type == "VIDEO"
                val wrapper = jump.images?.firstOrNull()
                binding.imageOrVideoPreviewCl.isVisible = true
                binding.imageOrVideoPreviewCl.setOnClickListener {
                    onMediaClick(jump, it)
                }
                binding.videoPlayBtn.isVisible = isVideo
                binding.videoDurationTv.isVisible = isVideo
                if (isVideo && wrapper != null) {
                    binding.videoDurationTv.text = DateUtils.formatDuration(wrapper.video_duration)
                }
                if (!wrapper?.url.isNullOrEmpty()) {
                    ImageLoader.getInstance().load(context, binding.videoPreviewIv, wrapper?.url)
                }
                // The wrappers are added so that hasPostContent, onMediaClick and buildPostBody
                // see the template media.
                jump.images?.forEach { imageWrappers?.add(it) }
                refreshSubmitState()
            }

            else -> return
        }
    }

    /**
     * Mirrors trackPage but sends a view report instead of a click. initData calls it with
     * TrendPostManager.from.
     */
    fun trackPageView(pageType: String?) {
        val extParam = if (pageType != null && UiUtils.hasContent(pageType)) {
            ReportParams.createParams("page_type", pageType).json.toString()
        } else ""
        AnalyticsReporter.reportViewWithExtra(mContext, -152, 20, extParam)
    }
}
