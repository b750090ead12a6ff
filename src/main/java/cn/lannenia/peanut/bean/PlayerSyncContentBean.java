package cn.lannenia.peanut.bean;

import java.util.List;

import mb0.c_2;

/**
 * 音频播放器同步数据
 */
public class PlayerSyncContentBean {

    @c_2("regions")
    public List<Regions> regions;

    public static class Regions {
        /**
         * volume reads 0 when unset, but uid is a boxed Long and can be null, so check it before
         * unboxing.
         */
        @c_2("volume")
        public int volume;
        @c_2("uid")
        public Long uid;
    }
}
