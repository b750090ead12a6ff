/*
 * Extends BasePageBean<SingPickBean>, so the pick records arrive as that base's page, and these
 * four public fields ride alongside it.
 */
package cn.lannenia.peanut.bean.sing;

import cn.lannenia.peanut.bean.BasePageBean;

/**
 * 点歌列表的一页：点歌记录，外加点歌权限、正在演唱的歌曲和已点、未点歌曲数
 */
public class PickBasePageBean extends BasePageBean<SingPickBean> {
    /** 1 表示可以操作点歌列表 */
    public int auth;
    public SingPickBean sing_ing_song;
    public int no_song_num;
    public int already_song_num;
}
