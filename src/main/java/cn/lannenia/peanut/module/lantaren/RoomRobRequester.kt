package cn.lannenia.peanut.module.lantaren

/**
 * The room requests (a quick-created "ROB" room among them) under the name the song style page
 * uses: LantaRenModel, built from a context and the page's lifecycle.
 */
typealias RoomRobRequester = LantaRenModel
