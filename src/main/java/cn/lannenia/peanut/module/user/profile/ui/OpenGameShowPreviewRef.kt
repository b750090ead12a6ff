/*
 * Function object that forwards each GameShowConfig to the fragment's openGameShowPreview.
 */
package cn.lannenia.peanut.module.user.profile.ui

import cn.lannenia.peanut.bean.GameShowConfig

class OpenGameShowPreviewRef(private val fragment: UserProfileChildFragment) : (GameShowConfig) -> Unit {
    override fun invoke(config: GameShowConfig) {
        fragment.openGameShowPreview(config)
    }
}
