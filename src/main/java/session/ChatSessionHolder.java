package session;

import androidx.annotation.Nullable;

/**
 * The one-to-one chat session on screen. The chat page clears it when its view goes.
 */
public final class ChatSessionHolder {
    @Nullable
    public static String currentSession;

    private ChatSessionHolder() {
    }
}
