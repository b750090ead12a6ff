/*
 * Shows a bottom, full-width alert naming two accounts, where the user either continues or
 * declines. The constructor keeps the account pair and a confirm callback. onCreate fills four
 * texts from string formats with the two names, and wires the two buttons only when account data
 * is present. Declining just closes the dialog; confirming closes it and then calls the callback.
 */
package cn.lannenia.peanut.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;

import app.ui.binding.MultiRealAlertBinding;
import app.dialog.support.ConfirmDialogCallback;
import cn.lannenia.peanut.R;
import cn.lannenia.peanut.bean.MultiRealAccountAlert;

public class MultiRealAlertDialog extends AbsBaseDialog {
    public MultiRealAlertBinding binding;
    public final ConfirmDialogCallback confirmCallback;
    public MultiRealAccountAlert accountAlert;

    public MultiRealAlertDialog(@NonNull Context context, ConfirmDialogCallback confirmCallback, MultiRealAccountAlert accountAlert) {
        super(context, R.style.dialog_bottom_anim);
        setGravity2(Gravity.BOTTOM);
        this.confirmCallback = confirmCallback;
        this.accountAlert = accountAlert;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MultiRealAlertBinding.inflate(getLayoutInflater());
        setContentView(binding.rootView);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Without account data the texts stay as inflated, the buttons have no listeners and the
        // dialog remains cancelable.
        if (accountAlert == null) {
            return;
        }
        // Back press and outside taps are blocked, so only the two buttons can close it.
        setCancelable(false);
        String accountA = accountAlert.getAccount_name_a();
        String accountB = accountAlert.getAccount_name_b();
        // The format takes the names alternately four times: A, B, A, B, A, B, A, B.
        String alertTxt = getContext().getString(R.string.multi_real_alert_txt, accountA, accountB, accountA, accountB, accountA,
                accountB, accountA, accountB);
        binding.tvContent.setText(alertTxt);
        String buttonTxt = getContext().getString(R.string.multi_real_login_go_on, accountA);
        binding.goOnTv.setText(buttonTxt);
        String alertTxt1 = getContext().getString(R.string.multi_real_login_go_on_alert, accountB);
        binding.goOnSubTv.setText(alertTxt1);
        String dontLoginTxt = getContext().getString(R.string.multi_real_dont_login, accountB);
        binding.tvCancel.setText(dontLoginTxt);
        setupClickListeners();
    }

    private void setupClickListeners() {
        binding.tvCancel.setOnClickListener(this::onCancelClick);
        binding.btnConfirm.setOnClickListener(this::onConfirmClick);
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    private void onConfirmClick(View v) {
        // The dialog is dismissed before the callback runs, so the callback may open another
        // screen or dialog.
        dismiss();
        if (confirmCallback != null) {
            confirmCallback.onConfirmClick();
        }
    }
}
