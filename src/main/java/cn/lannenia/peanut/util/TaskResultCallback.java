/*
 * A callback for a ResultTask's outcome. onSuccess takes a secret key that may be omitted.
 */
package cn.lannenia.peanut.util;

public interface TaskResultCallback {

    void onFailure(@f41.l_2 ResultTask task, @f41.l_2 Exception e);

    void onSuccess(@f41.l_2 ResultTask task, @f41.l_2 String legacySign, @f41.m_2 String secretKey);

    public static final class CallbackDefaults {

        // onSuccess 的默认参数处理：第三个参数缺省时为 null
        public static void onSuccessWithDefaults(TaskResultCallback taskResultCallback, ResultTask task, String legacySign, String secretKey, int mask, Object marker) {
            // A non-null marker means a super call with defaults, which is rejected.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onSuccess");
            }
            // Bit 4 marks the third argument as omitted. Mask 4 turns secretKey into null, while
            // mask 0 passes it through unchanged.
            if ((mask & 4) != 0) {
                secretKey = null;
            }
            taskResultCallback.onSuccess(task, legacySign, secretKey);
        }

    }
}
