/*
 * Gives typed access to the views of the dialog_game_quick_match_prompt layout: close and title
 * images, plus content, tip, countdown, match and cancel text views. Inflation and binding run as
 * one path. inflate builds the tree, and bind resolves seven required descendants by id before
 * constructing the object. Fields are final and set once, so one binding stays tied to one
 * inflated tree.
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

import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

public final class GameQuickMatchPromptBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContent;

  /**
   * Held as a TypeFontTextView, so a view of another class at tvCountdown makes the lookup's
   * assignment throw ClassCastException.
   */
  @NonNull
  public final TypeFontTextView tvCountdown;

  @NonNull
  public final TextView tvMatch;

  @NonNull
  public final TextView tvTip;

  public GameQuickMatchPromptBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivTitle, @NonNull TextView tvCancel,
      @NonNull TextView tvContent, @NonNull TypeFontTextView tvCountdown,
      @NonNull TextView tvMatch, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivTitle = ivTitle;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvCountdown = tvCountdown;
    this.tvMatch = tvMatch;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameQuickMatchPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameQuickMatchPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the explicit addView below controls attachment; parent still
    // shapes the root's layout params.
    View root = inflater.inflate(R.layout.dialog_game_quick_match_prompt, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameQuickMatchPromptBinding bind(@NonNull View rootView) {
    int id;
    // All ids here come from this module's R class. The first null lookup breaks out with id still
    // holding that view's id, so with ivTitle and tvTip both absent the message names ivTitle.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivTitle;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvCountdown;
      TypeFontTextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tvMatch;
      TextView tvMatch = ViewBindings.findChildViewById(rootView, id);
      if (tvMatch == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      return new GameQuickMatchPromptBinding((ConstraintLayout) rootView, ivClose, ivTitle, tvCancel,
          tvContent, tvCountdown, tvMatch, tvTip);
    }
    // getResourceName gives the qualified name for the message, so the exception points at the
    // layout id rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
