/*
 * Fragment-lifecycle callbacks for delivering a loaded pet's details, or an error message when
 * loading fails.
 */
package pet.manage2;

import cn.lannenia.peanut.bean.PetBean;

import f41.m_2;
import com.trello.rxlifecycle2.android.FragmentEvent;
import app.mvp.BasePresenter;

public interface PetDetailView extends BasePresenter<FragmentEvent> {
    void showPetInfo(@m_2 PetBean petBean);

    void onPetInfoError(@m_2 String error);
}
