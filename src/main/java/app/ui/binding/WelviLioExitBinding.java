/*
 * Holds typed references to the ten child views of the dialog_fans_group_exit layout and to its
 * ConstraintLayout root. These are a top image, seven text views, an inner container and a summary
 * row. inflate creates the layout and passes it to bind, which walks a chain of id lookups and
 * stops at the first missing view with an exception naming it. Two of the ids come from a
 * different R class than the rest. The constructor only stores references, and getRoot and
 * getRootLayout return the same root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class WelviLioExitBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RoundedImageView topBackgroundImage;

    @NonNull
    public final TextView cancelText;

    @NonNull
    public final TextView confirmText;

    @NonNull
    public final TextView exitTipsText;

    @NonNull
    public final TextView exitTitleText;

    @NonNull
    public final TextView intimacyText;

    @NonNull
    public final TextView joinDaysText;

    @NonNull
    public final TextView levelText;

    @NonNull
    public final ConstraintLayout exitContainer;

    @NonNull
    public final LinearLayout exitSummaryLayout;

    /**
     * Delegates with no parent and no attach, so the root has no container-derived layout params.
     */
    @NonNull
    public static WelviLioExitBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static WelviLioExitBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean z) {
        // The inflater never attaches. A true z adds the view to viewGroup afterwards, and a null
        // viewGroup then throws NullPointerException.
        View inflate = layoutInflater.inflate(R.layout.dialog_fans_group_exit, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static WelviLioExitBinding bind(@NonNull View view) {
        // i names whichever lookup is running. If iv_exit_top_bg itself is missing, the message
        // ends in id/iv_exit_top_bg and none of the later ids are tried.
        int i = R.id.iv_exit_top_bg;
        RoundedImageView roundedImageView = (RoundedImageView) ViewBindings.findChildViewById(view, R.id.iv_exit_top_bg);
        if (roundedImageView != null) {
            // tv_cancel and tv_confirm resolve through cn.lannenia.im.R instead of this app's R class.
            // They must stay defined there for the lookups to match.
            i = cn.lannenia.im.R.id.tv_cancel;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, cn.lannenia.im.R.id.tv_cancel);
            if (textView != null) {
                i = cn.lannenia.im.R.id.tv_confirm;
                // Once set from the other R class, i also feeds the exception message.
                // getResourceName then reports the name under which that resource was defined.
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, cn.lannenia.im.R.id.tv_confirm);
                if (textView2 != null) {
                    i = R.id.tv_exit_tips;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_exit_tips);
                    if (textView3 != null) {
                        i = R.id.tv_exit_title;
                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_exit_title);
                        if (textView4 != null) {
                            i = R.id.tv_intimacy;
                            TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_intimacy);
                            if (textView5 != null) {
                                i = R.id.tv_join_days;
                                TextView textView6 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_join_days);
                                if (textView6 != null) {
                                    i = R.id.tv_level;
                                    TextView textView7 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_level);
                                    if (textView7 != null) {
                                        i = R.id.vg_exit_container;
                                        // vg_exit_container and vg_exit_summary are required like
                                        // the text views, so a layout variant missing either one
                                        // fails to bind even if every text view is present.
                                        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.vg_exit_container);
                                        if (constraintLayout != null) {
                                            i = R.id.vg_exit_summary;
                                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.vg_exit_summary);
                                            if (linearLayout != null) {
                                                // Reached only once all ten lookups succeed. The
                                                // root is cast to ConstraintLayout without a check.
                                                return new WelviLioExitBinding((ConstraintLayout) view, roundedImageView, textView, textView2, textView3, textView4, textView5, textView6, textView7, constraintLayout, linearLayout);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only a null lookup leads here. For example, with tv_level missing, the six views before
        // it were found and the message ends in id/tv_level.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Seven consecutive TextView parameters are stored by position. Swapping any two still
     * compiles but puts, for instance, cancel text into confirmText, so callers must use bind's
     * exact order.
     */
    public WelviLioExitBinding(@NonNull ConstraintLayout constraintLayout, @NonNull RoundedImageView roundedImageView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7, @NonNull ConstraintLayout constraintLayout2, @NonNull LinearLayout linearLayout) {
        this.root = constraintLayout;
        this.topBackgroundImage = roundedImageView;
        this.cancelText = textView;
        this.confirmText = textView2;
        this.exitTipsText = textView3;
        this.exitTitleText = textView4;
        this.intimacyText = textView5;
        this.joinDaysText = textView6;
        this.levelText = textView7;
        this.exitContainer = constraintLayout2;
        this.exitSummaryLayout = linearLayout;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return this.root;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
