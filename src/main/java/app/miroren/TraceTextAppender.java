package app.miroren;

import java.util.List;

/**
 * 将多段内容依次追加到目标 StringBuilder。
 */
public final class TraceTextAppender {
    /**
     * 按参数顺序将四段内容追加到目标 StringBuilder。
     * @param result 目标构建器，最终结果将追加到此处
     * @param summary 第一段列表
     * @param separator1 第一段文本
     * @param details 第二段列表
     * @param separator2 第二段文本
     */
    public static void appendAll(StringBuilder result, List summary, String separator1, List details, String separator2) {
        // Lists are appended through String.valueOf, so each shows as its toString form and a null
        // argument appends "null".
        result.append(summary)
              .append(separator1)
              .append(details)
              .append(separator2);
    }
}
