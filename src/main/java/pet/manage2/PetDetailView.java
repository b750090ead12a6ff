package pet.manage2;

import cn.lannenia.peanut.bean.PetBean;

import f41.m_2;
import model.ChatData;
import app.mvp.BasePresenter;

public interface PetDetailView extends BasePresenter<ChatData> {
    void showPetInfo(@m_2 PetBean petBean);

    void onPetInfoError(@m_2 String error);
}
