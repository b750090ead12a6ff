/*
 * Routed activity at /trend/effect_video that hosts BeautifyVideoPageFragment on a color_05111e
 * root background, with dark status bar and system-window fitting turned off. createFragment reads
 * the launch intent's jump_from string and PARAM_TEMPLATE_ID long and passes both to the
 * fragment's factory.
 */
package cn.lannenia.peanut.module.effect.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.lannenia.peanut.R;
import cn.lannenia.peanut.module.main.BaseFragmentActivity;
import cn.lannenia.peanut.module.tordevel.ui.BeautifyVideoPageFragment;

import com.alibaba.android.arouter.facade.annotation.Route;

import org.jetbrains.annotations.Nullable;

@Route(path = "/trend/effect_video")
public final class BeautifyVideoPageAct extends BaseFragmentActivity {
    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setRootBackgroundColor(R.color.color_05111e);
    }

    @Override
    public boolean statusBarDark() {
        return false;
    }

    @Override
    public boolean fitsSystemWindows() {
        return false;
    }

    @Override
    @Nullable
    public Fragment createFragment() {
        Intent intent = getIntent();
        // The intent is null-checked before each read, so a missing intent or extra does not throw
        // here.
        String stringExtra = intent != null ? intent.getStringExtra("jump_from") : null;
        // A missing jump_from becomes an empty string, so the factory never receives null.
        if (stringExtra == null) {
            stringExtra = "";
        }
        // The template id defaults to 0 when the intent or the extra is absent.
        return BeautifyVideoPageFragment.Companion.createInstance(stringExtra, intent != null ? intent.getLongExtra("PARAM_TEMPLATE_ID", 0L) : 0L);
    }
}
