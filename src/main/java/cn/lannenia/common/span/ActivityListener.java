/*
 * Callback interface handing a non-null Activity to its single onActivity method.
 */
package cn.lannenia.common.span;

import android.app.Activity;

import annotation.NonNull2;

public interface ActivityListener {
    void onActivity(@NonNull2 Activity activity);
}
