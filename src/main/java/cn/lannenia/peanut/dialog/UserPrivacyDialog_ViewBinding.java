/*
 * Connects a UserPrivacyDialog to its inflated layout: the constructor fills the dialog's
 * tvContent, keeps the cancel and confirm views, and sends taps on both to the dialog's one
 * onClick, which must tell them apart by view id. unbind clears all of this and may run only once.
 */
package cn.lannenia.peanut.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lannenia.sweet.R;

public class UserPrivacyDialog_ViewBinding implements Unbinder {
    public UserPrivacyDialog target;
    public View cancelView;
    public View confirmView;

    /**
     * Each lookup throws if the id is missing from view and puts the quoted description in the
     * message, so a layout without tv_content, tv_cancel or tv_confirm fails here, not on a later
     * tap.
     */
    public UserPrivacyDialog_ViewBinding(final UserPrivacyDialog userPrivacyDialog, View view) {
        this.target = userPrivacyDialog;
        userPrivacyDialog.tvContent = Utils.findRequiredViewAsType(view, R.id.tv_content, "field 'tvContent'", TextView.class);
        View findRequiredView = Utils.findRequiredView(view, R.id.tv_cancel, "method 'onClick'");
        this.cancelView = findRequiredView;
        // The debouncing wrapper drops rapid repeat taps before they reach onClick.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                userPrivacyDialog.onClick(view2);
            }
        });
        View findRequiredView2 = Utils.findRequiredView(view, R.id.tv_confirm, "method 'onClick'");
        this.confirmView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                userPrivacyDialog.onClick(view2);
            }
        });
    }

    @Override
    public void unbind() {
        // target doubles as the bound flag, so a second unbind finds it null and throws.
        UserPrivacyDialog userPrivacyDialog = this.target;
        if (userPrivacyDialog != null) {
            this.target = null;
            userPrivacyDialog.tvContent = null;
            this.cancelView.setOnClickListener(null);
            this.cancelView = null;
            this.confirmView.setOnClickListener(null);
            this.confirmView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
