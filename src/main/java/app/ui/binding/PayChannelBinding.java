/*
 * Binds the pay channel item layout, a LinearLayout root holding a select checkbox, a network
 * image icon, an actives text and a name text. inflate creates the view and passes it to bind.
 * bind resolves the children by id in order and builds the binding, or throws naming the first id
 * not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.sweet.R;

public final class PayChannelBinding implements ViewBinding {
    @NonNull
    public final TextView activesTv;
    /**
     * Refers to the same LinearLayout as rootLayout, because bind passes the root view for both.
     */
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TextView nameTv;
    @NonNull
    public final NetImageView payIcon;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final CheckBox selectCheckBox;

    /**
     * The parameter order differs from the field order: root, checkbox, icon, content layout, then
     * the activesTv text and the nameTv text. Swapping the two TextViews would compile without
     * error.
     */
    public PayChannelBinding(@NonNull LinearLayout linearLayout, @NonNull CheckBox checkBox, @NonNull NetImageView netImageView, @NonNull LinearLayout linearLayout2, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootLayout = linearLayout;
        this.selectCheckBox = checkBox;
        this.payIcon = netImageView;
        this.contentLayout = linearLayout2;
        this.activesTv = textView;
        this.nameTv = textView2;
    }

    @NonNull
    public static PayChannelBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return this.rootLayout;
    }

    @NonNull
    public static PayChannelBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Passing the parent with attachToRoot false keeps the parent's layout params. The addView
        // below runs only when z is true and then needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.item_pay_channel, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static PayChannelBinding bind(@NonNull View view) {
        // i tracks the id being searched. For example, if cb_select and iv_pay_icon exist but
        // pay_actives_tv is absent, the message names pay_actives_tv.
        int i = R.id.cb_select;
        CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(view, R.id.cb_select);
        if (checkBox != null) {
            i = R.id.iv_pay_icon;
            NetImageView netImageView = (NetImageView) ViewBindings.findChildViewById(view, R.id.iv_pay_icon);
            if (netImageView != null) {
                // The root is cast only after the checkbox and icon are found, so a missing one of
                // those two is reported before a wrong root type would raise ClassCastException.
                LinearLayout linearLayout = (LinearLayout) view;
                i = R.id.pay_actives_tv;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.pay_actives_tv);
                if (textView != null) {
                    i = R.id.tv_pay_name;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_pay_name);
                    if (textView2 != null) {
                        return new PayChannelBinding(linearLayout, checkBox, netImageView, linearLayout, textView, textView2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
