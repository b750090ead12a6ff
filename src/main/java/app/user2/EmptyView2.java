package app.user2;

import android.view.View;

/**
 * 空状态视图
 */
public interface EmptyView2 {

    void showEmpty();

    void showLoading();

    void hideLoading();

    /**
     * Registers the click callback; onClick carries no arguments or click details.
     */
    void setOnClickListener(final ActionListener2 listener);

    interface ActionListener2 {

        void onClick();
    }

    View getView();
}
