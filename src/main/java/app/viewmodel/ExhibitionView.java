package app.viewmodel;

import app.ui.AuthView;

import model.ChatData;

import annotations.NonNull2;

import base.BasePresenter;

/**
 * Also extends AuthView; every callback here receives a non-null result.
 */
public interface ExhibitionView extends BasePresenter<ChatData>, AuthView {
    void onLoaded(@NonNull2 Object result);

    void onSaved(@NonNull2 Object result);

    void onError(@NonNull2 Object result);
}
