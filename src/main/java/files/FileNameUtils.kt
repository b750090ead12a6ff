package files

/**
 * 录音等文件的命名
 */
object FileNameUtils {

    /**
     * The path pattern of a file inside folder [dir]: [dir] followed by [pattern], whose %s takes
     * the part that tells files apart (for example "voice/record_%s.m4a").
     */
    @JvmStatic
    fun buildFileName(dir: String, pattern: String): String =
        dir.trimEnd('/') + "/" + pattern.trimStart('/')
}
