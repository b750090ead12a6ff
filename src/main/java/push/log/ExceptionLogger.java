package push.log;

import com.vivo.push.util.t_2;

public final class ExceptionLogger {

    /**
     * 记录异常日志
     *
     * @param exception  异常信息
     * @param stringBuilder  日志拼装
     * @param error_type  异常类型
     */
    public static void logException(Exception exception, StringBuilder stringBuilder, String error_type) {
        stringBuilder.append(exception.getMessage());
        t_2.a(error_type, stringBuilder.toString());
    }
}
