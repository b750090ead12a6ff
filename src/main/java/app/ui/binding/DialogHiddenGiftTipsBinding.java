/*
 * Gives typed access to the six child views of the dialog_hidden_gift_tips layout plus its
 * ConstraintLayout root. Instances come from bind, which both inflate overloads call after
 * inflating. bind checks the children in a fixed order and throws a NullPointerException naming
 * the first one that is absent, so an instance returned from bind holds every child.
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

public final class DialogHiddenGiftTipsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView avatarIv;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView titleTv;

  public DialogHiddenGiftTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView avatarIv, @NonNull TextView confirmTv, @NonNull TextView descTv,
      @NonNull LinearLayout infoLayout, @NonNull TextView nameTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.confirmTv = confirmTv;
    this.descTv = descTv;
    this.infoLayout = infoLayout;
    this.nameTv = nameTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHiddenGiftTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHiddenGiftTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // layout params for the root's layout_ attributes; the root is added to it below only on
    // request.
    View root = inflater.inflate(R.layout.dialog_hidden_gift_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHiddenGiftTipsBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order sets which id is reported when several are missing: avatarIv is checked
    // first and titleTv last.
    missingId: {
      id = R.id.avatarIv;
      RoundedImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.confirmTv;
      TextView confirmTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.descTv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      // The lookup's generic result type is inferred from this local, so a view of another class
      // under infoLayout fails with ClassCastException at this assignment instead of breaking out.
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails with ClassCastException here, after all six
      // children were found.
      return new DialogHiddenGiftTipsBinding((ConstraintLayout) rootView, avatarIv, confirmTv,
          descTv, infoLayout, nameTv, titleTv);
    }
    // Reached only through a break. For example, with descTv absent, id is R.id.descTv and the
    // exception text is the fixed prefix followed by that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
