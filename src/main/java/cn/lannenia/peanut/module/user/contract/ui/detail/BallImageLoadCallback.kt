/*
 * Image load callback whose three overrides have empty bodies, storing the given url as a
 * property.
 */
package cn.lannenia.peanut.module.user.contract.ui.detail

import cn.lannenia.peanut.view.CommonNetImageView

class BallImageLoadCallback(val url: String?) : CommonNetImageView.ImageLoadCallback {
    override fun onSizeKnown(w: Int, h: Int) {

    }

    override fun onComplete() {

    }

    override fun onResult(success: Boolean) {

    }
}
