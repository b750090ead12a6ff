/*
 * Screen that shows the installed app version and lets the user start an update check. Tapping the
 * check item disables that item and shows a loading view until the checker calls back, and both
 * callbacks undo that state.
 */
package cn.lannenia.peanut.module.user;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.lannenia.common.view.LoadingView;
import cn.lannenia.peanut.bean.UpdateBean;
import cn.lannenia.sweet.R;

import com.lannenia.base.activity.BaseActivity;

import toast.Toasts;

import update.UpdateChecker;

import app.util.ResultCallback;

public class AboutUsActivity extends BaseActivity {
    /**
     * Set in onCreate, so checkUpdate must not run before onCreate has finished.
     */
    public LoadingView loadingView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.about_mogu);
        findViewById(R.id.btn_back).setOnClickListener(this::onBackClick);
        loadingView = findViewById(R.id.load_view);
        try {
            PackageManager pm = getPackageManager();
            // Flags 0 request only basic package info, which is enough to read versionName.
            PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
            TextView versiontv = findViewById(R.id.version_tv);
            // The version goes in as hint text, formatted into the txt_version_number string.
            versiontv.setHint(String.format(getString(R.string.txt_version_number), pi.versionName));
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup fails, the version field stays empty and the screen still works.
            e.printStackTrace();
        }
        findViewById(R.id.check_update_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkUpdate(view);
            }
        });
    }

    private void onBackClick(View v) {
        finish();
    }

    public final void checkUpdate(final View view) {
        // Disabling the tapped view blocks repeated taps from starting overlapping checks until a
        // callback runs.
        view.setEnabled(false);
        loadingView.show();
        new UpdateChecker().check(mActivity, getSupportFragmentManager(), new ResultCallback<UpdateBean>() {
            @Override
            public void onSuccess(UpdateBean entity) {
                view.setEnabled(true);
                loadingView.hide();
            }

            @Override
            public void onFail() {
                view.setEnabled(true);
                loadingView.hide();
                // Only the failure path shows the no_update toast; success just clears the loading
                // state.
                Toasts.show(R.string.no_update);
            }
        });
    }
}
