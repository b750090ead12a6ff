/*
 * A game rules text holder kept from shrinking, defaulting to empty.
 */
package cn.lannenia.peanut.module.lantaren.module.game.sud.bean

import androidx.annotation.Keep

@Keep
class SudGameInfoBean(val game_rules: String? = "")
