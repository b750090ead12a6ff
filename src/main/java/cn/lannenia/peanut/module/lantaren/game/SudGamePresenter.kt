/*
 * requestGameBilliardsNewSkin wraps the given ids, null included, in a GameSkin and posts it with
 * a new SkinObserver. clear forwards to the model.
 */
package cn.lannenia.peanut.module.lantaren.game

import presenter.BasePresenter

class SudGamePresenter : BasePresenter {
    private val mSudGameModel = SudGameModel()

    override fun clear() {
        mSudGameModel.clear()
    }

    fun requestGameBilliardsNewSkin(ids: List<Long>?) {
        val skin = SudGameModel.GameSkin()
        skin.ids = ids
        mSudGameModel.submitGameSkin(skin, SkinObserver())
    }
}
