package marker

/**
 * 标记一个页面（Activity）
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
annotation class PageMarker
