/*
 * A screen for making a cover version of an AI song. An activity-scoped AIMusicDetailViewModel
 * supplies the song id and optional base info, and a fresh CoverPost is built from them. The
 * presenter then loads the cover detail and answers through the AICoverView callbacks, which fill
 * the views, the like state and the lyric list. The cover name and picture in coverPost can then
 * be changed by the name dialog, an uploaded image or a generated picture, and coverPost is
 * finally passed to AIWriteCommon.createCoverSong. AIWriteCommon is created in onViewCreated and
 * handles style selection, cost, generation and release.
 */
package cn.lannenia.peanut.module.ai.ui.cover

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import ga.ActionDispatcher

import cn.ralvitor.image.ImageLoader as ImageLoaderFactory
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.ai.AICost
import cn.lannenia.peanut.bean.ai.AISongCoverDetail
import cn.lannenia.peanut.bean.ai.CoverLike
import cn.lannenia.peanut.bean.ai.CoverPictureResult
import cn.lannenia.peanut.bean.ai.CoverPost
import cn.lannenia.peanut.module.ai.bean.AIMusicBaseInfo
import cn.lannenia.peanut.module.user.UploadManager
import cn.lannenia.peanut.view.DebouncedClickListener

import com.lannenia.base.fragment.MVPBaseFragment as BaseMvpFragment

import contract.AICoverView

import databinding.FragmentAiMusicCoverVersionBinding
import databinding.ItemLyricTextBinding
import databinding.ItemWriteStructBinding

import dialog.ConfirmCallback
import dialog.RecordingDescDialog

import dialog.InputDialog as EditTextDialog

import handler.CoverDetailHandler

import network.error.ServerError as ApiException

import presenter.AICoverPresenter

import cn.lannenia.peanut.util.ToastUtils

import json.JsonBuilder2
import app.util.SpUtils as PrefsUtil

import viewmodel.AIMusicDetailViewModel

import aiwrite.AIWriteCommon

class AIMusicCoverVersionFragment : BaseMvpFragment<AICoverPresenter, AICoverView>(), AICoverView {

    /**
     * Assigned in onCreateView; the upload listener and every presenter callback reach views
     * through it.
     */
    private lateinit var binding: FragmentAiMusicCoverVersionBinding
    /**
     * Replaced by every detailCompose emission, so any name or cover edited before a new emission
     * is dropped.
     */
    private lateinit var coverPost: CoverPost
    /**
     * Stays null until the first successful detail load; upload results are ignored while it is
     * null.
     */
    private var songCoverDetail: AISongCoverDetail? = null


    /**
     * Created in onViewCreated and released both in onPause and in onDestroyView.
     */
    private lateinit var aiWriteCommon: AIWriteCommon
    private lateinit var uploadManager: UploadManager

    override fun getPresenterClass(): Class<AICoverPresenter> = AICoverPresenter::class.java

