package aiwrite

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.support.DialogLauncher
import audio.AudioPlayer
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.ai.AIBaseConfig
import cn.lannenia.peanut.bean.ai.AICost
import cn.lannenia.peanut.bean.ai.AIWriteConfig
import cn.lannenia.peanut.bean.ai.AIWritePost
import cn.lannenia.peanut.bean.ai.CoverPost
import cn.lannenia.peanut.bean.ai.Timbre
import cn.lannenia.peanut.dialog.RechargeDialog
import cn.lannenia.peanut.module.ai.bean.AIMusicBaseInfo
import cn.lannenia.peanut.module.ai.ui.write.adapter.AIConfigBaseAdapter
import cn.lannenia.peanut.module.ai.ui.write.adapter.MoodStyleAdapter
import cn.lannenia.peanut.module.ai.ui.write.adapter.SongStyleAdapter
import cn.lannenia.peanut.module.ai.ui.write.adapter.ToneStyleAdapter
import cn.lannenia.peanut.util.ToastUtils
import creation.AIMusicCreatingDialog
import databinding.LayoutAiCreateSongBinding
import net.gardanex.ApiException
import network.error.ServerError
import presenter.AICoverPresenter
import presenter.WriteSongPresenter

/**
 * The part that the AI song pages share below their own input: the song style, mood and timbre
 * lists from the write config, the create button with its cost, and sending the song and handling
 * its result. source names the page ("ai_write_song", "ai_cover_song"); the recharge it opens is
 * reported as "<source>_charge".
 */
class AIWriteCommon(
    private val activity: FragmentActivity,
    private val fragment: Fragment,
    private val presenter: AIWritePresenter,
    private val configViewModel: ConfigViewModel?,
    private val songStyle: RecyclerView,
    private val moodStyle: RecyclerView,
    private val toneStyle: RecyclerView,
    private val createSongView: LayoutAiCreateSongBinding,
    private val source: String,
) {
    private val songStyleAdapter = SongStyleAdapter(null)
    private val moodStyleAdapter = MoodStyleAdapter(null)
    private val toneStyleAdapter = ToneStyleAdapter(null)

    private var createSongType = ""
    private var scene = 1

    /** Sets up the three lists; each keeps one selected item. */
    fun init() {
        bindList(songStyle, songStyleAdapter)
        bindList(moodStyle, moodStyleAdapter)
        bindList(toneStyle, toneStyleAdapter)
    }

    private fun bindList(list: RecyclerView, adapter: AIConfigBaseAdapter) {
        list.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        adapter.setOnItemClickListener { _, _, position ->
            adapter.data.forEachIndexed { index, item -> item.isSelected = index == position }
            adapter.notifyDataSetChanged()
        }
        list.adapter = adapter
    }

    /** The tab (the kind of song) the next song is written from, and the page's scene. */
    fun switchTab(type: String, scene: Int) {
        createSongType = type
        this.scene = scene
    }

    /** Asks for the cost of a song of the current kind. */
    fun refresh() {
        presenter.getAICost(createSongType, scene)
    }

    /** The write config (or its failure): fills the lists, the first item of each selected. */
    fun onStatus(result: Any) {
        if (result !is AIWriteConfig) {
            ToastUtils.showError(result as? Throwable)
            return
        }
        configViewModel?.config?.value = result
        setList(songStyleAdapter, result.song_style)
        setList(moodStyleAdapter, result.emotion)
        setList(toneStyleAdapter, result.timbre)
    }

    private fun setList(adapter: AIConfigBaseAdapter, list: List<AIBaseConfig>?) {
        list?.forEachIndexed { index, item -> item.isSelected = index == 0 }
        adapter.setNewData(list)
    }

    fun onCost(cost: AICost?) {
        createSongView.costTv.text = cost?.msg.orEmpty()
    }

    /** Adds the picked style, mood and timbre to the post and sends it; the button waits for the result. */
    fun send(post: AIWritePost, view: View) {
        post.song_style = selected(songStyleAdapter)?.value
        post.emotion = selected(moodStyleAdapter)?.value
        post.timbre = (selected(toneStyleAdapter) as? Timbre)?.value
        post.create_song_type = createSongType
        view.isEnabled = false
        (presenter as? WriteSongPresenter)?.writeSong(post)
    }

    /** The cover version page's name for [init]. */
    fun initViews() = init()

    /** The kind of song and the page's scene, then its cost. */
    fun setCreateSongType(type: String?, scene: Int) {
        switchTab(type.orEmpty(), scene)
        refresh()
    }

    /** Asks for an AI-made cover picture in the picked style and mood. */
    fun generateCoverPicture() {
        (presenter as? AICoverPresenter)?.generateCoverPicture(selected(songStyleAdapter)?.value, selected(moodStyleAdapter)?.value)
    }

    /** Adds the picked style, mood and timbre to the cover version and sends it; the button waits for the result. */
    fun createCoverSong(post: CoverPost, view: View) {
        post.song_style = selected(songStyleAdapter)?.value
        post.emotion = selected(moodStyleAdapter)?.value
        post.timbre = (selected(toneStyleAdapter) as? Timbre)?.value
        view.isEnabled = false
        (presenter as? AICoverPresenter)?.createCoverSong(post)
    }

    /** The cover version page's names for [onStatus], [onResult] and [onCost]. */
    fun handleWriteResult(result: Any) = onStatus(result)

    fun onCreateSongResult(result: Any) = onResult(result)

    fun updateCost(cost: AICost?) = onCost(cost)

    private fun selected(adapter: AIConfigBaseAdapter): AIBaseConfig? = adapter.data.firstOrNull { it.isSelected }

    /**
     * The written song opens the creating dialog. A lack of diamonds (error "6600") opens the
     * recharge dialog; other failures show their message.
     */
    fun onResult(result: Any) {
        when (result) {
            is AIMusicBaseInfo -> AIMusicCreatingDialog.show(activity, result.id, scene)
            is ApiException, is ServerError -> if (errorCode(result) == "6600") {
                ToastUtils.showToast(fragment, R.string.diamond_not_enough_tip)
                DialogLauncher.showDialog(activity, RechargeDialog::class.java, bundleOf("source" to "${source}_charge"))
            } else {
                ToastUtils.showError(result as Throwable)
            }
            is Throwable -> ToastUtils.showError(result)
        }
    }

    private fun errorCode(e: Any): String? = when (e) {
        is ApiException -> e.code.toString()
        is ServerError -> e.code
        else -> null
    }

    /** Playback stops with the page. */
    fun pause() {
        AudioPlayer.pause()
    }

    fun release() {
        AudioPlayer.release()
    }
}
