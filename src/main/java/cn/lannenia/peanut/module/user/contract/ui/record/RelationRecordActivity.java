/*
 * Routed screen that hosts a RelationRecordFragment. It sets a title, a custom back icon and a
 * white background, then sizes the status bar spacer by hand because system window fitting is off.
 */
package cn.lannenia.peanut.module.user.contract.ui.record;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.lannenia.peanut.R;
import cn.lannenia.peanut.module.main.BaseFragmentActivity;
import cn.lannenia.peanut.util.UiUtils;

import com.alibaba.android.arouter.facade.annotation.Route;

import app.util.SystemUtils;

import nullness.NonNull2;
import nullness.Nullable2;

@Route(path = "/me/relation/record")
public final class RelationRecordActivity extends BaseFragmentActivity {

    @Override
    public boolean fitsSystemWindows() {
        return false;
    }

    @Override
    public void onCreate(@Nullable2 Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title comes from UiUtils rather than the activity's getString.
        setSecondaryText(UiUtils.getResString(R.string.txt_relation_record));
        setBackIconRes(R.drawable.relation_record_back_ic);
        setRootBackgroundResource(R.color.color_white);
        // Runs after super.onCreate so that the spacer view exists. Its height is set to the
        // status bar height from SystemUtils.
        findViewById(R.id.view_status_bar).getLayoutParams().height = SystemUtils.getStatusBarHeight(this);
    }

    @NonNull2
    @Override
    public Fragment createFragment() {
        return new RelationRecordFragment();
    }
}
