/*
 * Shows the about screen, with a fixed title, a back button, the app's version name placed as a
 * hint, and a check-update row. Tapping that row disables it and shows the loading view until
 * UpdateChecker answers through one of its two callbacks.
 */
package cn.lannenia.peanut.my;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lannenia.base.activity.BaseActivity;
import cn.lannenia.common.view.LoadingView;
import cn.lannenia.peanut.bean.UpdateBean;
import cn.lannenia.sweet.R;

import sdk.app.common.ResultCallback;
import sdk.app.common.toast.ToastUtils;
import update.UpdateChecker;

public class AboutUsActivity extends BaseActivity {

    public LoadingView loadingView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);

        TextView title = findViewById(R.id.tv_title);
        title.setText(R.string.about_mogu);

        findViewById(R.id.btn_back).setOnClickListener(v -> finish());

        loadingView = findViewById(R.id.load_view);

        // A NameNotFoundException for the app's own package is only logged, leaving the version
        // hint unset.
        try {
            TextView versionTv = findViewById(R.id.version_tv);
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionTv.setHint(String.format(
                    "", info.versionName));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        findViewById(R.id.check_update_item).setOnClickListener(v -> checkUpdate(v));
    }

    public final void checkUpdate(final View view) {
        // Disabling the row blocks overlapping checks; both callbacks re-enable it and hide the
        // loading view, so if neither fires the row stays disabled.
        view.setEnabled(false);
        loadingView.showLoading();
        new UpdateChecker().check(mContext, getHostFragmentManager(), new ResultCallback<UpdateBean>() {
            @Override
            public void onSuccess(UpdateBean data) {
                view.setEnabled(true);
                loadingView.hideLoading();
            }

            @Override
            public void onFail() {
                view.setEnabled(true);
                loadingView.hideLoading();
                // Only the failure path shows the no_update toast.
                ToastUtils.showRes(R.string.no_update);
            }
        });
    }
}
