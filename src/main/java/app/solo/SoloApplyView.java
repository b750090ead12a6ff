/*
 * Callbacks that receive an overview, an apply result, an operate result, and an updated count
 * together with the previous ApplyCount, typed on FragmentEvent through BasePresenter.
 */
package app.solo;

import cn.lannenia.peanut.bean.room.solo.ApplyCount;

import com.trello.rxlifecycle2.android.FragmentEvent;

import f41.l_2;
import f41.m_2;

import app.mvp.BasePresenter;

public interface SoloApplyView extends BasePresenter<FragmentEvent> {

    void onOverviewLoaded(@l_2 Object data);

    void onApplyRequested(@l_2 Object data);

    void onOperateDone(@l_2 Object data);

    void onApplyCountUpdated(@l_2 Object data, @m_2 ApplyCount previous);
}
