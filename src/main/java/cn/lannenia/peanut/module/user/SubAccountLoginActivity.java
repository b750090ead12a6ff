/*
 * Activity whose onCreate only slides in with dialog_enter_anim and shows SelectSubAccountDialog
 * over itself.
 */
package cn.lannenia.peanut.module.user;

import android.os.Bundle;

import cn.lannenia.peanut.R;
import cn.lannenia.peanut.dialog.SelectSubAccountDialog;

import com.lannenia.base.activity.BaseActivity;

import f41.m_2;

/**
 * 子账号登录
 */
public final class SubAccountLoginActivity extends BaseActivity {
    @Override
    public void onCreate(@m_2 Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 0 means no exit animation for the outgoing activity.
        overridePendingTransition(R.anim.dialog_enter_anim, 0);
        SelectSubAccountDialog.Companion.show(this);
    }
}
