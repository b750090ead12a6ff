package qe;

/**
 * A member's role in a group chat, as the server names it in the message's "role".
 */
public enum GroupRole {
    OWNER,
    MANAGER,
    MEMBER;

    /**
     * The role of that name; any other name, null included, is a plain member.
     */
    public static GroupRole fromName(String name) {
        for (GroupRole role : values()) {
            if (role.name().equals(name)) {
                return role;
            }
        }
        return MEMBER;
    }
}
