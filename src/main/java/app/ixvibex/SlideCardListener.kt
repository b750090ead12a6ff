/*
 * Callbacks that a slide-card view raises when its cards are closed, enlarged, loaded, swiped or
 * played. Each one has an empty default body, so an implementer overrides only the events it
 * handles.
 */
package app.ixvibex

import android.view.View
import cn.lannenia.peanut.bean.home.card.VideoCardFeedBean

/**
 * 滑卡视图的回调：关闭、放大播放、加载结果、标题（推荐配置）点击和编辑名片，以及卡片滑动、
 * 翻页加载、自动播放
 */
interface SlideCardListener {
    fun onClose() {}

    fun onAmplifyClick(bean: VideoCardFeedBean, isMute: Boolean) {}

    fun onLoadFinished(isSuccess: Boolean, isRefresh: Boolean) {}

    fun onFeedConfigClick(anchor: View) {}

    fun onEditSlideCard() {}

    fun onCardSwiping() {}

    /** append 为 true 时在已有卡片后追加下一页 */
    fun loadData(append: Boolean, fromSwipe: Boolean = false) {}

    /** 标题即推荐配置的入口 */
    fun onTitleClick(view: View) = onFeedConfigClick(view)

    fun onEntryClick() {}

    /**
     * Receives the card and the mute flag, just as onAmplifyClick does.
     */
    fun onAutoPlay(bean: VideoCardFeedBean, isMute: Boolean) {}
}
