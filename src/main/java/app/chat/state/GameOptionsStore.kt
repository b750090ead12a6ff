package app.chat.state

import cn.lannenia.peanut.module.homev3.recommend.bean.GameOptionsV3Bean

/**
 * A single process-wide object, so every caller shares these values.
 */
object GameOptionsStore {
    /** The location tab that the home's hot room list reports its rows under. */
    const val NOTIFY_GAME_HOME = "notify_game_home"

    var homeTab: String? = ""
    /** The child tab selected under homeTab; empty when that tab has none. */
    var homeChildTab: String? = ""
    var pageSource: String? = ""
    var recommendTag: String = ""
    var selectedCategory: String = ""
    var extraParams: HashMap<String, String> = HashMap()
    var gameOptions: HashMap<String, ArrayList<GameOptionsV3Bean>> = HashMap()

    /**
     * selectedCategory is left as is by reset.
     */
    fun reset() {
        homeTab = ""
        homeChildTab = ""
        pageSource = ""
        recommendTag = ""
        gameOptions.clear()
        extraParams.clear()
    }
}
