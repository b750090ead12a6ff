/*
 * Helpers that add to, remove from and notify lists of NIM SDK Observer callbacks.
 */
package cn.lannenia.im.utils;

import com.netease.nimlib.sdk.Observer;

import java.util.ArrayList;
import java.util.List;

/**
 * 遍历调用onEvent方法
 */
public class ObserverUtil {
    public static <T> void notifyObservers(List<Observer<T>> observers, T data) {
        if (null != observers && !observers.isEmpty()) {
            // Loops over a copy, so an observer that adds or removes observers inside onEvent
            // cannot break the iteration. Observers added during the call are not notified this
            // round.
            List<Observer<T>> observerListTemp = new ArrayList<>(observers.size());
            observerListTemp.addAll(observers);
            for (final Observer<T> tempObserver : observerListTemp) {
                tempObserver.onEvent(data);
            }
        }
    }


    public static <T> void addOrRemoveObserver(List<Observer<T>> observers, Observer<T> observer, boolean add) {
        // A null list or observer does nothing. Adding does not check for duplicates, so an
        // observer added twice is notified twice, and each remove drops one copy.
        if (observers == null || observer == null) {
            return;
        }

        if (add) {
            observers.add(observer);
        } else {
            observers.remove(observer);
        }
    }
}
