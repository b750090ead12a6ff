package app.dialog.support;

import android.view.View;
import android.widget.TextView;

/**
 * 封装弹窗常用视图控件（图标、标题、内容、确认/取消按钮）的持有者接口。
 */
public interface DialogViewHolder {

    /** 获取弹窗根视图 */
    View getRootView();

    /** 获取标题 TextView */
    TextView getTitleView();

    /** 获取标题 TextView（另一种标题样式所用） */
    TextView getTitleView2();

    /** 获取子标题 TextView */
    TextView getSubtitleView();

    /** 获取确认按钮 TextView */
    TextView getConfirmView();

    /** 获取自定义视图 */
    View getCustomView();

    /** 获取图标视图 */
    View getIconView();

    /** 获取取消按钮 TextView */
    TextView getCancelView();
}
