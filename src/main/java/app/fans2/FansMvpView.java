package app.fans2;

import chat.ChatData;

import app.mvp.BasePresenter;

public interface FansMvpView extends BasePresenter<ChatData> {
    /**
     * Any result type arrives as Object; implementations cast as needed.
     */
    void showResult(@annotations.NonNull2 Object result);
}
