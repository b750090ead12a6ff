package app.user2;

/**
 * Read-only profile contract; AbstractUserProfile supplies zero, null and false defaults.
 */
public interface UserProfile {

    long getCode();

    long getUid();

    String getNimId();

    String getNickName();

    String getAvatar();

    int getSex();

    String getAddress();

    boolean isVip();

    int getAge();
}
