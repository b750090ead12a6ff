package app.viewmodel;

import app.ui.AuthView;

import com.trello.rxlifecycle2.android.FragmentEvent;

import annotations.NonNull2;

import base.BasePresenter;

/**
 * Declares exhibition load, save and error callbacks on top of BasePresenter and AuthView, each
 * taking an untyped result.
 */
public interface ExhibitionView extends BasePresenter<FragmentEvent>, AuthView {
    void onLoaded(@NonNull2 Object result);

    void onSaved(@NonNull2 Object result);

    void onError(@NonNull2 Object result);
}
