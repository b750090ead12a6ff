package calvilin;

/**
 * Posted when the CP announcement invite with inviteId is handled, so that the chat page showing
 * that invite clears its entry.
 */
public final class AnnouncementInviteClearEvent {
    public final long inviteId;

    public AnnouncementInviteClearEvent(long inviteId) {
        this.inviteId = inviteId;
    }
}
