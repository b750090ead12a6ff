/*
 * Abstract callback set for friend actions: every method and both constructors have empty bodies,
 * so subclasses override only the events they need, and FriendActionPresenter fires these around
 * its network requests.
 */
package cn.lannenia.peanut.module.message.friend;

public abstract class FriendActionListener {
    public FriendActionListener() {

    }

    public void onUserChanged(String stringUserId) {

    }

    public void onToggled(boolean checked) {

    }

    public void onFriendDeleted(String friendUid, String stringUserId) {

    }

    public void onDeleteFailed() {

    }

    public void onToggleReverted(boolean checked) {

    }

    public void onOptionSaved(String friendUid, boolean checked) {

    }

    public void onRequestStart() {

    }

    public FriendActionListener(int i) {

    }
}
