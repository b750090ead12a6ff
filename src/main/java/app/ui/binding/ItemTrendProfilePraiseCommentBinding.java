/*
 * Gives typed access to the item_trend_profile_praise_comment layout: three children found by ID
 * plus the root ConstraintLayout. Both inflate overloads end in bind, which throws on the first
 * missing child and otherwise builds the holder.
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

public final class ItemTrendProfilePraiseCommentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView optionIv;

  @NonNull
  public final TextView profileCommentCountTv;

  @NonNull
  public final TextView profilePraiseCountTv;

  /**
   * Same object as rootView, because bind fills both from the root, so changes through either
   * field affect one view.
   */
  @NonNull
  public final ConstraintLayout trendDetailProfilePraiseCommentLayout;

  public ItemTrendProfilePraiseCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView optionIv, @NonNull TextView profileCommentCountTv,
      @NonNull TextView profilePraiseCountTv,
      @NonNull ConstraintLayout trendDetailProfilePraiseCommentLayout) {
    this.rootView = rootView;
    this.optionIv = optionIv;
    this.profileCommentCountTv = profileCommentCountTv;
    this.profilePraiseCountTv = profilePraiseCountTv;
    this.trendDetailProfilePraiseCommentLayout = trendDetailProfilePraiseCommentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrendProfilePraiseCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrendProfilePraiseCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the root. The parent only supplies layout
    // parameters, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_trend_profile_praise_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrendProfilePraiseCommentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the missing child. The return runs
    // only when option_iv, profile_comment_count_tv and profilePraiseCountTv are all found,
    // checked in that order.
    missingId: {
      id = R.id.option_iv;
      ImageView optionIv = ViewBindings.findChildViewById(rootView, id);
      if (optionIv == null) {
        break missingId;
      }

      id = R.id.profile_comment_count_tv;
      TextView profileCommentCountTv = ViewBindings.findChildViewById(rootView, id);
      if (profileCommentCountTv == null) {
        break missingId;
      }

      id = R.id.profilePraiseCountTv;
      TextView profilePraiseCountTv = ViewBindings.findChildViewById(rootView, id);
      if (profilePraiseCountTv == null) {
        break missingId;
      }

      // Not looked up: the root serves as this layout, so a root that is not a ConstraintLayout
      // throws ClassCastException here.
      ConstraintLayout trendDetailProfilePraiseCommentLayout = (ConstraintLayout) rootView;

      return new ItemTrendProfilePraiseCommentBinding((ConstraintLayout) rootView, optionIv,
          profileCommentCountTv, profilePraiseCountTv, trendDetailProfilePraiseCommentLayout);
    }
    // The full resource name, ending for example in id/option_iv, tells which child the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
