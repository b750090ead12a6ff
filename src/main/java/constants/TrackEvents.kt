package constants

/**
 * The pages that the song style page's links open (its header, the level rule and the recommend
 * rule). No file names these pages' addresses: they stand on the app's H5 host (as
 * app.net.ApiUrls' pages do) under the names the page gives them.
 */
object TrackEvents {

    object Song {
        const val HEADER = "https://h5.service.example/rob/song/style"
        const val LEVEL_RULE = "https://h5.service.example/rob/song/level/rule"
        const val RECOMMEND_RULE = "https://h5.service.example/rob/song/recommend/rule"
    }
}
