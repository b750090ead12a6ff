package app.models

/**
 * 开关实体
 */
class EnabledFlag(var enabled: Boolean = true)
