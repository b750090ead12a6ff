/*
 * Fragment-lifecycle callbacks through which a presenter delivers pet change info, reports loading
 * errors, and reports whether a change succeeded or failed.
 */
package pet.manage2;

import cn.lannenia.peanut.bean.PetChangeInfoBean;

import f41.m_2;
import com.trello.rxlifecycle2.android.FragmentEvent;
import app.mvp.BasePresenter;

public interface PetChangeView extends BasePresenter<FragmentEvent> {
    void showPetChangeInfo(@m_2 PetChangeInfoBean info);

    void onPetChangeError(@m_2 String msg);

    void onPetChangeSuccess(@m_2 Object t);

    void onPetChangeFailed(@m_2 String msg);
}
