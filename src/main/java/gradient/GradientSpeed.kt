package gradient

/**
 * 渐变平移速度：每帧移动控件宽（或高）的几分之一，数值越大越慢
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.PROPERTY, AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER)
annotation class GradientSpeed
