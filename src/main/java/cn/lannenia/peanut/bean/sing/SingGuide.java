/*
 * Mutable container for song guide data; auth is a plain int, while every other field is nullable
 * and starts as null.
 */
package cn.lannenia.peanut.bean.sing;

import androidx.annotation.Nullable;

import cn.lannenia.peanut.bean.BasePageBean;

import java.util.List;

/**
 * 歌曲指引分页数据
 */
public class SingGuide {

    public int auth;
    @Nullable
    public List<SingMike> mike_list;
    @Nullable
    public List<SingFormListBean> sing_form_lists;
    @Nullable
    public BasePageBean<SingBean> sing_list;
    @Nullable
    public SongPickGift song_pick_gift;
}
