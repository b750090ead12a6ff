/*
 * Extends BasePresenter typed on RxLifecycle FragmentEvent. It adds callbacks for a room attack
 * info bean, a result bean and an error message string, plus one with no data.
 */
package app.lantaren.attack;

import cn.lannenia.peanut.module.lantaren.module.attack.bean.RoomAttachResultBean;
import cn.lannenia.peanut.module.lantaren.module.attack.bean.RoomAttackInfoBean;

import com.trello.rxlifecycle2.android.FragmentEvent;

import f41.m_2;

import app.mvp.BasePresenter;

public interface RoomAttackListener extends BasePresenter<FragmentEvent> {
    void onAttackInfo(@m_2 RoomAttackInfoBean bean);

    void onAttackFinished();
    void onAttackError(@m_2 String msg);
    void onAttackResult(@m_2 RoomAttachResultBean bean);
}
