/*
 * Declares one leveled log call with an optional throwable, plus a helper that drops the throwable
 * according to a mask.
 */
package app.log;

import f41.l_2;
import f41.m_2;

public interface Logger2 {
    void log(int level, @l_2 String tag, @l_2 String message, @m_2 Throwable throwable);

    final class DefaultImpls {
        /**
         * 带默认参数的 log 调用：mask 含 8 时 throwable 取 null
         */
        public static void logDefault(Logger2 logger, int level, String tag, String message, Throwable throwable, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: log");
            }
            // Only bit 8 counts: mask 9 gives 9 & 8 = 8, so null is passed, while mask 1 keeps the
            // throwable.
            logger.log(level, tag, message, (mask & 8) != 0 ? null : throwable);
        }
    }
}
