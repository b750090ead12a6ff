/*
 * Loads the pet change info and submits a pet change through one shared PetModel, passing each
 * result or error code to PetChangeView. clear() disposes the model.
 */
package pet.manage

import app.net.HttpObserver
import cn.lannenia.peanut.bean.PetChangeBody
import cn.lannenia.peanut.bean.PetChangeInfoBean
import pet.manage2.PetChangeView
import pet3.PetModel
import mvp.BasePresenter

class PetChangePresenter(val mView: PetChangeView) : BasePresenter {
    private val mMyPetManageModel: PetModel = PetModel()

    override fun clear() {
        mMyPetManageModel.dispose()
    }

    /**
     * Success passes a possibly null bean to showPetChangeInfo. Failure passes only the code to
     * onPetChangeError; the message is dropped.
     */
    fun getPetChange() {
        mMyPetManageModel.getPetChangeInfo(object : HttpObserver<PetChangeInfoBean>() {
            override fun onSuccess(bean: PetChangeInfoBean?) {
                mView.showPetChangeInfo(bean)
            }

            override fun onError(code: String?, message: String?) {
                mView.onPetChangeError(code)
            }
        })

    }

    /**
     * Uses separate view callbacks from the load, so a failed submit (onPetChangeFailed) can be
     * told apart from a failed load.
     */
    fun postPetChange(petChangeBody: PetChangeBody) {
        mMyPetManageModel.changePet(petChangeBody, object : HttpObserver<Any>() {

            override fun onSuccess(result: Any?) {
                mView.onPetChangeSuccess(result)
            }

            override fun onError(code: String?, message: String?) {
                mView.onPetChangeFailed(code)
            }
        })

    }
}
