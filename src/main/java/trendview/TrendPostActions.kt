package trendview

import cn.lannenia.peanut.bean.trend.PostTrendBody

/**
 * What the publish page asks of its editor fragment: whether there is anything to post or to
 * lose on leaving, and the body to post.
 */
interface TrendPostActions {
    /** Text, media, a voice or a share card: the publish button may be pressed. */
    fun hasPostContentFlag(): Boolean

    /** Anything typed or picked, background music included: leaving asks first. */
    fun hasInput(): Boolean

    fun buildPostBody(): PostTrendBody
}
