/*
 * Inflates item_trend_detail_praise_comment and holds the avatar row, the praise, comment and
 * share texts, and the root layout in final fields. inflate hands the root to bind, which looks
 * the children up in order and throws on the first id it cannot find. Only when all are found does
 * it build the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class TrendDetailPraiseCommentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat avatarLayout;

  @NonNull
  public final TextView praiseAvatarText;

  @NonNull
  public final TextView commentCountText;

  @NonNull
  public final TextView praiseCountText;

  @NonNull
  public final TextView shareText;

  /**
   * Refers to the same object as rootView, because bind assigns the root itself to this field.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Four TextView parameters are adjacent, so swapping two of them compiles and silently wires the
   * wrong text. Match the order of the call in bind.
   */
  public TrendDetailPraiseCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat avatarLayout, @NonNull TextView praiseAvatarText,
      @NonNull TextView commentCountText, @NonNull TextView praiseCountText,
      @NonNull TextView shareText, @NonNull ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.avatarLayout = avatarLayout;
    this.praiseAvatarText = praiseAvatarText;
    this.commentCountText = commentCountText;
    this.praiseCountText = praiseCountText;
    this.shareText = shareText;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static TrendDetailPraiseCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only resolves the root's layout_ attributes unless attachToParent is true, and then it
   * must be non-null.
   */
  @NonNull
  public static TrendDetailPraiseCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_trend_detail_praise_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids mix naming styles, for example ll_avatar and profile_comment_count_tv beside
   * profilePraiseCountTv and profileShareTv. Each must match the layout exactly or its lookup
   * fails.
   */
  @NonNull
  public static TrendDetailPraiseCommentBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ll_avatar;
      LinearLayoutCompat avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.praise_avatar_tv;
      TextView praiseAvatarText = ViewBindings.findChildViewById(rootView, id);
      if (praiseAvatarText == null) {
        break missingId;
      }

      id = R.id.profile_comment_count_tv;
      TextView commentCountText = ViewBindings.findChildViewById(rootView, id);
      if (commentCountText == null) {
        break missingId;
      }

      id = R.id.profilePraiseCountTv;
      TextView praiseCountText = ViewBindings.findChildViewById(rootView, id);
      if (praiseCountText == null) {
        break missingId;
      }

      id = R.id.profileShareTv;
      TextView shareText = ViewBindings.findChildViewById(rootView, id);
      if (shareText == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById only searches below the root, so the root view is reused
      // here. A root that is not a ConstraintLayout throws ClassCastException at this cast.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      return new TrendDetailPraiseCommentBinding((ConstraintLayout) rootView, avatarLayout,
          praiseAvatarText, commentCountText, praiseCountText, shareText, contentLayout);
    }
    // Example: if profileShareTv is the first id not found, id still holds it and the message ends
    // with package:id/profileShareTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
