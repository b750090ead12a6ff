/*
 * Binds item_costume_setting, exposing its ConstraintLayout root, a TextView found by nameTv and a
 * SwitchCompat found by switchBtn. Both inflate overloads inflate the layout and call bind. bind
 * resolves nameTv, then switchBtn, throws a NullPointerException naming the first missing id, and
 * casts the root, so every instance holds three non-null views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

/**
 * ViewBinding for {@code R.layout.item_costume_setting}.
 */
public final class ItemCostumeSettingBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final SwitchCompat switchButton;

    @NonNull
    public static ItemCostumeSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attach, leaving the root detached and without LayoutParams derived
        // from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCostumeSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false makes inflate return the item root that bind needs. The parent shapes
        // LayoutParams only, and addView attaches the root only when attachToParent is true.
        View root = inflater.inflate(R.layout.item_costume_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ItemCostumeSettingBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView nameText,
            @NonNull SwitchCompat switchButton) {
        this.rootLayout = rootLayout;
        this.nameText = nameText;
        this.switchButton = switchButton;
    }

    @NonNull
    public static ItemCostumeSettingBinding bind(@NonNull View rootView) {
        TextView nameText = ViewBindings.findChildViewById(rootView, R.id.nameTv);
        if (nameText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.nameTv));
        }
        SwitchCompat switchButton = ViewBindings.findChildViewById(rootView, R.id.switchBtn);
        if (switchButton == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.switchBtn));
        }

        return new ItemCostumeSettingBinding((ConstraintLayout) rootView, nameText, switchButton);
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        // Returns the same object as getRoot, typed as ConstraintLayout.
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
