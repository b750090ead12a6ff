package cn.lannenia.peanut.module.home.funny.compoment.adapter

import cn.lannenia.peanut.bean.trend.ContentBean
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.MultipleItemRvAdapter
import app.home.funny.HighlightItemProvider
import app.home.funny.MediaItemProvider

/**
 * Mixes content and other items in one list. ContentBean maps to TYPE_CONTENT and anything else to
 * TYPE_DEFAULT. setMediaType forwards its value to the media provider's offset.
 */
class FeedMediasAdapter : MultipleItemRvAdapter<Any, BaseViewHolder>(null) {
    companion object{
        const val TYPE_DEFAULT = 0
        const val TYPE_CONTENT = 1
    }
    
    /**
     * Assigned in registerItemProvider, which the library reaches through finishInitialize in
     * init. Reading it before that throws because it is lateinit.
     */
    internal lateinit var mMediaUrlProvider:MediaItemProvider

    init {
        finishInitialize()
    }
    
    fun setMediaType(mediaType:Int){
        mMediaUrlProvider.offset = mediaType
    }
    
    override fun registerItemProvider() {
        mProviderDelegate.registerProvider(HighlightItemProvider())
        mMediaUrlProvider = MediaItemProvider()
        mProviderDelegate.registerProvider(mMediaUrlProvider)
    }
    
    override fun getViewType(t: Any): Int {
        if (t is ContentBean){
            return TYPE_CONTENT
        }
        return TYPE_DEFAULT
    }
}
