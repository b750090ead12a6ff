/*
 * Binds the dialog_coupon_rule layout, a ConstraintLayout root that holds a content layout, a
 * cancel view and description and title texts. inflate creates the tree and passes the root to
 * bind, which resolves the four children by id in a fixed order. Either all four are found and a
 * binding holds them in final fields, or bind throws and names the first id it could not find.
 * getRoot and getRootLayout return the same root, the latter keeping its ConstraintLayout type.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class DialogCouponRuleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView cancelIcon;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView titleText;

  public DialogCouponRuleBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull ImageView cancelIcon,
      @NonNull TextView descText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.cancelIcon = cancelIcon;
    this.descText = descText;
    this.titleText = titleText;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCouponRuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root is not attached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCouponRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that addView below does the attaching; with attachToParent true, a
    // null parent fails at that call.
    View root = inflater.inflate(R.layout.dialog_coupon_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCouponRuleBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Lookups run in field order. The first null breaks out with id still set to that view's id,
    // and later views are not searched.
    missingId: {
      id = R.id.cs_content;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = cn.lannenia.im.R.id.tv_cancel;
      // The field type decides the cast: if the view with this id is not an ImageView, the
      // assignment throws ClassCastException instead of breaking out.
      ImageView cancelIcon = ViewBindings.findChildViewById(rootView, id);
      if (cancelIcon == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = cn.dorlalin.rtc.R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast only after every lookup has succeeded, so a wrong root type surfaces as
      // ClassCastException, not as the missing-view message.
      return new DialogCouponRuleBinding((ConstraintLayout) rootView, contentLayout, cancelIcon,
          descText, titleText);
    }
    // getResourceName throws Resources.NotFoundException if the id is unknown to these resources,
    // replacing the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
