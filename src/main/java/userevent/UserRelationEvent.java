package userevent;

/**
 * Posted when the relation with the user uid changed, so that a chat page with that user loads
 * its chat info again.
 */
public final class UserRelationEvent {
    public final long uid;

    public UserRelationEvent(long uid) {
        this.uid = uid;
    }
}
