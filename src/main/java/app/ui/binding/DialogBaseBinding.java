/*
 * Binds the dialog_base layout to typed references. bind resolves eleven children by ID in order
 * and wraps one of them in a nested BottomDialogBinding2. It also reuses the root itself as rootCl
 * instead of looking it up. inflate creates the tree detached, optionally adds it to a parent by
 * hand, and then calls bind. The first missing child stops binding with an exception that names
 * its ID, so a binding built by bind has every child present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class DialogBaseBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView bgView;

  /**
   * Not a raw view but a nested binding, built by BottomDialogBinding2.bind over the view found
   * under bottom_button.
   */
  @NonNull
  public final BottomDialogBinding2 bottomButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FrameLayout customView;

  @NonNull
  public final FrameLayout flTopCustom;

  @NonNull
  public final ImageView ivClose;

  /**
   * Typed as plain View, so any view class under lineView is accepted without a cast failure.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final FrameLayout notHintFl;

  /**
   * The same object as rootView. bind sets it from a cast of the root, not from an ID lookup.
   */
  @NonNull
  public final ConstraintLayout rootCl;

  @NonNull
  public final TextView tvBottomHint;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  public DialogBaseBinding(@NonNull ConstraintLayout rootView, @NonNull RoundedImageView bgView,
      @NonNull BottomDialogBinding2 bottomButton, @NonNull ConstraintLayout contentLayout,
      @NonNull FrameLayout customView,
      @NonNull FrameLayout flTopCustom, @NonNull ImageView ivClose, @NonNull View lineView,
      @NonNull FrameLayout notHintFl, @NonNull ConstraintLayout rootCl,
      @NonNull TextView tvBottomHint, @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.bottomButton = bottomButton;
    this.contentLayout = contentLayout;
    this.customView = customView;
    this.flTopCustom = flTopCustom;
    this.ivClose = ivClose;
    this.lineView = lineView;
    this.notHintFl = notHintFl;
    this.rootCl = rootCl;
    this.tvBottomHint = tvBottomHint;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the dialog's own root rather than the parent.
    // Attaching is done afterwards, which requires a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBaseBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A break leaves id holding the ID that was just missed, so the error names the first absent
    // view in this order. Later lookups are skipped.
    missingId: {
      id = R.id.bg_view;
      RoundedImageView bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.bottom_button;
      // Fetched as a plain View because it is passed on to the nested binding rather than stored
      // directly.
      View bottomButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomButton == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always receives a found view.
      // Exceptions it throws are not caught here.
      BottomDialogBinding2 binding_bottomButton = BottomDialogBinding2.bind(bottomButton);

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.custom_view;
      FrameLayout customView = ViewBindings.findChildViewById(rootView, id);
      if (customView == null) {
        break missingId;
      }

      id = R.id.fl_top_custom;
      FrameLayout flTopCustom = ViewBindings.findChildViewById(rootView, id);
      if (flTopCustom == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.notHintFl;
      FrameLayout notHintFl = ViewBindings.findChildViewById(rootView, id);
      if (notHintFl == null) {
        break missingId;
      }

      // Does not change id and cannot break out. If the root is not a ConstraintLayout, the cast
      // throws ClassCastException before the last three lookups run.
      ConstraintLayout rootCl = (ConstraintLayout) rootView;

      id = R.id.tv_bottom_hint;
      TextView tvBottomHint = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomHint == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // This ID comes from a different R class than the others and is looked up the same way.
      id = cn.dorlalin.rtc.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogBaseBinding((ConstraintLayout) rootView, bgView, binding_bottomButton,
          contentLayout, customView, flTopCustom, ivClose, lineView, notHintFl, rootCl, tvBottomHint, tvMessage,
          tvTitle);
    }
    // Reached only through a break. getResourceName converts the failed ID into its
    // package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
