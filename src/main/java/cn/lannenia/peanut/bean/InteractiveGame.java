/*
 * Read-only contract for an interactive game session: end time, record id, type, host uid and
 * three boolean flags, all supplied by implementations.
 */
package cn.lannenia.peanut.bean;

import f41.l_2;

/**
 * 常规互动游戏 进入游戏相关配置数据Bean
 */
public interface InteractiveGame {
    long gameEndTime();

    long gameRecordId();

    @l_2
    String gameType();

    boolean on();

    boolean isSupported();

    long hostUid();

    boolean bgMusicOpen();
}
