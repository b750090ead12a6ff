package app.solo;

import cn.lannenia.peanut.bean.room.solo.ApplyCount;

import model.ChatData;

import f41.l_2;
import f41.m_2;

import app.mvp.BasePresenter;

public interface SoloApplyView extends BasePresenter<ChatData> {

    /**
     * Results arrive as Object, so implementers must cast them to the type they expect.
     */
    void onOverviewLoaded(@l_2 Object data);

    void onApplyRequested(@l_2 Object data);

    void onOperateDone(@l_2 Object data);

    void onApplyCountUpdated(@l_2 Object data, @m_2 ApplyCount previous);
}
