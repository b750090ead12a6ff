/*
 * Holds typed references to the eight child views of the layout_item_chat_up_user layout and to
 * its ConstraintLayout root. inflate creates the layout, and bind runs a chain of id lookups that
 * either returns a binding holding every view or throws on the first missing id. The field names
 * differ from the ids they come from. For example, jallaLixButton is filled from chat_up_but_tv
 * and tagsLayout from ll_tags, so mapping a field back to the layout goes through the
 * constructor's argument order.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class JallaLixUserBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView jallaLixButton;

    @NonNull
    public final TextView jallaLixTypeText;

    @NonNull
    public final RoundedImageView avatarImage;

    @NonNull
    public final LinearLayoutCompat tagsLayout;

    @NonNull
    public final LinearLayout onlineTypeLayout;

    @NonNull
    public final TextView onlineTypeText;

    @NonNull
    public final View onlineTypeView;

    @NonNull
    public final TextView nickNameText;

    /**
     * Inflates with no parent and no attach, so the root's layout params are not derived from any
     * container.
     */
    @NonNull
    public static JallaLixUserBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static JallaLixUserBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean z) {
        // The inflater is always asked not to attach. When z is true the view is added to
        // viewGroup by hand, which throws NullPointerException if viewGroup is null.
        View inflate = layoutInflater.inflate(R.layout.layout_item_chat_up_user, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static JallaLixUserBinding bind(@NonNull View view) {
        // chat_up_but_tv is cast to ImageView, so if the layout holds a different view type under
        // that id, the cast throws ClassCastException instead of the missing-view error. Every
        // cast in this chain behaves the same way.
        int i = R.id.chat_up_but_tv;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.chat_up_but_tv);
        if (imageView != null) {
            i = R.id.chat_up_type_tv;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.chat_up_type_tv);
            if (textView != null) {
                i = R.id.iv_avatar;
                RoundedImageView roundedImageView = (RoundedImageView) ViewBindings.findChildViewById(view, R.id.iv_avatar);
                if (roundedImageView != null) {
                    i = R.id.ll_tags;
                    LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.ll_tags);
                    if (linearLayoutCompat != null) {
                        i = R.id.online_type_layout_cl;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.online_type_layout_cl);
                        if (linearLayout != null) {
                            i = R.id.online_type_tv;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.online_type_tv);
                            if (textView2 != null) {
                                i = R.id.online_type_view;
                                // Kept as a plain View with no cast, so any view type under
                                // online_type_view is accepted. Only its absence fails.
                                View findChildViewById = ViewBindings.findChildViewById(view, R.id.online_type_view);
                                if (findChildViewById != null) {
                                    i = R.id.tv_nick_name;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_nick_name);
                                    if (textView3 != null) {
                                        // Reached only after all eight lookups succeed. The root
                                        // is then cast to ConstraintLayout without a check.
                                        return new JallaLixUserBinding((ConstraintLayout) view, imageView, textView, roundedImageView, linearLayoutCompat, linearLayout, textView2, findChildViewById, textView3);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // i names the first id whose lookup returned null. For example, if iv_avatar is missing,
        // chat_up_but_tv and chat_up_type_tv were already found, and the message ends in
        // id/iv_avatar.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Stores each argument by position, with no null checks of its own. Its three TextView
     * parameters can be swapped without a compile error, so callers must keep bind's order.
     */
    public JallaLixUserBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull RoundedImageView roundedImageView, @NonNull LinearLayoutCompat linearLayoutCompat, @NonNull LinearLayout linearLayout, @NonNull TextView textView2, @NonNull View view, @NonNull TextView textView3) {
        this.root = constraintLayout;
        this.jallaLixButton = imageView;
        this.jallaLixTypeText = textView;
        this.avatarImage = roundedImageView;
        this.tagsLayout = linearLayoutCompat;
        this.onlineTypeLayout = linearLayout;
        this.onlineTypeText = textView2;
        this.onlineTypeView = view;
        this.nickNameText = textView3;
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
