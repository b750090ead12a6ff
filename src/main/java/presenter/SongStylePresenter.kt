package presenter

import contract.SongStyleView
import mvp.BasePresenter

/**
 * The song style page's presenter: the user's song style level and the styles to pick from.
 */
class SongStylePresenter(private val view: SongStyleView) : BasePresenter {

    /**
     * No file names the server path of the song styles, so none is requested: the page shows its
     * failed-request message.
     */
    fun getRobSongStyle() {
        view.showError(null)
    }
}
