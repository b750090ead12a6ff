/*
 * Shows one AI-generated song: its cover, name, tags, an audio preview with a seek bar, two lyric
 * pages, and actions to rename, change the cover, re-create, rate, share, edit lyrics and make a
 * video. Song data comes from an activity-scoped view model, and if that data lacks the full
 * detail, the presenter is asked for it and answers through the on...Result callbacks. Most
 * actions disable their buttons and call the presenter; the matching result callback re-enables
 * them, updates the views and the cached songDetail, and may post an event bus message.
 * bindBaseInfo handles both partial and full data, and bindDetail builds on it once the full
 * detail is known.
 */
package cn.lannenia.peanut.module.ai.ui.detail

import action.AIMusicActions
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import androidx.lifecycle.ViewModelProvider
import audio.AudioPlayer
import audio.PlayListener
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.ai.AISongDetail
import cn.lannenia.peanut.dialog.RechargeDialog as InsufficientBalanceDialog
import cn.lannenia.peanut.module.ai.bean.AIMusicBaseInfo
import cn.lannenia.peanut.module.ai.ui.write.AIMusicWriteSongActivity
import cn.lannenia.peanut.module.user.UploadManager
import cn.lannenia.peanut.view.DebouncedClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ft.sdk.FTAutoTrack
import com.lannenia.base.fragment.MVPBaseFragment as BaseMvpFragment
import contract.AIMusicDetailView
import creation.AIMusicCreatingDialog
import event.AIMusicChangeEvent as AIMusicRefreshEvent
import databinding.AIMusicDetailBinding
import databinding.ItemLyricContentBinding
import databinding.ItemLyricStructBinding
import dialog.ConfirmCallback
import cn.lannenia.peanut.dialog.CommonShareDialog as ShareDialog
import dialog.ToneCreateDialog
import event.AIMusicToggleEvent
import eventbus.EventBusHelper
import dialog.InputDialog
import json.JsonBuilder2
import mvp.AIMusicDetailPresenter
import network.error.ServerError as ApiException
import tags.AISongTagHelper
import cn.lannenia.peanut.util.ToastUtils as ToastHelper
import ga.ActionDispatcher
import app.dialog.support.DialogLauncher as DialogHelper
import cn.lannenia.peanut.util.ToastUtils
import video.AIMusicVideoDialog
import viewmodel.AIMusicDetailViewModel

class AIMusicDetailFragment : BaseMvpFragment<AIMusicDetailPresenter, AIMusicDetailView>(), AIMusicDetailView {
    /**
     * Set in onCreateView; every later method touches views through it, so none of them may run
     * before the view exists.
     */
    private lateinit var mBinding: AIMusicDetailBinding
    /**
     * Created in onCreate, before any view exists, so the cover upload button can use it and
     * activity results can be forwarded to it.
     */
    private lateinit var mUploadManager: UploadManager
    /**
     * Stays null until a full AISongDetail arrives, either from the view model or from
     * onSongDetailResult; the upload callback, postRefreshEvent and the edit results all read it.
     */
    private var songDetail: AISongDetail? = null

    override fun getPresenterClass(): Class<AIMusicDetailPresenter> {
        return AIMusicDetailPresenter::class.java
    }