    override fun getViewClass(): Class<AICoverView> = AICoverView::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built in onCreate, before any view exists, so the listener is already attached when
        // onActivityResult forwards a picked image.
        uploadManager =
            UploadManager(requireActivity(), 1, false, 0, 0, true)
        uploadManager.setListener(object : UploadManager.UploadListener {
            override fun onPathSelected(path: String) {

            }

            override fun onPathsSelected(paths: List<String>) {

            }

            override fun onUploadStart(path: String) {
                ToastUtils.showToast(
                    this@AIMusicCoverVersionFragment,
                    getString(R.string.image_url_post_ing)
                )
            }

            // An empty url, or a detail that has not loaded yet, leaves coverPost and both cover
            // buttons untouched. Otherwise the buttons are re-enabled and the url becomes the
            // cover that will be posted.
            override fun onUploadSuccess(url: String, contentMd5: String) {
                if (!TextUtils.isEmpty(url) && songCoverDetail != null) {
                    binding.coverInfo.generateCover.setEnabled(true)
                    binding.coverInfo.uploadCover.setEnabled(true)
                    coverPost.song_cover = url
                    ImageLoaderFactory.get().loadImage(requireActivity(), binding.coverInfo.coverImage, url)
                }
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAiMusicCoverVersionBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // On a normal teardown onPause has already released it, so release runs a second time
        // here.
        aiWriteCommon.release()
    }

    override fun onPause() {
        super.onPause()
        aiWriteCommon.release()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before resetGenerateButton, which calls initViews on this object.
        aiWriteCommon = AIWriteCommon(
            requireActivity(),
            this,
            presenter,
            null,
            binding.songStyle,
            binding.moodStyle,
            binding.toneStyle,
            binding.createSongView,
            "ai_cover_song"
        )
        // initViews runs first, and then the button text is set to the cover-version label.
        resetGenerateButton()
        // The view model is scoped to the activity, so its data is shared with that activity's
        // other fragments. The observer lives only as long as the view, and null emissions are
        // skipped.
        ViewModelProvider(requireActivity())[AIMusicDetailViewModel::class.java].detailCompose
            .observe(viewLifecycleOwner, {
                // Both branches request the cover detail. Base info, when present, only pre-fills
                // the name and cover while that request is in flight.
                it?.let { requestData ->
                    coverPost = CoverPost(requestData.musicId)
                    val baseInfo = requestData.baseInfo
                    if (baseInfo != null) {
                        applyBaseInfo(baseInfo)
                        presenter.getAISongCoverDetail(requestData.musicId)
                    } else {
                        presenter.getAISongCoverDetail(requestData.musicId)
                    }
                }
            })
        // Show the cover rules only the first time
        if (!PrefsUtil.getBoolean("AI_MUSIC_COVER_TIP")) {
            RecordingDescDialog.show(
                requireActivity().supportFragmentManager,
                getString(R.string.ai_song_cover_rule_title),
                getString(R.string.ai_song_cover_rule),
                getString(R.string.ai_song_go_cover)
            )
            // The flag is written as soon as the dialog is shown, so the rules appear once whether
            // or not the user reads them.
            PrefsUtil.putBoolean("AI_MUSIC_COVER_TIP", true)
        }
    }

    /**
     * Called from the observer and again from bindSongDetail with the loaded detail. Each call
     * overwrites coverPost's name and cover and replaces the three click listeners rather than
     * adding new ones.
     */
    private fun applyBaseInfo(info: AIMusicBaseInfo) {
        coverPost.song_name = info.songName
        coverPost.song_cover = info.songCover
        ImageLoaderFactory.get().loadImage(requireActivity(), binding.coverInfo.coverImage, info.songCover)
        binding.coverInfo.songName.text = info.songName
        binding.coverInfo.editName.setOnClickListener(DebouncedClickListener {
            // The dialog opens with empty text.
            EditTextDialog.show(
                requireActivity().supportFragmentManager,
                getString(R.string.ai_song_name_edit),
                "",
                callback = object : ConfirmCallback() {
                    override fun onSongNameInput(result: Any?): Boolean {
                        // Only a non-empty String is taken as the new name. The callback returns
                        // true either way.
                        if (result is String && result.isNotEmpty()) {
                            coverPost.song_name = result
                            binding.coverInfo.songName.text = result
                        }
                        return true
                    }
                }
            )
        })

        binding.coverInfo.uploadCover.setOnClickListener(DebouncedClickListener {
            // The picked image goes through onActivityResult to uploadManager, which calls back
            // into onUploadStart and onUploadSuccess.
            uploadManager.selectImage(false, false)
            // The same ext payload with scene 2 is sent for the upload click and the generate
            // click; only the first dispatch argument differs.
            val ext =
                JsonBuilder2.build()
                    .add("scene", 2)
                    .create().toString()
            ActionDispatcher.dispatch(
                requireContext(),
                -29,
                31,
                ext
            )
        })
        binding.coverInfo.generateCover.setOnClickListener(DebouncedClickListener {
            // Both cover buttons stay disabled until the picture request completes or an uploaded
            // image succeeds.
            it.setEnabled(false)
            binding.coverInfo.uploadCover.setEnabled(false)
            // The result comes back through onCoverPictureResult, which re-enables both buttons
            // whether or not the request succeeded.
            aiWriteCommon.generateCoverPicture()
            val ext = JsonBuilder2.build()
                .add("scene", 2)
                .create().toString()
            ActionDispatcher.dispatch(
                requireContext(),
                -30,
                31,
                ext
            )

        })
        binding.createSongView.root.setOnClickListener(DebouncedClickListener {
            // The current coverPost is sent as it stands, and onGenerateSuccess re-enables this
            // view.
            aiWriteCommon.createCoverSong(coverPost, it)
        })

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1101 with a non-null Intent is forwarded, so a pick that returns no
        // data is dropped here.
        if (requestCode == 1101 && data != null) {
            uploadManager.handleActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * On success, the detail is cached and bound, and then the write config is requested with 0L.
     * On failure, an error is shown, and an ApiException with code "7001" also finishes the
     * hosting activity.
     */
    override fun onSongDetailLoaded(result: Result<AISongCoverDetail>) {
        if (result.isSuccess) {
            result.getOrThrow().let { detail ->
                songCoverDetail = detail
                bindSongDetail(detail)
                presenter.getAIWriteConfig(0L)
            }
        } else {
            val throwable = result.exceptionOrNull()
            ToastUtils.showError(throwable)
            if (throwable is ApiException && throwable.code == "7001") {
                requireActivity().finish()
            }
        }
    }

    override fun onCoverPictureResult(result: Result<CoverPictureResult>) {
        if (result.isSuccess) {
            result.getOrThrow().let { pictureResult ->
                binding.coverInfo.generateCover.setEnabled(true)
                binding.coverInfo.uploadCover.setEnabled(true)
                // A null song_cover is stored as an empty string, while the image loader is still
                // given the raw value.
                coverPost.song_cover = pictureResult.song_cover ?: ""
                ImageLoaderFactory.get().loadImage(
                    requireActivity(),
                    binding.coverInfo.coverImage,
                    pictureResult.song_cover
                )
            }
        } else {
            binding.coverInfo.generateCover.setEnabled(true)
            binding.coverInfo.uploadCover.setEnabled(true)
            ToastUtils.showError(result.exceptionOrNull())
        }
    }

    override fun onWriteResult(result: Any) {
        aiWriteCommon.handleWriteResult(result)
    }

    override fun onGenerateSuccess(result: Any) {
        binding.createSongView.root.setEnabled(true)
        aiWriteCommon.onCreateSongResult(result)
    }

    override fun onCostLoaded(result: Result<AICost>) {
        // A failed result passes null to updateCost.
        aiWriteCommon.updateCost(result.getOrNull())
    }

    /**
     * The button was disabled when clicked, so it is re-enabled first whatever the outcome.
     */
    override fun onLikeResult(result: Result<CoverLike>) {
        binding.likeButton.setEnabled(true)
        if (result.isSuccess) {
            result.getOrThrow().let { like ->
                songCoverDetail?.like_status = like.like_status
                updateLikeState(like.like_status, like.like)
            }
        } else {
            ToastUtils.showError(result.exceptionOrNull())
        }
    }

    private fun resetGenerateButton() {
        aiWriteCommon.initViews()
        binding.createSongView.createSongText.text = getString(R.string.ai_song_cover_version_button)
    }

    /**
     * Runs after each successful detail load, reusing applyBaseInfo because the detail is passed
     * where AIMusicBaseInfo is expected.
     */
    private fun bindSongDetail(detail: AISongCoverDetail) {
        applyBaseInfo(detail)
        aiWriteCommon.setCreateSongType(detail.createSongType, 2)
        binding.detailEntry.visibility = View.VISIBLE
        binding.detailEntry.setOnClickListener {
            CoverDetailHandler.handle(detail, true)
        }
        updateLikeState(detail.like_status, detail.like)
        binding.likeButton.setOnClickListener {
            binding.likeButton.setEnabled(false)
            // Status 1 is shown as liked, so it sends 2; any other status sends 1. For example,
            // status 1 sends 2, and after a successful reply with status 2 the next click sends 1.
            presenter.aiMusicCoverLike(detail.id, if (detail.like_status == 1) 2 else 1)
        }
        // A null song_lyric adds nothing. Otherwise views are appended to lyricContainer: one per
        // section when struct_lyrics is non-empty, or else a single text view.
        val songLyric = detail.song_lyric
        if (songLyric != null) {
            val lyricContent = songLyric.struct_lyrics
            if (lyricContent != null && !lyricContent.isEmpty()) {
                songLyric.struct_lyrics.forEach { content ->
                    val writeStructItemBinding =
                        ItemWriteStructBinding.inflate(layoutInflater)
                    writeStructItemBinding.structName.text = content.struct_name
                    writeStructItemBinding.structContent.text = content.content
                    binding.lyricContainer.addView(writeStructItemBinding.root)
                }
            } else {
                val aiWritePromoteDateBinding =
                    ItemLyricTextBinding.inflate(
                        layoutInflater
                    )
                // An empty lyric_content falls back to the empty-lyric string resource.
                aiWritePromoteDateBinding.lyricText.text =
                    if (!TextUtils.isEmpty(songLyric.lyric_content)) songLyric.lyric_content else getString(
                        R.string.ai_song_ai_lyric_empty
                    )
                binding.lyricContainer.addView(aiWritePromoteDateBinding.root)
            }
        }
    }

    /**
     * Only status 1 selects the button; the count is shown as a plain number.
     */
    private fun updateLikeState(likeStatus: Int, likeCount: Int) {
        binding.likeCount.text = likeCount.toString()
        binding.likeButton.setSelected(likeStatus == 1)
    }

}
