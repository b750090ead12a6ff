/*
 * Callback contract for a fragment-bound view that receives loaded info with a boolean flag, a
 * selected id, and id and text pairs for description changes and submitted names.
 */
package app.tordevel;

import cn.lannenia.peanut.bean.tordevel.TordeVelInfoBean;

import com.trello.rxlifecycle2.android.FragmentEvent;

import f41.l_2;
import f41.m_2;

import app.mvp.BasePresenter;

public interface TordeVelView extends BasePresenter<FragmentEvent> {
    void onDescriptionChanged(@m_2 String id, @l_2 String text);

    void onInfoLoaded(@l_2 TordeVelInfoBean info, boolean flag);

    void onNameSubmitted(@m_2 String id, @l_2 String text);

    void onSelected(long id);
}
