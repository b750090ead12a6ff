/*
 * Holds the close image, content text and title text of a rule dialog layout, found once by id and
 * kept in final fields. inflate builds attach_dialog_comm_rule and passes its root to bind, which
 * checks the three ids in order and throws, naming the first one absent, before any instance
 * exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class AttachDialogCommRuleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView contentTxt;

  @NonNull
  public final TextView titleTxt;

  /**
   * Assigns without checks; bind is the path that guarantees none of these arguments is null.
   */
  public AttachDialogCommRuleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIv, @NonNull TextView contentTxt, @NonNull TextView titleTxt) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.contentTxt = contentTxt;
    this.titleTxt = titleTxt;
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
  public static AttachDialogCommRuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the root without layout params built from its XML layout_
    // attributes.
    return AttachDialogCommRuleBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static AttachDialogCommRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the inflated root instead of parent; the addView below
    // attaches it and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.attach_dialog_comm_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return AttachDialogCommRuleBinding.bind(root);
  }

  @NonNull
  public static AttachDialogCommRuleBinding bind(@NonNull View rootView) {
    int id;
    // The id of the current lookup stays in id when the block is left early, so the message names
    // the exact view that was missing.
    missingId: {
      id = R.id.attachRuleCloseIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.attachRuleContentTxt;
      TextView contentTxt = ViewBindings.findChildViewById(rootView, id);
      if (contentTxt == null) {
        break missingId;
      }

      id = R.id.attachRuleTitleTxt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a root of another type throws
      // ClassCastException here.
      return new AttachDialogCommRuleBinding((ConstraintLayout) rootView, closeIv, contentTxt,
          titleTxt);
    }
    // For example, if the title text is absent, the message ends with ":id/attachRuleTitleTxt".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
