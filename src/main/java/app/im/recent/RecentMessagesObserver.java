/*
 * Serializable event observer that casts each event to a List and passes it to
 * AiIMRecentRepository.notifyObservers, so a non-List event fails the cast; the int constructor
 * ignores its argument.
 */
package app.im.recent;

import cn.lannenia.im.repository.AiIMRecentRepository;

import com.netease.nimlib.sdk.Observer;

import java.io.Serializable;
import java.util.List;

public final class RecentMessagesObserver implements Observer, Serializable {
    public RecentMessagesObserver() {}

    @Override
    public final void onEvent(Object obj) {
        AiIMRecentRepository.notifyObservers((List) obj);
    }

    public RecentMessagesObserver(int i) {}
}
