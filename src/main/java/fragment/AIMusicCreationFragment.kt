package fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.net.SignParams
import app.route.RouteUtil
import audio.AudioPlayer
import audio.PlayListener
import cn.lannenia.peanut.R
import cn.lannenia.peanut.dialog.CommonShareDialog as ShareDialog
import cn.lannenia.peanut.module.ai.bean.AIMusicBaseInfo
import cn.lannenia.peanut.module.ai.ui.detail.AIDetailCompose
import app.observer.NetErrorSubscriber
import app.social.HttpRequest
import app.util.AppContextHolder
import bus.EventSubscribe
import cn.lannenia.peanut.module.ai.adapter.AIMusicWorksListAdapter
import cn.lannenia.peanut.module.ai.bean.AIMusicWorksListBean
import com.lannenia.base.fragment.BaseFragment
import com.lannenia.base.mvp.model.BaseModel
import event.AIMusicChangeEvent
import eventbus.EventBusHelper
import network.api.HttpClient
import threading.ThreadMode2 as ThreadMode

/**
 * The AI music page's list of my works, loaded again whenever my AI songs change.
 */
class AIMusicCreationFragment : BaseFragment() {

    private val adapter = AIMusicWorksListAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = this@AIMusicCreationFragment.adapter
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBusHelper.register(this)
        adapter.setOnItemChildClickListener { _, child, position -> onWorkChildClick(child, position) }
        loadWorks()
    }

    /**
     * A work's buttons: details opens the song's page, the MV button its MV page, share the share sheet the
     * song's page shows, and play plays or pauses the song (playStatus 2 while it plays).
     */
    private fun onWorkChildClick(child: View, position: Int) {
        val work = adapter.getItem(position) ?: return
        val id = work.id ?: return
        when (child.id) {
            R.id.detailsIv -> RouteUtil.navigate("/me/ai_music_detail", Bundle().apply { putParcelable("object", AIDetailCompose(id)) })
            R.id.makeSongMVIv -> RouteUtil.navigate("/me/ai_music_make_mv", Bundle().apply { putLong("song_id", id) })
            R.id.shareIv -> ShareDialog.show(childFragmentManager, id.toString(), getString(R.string.txt_ai_music), 5,
                AIMusicBaseInfo(id, work.songName, work.songCover, work.contentUrl.orEmpty(), work.contentDuration))
            R.id.voicePlayIv -> playWork(work, position)
        }
    }

    private fun playWork(work: AIMusicWorksListBean, position: Int) {
        val url = work.contentUrl
        if (url.isNullOrEmpty()) return
        if (url == AudioPlayer.currentUrl() && AudioPlayer.isPlaying()) {
            AudioPlayer.pause()
            return
        }
        AudioPlayer.play(url, object : PlayListener() {
            override fun onStart() = show(2)

            override fun onPause() = show(0)

            override fun onComplete() = show(0)

            override fun onError() = show(0)

            private fun show(status: Int) {
                work.playStatus = status
                adapter.notifyItemChanged(position)
            }
        })
    }

    override fun onDestroyView() {
        EventBusHelper.unregister(this)
        super.onDestroyView()
    }

    @EventSubscribe(thread = ThreadMode.MAIN_THREAD)
    fun onAIMusicChange(event: AIMusicChangeEvent) {
        loadWorks()
    }

    private fun loadWorks() {
        val params = SignParams.ParamsBuilder().build(AppContextHolder.getContext())
        // No file names this path; it uses the prefix of the other AI music requests.
        BaseModel.subscribe(
            lifecycleProvider,
            HttpRequest.create(Array<AIMusicWorksListBean>::class.java, HttpClient.instance(), "api/auth/ai/music/works/list", params),
            object : NetErrorSubscriber<Array<AIMusicWorksListBean>?>() {
                override fun onNext(t: Array<AIMusicWorksListBean>?) {
                    adapter.setNewData(t?.toMutableList() ?: mutableListOf())
                }
            }
        )
    }
}
