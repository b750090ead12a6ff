/*
 * Wraps RxJava subscriptions for models so that streams stop with the screen that started them.
 * Each instance keeps a context and an optional lifecycle provider, either passed in or taken from
 * the context when that context is itself a provider. The static subscribe overloads pick the end
 * event from the provider's type, and the instance overloads forward with the stored provider.
 */
package com.lannenia.base.mvp.model;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.util.AppContextHolder;

import io.reactivex.Observable;
import io.reactivex.Observer;

import app.observer.BaseSubscriber;

import zc.ConsumerSet;

public class BaseModel {
    @NonNull
    protected Context mContext;
    @Nullable
    private lifecycle.LifecycleProvider mLifecycleProvider;

    public BaseModel() {
        this(AppContextHolder.getContext());
    }

    public BaseModel(@Nullable Context context) {
        if (context == null) {
            mContext = AppContextHolder.getContext();
        } else mContext = context;

        // Must run after mContext is assigned, since the provider is read from it.
        mLifecycleProvider = resolveLifecycleProvider();
    }

    // Binds the stream to the provider's lifecycle: until the view is destroyed for fragments,
    // until destruction for activities.
    public static <T> io.reactivex.disposables.Disposable subscribe(lifecycle.LifecycleProvider provider,
        Observable<T> observable, BaseSubscriber<T> subscriber) {
        ConsumerSet<T> set = new ConsumerSet<>(subscriber);
        if (provider instanceof Fragment) {
            return observable.compose(provider.bindUntilEvent(com.trello.rxlifecycle2.android.FragmentEvent.DESTROY_VIEW))
                .subscribe(set.onNext, set.onError, set.onComplete);
        } else if (provider instanceof Activity) {
            return observable.compose(provider.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(set.onNext, set.onError, set.onComplete);
        } else {
            // Also reached when provider is null, because instanceof is false for null.
            return observable.subscribe(set.onNext, set.onError, set.onComplete);
        }
    }

    public BaseModel(@Nullable Context context, lifecycle.LifecycleProvider provider) {
        if (context == null) {
            mContext = AppContextHolder.getContext();
        } else mContext = context;

        mLifecycleProvider = provider;
    }

    /**
     * Same routing as the BaseSubscriber overload, but it returns nothing, so the caller can
     * cancel only through the Disposable the observer receives in onSubscribe.
     */
    public static void subscribe(lifecycle.LifecycleProvider provider, Observable observable,
        Observer observer) {
        if (provider instanceof Fragment) {
            observable.compose(provider.bindUntilEvent(com.trello.rxlifecycle2.android.FragmentEvent.DESTROY_VIEW)).subscribe(observer);
        } else if (provider instanceof Activity) {
            observable.compose(provider.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY)).subscribe(observer);
        } else {
            observable.subscribe(observer);
        }
    }

    /**
     * Unlike the context constructors, the provider is stored as given and never derived from the
     * context, so null here means unbound subscriptions.
     */
    public BaseModel(lifecycle.LifecycleProvider provider) {
        mContext = AppContextHolder.getContext();
        mLifecycleProvider = provider;
    }

    @Nullable public final lifecycle.LifecycleProvider resolveLifecycleProvider() {
        if (mContext instanceof lifecycle.LifecycleProvider) return (lifecycle.LifecycleProvider) mContext;

        return null;
    }

    public <T> io.reactivex.disposables.Disposable subscribe(Observable<T> observable, BaseSubscriber<T> subscriber) {
        return subscribe(mLifecycleProvider, observable, subscriber);
    }

    public void subscribe(Observable observable, Observer observer) {
        subscribe(mLifecycleProvider, observable, observer);
    }
}
