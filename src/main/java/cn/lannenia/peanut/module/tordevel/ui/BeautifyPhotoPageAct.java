/*
 * Activity routed at /trend/beautify that reads a template id and a source tag from its launch
 * intent and hosts the fragment built from them. It turns off system-window fitting, the dark
 * status bar and the bottom line, sets the root background colour after creation, and takes the
 * route's pending bundle before going back.
 */
package cn.lannenia.peanut.module.tordevel.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.lannenia.peanut.R;
import cn.lannenia.peanut.module.main.BaseFragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

import annotations.Nullable;

import app.route.RouteScheme;

@Route(path = "/trend/beautify")
public final class BeautifyPhotoPageAct extends BaseFragmentActivity {

    @Nullable
    @Override
    public Fragment createFragment() {
        Intent intent = getIntent();
        String from = intent != null ? intent.getStringExtra("jump_from") : null;
        // A missing intent or extra gives template id 0, and a missing jump_from becomes an empty
        // string, so the fragment factory never gets null.
        long ID_TEMPLATE = intent != null ? intent.getLongExtra("PARAM_TEMPLATE_ID", 0L) : 0L;
        return BeautifyPhotoPageFragment.Companion.createInstance(ID_TEMPLATE, from == null ? "" : from);
    }

    @Override
    public boolean fitsSystemWindows() {
        return false;
    }

    @Override
    public boolean statusBarDark() {
        return false;
    }

    @Override
    public boolean isBottomLineVisible() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // Removes the pending bundle from RouteScheme before the default back handling runs.
        RouteScheme.takePendingBundle();
        super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRootBackgroundColor(R.color.color_05111e);
    }
}
