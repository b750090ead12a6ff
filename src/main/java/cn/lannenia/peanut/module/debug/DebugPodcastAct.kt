/*
 * Debug screen that builds a podcast player from hard-coded sample data. onCreate inflates the
 * layout and then the player stub. That stub's inflate listener binds the player views and
 * inflates the background stub. The background stub's listener binds its image view and creates
 * LantaRenPodcastHelper with the data from buildPodcastData. So the helper exists only after both
 * stubs have inflated, in that order, and onDestroy releases it.
 */
package cn.lannenia.peanut.module.debug

import android.os.Bundle
import android.view.View
import android.view.ViewStub
import app.ui.binding.DebugPodcastBinding
import app.ui.binding.PodcastPlayerBgBinding
import app.ui.binding.PodcastPlayerBinding
import cn.lannenia.peanut.module.lantaren.podcast.PlayingSubsetData
import cn.lannenia.peanut.module.lantaren.podcast.PodcastBean
import cn.lannenia.peanut.module.lantaren.podcast.PodcastLiveResp
import collection.CollectionUtils
import com.lannenia.base.activity.BaseActivity
import lantaren.helper.LantaRenPodcastHelper

class DebugPodcastAct: BaseActivity() {
    /**
     * Nullable and assigned in onCreate, so every later access goes through a safe call.
     */
    var binding: DebugPodcastBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DebugPodcastBinding.inflate(layoutInflater)
        setContentView(binding?.rootLayout)

        // The listener must be set before inflate(), because ViewStub calls it from inside
        // inflate(). A listener set afterwards would never run, and the player chain would not
        // start.
        binding?.stub?.setOnInflateListener { stub, inflated ->
            setupPlayerStub(this, stub, inflated)
        }
        binding?.stub?.inflate()
    }

    /**
     * Stays null until initPlayer runs at the end of the stub chain.
     */
    private var player: LantaRenPodcastHelper? = null
    companion object {
        fun setupPlayerStub(
            act: DebugPodcastAct,
            stub: ViewStub, inflated: View
        ) {
            // Bound to the inflated view so the player views can be handed to the helper once the
            // background exists.
            val playerBinding = PodcastPlayerBinding.bind(inflated)
            // The player is created once the background stub has been inflated as well
            act.binding?.stubBg?.setOnInflateListener { subStub, inflatedStub ->
                initPlayer(act, playerBinding, subStub, inflatedStub)
            }
            // The background stub is inflated only from within the player stub's listener, so the
            // player binding is always ready before initPlayer needs it.
            act.binding?.stubBg?.inflate()
        }

        fun initPlayer(
            act: DebugPodcastAct,
            playerBinding: PodcastPlayerBinding,
            stub: ViewStub,
            inflatedStub: View
        ) {
            val bgBinding = PodcastPlayerBgBinding.bind(inflatedStub)
            val bgView = bgBinding.bgImageView
            // Built fresh on every call; buildPodcastData keeps no cached copy.
            val vData = act.buildPodcastData()
            // Storing the helper on the activity is what lets onDestroy reach it. The remaining
            // literal arguments are passed to the helper unchanged.
            act.player = LantaRenPodcastHelper(
                act, playerBinding, bgView, vData,
                1,
                "https://img.cdn.example/img/20251201/b62cb5a19fec8ec93283dd533348b77a.png",
                "示例主播"
            )
        }
    }

    /**
     * Assembles seven PodcastBean entries in a fixed order and wraps them in a PodcastLiveResp.
     * That response also gets a PlayingSubsetData(1, 0), four integer options (15, 30, 50, 60),
     * four float options (0.5 to 2.0) and the value 300.
     */
    fun buildPodcastData(): PodcastLiveResp {
        val playList = ArrayList<PodcastBean>()
        playList.add(PodcastBean(1, 2, 1, "菊花台满天飞", "http://imge.kugou.com/stdmusic/150/20170728/20170728122746411503.jpg", "https://ugc.cdn.example/audio/3067735/20250108/5392d7297ec325c8bb960e13bf773f0a.mp3", 0, 131, 5))
        playList.add(PodcastBean(176, 3, 2, "黄昏岁月静悄悄啊是对方卡什莱夫阿什拉夫卡三房哭了啊上帝哦发的三房哭阿双方啦索科洛夫啊第三方卡快乐", "https://img.cdn.example/img/aimusic/58db6c7ebab54b6393b6d151e54cb84c.jpeg", "https://img.cdn.example/music/ai/bc6a27b9d71d4de6913a0ac1aeb28c21.mp3", 0, 120, 5))
        playList.add(PodcastBean(188, 3, 3, "风吹过那片海滩我看着你走远", "https://img.cdn.example/backend/20250111/3e42309bb7944ac8b6f246a461b7c60a.png", "https://img.cdn.example/music/ai/291147f8b7c24551a8ddb4649a794fc4.mp3", 0, 120, 5))
        playList.add(PodcastBean(200, 3, 4, "你是风儿 我是沙", "https://img.cdn.example/backend/20250111/e7f3dfd0e96c433fb5fef5224c9d0594.png", "https://img.cdn.example/music/ai/2c5414979b6a4f6e8525962aea698c3b.mp3", 0, 60, 5))
        playList.add(PodcastBean(201, 3, 5, "因为爱情", "http://imge.kugou.com/stdmusic/150/20200620/20200620075222886058.jpg", "https://ugc.cdn.example/audio/3063976/20250114/fd99e6165129b2ffb8e34a69fbdb4e28.mp3", 10, 44, 5))
        playList.add(PodcastBean(202, 3, 6, "爱的模样", "http://imge.kugou.com/stdmusic/150/20210113/20210113074824257802.jpg", "https://ugc.cdn.example/audio/3067748/20250111/177b83121ed25ba104fef4d850f69d83.mp3", 0, 76, 6))
        playList.add(PodcastBean(203, 3, 7, "课堂上谁积极发言", "https://img.cdn.example/backend/20250111/d84d615d32fe47c9a1c6e58a76a62120.png", "https://img.cdn.example/music/ai/b7c2769ed33c484da4275b81e79c14f7.mp3", 0, 40, 4))

        val res = PodcastLiveResp(
            "FREEDOM",
            PlayingSubsetData(1, 0),
            playList, CollectionUtils.newList(15, 30, 50, 60),
            CollectionUtils.newList(0.5f, 1.0f, 1.5f, 2.0f), 300
        )
        return res
    }

    override fun onDestroy() {
        super.onDestroy()
        // The safe call skips release when the stubs never finished inflating and no helper was
        // created.
        player?.release()
    }
}
