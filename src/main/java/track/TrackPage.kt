package track

/**
 * 标记需要页面曝光统计的页面
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class TrackPage
