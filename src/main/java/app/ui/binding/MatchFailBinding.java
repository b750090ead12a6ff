/*
 * Holds typed references to the views of the dialog_match_fail layout: a ConstraintLayout root,
 * four TextViews and a RoundedImageView. Both inflate overloads end in bind, and bind can also
 * take a root that was inflated elsewhere. bind looks up each child by id in a fixed order and
 * builds the binding only when every child is found, so a built instance has all fields filled.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class MatchFailBinding implements ViewBinding {

  /**
   * Root of the layout. getRootLayout returns it typed as ConstraintLayout, and getRoot returns it
   * as the plain View that ViewBinding requires.
   */
  @NonNull public final ConstraintLayout rootLayout;

  @NonNull public final TextView actionText;

  @NonNull public final TextView cancelText;

  @NonNull public final TextView descText;

  @NonNull public final RoundedImageView iconImage;

  @NonNull public final TextView titleText;

  public MatchFailBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView actionText,
      @NonNull TextView cancelText, @NonNull TextView descText,
      @NonNull RoundedImageView iconImage, @NonNull TextView titleText) {
    this.rootLayout = rootLayout;
    this.actionText = actionText;
    this.cancelText = cancelText;
    this.descText = descText;
    this.iconImage = iconImage;
    this.titleText = titleText;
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

  @NonNull
  public static MatchFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false even when attachToParent is true. The parent only supplies
    // layout params from the root's layout attributes here, and attaching happens through addView
    // below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_match_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchFailBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being searched. When a lookup returns null, control breaks out with
    // that id, and the exception names the first missing view.
    missingId: {
      id = R.id.actionTv;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.cancelTv;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.descTv;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.iconIv;
      RoundedImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new MatchFailBinding((ConstraintLayout) rootView, actionText, cancelText, descText,
          iconImage, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
