package app.user2;

/**
 * Defaults for every UserProfile method: numbers return 0, strings return null, isVip returns
 * false. Subclasses override only what they supply, and callers must handle the null strings.
 */
public abstract class AbstractUserProfile implements UserProfile{

    public AbstractUserProfile() {
    }

    @Override
    public long getCode() {
        return 0;
    }

    @Override
    public long getUid() {
        return 0;
    }

    @Override
    public String getNimId() {
        return null;
    }

    @Override
    public String getNickName() {
        return null;
    }

    @Override
    public String getAvatar() {
        return null;
    }

    @Override
    public int getSex() {
        return 0;
    }

    @Override
    public String getAddress() {
        return null;
    }

    @Override
    public boolean isVip() {
        return false;
    }

    @Override
    public int getAge() {
        return 0;
    }

    public AbstractUserProfile(int i) {
    }
}
