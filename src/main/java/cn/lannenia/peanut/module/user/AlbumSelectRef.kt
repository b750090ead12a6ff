/*
 * Exposes the activity's album avatar picker as a () -> Unit usable as a plain callback.
 */
package cn.lannenia.peanut.module.user

class AlbumSelectRef(private val editUserInfoActivity: EditUserInfoActivity) : () -> Unit {
    fun callSelectAvatarFromAlbum() {
        editUserInfoActivity.selectAvatarFromAlbum()
    }

    override fun invoke() {
        callSelectAvatarFromAlbum()
    }
}
