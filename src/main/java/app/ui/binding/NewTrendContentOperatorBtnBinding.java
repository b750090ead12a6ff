/*
 * Binds the item_new_trend_content_operator_btn layout to a holder of ten views: a comment count,
 * a praise group with icon, animation, count and an extra view, a share text, a Space and another
 * image. inflate creates the tree and hands its root to bind. Unlike the lookups, the root is cast
 * to ConstraintLayout first. bind then finds nine child views in a fixed order and stores the root
 * in both rootView and layout. Any missing child stops binding with an exception naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

import com.airbnb.lottie.LottieAnimationView;

public final class NewTrendContentOperatorBtnBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView; the constructor call in bind passes the one cast root for both.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView profileCommentCountTv;

  @NonNull
  public final ConstraintLayout profilePraiseCountCl;

  @NonNull
  public final ImageView profilePraiseCountIv;

  @NonNull
  public final LottieAnimationView profilePraiseCountLott;

  @NonNull
  public final TextView profilePraiseCountTv;

  /**
   * Typed only as View, so a view of any class with this ID satisfies the lookup.
   */
  @NonNull
  public final View profilePraiseCountView;

  @NonNull
  public final TextView profileShareTv;

  @NonNull
  public final Space space;

  @NonNull
  public final ImageView trendBottomHiIv;

  /**
   * Keeps the views as passed; bind is what guarantees none is missing.
   */
  public NewTrendContentOperatorBtnBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull TextView profileCommentCountTv,
      @NonNull ConstraintLayout profilePraiseCountCl, @NonNull ImageView profilePraiseCountIv,
      @NonNull LottieAnimationView profilePraiseCountLott, @NonNull TextView profilePraiseCountTv,
      @NonNull View profilePraiseCountView, @NonNull TextView profileShareTv,
      @NonNull Space space, @NonNull ImageView trendBottomHiIv) {
    this.rootView = rootView;
    this.layout = layout;
    this.profileCommentCountTv = profileCommentCountTv;
    this.profilePraiseCountCl = profilePraiseCountCl;
    this.profilePraiseCountIv = profilePraiseCountIv;
    this.profilePraiseCountLott = profilePraiseCountLott;
    this.profilePraiseCountTv = profilePraiseCountTv;
    this.profilePraiseCountView = profilePraiseCountView;
    this.profileShareTv = profileShareTv;
    this.space = space;
    this.trendBottomHiIv = trendBottomHiIv;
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
  public static NewTrendContentOperatorBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewTrendContentOperatorBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so layout params come from the parent. Attaching is done by
    // addView below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_new_trend_content_operator_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewTrendContentOperatorBtnBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id on the first missing view. Lookups stop
    // there.
    missingId: {
      // Cast before any lookup, so a non-ConstraintLayout root throws ClassCastException before
      // any missing view is checked.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.profile_comment_count_tv;
      // If the view with this ID is of another class, the assignment throws ClassCastException
      // rather than being reported as missing.
      TextView profileCommentCountTv = ViewBindings.findChildViewById(rootView, id);
      if (profileCommentCountTv == null) {
        break missingId;
      }

      id = R.id.profilePraiseCountCl;
      ConstraintLayout profilePraiseCountCl = ViewBindings.findChildViewById(rootView, id);
      if (profilePraiseCountCl == null) {
        break missingId;
      }

      id = R.id.profilePraiseCountIv;
      ImageView profilePraiseCountIv = ViewBindings.findChildViewById(rootView, id);
      if (profilePraiseCountIv == null) {
        break missingId;
      }

      id = R.id.profilePraiseCountLott;
      LottieAnimationView profilePraiseCountLott = ViewBindings.findChildViewById(rootView, id);
      if (profilePraiseCountLott == null) {
        break missingId;
      }

      id = R.id.profilePraiseCountTv;
      TextView profilePraiseCountTv = ViewBindings.findChildViewById(rootView, id);
      if (profilePraiseCountTv == null) {
        break missingId;
      }

      id = R.id.profilePraiseCountView;
      View profilePraiseCountView = ViewBindings.findChildViewById(rootView, id);
      if (profilePraiseCountView == null) {
        break missingId;
      }

      id = R.id.profileShareTv;
      TextView profileShareTv = ViewBindings.findChildViewById(rootView, id);
      if (profileShareTv == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.trendBottomHiIv;
      ImageView trendBottomHiIv = ViewBindings.findChildViewById(rootView, id);
      if (trendBottomHiIv == null) {
        break missingId;
      }

      // layout is passed twice, filling both rootView and the layout field with the same root.
      return new NewTrendContentOperatorBtnBinding(layout, layout,
          profileCommentCountTv, profilePraiseCountCl, profilePraiseCountIv, profilePraiseCountLott,
          profilePraiseCountTv, profilePraiseCountView, profileShareTv, space, trendBottomHiIv);
    }
    // e.g. if profileShareTv is absent, the seventh step breaks and the message ends with
    // profileShareTv's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
