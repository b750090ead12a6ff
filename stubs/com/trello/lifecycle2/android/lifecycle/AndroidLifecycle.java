/*
 * Unlike RxLifecycle's mapping, which answers ON_ANY with UnsupportedOperationException,
 * CLOSING_EVENT sends ON_ANY, like ON_DESTROY, to OutsideLifecycleException. The subject is fed
 * only by onStateChanged, which the AndroidX lifecycle never calls with ON_ANY, so bindToLifecycle
 * acts the same.
 */
package com.trello.lifecycle2.android.lifecycle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.subjects.BehaviorSubject;
import lifecycle.LifecycleProvider;
import lifecycle.LifecycleTransformer;
import lifecycle.OutsideLifecycleException;

/**
 * Stand-in for RxLifecycle's AndroidLifecycle (the served one is built on the pre-AndroidX
 * android.arch lifecycle): follows an AndroidX LifecycleOwner and reports its events through the
 * app's lifecycle.LifecycleProvider, so that requests bound to it end with it.
 */
public final class AndroidLifecycle implements LifecycleProvider<Lifecycle.Event>, LifecycleEventObserver {

    /** The event that closes each other one. */
    private static final Function<Lifecycle.Event, Lifecycle.Event> CLOSING_EVENT = event -> {
        switch (event) {
            case ON_CREATE:
                return Lifecycle.Event.ON_DESTROY;
            case ON_START:
                return Lifecycle.Event.ON_STOP;
            case ON_RESUME:
                return Lifecycle.Event.ON_PAUSE;
            case ON_PAUSE:
                return Lifecycle.Event.ON_STOP;
            case ON_STOP:
                return Lifecycle.Event.ON_DESTROY;
            default:
                throw new OutsideLifecycleException("Lifecycle has ended! Last event was " + event);
        }
    };

    private final BehaviorSubject<Lifecycle.Event> lifecycleSubject = BehaviorSubject.create();

    public static LifecycleProvider<Lifecycle.Event> createLifecycleProvider(LifecycleOwner owner) {
        return new AndroidLifecycle(owner);
    }

    public AndroidLifecycle(LifecycleOwner owner) {
        owner.getLifecycle().addObserver(this);
    }

    @NonNull
    @Override
    public Observable<Lifecycle.Event> lifecycle() {
        return lifecycleSubject.hide();
    }

    @NonNull
    @Override
    public <T> LifecycleTransformer<T> bindUntilEvent(@NonNull Lifecycle.Event event) {
        return lifecycle.e_2.c(lifecycleSubject, event);
    }

    @NonNull
    @Override
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        return lifecycle.e_2.b(lifecycleSubject, CLOSING_EVENT);
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        lifecycleSubject.onNext(event);
        if (event == Lifecycle.Event.ON_DESTROY) {
            source.getLifecycle().removeObserver(this);
        }
    }
}
