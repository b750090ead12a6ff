/*
 * Exposes the activity's recommended-avatar dialog as a () -> Unit usable as a plain callback.
 */
package cn.lannenia.peanut.module.user

class RecommendAvatarDialogRef(private val editUserInfoActivity: EditUserInfoActivity) : () -> Unit {
    fun callShowRecommendAvatarDialog() {
        editUserInfoActivity.showRecommendAvatar()
    }

    override fun invoke() {
        callShowRecommendAvatarDialog()
    }
}
