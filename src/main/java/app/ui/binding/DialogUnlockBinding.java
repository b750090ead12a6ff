/*
 * Holds the views of the dialog_unlock layout: the root ConstraintLayout, a nested
 * DialogBottomButtonBinding for the bottom_button child, and five other child views. inflate
 * builds the tree and passes it to bind, which resolves each id in order and returns a binding
 * only when all are present; the first missing id is reported by name in a NullPointerException.
 * Callers reach the bottom button's own views through the nested binding rather than through a
 * plain View field.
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

public final class DialogUnlockBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A binding of its own, created by handing the bottom_button child to
   * DialogBottomButtonBinding.bind.
   */
  @NonNull
  public final DialogBottomButtonBinding bottomButton;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageView noShowAgainIv;

  @NonNull
  public final TextView noShowAgainTv;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  public DialogUnlockBinding(@NonNull ConstraintLayout rootView,
      @NonNull DialogBottomButtonBinding bottomButton, @NonNull ConstraintLayout content,
      @NonNull ImageView noShowAgainIv, @NonNull TextView noShowAgainTv,
      @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomButton = bottomButton;
    this.content = content;
    this.noShowAgainIv = noShowAgainIv;
    this.noShowAgainTv = noShowAgainTv;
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
  public static DialogUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params but defers attaching to addView, which throws
    // if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.dialog_unlock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnlockBinding bind(@NonNull View rootView) {
    // Each step records the id it looks up, so a missing view can be reported by name.
    int id;
    // Breaking out of this labelled block skips the return and lands on the code that throws; id
    // then holds the lookup that came back null.
    missingId: {
      id = R.id.bottom_button;
      View bottomButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomButton == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so any failure inside it surfaces
      // before content and the other ids are checked.
      DialogBottomButtonBinding bottomButtonBinding = DialogBottomButtonBinding.bind(bottomButton);

      // This id and the title id come from cn.lannenia.im.R, not the app's R class.
      id = cn.lannenia.im.R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.no_show_again_iv;
      ImageView noShowAgainIv = ViewBindings.findChildViewById(rootView, id);
      if (noShowAgainIv == null) {
        break missingId;
      }

      id = R.id.no_show_again_tv;
      TextView noShowAgainTv = ViewBindings.findChildViewById(rootView, id);
      if (noShowAgainTv == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = cn.lannenia.im.R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root view to be a ConstraintLayout; otherwise a ClassCastException
      // is thrown instead of the missing-id error.
      return new DialogUnlockBinding((ConstraintLayout) rootView, bottomButtonBinding, content,
          noShowAgainIv, noShowAgainTv, tvMessage, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
