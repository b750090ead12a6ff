/*
 * Mixes song entries of any type in one list. MusicCover objects get view type 0, and everything
 * else, null included, gets type 1. Each type is drawn by one of two registered providers.
 */
package cn.lannenia.peanut.module.trend.adapter

import cn.lannenia.peanut.bean.trend.MusicCover
import com.chad.library.adapter.base.MultipleItemRvAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import trend.adapter.MusicCoverItem
import trend.adapter.MusicTimbreItem

class SongInfoAdapter(songs: List<Any?>?) : MultipleItemRvAdapter<Any, DefaultViewHolder>(songs) {
    companion object {
        const val refreshPlayKey = "REFRESH_PLAY"
    }

    override fun getViewType(o: Any?): Int {
        return when (o) {
            is MusicCover -> 0
            else -> 1
        }
    }

    override fun registerItemProvider() {
        mProviderDelegate.registerProvider(MusicTimbreItem())
        mProviderDelegate.registerProvider(MusicCoverItem())
    }

    init {
        // Provider setup is finished in init, so the providers registered above are wired in once
        // the adapter is built.
        finishInitialize()
    }
}
