package cn.lannenia.im.lantaren.model.impl;

import cn.lannenia.im.lantaren.model.NERtcLantaRen;

/**
 * 主播、观众逻辑所见的房间：麦位、加入声网麦位和队列更新都走 NERtcLantaRen 本身
 */
abstract class NERtcLantaRenInner extends NERtcLantaRen {
}
