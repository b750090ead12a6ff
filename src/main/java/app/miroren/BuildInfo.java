package app.miroren;

/**
 * 构建配置常量。
 */
public final class BuildInfo {
    /** 构建类型。 */
    public static final String BUILD_TYPE = "release";

    /** 是否为调试构建。 */
    public static final boolean DEBUG = false;

    /** 模块包名。 */
    public static final String TRACE_PACKAGE = "cn.lannenia.miroren";
}
