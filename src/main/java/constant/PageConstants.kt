package constant

/**
 * The web pages that the rob-song screens open by link. No file names these pages' addresses:
 * they stand on the app's H5 host (as app.net.ApiUrls' pages do) under the names the screens give
 * them.
 */
object PageConstants {

    object RobSong {
        /** The singer's song style level: its levels and the experience each one needs. */
        const val SONG_STYLE_LEVEL = "https://h5.service.example/rob/song/level"
    }
}
