/*
 * Queue state made of an optional seat list and an optional list of string key/value parameter
 * entries; either may be null.
 */
package cn.lannenia.im.bean;

import androidx.annotation.Nullable;

import cn.lannenia.im.lantaren.model.LantaRenSeat;

import com.netease.nimlib.sdk.util.Entry;

import java.util.List;

/**
 * 队列信息
 */
public class QueueContent {
    @Nullable
    public List<LantaRenSeat> seats;

    @Nullable
    public List<Entry<String, String>> all_param;
}
