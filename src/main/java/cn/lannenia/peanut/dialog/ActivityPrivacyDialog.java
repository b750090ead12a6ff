/*
 * Declares a dialog whose content container and close-label click handler are bound by
 * ButterKnife, with ActivityPrivacyDialog_ViewBinding filling the field and routing the click.
 */
package cn.lannenia.peanut.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lannenia.sweet.R;

public class ActivityPrivacyDialog extends Dialog {

    @BindView(R.id.ll_content)
    public LinearLayout ll_content;

    @OnClick(R.id.tv_close)
    public void onViewClicked(View view) {
        throw null;
    }

    protected ActivityPrivacyDialog() {
        super(null);
    }
}
