// Part of the stand-in for the NIM chat SDK: the observers that one observe* call keeps, each told of
// every event in the order it registered.
package com.netease.nimlib;

import com.netease.nimlib.sdk.Observer;

import java.util.ArrayList;
import java.util.List;

public final class ObserverList<T> {

    private final List<Observer<T>> observers = new ArrayList<>();

    public synchronized void observe(Observer<T> observer, boolean register) {
        if (observer == null) {
            return;
        }
        if (register) {
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        } else {
            observers.remove(observer);
        }
    }

    public void notify(T event) {
        List<Observer<T>> copy;
        synchronized (this) {
            copy = new ArrayList<>(observers);
        }
        for (Observer<T> observer : copy) {
            observer.onEvent(event);
        }
    }
}
