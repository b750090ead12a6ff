package aiwrite

import cn.lannenia.peanut.bean.ai.AIWritePost
import mvp.BasePresenter

/**
 * The requests that AIWriteCommon sends for the page it serves: the cost of a song and the song
 * itself.
 */
interface AIWritePresenter : BasePresenter {

    fun getAICost(createSongType: String, scene: Int)

    fun writeSong(post: AIWritePost)
}
