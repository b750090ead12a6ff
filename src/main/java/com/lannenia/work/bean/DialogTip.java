/*
 * Serializable dialog prompt data: a title, body text, an optional button list and two integer
 * fields.
 */
package com.lannenia.work.bean;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.List;

/**
 * 弹框提示
 */
public class DialogTip implements Serializable {
    public @Nullable List<DialogTipButton> buttons; //按钮列表

    public String title; //标题

    public String content;//内容

    public int cid;
    public int md;

}
