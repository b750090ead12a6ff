package cn.lannenia.peanut.module.lantaren;

import org.jetbrains.annotations.Nullable;

/**
 * Callback for when a voice room operation ends; str is an optional message.
 */
public interface LantaRenFinishListener {
    void onFinish(boolean success, @Nullable String str);

    final class DefaultImpls {
        /**
         * Only a null marker reaches onFinish; any other marker throws.
         */
        public static void onFinish$default(LantaRenFinishListener listener, boolean success, String str, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onFinish");
            }
            // Bit 2 of the mask means the message was left out and defaults to null
            listener.onFinish(success, (mask & 2) != 0 ? null : str);
        }
    }
}
