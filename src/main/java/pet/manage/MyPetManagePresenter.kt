/*
 * Sends three PetModel requests (list, rename, hide) and maps each HttpObserver result onto
 * PetManageView callbacks. All three requests share one model, and clear() disposes it when the
 * view goes away.
 */
package pet.manage

import app.net.HttpObserver
import cn.lannenia.peanut.bean.EditPetNameBody
import cn.lannenia.peanut.bean.MyPetManageBean
import cn.lannenia.peanut.bean.PetHideBody
import pet.manage2.PetManageView
import pet3.PetModel
import mvp.BasePresenter

/**
 * 我的宠物管理1 2重命名 3隐藏
 */
class MyPetManagePresenter(val mView: PetManageView) : BasePresenter {
    /**
     * Created once per presenter. clear() disposes it, and no code here creates a replacement.
     */
    private val mMyPetManageModel: PetModel = PetModel()

    override fun clear() {
        mMyPetManageModel.dispose()
    }

    fun getMyPetInfo() {
        mMyPetManageModel.getMyPetList(object : HttpObserver<MyPetManageBean>() {
            override fun onSuccess(bean: MyPetManageBean?) {
                // The bean may be null and is passed on unchanged, so the view must handle null.
                mView.showPetManage(bean)
            }

            override fun onError(code: String?, message: String?) {
                // Only the error code reaches the view; the message is dropped.
                mView.onPetError(code)
            }
        })
    }

    fun postEditPetName(body: EditPetNameBody) {
        // Errors follow the same path as the list load, calling onPetError with the code alone.
        mMyPetManageModel.editPetName(body, object : HttpObserver<Any>() {
            override fun onSuccess(result: Any?) {
                mView.onPetSaveFailed(result)
            }

            override fun onError(code: String?, message: String?) {
                mView.onPetError(code)
            }
        })
    }

    fun postHidePet(body: PetHideBody) {
        // The untyped server result is passed straight to the view on success.
        mMyPetManageModel.hidePet(body, object : HttpObserver<Any>() {
            override fun onSuccess(result: Any?) {
                mView.onPetSaved(result)
            }

            override fun onError(code: String?, message: String?) {
                mView.onPetDeleted(code)
            }
        })
    }
}
