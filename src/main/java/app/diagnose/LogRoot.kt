package app.diagnose

/**
 * 日志采集规则里路径的根目录
 */
enum class LogRoot {
    /** 应用内部 files 目录 */
    INTERNAL_FILES,

    /** 应用内部 cache 目录 */
    INTERNAL_CACHE,

    /** 数据库目录 */
    DATABASES,

    /** 外部存储的应用 files 目录 */
    EXTERNAL_FILES,

    /** 外部存储的应用 cache 目录 */
    EXTERNAL_CACHE,
}
