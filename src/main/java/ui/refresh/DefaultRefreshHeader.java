/*
 * Inflates the header layout once per instance and returns that one view from getView. It plays
 * the Lottie animation while onRefreshStateChanged gets true and cancels it on false.
 */
package ui.refresh;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import cn.lannenia.common.R;

import com.airbnb.lottie.LottieAnimationView;

public class DefaultRefreshHeader extends BaseRefreshHeader {
    public static final String HEADER_NAME = "DefaultHeader";
    public View headerView;
    public LottieAnimationView lottieView;

    public DefaultRefreshHeader(Context context) {
        super(0);
        // With a null root, inflation gives the layout's root no parent layout params, so the host
        // that adds this view supplies them.
        headerView = LayoutInflater.from(context).inflate(R.layout.layout_refresh_header, null);
        lottieView = this.headerView.findViewById(R.id.view_lottie_refresh);
    }

    @Override
    public void onStartRefresh(View view) {
    }

    @Override
    public int onFinish(View view) {
        return 0;
    }

    @Override
    public void onRefreshStateChanged(View view, boolean flag) {
        if (flag) {
            // The isAnimating check stops a repeated true call from restarting the animation at
            // its first frame.
            if (!lottieView.isAnimating()) {
                lottieView.playAnimation();
            }
        } else {
            lottieView.cancelAnimation();
        }
    }

    @Override
    @NonNull
    public View getView() {
        return headerView;
    }
}
