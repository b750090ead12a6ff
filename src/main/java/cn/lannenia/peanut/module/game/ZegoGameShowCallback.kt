/*
 * Shared show listener for the game fragment; it only writes a log line.
 */
package cn.lannenia.peanut.module.game

import app.util.LogUtils2

internal val ZegoGameShowCallback: () -> Unit = {
    LogUtils2.log("zego_page_tag", "ZegoGameFragment show...")
}
