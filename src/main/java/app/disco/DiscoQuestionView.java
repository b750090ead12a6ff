/*
 * View contract, typed by FragmentEvent, that toggles an enabled state and shows a question list,
 * an error, or a string result with a flag.
 */
package app.disco;

import com.trello.rxlifecycle2.android.FragmentEvent;

import f41.m_2;

import app.mvp.BasePresenter;

public interface DiscoQuestionView extends BasePresenter<FragmentEvent> {
    void setQuestionEnabled(@m_2 String value, boolean enabled);

    void showQuestionError(@m_2 Object data);

    void showQuestionList(@m_2 Object data);

    void showQuestionResult(@m_2 String value, boolean flag);
}
