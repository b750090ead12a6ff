package gradient

/**
 * 渐变方向：1 左右（DIRECTION_HORIZONTAL），2 上下（DIRECTION_VERTICAL）
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.PROPERTY, AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER)
annotation class GradientDirection
