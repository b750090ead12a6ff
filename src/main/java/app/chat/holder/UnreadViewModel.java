package app.chat.holder;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The activity's count of unread interactive messages, shared by the messages list's entry and the
 * feed tab's notice badge: opening the interactive messages resets it to 0 for both.
 */
public class UnreadViewModel extends ViewModel {

    public final MutableLiveData<Integer> unreadCount = new MutableLiveData<>(0);

    /** The same value as unreadCount. */
    public final MutableLiveData<Integer> unreadLiveData = unreadCount;
}
