/*
 * Refresh footer that inflates layout_refresh_footer and drives its Lottie animation: the
 * animation plays when refreshing starts and is cancelled and rewound when refreshing finishes.
 */
package app.refresh2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import cn.lannenia.common.R;

import com.airbnb.lottie.LottieAnimationView;

public class LottieRefreshFooter extends RefreshFooterBase{

    public Context context;
    public LottieAnimationView lottieView;
    public View footerView;

    public LottieRefreshFooter(Context context) {
        // The superclass's int constructor ignores its argument and passes 0 on.
        super(0);
        this.context = context;
        // Inflated with no parent, so layout attributes on the layout's root element are not
        // applied here.
        footerView = LayoutInflater.from(context).inflate(R.layout.layout_refresh_footer, null);
        lottieView = (LottieAnimationView) footerView.findViewById(R.id.view_lottie_load);
    }

    //重置加载动画
    @Override
    public int onFinish(View mHeaderView) {
        lottieView.cancelAnimation();
        // Progress is reset to zero, and 0 is returned.
        lottieView.setProgress(0f);
        return 0;
    }

    /**
     * 刷新中
     */
    @Override
    public void onStartRefresh(View parent) {
        lottieView.playAnimation();
    }

    @NonNull
    @Override
    public View getView() {
        return footerView;
    }

}
