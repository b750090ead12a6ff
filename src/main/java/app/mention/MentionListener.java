package app.mention;

/**
 * Receives a start and length for text the watcher wants removed, or a name with its start and
 * length for text to insert.
 */
public interface MentionListener {
    void onMentionDeleted(int start, int length);

    void onMentionInserted(String mentionName, int start, int length);
}
