/*
 * View contract for the room operation-record page: it receives a page of RoomBrareVexBean records
 * and update callbacks, over fragment lifecycle events.
 */
package app.lantaren.operator;

import cn.lannenia.peanut.bean.BasePageBean;
import cn.lannenia.peanut.module.lantaren.module.operator.bean.RoomBrareVexBean;

import com.trello.rxlifecycle2.android.FragmentEvent;

import f41.m_2;

import app.mvp.BasePresenter;

/**
 * 房间操作记录页面
 */
public interface RoomOperatorView extends BasePresenter<FragmentEvent> {

    /**
     * 显示操作记录信息
     *
     * @param list 信息列表
     */
    void showOperatorRecords(@m_2 BasePageBean<RoomBrareVexBean> list);

    /**
     * Takes the target uid and an update type as strings, both annotated m_2.
     */
    void onOperatorUpdate(@m_2 String targetUid, @m_2 String type);
}
