package avatarview

import cn.lannenia.peanut.module.welratro.bean.PortraitListBean

/**
 * The AI avatar's image picker: the avatar as [AIAvatarInfoView] shows it, and the portraits to
 * pick from or the error that kept them from loading.
 */
interface AIAvatarImgSelectView : AIAvatarInfoView {
    fun showPortraitList(bean: PortraitListBean?)

    fun showPortraitListError(error: Throwable)
}
