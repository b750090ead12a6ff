/*
 * Plain holder for a dialog's title, content, two integer codes and a button list that may be
 * null.
 */
package cn.lannenia.peanut.bean;

import com.lannenia.work.bean.DialogTipButton;

import androidx.annotation.Nullable;

import java.util.List;

public class DialogTip {
    public int cid;
    public String title;
    public String content;
    public int md;
    @Nullable
    public List<DialogTipButton> buttons;
}
