/*
 * Shows a centered consent dialog that the user cannot cancel, with the user-protocol and
 * personal-information-policy phrases in its privacy text made into tappable links. onCreate
 * inflates the binding, sizes the window to 70% of the screen width, builds the spans with
 * applyLinkSpans and wires the buttons. Tapping a link routes to the web activity with the
 * matching URL from ApiUrls. Either button dismisses the dialog and then forwards to the callback
 * when one was given.
 */
package cn.lannenia.peanut.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;

import app.keys2.RouteArgs;
import app.ui.binding.DialogExtraScrollTextBinding;
import cn.lannenia.peanut.R;
import cn.lannenia.utils.ScreenUtil;
import app.net.ApiUrls;
import app.route.RouteUtil;
import app.dialog.support.ConfirmDialogCallback;

public class UserPrivacyDialog extends AbsBaseDialog {
    public final ConfirmDialogCallback callback;
    public DialogExtraScrollTextBinding binding;
    /**
     * Field initializers run after the AbsBaseDialog constructor, so context is set before these
     * link phrases are read.
     */
    public final String protocolText = context.getString(R.string.txt_user_protocol);
    public final String policyText = context.getString(R.string.personal_information_policy);

    public UserPrivacyDialog(@NonNull Context context, ConfirmDialogCallback callback) {
        super(context, R.style.no_background_dialog);
        setGravity2(Gravity.CENTER);
        this.callback = callback;
    }

    private void bindClickListeners() {
        binding.tvCancel.setOnClickListener(this::onCancelClick);
        binding.tvConfirm.setOnClickListener(this::onConfirmClick);
    }

    private void onCancelClick(View v) {
        dismiss();
        if (callback != null) {
            callback.onCancelClick();
        }
    }

    private void onConfirmClick(View v) {
        dismiss();
        if (callback != null) {
            callback.onConfirmClick();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogExtraScrollTextBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Window window = getWindow();
        if (window != null) {
            // E.g. a 1080px screen gives a 756px wide window, while the height wraps the content.
            window.setLayout((int) (ScreenUtil.getScreenWidth(getContext()) * 0.7f), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Back presses and outside taps can't close it, so the two buttons are the only way out.
        setCancelable(false);
        String content = context.getResources().getString(R.string.user_privacy_content);
        // Both phrases must appear in content, because the span bounds come from indexOf and only
        // the first occurrence of each phrase is linked.
        int start2 = content.indexOf(protocolText);
        int end2 = start2 + protocolText.length();
        int start3 = content.indexOf(policyText);
        int end3 = start3 + policyText.length();
        SpannableString s = new SpannableString(content);
        // Type 1 links the protocol phrase and type 2 the policy phrase; applyLinkSpans switches
        // on this code.
        applyLinkSpans(s, start2, end2, 1);
        applyLinkSpans(s, start3, end3, 2);
        binding.tvContent.setText(s);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        binding.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        bindClickListeners();
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Adds a clickable span and a normal-style span over [start, end); EXCLUSIVE_EXCLUSIVE keeps
     * text inserted at either edge out of the span. A type other than 1 or 2 gives a span that
     * does nothing when tapped.
     */
    public final void applyLinkSpans(SpannableString s, int start, int end, final int type) {
        s.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                switch (type) {
                    case 1:
                        RouteUtil.navigateTo("/web/activity", RouteArgs.webArgs(ApiUrls.getUserProtocolUrl()));
                        break;
                    case 2:
                        RouteUtil.navigateTo("/web/activity", RouteArgs.webArgs(ApiUrls.getPrivacyPolicyUrl()));
                        break;
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Calling super first keeps the default link look, such as the underline, and then
                // the color is replaced with color_3975f1.
                ds.setColor(context.getResources().getColor(R.color.color_3975f1));
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new StyleSpan(Typeface.NORMAL), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
