package robpresenter

import mvp.BasePresenter
import robview.RobSongEndView

/**
 * The rob-song end page's presenter: the round's summary for the page to show.
 */
class RobSongEndPresenter(private val view: RobSongEndView) : BasePresenter {

    /**
     * No file names the server path of a room's rob-song summary, so none is requested: the page
     * shows its failed-request message.
     */
    fun getRobSongSummary(roomId: Long) {
        view.showError(null)
    }
}
