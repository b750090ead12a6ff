/*
 * Mutable holder for one conversation list's loading and refresh flags, paging position and loaded
 * messages.
 */
package im.message;

import androidx.annotation.Nullable;

import java.util.List;

public class ConversationState {
    public boolean isLoading;
    public boolean isRefreshing;
    public int pageIndex;
    public boolean hasMore;
    public @Nullable List<Object> messages;
}