    override fun getViewClass(): Class<AIMusicDetailView> {
        return AIMusicDetailView::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The constructor arguments are passed to UploadManager as they stand; their meaning lies
        // inside that class.
        mUploadManager = UploadManager(requireActivity(), 1, false, 0, 0, true)
        mUploadManager.setListener(object : UploadManager.OnUploadListener {
            override fun onUploadFailed(path: String) {

            }

            override fun onUploadStart(path: String) {
                ToastUtils.showToast(this@AIMusicDetailFragment, getString(R.string.image_url_post_ing))
            }

            // Only a non-empty URL leads to a cover edit, and only once songDetail is set. The
            // edit is sent with 2, while the AI cover button sends an empty URL with 1.
            override fun onUploadSuccess(url: String, contentMd5: String) {
                val detal = songDetail
                if (!TextUtils.isEmpty(url) && detal != null) {
                    presenter.aiMusicEditCover(detal.id, url, 2)
                }
            }

            override fun onMultiUploadSuccess(paths: List<String>) {

            }

        })
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results with request code 1101 and non-null data reach mUploadManager, which then
        // reports through the listener set in onCreate.
        if (requestCode == 1101 && data != null) {
            mUploadManager.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = AIMusicDetailBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTabs()

        // The view model is scoped to the activity, so the fragment observes the same
        // detailCompose instance the host activity holds.
        val viewModel = ViewModelProvider(requireActivity()).get(AIMusicDetailViewModel::class.java)
        viewModel.detailCompose.observe(viewLifecycleOwner) {
            // Full detail is bound directly with no request. Base info alone is shown at once
            // while the full detail is fetched. With neither, only the fetch runs.
            if (it == null) return@observe

            val detail = it.songDetail
            val baseInfo = it.baseInfo

            if (detail != null) {
                songDetail = detail
                bindDetail(detail)
                postRefreshEvent()
                return@observe
            }

            if (baseInfo != null) {
                bindBaseInfo(baseInfo)
                presenter.getAISongDetail(it.musicId)
                return@observe
            }

            presenter.getAISongDetail(it.musicId)
        }
    }

    /**
     * Each tab click first selects its lyric page and then sends a click-tracking call with the
     * tab's own param value.
     */
    private fun initTabs() {
        mBinding.aiWriteTv.setOnClickListener {
            FTAutoTrack.trackViewOnClick(it)
            selectTab(0, it)
            val param = JsonBuilder2.build().add("tab", 1).create().toString()
            ActionDispatcher.trackClick(requireContext(), -27, 31, param)
        }
        mBinding.selfWriteTv.setOnClickListener {
            FTAutoTrack.trackViewOnClick(it)
            selectTab(1, it)
            val param = JsonBuilder2.build().add("tab", 2).create().toString()
            ActionDispatcher.trackClick(requireContext(), -27, 31, param)
        }
        // Page 0 is selected at start, and swiping is turned off, so the two tab views are the
        // only way to change lyric pages.
        selectTab(0, mBinding.aiWriteTv)
        mBinding.lyricVp.isUserInputEnabled = false
        mBinding.reCreateSong.titleTv.text = getString(R.string.ai_song_recreate)
    }

    /**
     * The view to deselect is found by the pager's current index among tabLl's children, so the
     * children must be in the same order as the pages. For example, on page 0 a tap on selfWriteTv
     * deselects child 0, moves to page 1 and selects selfWriteTv.
     */
    private fun selectTab(position: Int, titleV: View) {
        val current = mBinding.lyricVp.currentItem
        val currentV = mBinding.tabLl.getChildAt(current)
        currentV?.isSelected = false

        mBinding.lyricVp.setCurrentItem(position, false)
        titleV.isSelected = true
    }

    /**
     * Runs again from bindDetail once the full detail arrives, so every listener set here is
     * replaced with one that captures the newer object.
     */
    private fun bindBaseInfo(baseInfo: AIMusicBaseInfo) {
        ImageLoader.getInstance().displayImage(requireActivity(), mBinding.baseInfoView.songCoverIv, baseInfo.songCover)
        mBinding.baseInfoView.songNameTv.text = baseInfo.songName
        mBinding.baseInfoView.editNameIv.setOnClickListener(DebouncedClickListener {
            FTAutoTrack.trackViewOnClick(it)
            InputDialog.show(
                requireActivity().supportFragmentManager,
                getString(R.string.ai_song_name_edit),
                "",
                callback = object : ConfirmCallback() {
                    // Non-string or empty input is ignored without calling the presenter; every
                    // branch returns true.
                    override fun onResult(value: Any?): Boolean {
                        val input = value as? String ?: return true
                        if (input.isEmpty()) {
                            return true
                        }

                        presenter.aiMusicEditName(baseInfo.id, input)
                        return true
                    }
                })
        })

        mBinding.baseInfoView.uploadCoverTv.setOnClickListener(DebouncedClickListener {
            FTAutoTrack.trackViewOnClick(it)
            // The chosen image goes through mUploadManager and comes back in onUploadSuccess;
            // nothing here changes the cover directly.
            mUploadManager.selectImage(false, false)

            val param = JsonBuilder2.build().add("scene", 1).create().toString()
            ActionDispatcher.trackClick(requireContext(), -29, 31, param)
        })
        mBinding.baseInfoView.aiCoverTv.setOnClickListener(DebouncedClickListener {
            FTAutoTrack.trackViewOnClick(it)
            // Both cover buttons stay disabled until onEditCoverResult turns them back on, whether
            // the edit succeeds or fails.
            it.isEnabled = false
            mBinding.baseInfoView.uploadCoverTv.isEnabled = false

            presenter.aiMusicEditCover(baseInfo.id, "", 1)
            val param = JsonBuilder2.build().add("scene", 1).create().toString()
            ActionDispatcher.trackClick(requireContext(), -30, 31, param)
        })

        mBinding.productTv.setOnClickListener(DebouncedClickListener {
            FTAutoTrack.trackViewOnClick(it)
            ActionDispatcher.trackClick(
                requireContext(),
                -22,
                31,
                JsonBuilder2.build().add("product_id", baseInfo.id).add("scene", 1).create().toString()
            )
            AIMusicActions.openProduct(requireActivity(), baseInfo)
        })

        mBinding.shareIv.setOnClickListener(DebouncedClickListener {
            FTAutoTrack.trackViewOnClick(it)
            ShareDialog.show(childFragmentManager, baseInfo.id.toString(), getString(R.string.txt_ai_music), 5, baseInfo)
        })

        mBinding.durationTv.text = getString(R.string.trend_voice_time, baseInfo.contentDuration)
        mBinding.playIv.setOnClickListener {
            FTAutoTrack.trackViewOnClick(it)
            val url = baseInfo.contentUrl
            if (url.isNullOrEmpty()) {
                return@setOnClickListener
            }

            // Tapping pauses only when this song's URL is the one the player holds and it is
            // playing; in every other case play is called with a new listener.
            val playing = baseInfo.contentUrl.isNotEmpty()
                    && TextUtils.equals(baseInfo.contentUrl, AudioPlayer.currentUrl())
                    && AudioPlayer.isPlaying()
            if (playing) {
                AudioPlayer.pause()
                return@setOnClickListener
            }

            AudioPlayer.play(baseInfo.contentUrl, object : PlayListener() {
                override fun onStart() {
                    // While sound is playing the button shows icon_play_off; pause and complete
                    // switch it back to icon_audio_trial_play.
                    mBinding.playIv.setImageResource(R.drawable.icon_play_off)
                }

                override fun onResume() {
                    mBinding.playIv.setImageResource(R.drawable.icon_play_off)
                }

                override fun onProgress(ms: Long, playPosition: Long) {
                    // The bar counts in whole seconds, using integer division: a value of 2500
                    // gives progress 2.
                    mBinding.progressSb.progress = (ms / 1000).toInt()
                }

                override fun onPause() {
                    mBinding.playIv.setImageResource(R.drawable.icon_audio_trial_play)
                }

                override fun onComplete() {
                    mBinding.playIv.setImageResource(R.drawable.icon_audio_trial_play)
                }
            })
        }

        // The maximum comes from contentDuration, so it only matches the progress values if that
        // duration is in seconds too.
        mBinding.progressSb.max = baseInfo.contentDuration.toInt()
        mBinding.progressSb.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                FTAutoTrack.trackViewOnClick(seekBar)
                // The second count is turned back into milliseconds, so a drag to 2 seeks to 2000;
                // any part of a second below that is lost.
                AudioPlayer.seekTo(seekBar.progress * 1000L)
            }
        })
    }

    private fun bindDetail(detail: AISongDetail) {
        bindBaseInfo(detail)
        AISongTagHelper.bindTags(mBinding.baseInfoView.aiSongTagsLl, detail)

        // With no cost object, the cost text and the tip keep whatever they showed before. The tip
        // is shown only when superscript is non-empty.
        detail.cost?.let { cost ->
            mBinding.reCreateSong.costTv.text = cost.msg
            val tag = cost.superscript
            if (tag.isNullOrEmpty()) {
                mBinding.reCreateSong.costTipTv.visibility = View.GONE
            } else {
                mBinding.reCreateSong.costTipTv.visibility = View.VISIBLE
                mBinding.reCreateSong.costTipTv.text = cost.superscript
            }
        }
        mBinding.reCreateSong.root.setOnClickListener(DebouncedClickListener {
            FTAutoTrack.trackViewOnClick(it)
            ToneCreateDialog.show(
                requireActivity().supportFragmentManager,
                getString(R.string.ai_song_cover_title),
                getString(R.string.ai_song_cover_hint),
                getString(R.string.ai_song_recreate),
                detail.cost,
                object : ConfirmCallback() {
                    // The tapped card stays disabled until onArrangeResult. If detail has no cost,
                    // price 0 is sent.
                    override fun onConfirm() {
                        it.isEnabled = false
                        presenter.aiMusicArrange(detail.id, 1, detail.cost?.price ?: 0)
                    }
                })
        })

        mBinding.copyLyricTv.visibility = View.VISIBLE
        mBinding.copyLyricTv.setOnClickListener {
            FTAutoTrack.trackViewOnClick(it)
            // The second argument is true only while page 0 is showing, so the copy follows the
            // visible page.
            AIMusicActions.copyLyric(detail, mBinding.lyricVp.currentItem == 0)
        }
        // Rating is offered only while evaluate is 0. The like button sends 2 and the dislike
        // button sends 1; both buttons are disabled on tap and are turned back on only if
        // onEvaluateResult fails.
        if (detail.evaluate == 0) {
            mBinding.likeLl.setOnClickListener {
                FTAutoTrack.trackViewOnClick(it)
                mBinding.likeLl.isEnabled = false
                mBinding.dislikeLl.isEnabled = false
                presenter.aiMusicEvaluate(detail.id, 2)
            }
            mBinding.dislikeLl.setOnClickListener {
                FTAutoTrack.trackViewOnClick(it)
                mBinding.likeLl.isEnabled = false
                mBinding.dislikeLl.isEnabled = false
                presenter.aiMusicEvaluate(detail.id, 1)
            }
        } else {
            // A rating already made is only shown; this bind adds no click listeners to the two
            // buttons.
            updateLikeState(detail.evaluate)
        }

        mBinding.editLyricTv.setOnClickListener(DebouncedClickListener {
            FTAutoTrack.trackViewOnClick(it)
            ActionDispatcher.trackClick(requireContext(), -36, 31)

            val intent = Intent(requireActivity(), AIMusicWriteSongActivity::class.java)
            intent.putExtra("from", "EDIT_LYRIC")
            // The whole detail is passed as the "object" extra together with the "EDIT_LYRIC"
            // marker.
            intent.putExtra("object", detail)
            startActivity(intent)
        })

        mBinding.makeVideoTv.setOnClickListener(DebouncedClickListener {
            FTAutoTrack.trackViewOnClick(it)
            ActionDispatcher.trackClick(requireContext(), -1818, 31)

            AIMusicVideoDialog.show(requireActivity(), detail)
        })
        // The same detail is listed twice only to get two pages; convert chooses what to draw by
        // holder position, not by the item.
        var lyricPages = arrayListOf(detail, detail)
        mBinding.lyricVp.adapter = object : BaseQuickAdapter<AISongDetail, BaseViewHolder>(R.layout.item_lyric_holder, lyricPages) {
            override fun convert(holder: BaseViewHolder, item: AISongDetail) {
                val position = holder.layoutPosition
                val lyricV = holder.getView<ViewGroup>(R.id.lyricContentView)

                // Page 0 shows the AI lyric, page 1 the user's own input
                if (position == 0) {
                    val lyric = item.song_lyric
                    lyric?.let {
                        // Structured lyrics give one name-and-content view per part. Without them,
                        // a single text view shows lyric_content, or the empty-lyric string when
                        // that is empty. If song_lyric is null, nothing is added.
                        if (!it.struct_lyrics.isNullOrEmpty()) {
                            it.struct_lyrics.forEach { lyricStruct ->
                                val lyricItemBinding = ItemLyricStructBinding.inflate(layoutInflater)
                                lyricItemBinding.structNameTv.text = lyricStruct.struct_name
                                lyricItemBinding.structContentTv.text = lyricStruct.content
                                lyricV.addView(lyricItemBinding.root)
                            }
                        } else {
                            val lyricHolderBinding = ItemLyricContentBinding.inflate(layoutInflater)
                            lyricHolderBinding.lyricContentTv.text = if (it.lyric_content.isNullOrEmpty())
                                getString(R.string.ai_song_ai_lyric_empty)
                            else it.lyric_content
                            lyricV.addView(lyricHolderBinding.root)
                        }
                    }
                } else if (position == 1) {
                    // Structured content_2 parts come first. Otherwise song_prompt is shown as
                    // text, or the empty hint appears when there is no prompt.
                    if (!item.content_2.isNullOrEmpty()) {
                        item.content_2.forEach {
                            val lyricItemBinding = ItemLyricStructBinding.inflate(layoutInflater)
                            lyricItemBinding.structNameTv.text = it.struct_name
                            lyricItemBinding.structContentTv.text = it.content
                            lyricV.addView(lyricItemBinding.root)
                        }
                    } else {
                        val lyricHolderBinding = ItemLyricContentBinding.inflate(layoutInflater)
                        if (item.song_prompt.isNullOrEmpty()) {
                            lyricHolderBinding.lyricContentTv.hint = getString(R.string.ai_song_self_lyric_empty)
                        } else {
                            lyricHolderBinding.lyricContentTv.text = item.song_prompt
                        }

                        lyricV.addView(lyricHolderBinding.root)
                    }

                    // A picture, if present, is added after the text as an 80 dp square with
                    // rounded corners.
                    if (!item.picture.isNullOrEmpty()) {
                        val icon = RoundedImageView(lyricV.context)
                        icon.setRadius(12)
                        icon.scaleType = ImageView.ScaleType.CENTER_CROP

                        lyricV.addView(icon, ViewGroup.LayoutParams(
                            ToastUtils.dp2px(80),
                            ToastUtils.dp2px(80)
                        ))

                        ImageLoader.getInstance().displayImage(requireActivity(), icon, item.picture)
                    }
                }
            }
        }
    }

    /**
     * A successful result must hold an AISongDetail, because the cast has no fallback. On failure
     * the error is shown, and code "7001" also closes the host activity.
     */
    override fun onSongDetailResult(result: Result<Any>) {
        if (result.isSuccess) {
            result.onSuccess {
                val song = it as AISongDetail

                songDetail = song
                bindDetail(song)
                postRefreshEvent()
            }

        } else {
            val thr = result.exceptionOrNull()
            ToastUtils.showError(thr)

            val code = (thr as? ApiException)?.code
            if (code == "7001") {
                requireActivity().finish()
            }
        }
    }

    /**
     * The result value is read as a number and drives both the rating view and the toast: 2 shows
     * the praise text, any other value the general success text.
     */
    override fun onEvaluateResult(result: Result<Any>) {
        if (result.isSuccess) {
            result.onSuccess {
                val status = (it as Number).toInt()

                updateLikeState(status)
                if (status == 2) {
                    ToastUtils.showToast(this, R.string.praise_success_hint)
                } else {
                    ToastUtils.showToast(this, R.string.toast_operator_success)
                }
            }

        } else {
            mBinding.likeLl.isEnabled = true
            mBinding.dislikeLl.isEnabled = true
        }
    }

    /**
     * Values other than 1 and 2 change nothing. The dislike button is marked selected for 1 and
     * the like icon for 2.
     */
    private fun updateLikeState(status: Int) {
        if (status == 1) {
            mBinding.dislikeIv.setImageResource(R.drawable.icon_like_off_white)
            mBinding.dislikeLl.isSelected = true
        } else if (status == 2) {
            mBinding.likeIv.setImageResource(R.drawable.icon_like_on_white)
            mBinding.likeIv.isSelected = true
        }
    }

    /**
     * The cover buttons are re-enabled before the result is checked, so a failure does not leave
     * them stuck.
     */
    override fun onEditCoverResult(result: Result<Any>) {
        mBinding.baseInfoView.aiCoverTv.isEnabled = true
        mBinding.baseInfoView.uploadCoverTv.isEnabled = true
        if (result.isSuccess) {
            // The refresh event is posted before the cached songDetail and the cover view are
            // updated with the returned cover.
            EventBusHelper.post(AIMusicRefreshEvent())
            result.onSuccess {
                val detailInfo = it as AIMusicBaseInfo
                songDetail?.songCover = detailInfo.songCover

                ImageLoader.getInstance().displayImage(requireActivity(), mBinding.baseInfoView.songCoverIv, detailInfo.songCover)
            }
        } else {
            ToastUtils.showError(result.exceptionOrNull())
        }
    }

    /**
     * Follows the same steps as onEditCoverResult, but only for the name; no buttons are disabled
     * while it runs.
     */
    override fun onEditNameResult(result: Result<Any>) {
        if (result.isSuccess) {
            EventBusHelper.post(AIMusicRefreshEvent())
            result.onSuccess {
                val detailInfo = it as AIMusicBaseInfo
                songDetail?.songName = detailInfo.songName

                mBinding.baseInfoView.songNameTv.text = detailInfo.songName
            }
        } else {
            ToastUtils.showError(result.exceptionOrNull())
        }
    }

    override fun onArrangeResult(result: Result<Any>) {
        // The re-create card is re-enabled for every outcome, matching the disable in the
        // ToneCreateDialog confirm.
        mBinding.reCreateSong.root.isEnabled = true
        var success = false
        // Generic errors are only shown, not reported
        var needReport = true
        if (result.isSuccess) {
            result.onSuccess {
                val detailInfo = it as AIMusicBaseInfo
                val activity = requireActivity()
                // The new song's id, from the result, is what gets passed to the creating dialog.
                AIMusicCreatingDialog.show(activity, detailInfo.id, 2)
            }
            success = true
        } else {
            val thr = result.exceptionOrNull()

            // Code "6600" is the case that shows the diamond-shortage toast and opens the recharge
            // dialog. Its tracking call is still sent, with status 0.
            if (thr is ApiException && thr.code == "6600") {
                ToastHelper.show(R.string.diamond_not_enough_tip)
                DialogHelper.showDialog(requireActivity(), InsufficientBalanceDialog::class.java, null)
            } else {
                ToastUtils.showError(thr)
                needReport = false
            }
        }

        if (needReport) {
            // status is 1 on success and 0 on the "6600" failure.
            val param = JsonBuilder2.build().add("status", if (success) 1 else 0).create().toString()
            ActionDispatcher.trackClick(requireContext(), -37, 31, param)
        }
    }

    /**
     * The first event value is true when songDetail has no video. If songDetail is null, that
     * value is true and the id is null.
     */
    private fun postRefreshEvent() {
        val hasVideo = songDetail?.video != null
        val obj = AIMusicToggleEvent(!hasVideo, songDetail?.id)
        EventBusHelper.post(obj)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The player is released when the view goes away, as well as paused in onPause.
        AudioPlayer.release()
    }

    override fun onPause() {
        super.onPause()
        // Playback stops whenever the fragment leaves the foreground, and the user has to tap play
        // again to resume.
        AudioPlayer.pause()
    }
}
