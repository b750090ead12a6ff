package cn.lannenia.peanut.module.game

import utils.LogUtils

/**
 * This only logs. It is shared as the show listener for ZegoGameFragment.
 */
internal val ZegoGameShowCallback: () -> Unit = {
    LogUtils.log("zego_page_tag", "ZegoGameFragment show...")
}
