/*
 * Binds dialog_union_pet_feed_limit, a ConstraintLayout with title, content, confirm and cancel
 * text views, a plain View under lineView, and a check box. The inflate overloads inflate the
 * layout and delegate to bind. bind resolves the six children in a fixed order and creates the
 * binding only when all are present; the first missing one produces a NullPointerException with
 * its resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

/**
 * A view binding class for the layout {@code R.layout.dialog_union_pet_feed_limit}.
 */
public final class UnionPetFeedLimitDialogBinding implements ViewBinding {
  /**
   * The root view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView cancelTv;

  @NonNull
  public final AppCompatTextView confirmTv;

  @NonNull
  public final AppCompatTextView contentTv;

  /**
   * Typed as plain View, so any view class under lineView satisfies bind.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final AppCompatTextView titleTv;

  @NonNull
  public final AppCompatCheckBox todayTipCb;

  public UnionPetFeedLimitDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView cancelTv, @NonNull AppCompatTextView confirmTv,
      @NonNull AppCompatTextView contentTv, @NonNull View lineView,
      @NonNull AppCompatTextView titleTv, @NonNull AppCompatCheckBox todayTipCb) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.confirmTv = confirmTv;
    this.contentTv = contentTv;
    this.lineView = lineView;
    this.titleTv = titleTv;
    this.todayTipCb = todayTipCb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnionPetFeedLimitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnionPetFeedLimitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added to the parent only when attachToParent is true,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_union_pet_feed_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnionPetFeedLimitDialogBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first required view that is missing.
    int id;
    missingId: {
      // cancelTv is checked first, so if cancelTv and titleTv are both absent, the message names
      // cancelTv.
      id = R.id.cancelTv;
      AppCompatTextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.confirmTv;
      AppCompatTextView confirmTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.contentTv;
      AppCompatTextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.titleTv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.todayTipCb;
      // findChildViewById is generic, so a widget under todayTipCb that is not an
      // AppCompatCheckBox throws ClassCastException at this assignment rather than yielding null.
      AppCompatCheckBox todayTipCb = ViewBindings.findChildViewById(rootView, id);
      if (todayTipCb == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all six children resolve.
      return new UnionPetFeedLimitDialogBinding((ConstraintLayout) rootView, cancelTv, confirmTv,
          contentTv, lineView, titleTv, todayTipCb);
    }
    // The failing id is the last one assigned before the break, and getResourceName gives its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
