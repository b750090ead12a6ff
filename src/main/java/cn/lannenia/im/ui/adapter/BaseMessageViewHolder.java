/*
 * Abstract holder whose subclasses bind one message of type T, given a hideHint flag.
 */
package cn.lannenia.im.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

abstract public class BaseMessageViewHolder<T> extends BaseViewHolder {
    public BaseMessageViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bindMessage(T msg, boolean hideHint);
}
