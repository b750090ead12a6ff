/*
 * Activity-lifecycle callbacks for a pet management screen: it receives the manage data and load
 * errors, and the results of renaming, saving (success or failure) and deleting a pet.
 */
package pet.manage2;

import cn.lannenia.peanut.bean.MyPetManageBean;

import f41.m_2;
import com.trello.rxlifecycle2.android.ActivityEvent;
import app.mvp.BasePresenter;

public interface PetManageView extends BasePresenter<ActivityEvent> {
    void showPetManage(@m_2 MyPetManageBean petManageBean);

    void onPetError(@m_2 String error);

    void onPetRenamed(@m_2 String newName);

    void onPetSaved(@m_2 Object t);

    void onPetSaveFailed(@m_2 Object t);

    void onPetDeleted(@m_2 String deletedPetId);
}
