package aiwrite

import mvp.BasePresenter

/**
 * The request that AIWriteCommon sends for any page it serves: the cost of a song. The song itself
 * goes through the page's own presenter.
 */
interface AIWritePresenter : BasePresenter {

    fun getAICost(createSongType: String, scene: Int)
}
