/*
 * Holds typed references to the dialog_wz_battle_waiting layout: its ConstraintLayout root and
 * three children looked up by id. inflate builds the layout and hands the root to bind. bind
 * checks the children in order and throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.WebpImageView;
import cn.lannenia.sweet.R;

/**
 * Dialog layout: {@code dialog_wz_battle_waiting.xml}.
 */
public final class DialogWzBattleWaitingBinding implements ViewBinding {
    @NonNull
    public final AppCompatTextView contentText;

    @NonNull
    public final WebpImageView icon;

    @NonNull
    public final AppCompatTextView nicknameText;

    @NonNull
    public final ConstraintLayout rootLayout;

    public DialogWzBattleWaitingBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull AppCompatTextView contentText,
            @NonNull WebpImageView icon,
            @NonNull AppCompatTextView nicknameText) {
        this.rootLayout = rootLayout;
        this.contentText = contentText;
        this.icon = icon;
        this.nicknameText = nicknameText;
    }

    @NonNull
    public static DialogWzBattleWaitingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root carries no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogWzBattleWaitingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches. Attaching afterwards keeps the returned value the layout root,
        // and it needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_wz_battle_waiting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogWzBattleWaitingBinding bind(@NonNull View rootView) {
        int id;
        // Each step records its id before the search, so a break leaves id at the failing lookup.
        // With iconIv missing, contentTv is found, id stops at R.id.iconIv, and nicknameTv is
        // never searched.
        lookup: {
        id = R.id.contentTv;
        AppCompatTextView contentText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (contentText == null) {
            break lookup;
        }
        id = R.id.iconIv;
        WebpImageView icon = (WebpImageView) ViewBindings.findChildViewById(rootView, id);
        if (icon == null) {
            break lookup;
        }
        id = R.id.nicknameTv;
        AppCompatTextView nicknameText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (nicknameText == null) {
            break lookup;
        }

        // The root is cast, not looked up, and must be a ConstraintLayout or this line throws
        // ClassCastException.
        return new DialogWzBattleWaitingBinding((ConstraintLayout) rootView, contentText, icon, nicknameText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
