/*
 * Activity on BaseActivity with swipe-back turned off; onCreate only calls the base, so it sets no
 * layout of its own.
 */
package cn.lannenia.peanut.module.update.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.lannenia.base.activity.BaseActivity;

public class DialogActivity extends BaseActivity {
    @Override
    public boolean enableSwipeBack() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
