/*
 * Binds the item_ai_avatar_tag layout to typed references for its ConstraintLayout root, delete
 * and play image views, a LottieAnimationView and a tag text view. inflate builds the views and
 * passes the root to bind. bind casts the root, looks up each child by id in order, and throws
 * with the resource name of the first missing id. rootLayout and contentLayout are the same root
 * object.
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

import com.airbnb.lottie.LottieAnimationView;

public final class ItemWelraTroTagBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final LottieAnimationView lottiePlayProgress;

  @NonNull
  public final TextView tvTagText;

  public ItemWelraTroTagBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView ivDelete,
      @NonNull ImageView ivPlay, @NonNull LottieAnimationView lottiePlayProgress,
      @NonNull TextView tvTagText) {
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.ivDelete = ivDelete;
    this.ivPlay = ivPlay;
    this.lottiePlayProgress = lottiePlayProgress;
    this.tvTagText = tvTagText;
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
  public static ItemWelraTroTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWelraTroTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only; attaching the view when attachToParent is true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_ai_avatar_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWelraTroTagBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id naming the first absent view. For example, a
    // missing iv_play stops the search before lottie_play_progress and tv_tag_text are looked up.
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before missing children are checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.lottie_play_progress;
      LottieAnimationView lottiePlayProgress = ViewBindings.findChildViewById(rootView, id);
      if (lottiePlayProgress == null) {
        break missingId;
      }

      id = R.id.tv_tag_text;
      TextView tvTagText = ViewBindings.findChildViewById(rootView, id);
      if (tvTagText == null) {
        break missingId;
      }

      return new ItemWelraTroTagBinding((ConstraintLayout) rootView, contentLayout, ivDelete, ivPlay,
          lottiePlayProgress, tvTagText);
    }
    // Maps the recorded id to its resource name so the NullPointerException message names the view
    // instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
